/*
 * Contract between the main fragments and their presenter: the presenter builds bubble circle rows
 * for a given height and width and handles scanned codes.
 */
package com.raldaren.module_decompress.main;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_common.View.CircleBean;

import java.util.List;

public interface MainContract {
    interface MainView extends ExBaseView {

    }

    interface MainPresenter extends ExBasePresenter<MainView> {
        List<List<CircleBean>> getList(int heigh, int width);

        void addUser(String url);

        void qrLogin(String url);
    }
}
