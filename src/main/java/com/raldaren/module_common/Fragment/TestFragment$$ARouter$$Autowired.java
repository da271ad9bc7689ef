/*
 * ARouter injector that copies the "title" argument from a TestFragment's argument bundle into its
 * title field when ARouter injection runs on that fragment.
 */
package com.raldaren.module_common.Fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TestFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TestFragment substitute = (TestFragment)target;
    // The bundle key is the field name, the same string as RouterParam.WEB_TITL. A fragment with
    // no arguments bundle throws a NullPointerException here, and a missing key leaves title null.
    substitute.title = substitute.getArguments().getString("title");
  }
}
