/*
 * Copies the string extras "assessmentId", "image" and "orderId" from the launching intent into
 * the matching fields of an AssessDetailActivity, so they are set before the activity reads them
 * in onCreate.
 */
package com.raldaren.assessment.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AssessDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an AssessDetailActivity, or this cast throws ClassCastException; an extra
    // that is absent leaves its field null.
    AssessDetailActivity substitute = (AssessDetailActivity)target;
    substitute.assessmentId = substitute.getIntent().getStringExtra("assessmentId");
    substitute.image = substitute.getIntent().getStringExtra("image");
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
  }
}
