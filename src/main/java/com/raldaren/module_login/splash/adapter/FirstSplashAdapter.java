/*
 * Supplies pages to a fragment pager from a list of integers. Each page is the fragment routed at
 * /login/fragment/splash_image, given that list entry as its "imageId" argument.
 */
package com.raldaren.module_login.splash.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_basic.adapter.MyBaseViewPageAdapter;
import com.raldaren.module_basic.mvpbase.ExBaseFragment;

import java.util.List;

public class FirstSplashAdapter extends MyBaseViewPageAdapter<Integer> {
    public FirstSplashAdapter(FragmentManager fm, List<Integer> list) {
        super(fm, list);
    }

    @Override
    public Fragment getItem(int position) {
        // navigation() returns Object, so the result is cast. A new fragment is built on each
        // getItem call.
        return (ExBaseFragment) ARouter.getInstance().build("/login/fragment/splash_image")
            .withInt("imageId", mList.get(position))
            .navigation();

    }
}
