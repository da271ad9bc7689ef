/*
 * Copies the launching Intent's extras into an EditOrderDetailActivity: the "title" and "itemId"
 * strings and the "orderDetail" parcelable, cast to OrderDetialModel. It first fetches ARouter's
 * SerializationService. The assignments are unconditional, so an absent string extra sets its
 * field to null.
 */
package com.raldaren.module_order.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_order.model.OrderDetialModel;

public class EditOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditOrderDetailActivity substitute = (EditOrderDetailActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.itemId = substitute.getIntent().getStringExtra("itemId");
    substitute.orderDetail = (com.raldaren.module_order.model.OrderDetialModel) substitute.getIntent().getParcelableExtra("orderDetail");
  }
}
