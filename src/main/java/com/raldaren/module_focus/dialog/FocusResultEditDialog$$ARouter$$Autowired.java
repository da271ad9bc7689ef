/*
 * Copies the flowerCount, leafCount and second integers from the dialog's argument Bundle into its
 * fields; it must run before initView reads them, a missing key gives 0, and a dialog with no
 * arguments throws NullPointerException.
 */
package com.raldaren.module_focus.dialog;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FocusResultEditDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FocusResultEditDialog substitute = (FocusResultEditDialog)target;
    substitute.flowerCount = substitute.getArguments().getInt("flowerCount");
    substitute.leafCount = substitute.getArguments().getInt("leafCount");
    substitute.second = substitute.getArguments().getInt("second");
  }
}
