/*
 * Injects the fragment's @Autowired imageId from the "imageId" argument.
 */
package com.raldaren.module_login.splash;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SplashImageFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SplashImageFragment substitute = (SplashImageFragment)target;
    // Bundle.getInt returns 0 when the key is absent. getArguments() must be non-null for this
    // read to work.
    substitute.imageId = substitute.getArguments().getInt("imageId");
  }
}
