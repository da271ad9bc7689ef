/*
 * Fills FeedBackDetailActivity's problemId and title from the intent extras of the same names.
 * getStringExtra returns null for a missing extra, so the detail screen then holds a null id and
 * title.
 */
package com.raldaren.module_mine.feedback;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FeedBackDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FeedBackDetailActivity substitute = (FeedBackDetailActivity)target;
    substitute.problemId = substitute.getIntent().getStringExtra("problemId");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
