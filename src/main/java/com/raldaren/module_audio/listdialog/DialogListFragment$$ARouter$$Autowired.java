/*
 * Injects the audioType argument into a DialogListFragment from its arguments Bundle under the key
 * audioType. The fragment must have arguments set, because getArguments() is dereferenced without
 * a check.
 */
package com.raldaren.module_audio.listdialog;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DialogListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DialogListFragment substitute = (DialogListFragment)target;
    substitute.audioType = substitute.getArguments().getString("audioType");
  }
}
