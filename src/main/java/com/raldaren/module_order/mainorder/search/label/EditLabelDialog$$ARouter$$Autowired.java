/*
 * Copies the "name" entry of an EditLabelDialog's arguments bundle into its name field when inject
 * is called. The target must be that dialog type and must have arguments set.
 */
package com.raldaren.module_order.mainorder.search.label;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditLabelDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditLabelDialog substitute = (EditLabelDialog)target;
    // A missing key leaves name null, and the dialog then shows no hint.
    substitute.name = substitute.getArguments().getString("name");
  }
}
