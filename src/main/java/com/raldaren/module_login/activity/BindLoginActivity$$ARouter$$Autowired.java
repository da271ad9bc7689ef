/*
 * Copies the openId string extra of the launching intent into BindLoginActivity.openId; if the
 * extra is absent, getStringExtra returns null and replaces the field's empty-string default.
 */
package com.raldaren.module_login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindLoginActivity substitute = (BindLoginActivity)target;
    substitute.openId = substitute.getIntent().getStringExtra("openId");
  }
}
