/*
 * Builds one pager page per audio type. Each fragment comes from the ARouter route
 * "/audio/fragment/audio" with the type's id passed as the int extra "typeId", and the type name
 * serves as the tab title.
 */
package com.raldaren.module_audio.listplay;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_audio.model.AudioTypeModel;
import com.raldaren.module_basic.adapter.MyBaseViewPageAdapter;
import com.raldaren.module_basic.mvpbase.ExBaseFragment;

import java.util.List;

public class AudioPagerAdapter extends MyBaseViewPageAdapter<AudioTypeModel> {

    public AudioPagerAdapter(FragmentManager fm, List<AudioTypeModel> list) {
        super(fm, list);
    }

    @Override
    public Fragment getItem(int position) {
      // A new fragment is routed and cast on every call, and position must index into the
      // adapter's list.
      return  (ExBaseFragment) ARouter.getInstance().build("/audio/fragment/audio").withInt("typeId",mList.get(position).getId()).navigation();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getType();
    }


}
