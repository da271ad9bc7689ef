/*
 * Fills PhoneDetail's phone field from the launching intent's "phone" string extra when ARouter
 * injection runs on that activity.
 */
package com.raldaren.module_mine.MineDetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhoneDetail$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhoneDetail substitute = (PhoneDetail)target;
    // getStringExtra returns null when the extra is absent, so phone is then null.
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
