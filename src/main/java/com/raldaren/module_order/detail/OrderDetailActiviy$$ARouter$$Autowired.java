/*
 * Copies the launching intent's extras into an OrderDetailActiviy's backPosition, itemId and time
 * fields. A missing backPosition extra leaves that field at its current value, while missing
 * string extras set those fields to null.
 */
package com.raldaren.module_order.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailActiviy$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailActiviy substitute = (OrderDetailActiviy)target;
    substitute.backPosition = substitute.getIntent().getIntExtra("backPosition", substitute.backPosition);
    substitute.itemId = substitute.getIntent().getStringExtra("itemId");
    substitute.time = substitute.getIntent().getStringExtra("time");
  }
}
