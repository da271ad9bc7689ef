/*
 * Fills the eyeSize field of an EyeResultDialog from the float stored under the key "eyeSize" in
 * that fragment's arguments Bundle.
 */
package com.raldaren.module_decompress.eyes;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EyeResultDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EyeResultDialog substitute = (EyeResultDialog)target;
    // getArguments() must be non-null here, or this throws a NullPointerException; if the key is
    // absent, Bundle.getFloat returns 0.0f.
    substitute.eyeSize = substitute.getArguments().getFloat("eyeSize");
  }
}
