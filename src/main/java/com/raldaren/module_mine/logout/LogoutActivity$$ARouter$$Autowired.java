/*
 * Fills LogoutActivity's phone field from the "phone" string extra of the intent that started it.
 * inject also looks up ARouter's serialization service, which would be used for object-typed
 * fields.
 */
package com.raldaren.module_mine.logout;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LogoutActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LogoutActivity substitute = (LogoutActivity)target;
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
