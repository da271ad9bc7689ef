/*
 * Copies the "musicId" string extra of the launching Intent into the play screen's musicId field
 * when inject is called with that activity, and also fetches the serialization service.
 */
package com.raldaren.module_audio.play;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AudioPlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AudioPlayActivity substitute = (AudioPlayActivity)target;
    // A missing extra leaves musicId null, which onCreate then replaces with the player's current
    // song id.
    substitute.musicId = substitute.getIntent().getStringExtra("musicId");
  }
}
