/*
 * Copies the four routing arguments from the fragment's argument bundle into its matching fields,
 * reading url and title as strings and withTitle and canBack as booleans.
 */
package com.raldaren.module_common.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewFragment substitute = (WebViewFragment)target;
    // getArguments() must be non-null here; a missing boolean key reads as false and a missing
    // string key as null.
    substitute.url = substitute.getArguments().getString("url");
    substitute.withTitle = substitute.getArguments().getBoolean("withTitle");
    substitute.title = substitute.getArguments().getString("title");
    substitute.canBack = substitute.getArguments().getBoolean("canBack");
  }
}
