/*
 * Copies the "second" and "isBgPlay" extras from the target activity's launching intent into its
 * matching fields.
 */
package com.raldaren.module_focus.game;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FocusGameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target passed in is always a FocusGameActivity.
    FocusGameActivity substitute = (FocusGameActivity)target;
    // The field's current value is the default, so a missing extra keeps whatever the field
    // already held.
    substitute.second = substitute.getIntent().getIntExtra("second", substitute.second);
    substitute.isBgPlay = substitute.getIntent().getBooleanExtra("isBgPlay", substitute.isBgPlay);
  }
}
