/*
 * Copies routing arguments into an OrderCreateDialog: inject casts the target and reads its
 * arguments bundle, so it must run after that bundle has been set.
 */
package com.raldaren.module_order.mainorder.order_create;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_order.mainorder.model.OrderItemBean;

public class OrderCreateDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderCreateDialog substitute = (OrderCreateDialog)target;
    // Keys must match those put in the bundle; a missing key leaves the field null.
    substitute.orderBean = substitute.getArguments().getParcelable("orderBean");
    substitute.labelName = substitute.getArguments().getString("labelName");
  }
}
