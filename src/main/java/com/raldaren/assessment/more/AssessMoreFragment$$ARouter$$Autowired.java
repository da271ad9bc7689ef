/*
 * Sets an AssessMoreFragment's typeId from its arguments Bundle when ARouter injects it.
 */
package com.raldaren.assessment.more;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AssessMoreFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AssessMoreFragment substitute = (AssessMoreFragment)target;
    // There is no default here; a missing key gives null, which is then sent as the typeId request
    // value.
    substitute.typeId = substitute.getArguments().getString("typeId");
  }
}
