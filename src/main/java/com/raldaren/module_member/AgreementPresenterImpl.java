/*
 * Loads agreement texts for the attached view. Each public method returns early when no view is
 * attached. Otherwise it sends its request, passes the returned content to setDetail, and passes
 * any error message to showToast. getServerProtocol and getPrivacyProtocol check attachment again
 * before showing an error.
 */
package com.raldaren.module_member;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_member.model.Company;

import io.reactivex.Observable;

public class AgreementPresenterImpl extends ExBasePresenterImpl<AgreementContract.AgreeView> implements AgreementContract.AgreePresenter {

    @SuppressLint("CheckResult")
    @Override
    public void getCompany() {
        // Attachment is checked here, before the request is sent.
        if(!isViewAttached()){
            return;
        }
        getCompanyApi().compose(handleEverythingResult())
                .subscribe(entity -> {
                    getView().setDetail(entity.getData().getContent());
                },e->{
                    getView().showToast(e.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getServerProtocol() {
        if(!isViewAttached()){
            return;
        }
        getServerProtocolApi().compose(handleEverythingResult())
                .subscribe(entity -> {
                    getView().setDetail(entity.getData().getContent());
                },e->{
                    if (isViewAttached()) {
                        getView().showToast(e.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getPrivacyProtocol() {
        if(!isViewAttached()){
            return;
        }
        getPrivacyProtocolApi().compose(handleEverythingResult())
                .subscribe(entity -> {
                    getView().setDetail(entity.getData().getContent());
                },e->{
                    if (isViewAttached()) {
                        getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * All three helpers call MemberServerApi.getCompany and parse a Company model. Only the
     * MemberMethodPath constant, which ServerUrl turns into a full URL, picks which document comes
     * back.
     */
    private Observable<BaseEntity<Company>> getCompanyApi(){
        return KRetrofitFactory.createService(MemberServerApi.class).getCompany(ServerUrl.getUrl(MemberMethodPath.company));
    }

    private Observable<BaseEntity<Company>> getServerProtocolApi(){
        return KRetrofitFactory.createService(MemberServerApi.class).getCompany(ServerUrl.getUrl(MemberMethodPath.serverProtocol));
    }

    private Observable<BaseEntity<Company>> getPrivacyProtocolApi(){
        return KRetrofitFactory.createService(MemberServerApi.class).getCompany(ServerUrl.getUrl(MemberMethodPath.privacyProtocol));
    }
}
