/*
 * Fills PhraseActivity's bgImg and returnImage from the string extras of its launching intent, so
 * both stay null when the caller omits them.
 */
package com.raldaren.module_decompress.phrase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhraseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhraseActivity substitute = (PhraseActivity)target;
    // The target must already have its intent, so this runs after the activity is created.
    substitute.bgImg = substitute.getIntent().getStringExtra("bgImg");
    substitute.returnImage = substitute.getIntent().getStringExtra("returnImage");
  }
}
