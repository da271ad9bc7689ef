/*
 * Fills SettingActivity's phone and ishas from its launch Intent; phone becomes null when the
 * extra is missing, while ishas keeps its current value, 0 for a fresh field. initView reads
 * ishas, so inject must run before it.
 */
package com.raldaren.module_mine.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettingActivity substitute = (SettingActivity)target;
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.ishas = substitute.getIntent().getIntExtra("ishas", substitute.ishas);
  }
}
