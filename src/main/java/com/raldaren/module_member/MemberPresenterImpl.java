/*
 * Keeps the member page's data and loads its plans. The privilege and area lists are fixed entries
 * built in the constructor; the plan list starts empty and is refilled in place by getVipTypeList,
 * so adapters holding the same instance see the new items once the view calls
 * notifyDataSetChanged. After a load the first plan is marked checked, and getCheckedPriced
 * reports whichever plan is checked.
 */
package com.raldaren.module_member;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_member.model.PrefectureModel;
import com.raldaren.module_member.model.PriceModel;
import com.raldaren.module_member.model.PrivilegeModel;
import com.raldaren.yhxlapp.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MemberPresenterImpl extends ExBasePresenterImpl<MemberContract.MemberView> implements MemberContract.MemberPresenter {
    List<PriceModel> list;
    List<PrivilegeModel> privilegeList;
    List<PrefectureModel> prefecturelList;
    public MemberPresenterImpl() {
        list = new ArrayList<>();
        privilegeList = new ArrayList<>();
        prefecturelList = new ArrayList<>();

        privilegeList.add(new PrivilegeModel("减压特权","音乐畅听", R.mipmap.jianya));
        privilegeList.add(new PrivilegeModel("精品题库","持续更新",R.mipmap.tiku));
        privilegeList.add(new PrivilegeModel("鼓励泡泡","多项点击",R.mipmap.paopao));
        privilegeList.add(new PrivilegeModel("专属特权","会员专属",R.mipmap.tequan));

        prefecturelList.add(new PrefectureModel("精品减压", "#FF00A9FF",R.mipmap.bottom_music));
        prefecturelList.add(new PrefectureModel("精品测评" , "#FF48D66F",R.mipmap.bottom_mentality));
        prefecturelList.add(new PrefectureModel("时间管理" , "#FFB636FF",R.mipmap.botton_order));
    }

    @Override
    public List<PriceModel> getPriceList() {
        return list;
    }

    @Override
    public List<PrivilegeModel> getPrivilegeList() {
        return privilegeList;
    }

    @Override
    public List<PrefectureModel> getPrefectureList() {
        return prefecturelList;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getVipTypeList() {
        // Results are applied only while a view is attached, so a response arriving after the page
        // is gone is dropped; failures likewise show a toast only with a view attached.
        getVipTypeApi().compose(handleEverythingResult()).subscribe(data -> {
            if (isViewAttached()) {
                // clear plus addAll, not a new list, keeps the instance shared with priceAdapter.
                list.clear();
                list.addAll(data.getData());
                if (list.size() > 0)
                    list.get(0).setChecked(true);
                getView().updateVipTypeAdapter();
            }

        }, throwable -> {
            if(isViewAttached())
                getView().showToast(throwable.getMessage());
        });

    }

    private Observable<BaseEntity<List<PriceModel>>> getVipTypeApi() {
        return KRetrofitFactory.createService(MemberServerApi.class).getVipType(ServerUrl.getUrl(MemberMethodPath.getVipList));
    }

    @Override
    public PriceModel getCheckedPriced() {
        // Linear scan returning the first checked plan, or null when the list is empty or nothing
        // is checked.
        for(PriceModel model:list){
            if(model.isChecked())
                return model;
        }
        return null;
    }
}
