/*
 * When ARouter injects a RepeatActivity, copies the repeatMode and isWorkDay intent extras into
 * it. Each extra keeps the field's current value when missing, so an absent repeatMode stays 0 and
 * an absent isWorkDay stays false.
 */
package com.raldaren.module_order.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RepeatActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RepeatActivity substitute = (RepeatActivity)target;
    substitute.repeatMode = substitute.getIntent().getIntExtra("repeatMode", substitute.repeatMode);
    substitute.isWorkDay = substitute.getIntent().getBooleanExtra("isWorkDay", substitute.isWorkDay);
  }
}
