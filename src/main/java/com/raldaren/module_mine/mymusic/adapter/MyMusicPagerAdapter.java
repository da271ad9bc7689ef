/*
 * Builds one fragment per tab label through the router path for the music list fragment, passing
 * an int type argument, and uses the label as the page title. The label "待支付" gives type 1, and
 * any other label gives type 0.
 */
package com.raldaren.module_mine.mymusic.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_basic.adapter.MyBaseViewPageAdapter;
import com.raldaren.module_basic.mvpbase.ExBaseFragment;

import java.util.List;

public class MyMusicPagerAdapter extends MyBaseViewPageAdapter<String> {
    public MyMusicPagerAdapter(FragmentManager fm, List<String> list) {
        super(fm, list);
    }

    @Override
    public Fragment getItem(int position) {
        int type;
        if(TextUtils.equals("待支付",mList.get(position)))
            type = 1;
        else type = 0;
        // The routed result is cast to ExBaseFragment, so the path must resolve to a fragment of
        // that type.
        ExBaseFragment fragment = (ExBaseFragment) ARouter.getInstance()
                .build("/mine/fragment/mymusic").withInt("type",type).navigation();
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        // Titles come straight from the list, so position must be within its bounds.
        return mList.get(position);
    }
}
