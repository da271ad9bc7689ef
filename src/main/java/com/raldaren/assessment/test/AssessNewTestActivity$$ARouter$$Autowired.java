/*
 * Runs when ARouter injects the activity. It fetches the SerializationService, then copies the
 * launch intent's "assessmentId", "image" and "title" extras as strings and "payMode" as an int
 * into the target's autowired fields.
 */
package com.raldaren.assessment.test;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AssessNewTestActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AssessNewTestActivity substitute = (AssessNewTestActivity)target;
    substitute.assessmentId = substitute.getIntent().getStringExtra("assessmentId");
    // The field's current value is the fallback, so a missing payMode extra leaves it at 0.
    substitute.payMode = substitute.getIntent().getIntExtra("payMode", substitute.payMode);
    substitute.image = substitute.getIntent().getStringExtra("image");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
