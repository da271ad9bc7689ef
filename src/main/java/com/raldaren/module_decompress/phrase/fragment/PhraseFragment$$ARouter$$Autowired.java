/*
 * Fills a PhraseFragment's author, saying, img and type fields from its argument bundle, which is
 * where PhraseFragment's initView gets the values it renders.
 */
package com.raldaren.module_decompress.phrase.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhraseFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhraseFragment substitute = (PhraseFragment)target;
    // getArguments() must be non-null, so the fragment has to arrive with a bundle; a missing
    // string key leaves the field null, and a missing "type" gives 0, which the fragment shows as
    // yesterday.
    substitute.author = substitute.getArguments().getString("author");
    substitute.saying = substitute.getArguments().getString("saying");
    substitute.img = substitute.getArguments().getString("img");
    substitute.type = substitute.getArguments().getInt("type");
  }
}
