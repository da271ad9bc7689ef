/*
 * Copies the "possition" int extra from the launching Intent into an AssessMoreActivity when
 * ARouter injects it.
 */
package com.raldaren.assessment.more;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AssessMoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AssessMoreActivity substitute = (AssessMoreActivity)target;
    // The field's own value is the default, so an Intent without the extra leaves possition as it
    // was, 0 for a fresh instance.
    substitute.possition = substitute.getIntent().getIntExtra("possition", substitute.possition);
  }
}
