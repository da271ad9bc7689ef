/*
 * Copies the launching intent's "title" extra into WebViewAgreement.title during router injection.
 * A missing extra leaves title null, which WebViewAgreement then replaces with its default.
 */
package com.raldaren.module_member;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewAgreement$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewAgreement substitute = (WebViewAgreement)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
