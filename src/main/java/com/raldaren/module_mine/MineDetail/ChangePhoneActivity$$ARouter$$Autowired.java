/*
 * When ARouter injects a ChangePhoneActivity, copies the launching intent's "phone" string extra
 * into its phone field. The target must already have its intent set.
 */
package com.raldaren.module_mine.MineDetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChangePhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChangePhoneActivity substitute = (ChangePhoneActivity) target;
    // The key "phone" must match what the caller puts in the intent. If that extra is absent, the
    // field becomes null.
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
