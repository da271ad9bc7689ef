package com.raldaren.module_basic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter over a list: one page per item, built by the subclass.
 */
public abstract class MyBaseViewPageAdapter<T> extends FragmentStatePagerAdapter {
    protected List<T> mList;

    public MyBaseViewPageAdapter(FragmentManager fm, List<T> list) {
        super(fm);
        mList = list;
    }

    @Override
    public abstract Fragment getItem(int position);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }
}
