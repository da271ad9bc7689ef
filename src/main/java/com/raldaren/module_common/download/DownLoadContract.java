/*
 * Pairs the download presenter, which takes a file URL, with the view it reports to, which either
 * installs the result or closes.
 */
package com.raldaren.module_common.download;

import android.support.annotation.NonNull;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

public interface DownLoadContract {
    interface DownLoadPresenter extends ExBasePresenter<DownLoadView> {
        void downloadFile(@NonNull String url);
    }

    interface DownLoadView extends ExBaseView {
        void installApk();

        void dismiss();
    }
}
