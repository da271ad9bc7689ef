/*
 * Supplies one pager page per TypeModel in the constructor's list; each page is a fragment
 * obtained from ARouter's "/assess/fragment/more" route.
 */
package com.raldaren.assessment.more.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.assessment.main.model.TypeModel;
import com.raldaren.module_basic.adapter.MyBaseViewPageAdapter;
import com.raldaren.module_basic.mvpbase.ExBaseFragment;

import java.util.List;

public class AssessPagerAdapter extends MyBaseViewPageAdapter<TypeModel>{


    public AssessPagerAdapter(FragmentManager fm, List<TypeModel> list) {
        super(fm, list);
    }

    @Override
    public Fragment getItem(int i) {
    // A fragment is fetched on every call, carrying the item's id as "typeId"; the cast expects
    // the route to yield an ExBaseFragment.
    return  (ExBaseFragment)  ARouter.getInstance().build("/assess/fragment/more").withString("typeId",mList.get(i).getId()).navigation();
    }
}
