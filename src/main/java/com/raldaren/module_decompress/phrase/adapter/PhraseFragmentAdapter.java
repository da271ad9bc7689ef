/*
 * Supplies the pages of a fragment pager from the list of PhraseModel entries that the base
 * adapter keeps as mList; each page is a fragment built through the ARouter route
 * "/decompress/Fragment/phrase".
 */
package com.raldaren.module_decompress.phrase.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_basic.adapter.MyBaseViewPageAdapter;
import com.raldaren.module_basic.mvpbase.ExBaseFragment;
import com.raldaren.module_decompress.phrase.model.PhraseModel;

import java.util.List;

public class PhraseFragmentAdapter extends MyBaseViewPageAdapter<PhraseModel> {

    public PhraseFragmentAdapter(FragmentManager fm, List<PhraseModel> list) {
        super(fm, list);
    }

    @Override
    public Fragment getItem(int position) {
        // The page position goes out as "type", which the fragment reads as 0 for yesterday, 1 for
        // today and 2 for tomorrow; the entry at that position gives author, saying and image URL.
        return (ExBaseFragment) ARouter.getInstance().build("/decompress/Fragment/phrase")
                .withInt("type", position)
                .withString("author", mList.get(position).getAuthor())
                .withString("saying", mList.get(position).getSaying())
                .withString("img", mList.get(position).getImg())
                .navigation();
    }

}
