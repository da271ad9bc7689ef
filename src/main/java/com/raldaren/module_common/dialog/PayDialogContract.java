/*
 * Links the payment dialog and its presenter. The view gives the presenter its activity, payFinsh
 * and dismiss, and the presenter offers one order request per payment method, each taking the same
 * three order fields.
 */
package com.raldaren.module_common.dialog;

import android.app.Activity;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

public interface PayDialogContract {

    interface PayDialogView extends ExBaseView{

        Activity getMyActivity();

        void payFinsh();

        void dismiss();
    }

    interface PayDialogPresenter extends ExBasePresenter<PayDialogView>{

        void getZhiFuBaoOrder(String oderId , String productId , String productType);

        void getWeiXinOrder(String oderId , String productId , String productType);
    }

}
