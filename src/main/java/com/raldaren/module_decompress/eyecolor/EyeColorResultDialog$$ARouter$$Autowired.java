/*
 * Fills the result dialog's score and result fields from its arguments bundle, using the same keys
 * the activity passes through the router.
 */
package com.raldaren.module_decompress.eyecolor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EyeColorResultDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EyeColorResultDialog substitute = (EyeColorResultDialog)target;
    substitute.score = substitute.getArguments().getInt("score");
    substitute.result = substitute.getArguments().getString("result");
  }
}
