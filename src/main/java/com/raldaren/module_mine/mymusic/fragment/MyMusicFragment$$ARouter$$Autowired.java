/*
 * When inject runs on a MyMusicFragment, it copies the int stored under "type" in the fragment's
 * arguments into its type field. A missing key gives 0, which the fragment treats as the purchased
 * list rather than the unpaid one (1).
 */
package com.raldaren.module_mine.mymusic.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyMusicFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyMusicFragment substitute = (MyMusicFragment)target;
    substitute.type = substitute.getArguments().getInt("type");
  }
}
