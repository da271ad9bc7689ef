/*
 * Copies the launch intent's extras into the NewResultActivity passed in: the parcelable "result"
 * becomes its result model and the string "lefttext" its left-button text. The target must be a
 * NewResultActivity or the cast throws ClassCastException.
 */
package com.raldaren.assessment.test.result;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.assessment.test.model.TextResultModel;

public class NewResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewResultActivity substitute = (NewResultActivity)target;
    substitute.result = (TextResultModel) substitute.getIntent().getParcelableExtra("result");
    substitute.lefttext = substitute.getIntent().getStringExtra("lefttext");
  }
}
