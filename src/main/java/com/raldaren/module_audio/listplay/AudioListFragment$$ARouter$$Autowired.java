/*
 * Copies the "typeId" integer from the fragment's arguments into AudioListFragment.typeId when
 * ARouter injects the fragment.
 */
package com.raldaren.module_audio.listplay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AudioListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AudioListFragment substitute = (AudioListFragment)target;
    // The arguments Bundle must be set before injection. A missing key gives 0, which is
    // Bundle.getInt's default.
    substitute.typeId = substitute.getArguments().getInt("typeId");
  }
}
