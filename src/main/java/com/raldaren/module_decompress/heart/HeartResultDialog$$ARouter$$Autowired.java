/*
 * Copies four integers from a HeartResultDialog's argument bundle into its fields of the same
 * names when ARouter injects the dialog. A key missing from the bundle leaves that field at 0,
 * because Bundle.getInt defaults to 0.
 */
package com.raldaren.module_decompress.heart;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HeartResultDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HeartResultDialog substitute = (HeartResultDialog)target;
    substitute.mHeartRate = substitute.getArguments().getInt("mHeartRate");
    substitute.mMaxRate = substitute.getArguments().getInt("mMaxRate");
    substitute.mMinRate = substitute.getArguments().getInt("mMinRate");
    substitute.mState = substitute.getArguments().getInt("mState");
  }
}
