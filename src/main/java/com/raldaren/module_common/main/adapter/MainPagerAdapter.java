/*
 * Supplies pager pages from the list of BottomModel items: each page is a fragment built by
 * ARouter from the model's link, with the model's text passed as "title". setPrimaryItem remembers
 * the fragment the pager currently shows, so getCurrentFragment can return it.
 */
package com.raldaren.module_common.main.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_basic.adapter.MyBaseViewPageAdapter;
import com.raldaren.module_basic.mvpbase.ExBaseFragment;
import com.raldaren.module_common.main.model.BottomModel;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends MyBaseViewPageAdapter<BottomModel> {

    /**
     * Each fragment created by getItem is appended here.
     */
    List<ExBaseFragment> fragmentList = new ArrayList<>();
    ExBaseFragment mFragment;

    public MainPagerAdapter(FragmentManager fm, List<BottomModel> list) {
        super(fm, list);
    }

    @Override
    public ExBaseFragment getItem(int position) {
        // A link that is empty or does not start with "/" makes the page null.
        if (!TextUtils.isEmpty(mList.get(position).getLink()) && mList.get(position).getLink().startsWith("/")) {
            // navigation() returns Object, so a route that does not resolve to an ExBaseFragment
            // fails at this cast.
            ExBaseFragment fragment = (ExBaseFragment) ARouter.getInstance().build(mList.get(position).getLink())
                    .withString("title", mList.get(position).getText())
                    .navigation();
            fragmentList.add(fragment);
            return fragment;
        } else
            return null;

    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Stays null until the pager first reports a primary item.
        mFragment = (ExBaseFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public ExBaseFragment getCurrentFragment() {
        return mFragment;
    }
}
