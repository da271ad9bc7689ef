/*
 * Fills SleepDateDialog's time field from the "time" long in its arguments; Bundle.getLong gives 0
 * when that key is absent.
 */
package com.raldaren.module_sleep.dialog;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SleepDateDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SleepDateDialog substitute = (SleepDateDialog)target;
    // The arguments bundle is used directly, so it must be set on the dialog.
    substitute.time = substitute.getArguments().getLong("time");
  }
}
