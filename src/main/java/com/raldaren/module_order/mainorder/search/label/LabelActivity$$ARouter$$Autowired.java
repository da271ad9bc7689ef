/*
 * Fills a LabelActivity's labelId and labelName from the launching intent's string extras of the
 * same names when inject is called on it.
 */
package com.raldaren.module_order.mainorder.search.label;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LabelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LabelActivity substitute = (LabelActivity)target;
    // Absent extras leave these fields null rather than throwing.
    substitute.labelId = substitute.getIntent().getStringExtra("labelId");
    substitute.labelName = substitute.getIntent().getStringExtra("labelName");
  }
}
