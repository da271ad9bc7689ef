/*
 * Pairs the music screen's empty view interface with a presenter that adds only the tab-label
 * list.
 */
package com.raldaren.module_mine.mymusic;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

import java.util.List;

public interface MyMusicContract {
    interface MyMusicView extends ExBaseView {

    }
    interface MyMusicPresenter extends ExBasePresenter<MyMusicView> {
        List<String> getTabList();
    }
}
