/*
 * When inject is called it fills AlarmMusicSet from its launch intent: musicId takes the "musicId"
 * string extra, which is null if absent, and volume takes the "volume" int extra, with its current
 * value as the default.
 */
package com.raldaren.module_sleep.set;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 此类由ARouter的api插件自动生成
 */
public class AlarmMusicSet$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlarmMusicSet substitute = (AlarmMusicSet)target;
    substitute.musicId = substitute.getIntent().getStringExtra("musicId");
    substitute.volume = substitute.getIntent().getIntExtra("volume", substitute.volume);
  }
}
