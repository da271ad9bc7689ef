/*
 * Fills a RepeatDialog's repeatMode and isWorkDay fields from its arguments bundle when inject is
 * called with that dialog; the arguments must be set, and a missing key yields 0 or false.
 */
package com.raldaren.module_order.mainorder.order_create;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RepeatDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RepeatDialog substitute = (RepeatDialog)target;
    substitute.repeatMode = substitute.getArguments().getInt("repeatMode");
    substitute.isWorkDay = substitute.getArguments().getBoolean("isWorkDay");
  }
}
