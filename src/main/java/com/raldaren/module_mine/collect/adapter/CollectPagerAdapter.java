package com.raldaren.module_mine.collect.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_basic.adapter.MyBaseViewPageAdapter;
import com.raldaren.module_basic.mvpbase.ExBaseFragment;

import java.util.List;

public class CollectPagerAdapter extends MyBaseViewPageAdapter<String> {

    public CollectPagerAdapter(FragmentManager fm, List<String> mList) {
        super(fm, mList);
    }

    @Override
    public Fragment getItem(int position) {
        // Only a title exactly equal to "音悦" gets the collectmusic fragment; any other title,
        // duplicates included, gets collectbubble, and each call navigates to a fresh instance.
        return TextUtils.equals("音悦", mList.get(position)) ? (ExBaseFragment) ARouter.getInstance()
                .build("/mine/fragment/collectmusic")
                .navigation() : (ExBaseFragment) ARouter.getInstance()
                .build("/mine/fragment/collectbubble")
                .navigation();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position);
    }
}
