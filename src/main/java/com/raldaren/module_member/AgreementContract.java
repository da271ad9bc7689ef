/*
 * Pairs the agreement screen's view, which receives document content through setDetail, with a
 * presenter that has one fetch for each document: company, service protocol and privacy protocol.
 */
package com.raldaren.module_member;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

public interface AgreementContract {
    interface AgreeView extends ExBaseView {

        void setDetail(String content);
    }

    interface AgreePresenter extends ExBasePresenter<AgreeView> {
        void getCompany();
        void getServerProtocol();
        void getPrivacyProtocol();
    }
}
