/*
 * Supplies the music screen's tab labels: the constructor fills a list with one label, and
 * getTabList returns that same list.
 */
package com.raldaren.module_mine.mymusic;

import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class MyMusicPresenterImpl extends ExBasePresenterImpl<MyMusicContract.MyMusicView>
        implements MyMusicContract.MyMusicPresenter {

    List<String> list = new ArrayList<>();
    public MyMusicPresenterImpl() {
        list.add("已收听");
    }

    @Override
    public List<String> getTabList() {
        // Returns the field itself, so a caller that modifies it changes later results.
        return list;
    }
}
