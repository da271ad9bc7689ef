/*
 * Pairs an empty share view with a presenter whose only job is to supply the list of share channel
 * items.
 */
package com.raldaren.module_login.share;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_common.model.ShareItemModel;

import java.util.List;

public interface ShareControl {


    interface ShareView extends ExBaseView {

    }

    interface SharePresenter extends ExBasePresenter<ShareView> {

        //getShareList
        List<ShareItemModel> getShareList();

    }


}
