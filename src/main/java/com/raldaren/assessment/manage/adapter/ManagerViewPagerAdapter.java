/*
 * Supplies one page per title in the list. Each page is a fresh fragment from the
 * "/assess/fragment/manage" route with its position passed as the int "status". The title order
 * must therefore match the status values that fragment reads: 0 unfinished, 1 finished, 2 unpaid.
 */
package com.raldaren.assessment.manage.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_basic.adapter.MyBaseViewPageAdapter;
import com.raldaren.module_basic.mvpbase.ExBaseFragment;

import java.util.List;

public class ManagerViewPagerAdapter extends MyBaseViewPageAdapter<String> {

    public ManagerViewPagerAdapter(FragmentManager fm, List<String> mList) {
        super(fm, mList);
    }

    @Override
    public Fragment getItem(int position) {
        return (ExBaseFragment) ARouter.getInstance()
                .build("/assess/fragment/manage")
                .withInt("status", position)
                .navigation();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position);
    }

}
