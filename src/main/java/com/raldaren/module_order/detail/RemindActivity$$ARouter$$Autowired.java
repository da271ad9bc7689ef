/*
 * When ARouter injects a RemindActivity, copies the warnStatus, count and warnModes intent extras
 * into it. Each int keeps the field's current value if its extra is absent, while warnModes
 * becomes null.
 */
package com.raldaren.module_order.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RemindActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RemindActivity substitute = (RemindActivity)target;
    substitute.warnStatus = substitute.getIntent().getIntExtra("warnStatus", substitute.warnStatus);
    substitute.count = substitute.getIntent().getIntExtra("count", substitute.count);
    substitute.warnModes = substitute.getIntent().getStringExtra("warnModes");
  }
}
