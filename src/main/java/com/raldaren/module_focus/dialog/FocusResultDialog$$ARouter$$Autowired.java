/*
 * Fills FocusResultDialog's five int fields from its fragment arguments, using keys equal to the
 * field names; Bundle.getInt gives 0 for a missing key. getArguments() must be non-null, and this
 * must have run before initView reads the counts.
 */
package com.raldaren.module_focus.dialog;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FocusResultDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FocusResultDialog substitute = (FocusResultDialog)target;
    substitute.flowerCount = substitute.getArguments().getInt("flowerCount");
    substitute.leafCount = substitute.getArguments().getInt("leafCount");
    substitute.selectFlowerCount = substitute.getArguments().getInt("selectFlowerCount");
    substitute.selectLeafCount = substitute.getArguments().getInt("selectLeafCount");
    substitute.second = substitute.getArguments().getInt("second");
  }
}
