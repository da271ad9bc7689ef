/*
 * Copies the launch intent's extras into a ResultActivity: the parcelable "result" and the strings
 * "image" and "lefttext" fill the fields of the same names, and an absent extra leaves its field
 * null.
 */
package com.raldaren.assessment.test.result;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.assessment.test.model.TextResultModel;

public class ResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ResultActivity, or this cast throws.
    ResultActivity substitute = (ResultActivity)target;
    substitute.result = (TextResultModel) substitute.getIntent().getParcelableExtra("result");
    substitute.image = substitute.getIntent().getStringExtra("image");
    substitute.lefttext = substitute.getIntent().getStringExtra("lefttext");
  }
}
