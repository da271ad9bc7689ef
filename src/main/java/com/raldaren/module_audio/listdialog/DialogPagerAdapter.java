/*
 * Supplies the pages of a pager from a list of audio types: each page is a fragment obtained
 * through an ARouter route for that type, and each tab title is the type's name text.
 */
package com.raldaren.module_audio.listdialog;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_audio.model.AudioTypeModel;
import com.raldaren.module_basic.adapter.MyBaseViewPageAdapter;
import com.raldaren.module_basic.mvpbase.ExBaseFragment;

import java.util.List;

public class DialogPagerAdapter extends MyBaseViewPageAdapter<AudioTypeModel> {

    public DialogPagerAdapter(FragmentManager fragmentManager, List<AudioTypeModel> list) {
        super(fragmentManager, list);
    }

    @Override
    public Fragment getItem(int i) {
        // The type id becomes a string by concatenation (id 7 becomes "7") and is passed to the
        // routed fragment as its audioType argument.
        return (ExBaseFragment) ARouter.getInstance().build("/audio/fragment/dialog")
                .withString("audioType", "" + mList.get(i).getId()).navigation();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getType();
    }
}
