/*
 * Loads partner organisations for the partner screen into a list that the view's adapter shares.
 * The list always starts with a header row, and server rows are appended after it. The view is
 * told to redraw once the rows are in place.
 */
package com.raldaren.module_mine;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_mine.model.PartnerModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class PartnerPresenterImpl extends ExBasePresenterImpl<PartnerContract.PartnerView> implements PartnerContract.PartnerPresenter {
    List<PartnerModel> list = new ArrayList<>();

    public PartnerPresenterImpl() {
        // header row of the list
        list.add(new PartnerModel("城市", "公司名称", "联系人", "联系电话"));
    }

    @Override
    public List<PartnerModel> getList() {
        return list;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getPartnerCity() {
        // Each call appends rather than replaces, so a second call leaves the header once but
        // repeats the data rows.
        getCityPartnerApi().compose(handleEverythingResult()).subscribe(listBaseEntity -> {
            if (isViewAttached()) {
                list.addAll(listBaseEntity.getData());
                getView().updateView();
            }
        }, throwable -> {
            // On failure the list keeps only the header row, and the exception message is shown as
            // a toast.
            if (isViewAttached()) {
                getView().showToast(throwable.getMessage());
            }
        });
    }

    /**
     * 城市心理服务合作机构列表
     */
    private Observable<BaseEntity<List<PartnerModel>>> getCityPartnerApi() {
        // Posts with no body to the cityPartner path resolved by ServerUrl.
        return KRetrofitFactory.createService(MineServerApi.class).getCityPartner(ServerUrl.getUrl(MineMethodPath.cityPartner));
    }
}
