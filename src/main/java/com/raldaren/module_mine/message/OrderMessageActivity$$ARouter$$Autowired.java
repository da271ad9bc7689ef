/*
 * Copies the title and type extras from the target activity's launching intent into its fields of
 * the same names. title becomes null when its extra is missing, while type falls back to the
 * field's current value, which is 0 for an untouched int.
 */
package com.raldaren.module_mine.message;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderMessageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderMessageActivity substitute = (OrderMessageActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
