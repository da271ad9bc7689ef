/*
 * Calls the account-deletion service for the logout screen: query reads the state, application
 * applies for deletion and cancel withdraws it. Each call returns at once when no user id is
 * stored. Results reach the view only while it is attached, and errors are absorbed with nothing
 * shown. query's reply sets isCancel, which the activity reads for both its label and the action
 * of its dialog.
 */
package com.raldaren.module_mine.logout;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_mine.MineMethodPath;
import com.raldaren.module_mine.MineServerApi;

import io.reactivex.Observable;

public class LogoutPresenterImpl extends ExBasePresenterImpl<LogoContract.LogoView> implements LogoContract.LogoPresenter {
    /*服务器返回"false"时为true，此时可取消注销*/
    private boolean isCancel;

    @Override
    @SuppressLint("CheckResult")
    public void query() {
        // Without a user id no request is made, so isCancel stays false and the button keeps its
        // apply label.
        if (TextUtils.isEmpty(UserInfoUtil.getUserId())){
            return;
        }

        // The flag is updated only while the view is attached, so a late reply leaves it
        // unchanged.
        queryApi().compose(handleEverythingResult())
                .subscribe(entity -> {
                    if (isViewAttached()){
                        // Any reply except the exact string "false" counts as not cancellable,
                        // null included.
                        if (TextUtils.equals(entity.getData(),"false")){
                            isCancel = true;
                        }else{
                            isCancel = false;
                        }
                        getView().setLoginText();
                    }
                }, throwable -> isViewAttached());
    }

    @Override
    public boolean isCancel() {
        return isCancel;
    }

    @Override
    @SuppressLint("CheckResult")
    public void application() {
        if (TextUtils.isEmpty(UserInfoUtil.getUserId())){
            return;
        }

        applicationApi().compose(handleEverythingResult())
                .subscribe(entity -> {
                    if (isViewAttached()){
                        // A successful application closes the screen; a failure leaves it open
                        // with no message.
                        getView().onBackPressed();
                    }
                }, throwable -> isViewAttached());
    }

    @SuppressLint("CheckResult")
    @Override
    public void cancel() {
        if (TextUtils.isEmpty(UserInfoUtil.getUserId())){
            return;
        }

        // A successful cancel closes the screen as well, so the new state is read again on the
        // next visit.
        cancelApi().compose(handleEverythingResult())
                .subscribe(entity -> {
                    if (isViewAttached()){
                        getView().onBackPressed();
                    }
                }, throwable -> isViewAttached());
    }

    private Observable<BaseEntity<String>> cancelApi() {
        return KRetrofitFactory
                .createService(MineServerApi.class)
                .cancel(ServerUrl.getUrl(MineMethodPath.cancel));
    }

    private Observable<BaseEntity<String>> queryApi() {
        return KRetrofitFactory
                .createService(MineServerApi.class)
                .query(ServerUrl.getUrl(MineMethodPath.query));
    }

    private Observable<BaseEntity<String>> applicationApi() {
        return KRetrofitFactory
                .createService(MineServerApi.class)
                .application(ServerUrl.getUrl(MineMethodPath.application));
    }
}
