/*
 * Copies the int "status" from ManageFragment's arguments Bundle into its status field when inject
 * runs. A missing key yields Bundle's default 0, the unfinished tab, and null arguments throw
 * NullPointerException.
 */
package com.raldaren.assessment.manage.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ManageFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ManageFragment substitute = (ManageFragment)target;
    substitute.status = substitute.getArguments().getInt("status");
  }
}
