/*
 * Copies the "id" long extra from the launching Intent into OrderDelActivity.id, keeping the
 * field's current value when that extra is absent.
 */
package com.raldaren.module_order.mainorder.del_order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an OrderDelActivity, or this cast throws ClassCastException.
    OrderDelActivity substitute = (OrderDelActivity)target;
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
  }
}
