/*
 * LockServiceIProvider registered at /lockscreen/service/screen that starts LockScreenService or
 * KeepLockService with an explicit intent from the context it was given.
 */
package com.raldaren.module_lock.server;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module_provider.LockServiceIProvider;

@Route(path = "/lockscreen/service/screen")
public class LockScreenIProviderImpl implements LockServiceIProvider {

    /**
     * Set only by init; both start methods use it, so init must run before either one is called.
     */
    private Context mContext;

    @Override
    public void startLockScreenService() {
        Intent intent = new Intent(mContext, LockScreenService.class);
        mContext.startService(intent);
    }

    @Override
    public void startKeepLockService() {
        Intent intent = new Intent(mContext, KeepLockService.class);
        mContext.startService(intent);
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
    }
}
