package com.example.module_provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The lock-screen service provider, found through ARouter at "/lockscreen/service/screen":
 * starts the lock-screen service and its keep-alive companion. init(Context) comes from IProvider.
 */
public interface LockServiceIProvider extends IProvider {

    void startLockScreenService();

    void startKeepLockService();
}
