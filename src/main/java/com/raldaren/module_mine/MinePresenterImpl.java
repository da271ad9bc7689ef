/*
 * Backs the personal-center screen. It holds three menu lists of icon, label and route path:
 * projects, settings and services. It also loads the logged-in user's center data from the server.
 * The constructor fills projects and settings, and setMineService rebuilds services on each call.
 * inUserCenter first shows the cached MineModel, then requests fresh data and passes it to the
 * view only when its JSON differs from the cache. Whenever the model reports a unit, the
 * appointment entry is added to settings, and hasYuyue keeps it from being added twice.
 */
package com.raldaren.module_mine;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.model.MineModel;
import com.raldaren.module_common.util.AppUtil;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_mine.model.ProjectModel;
import com.raldaren.module_mine.model.SettingModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MinePresenterImpl extends ExBasePresenterImpl<MineContract.MineView> implements MineContract.MinePresenter {
    /**
     * Last user-center data received from the server. It is null until the first successful
     * response, then serves both as the instant display on later inUserCenter calls and as the
     * baseline for change detection.
     */
    MineModel mineModel;
    List<ProjectModel> projectModels = new ArrayList<>();
    List<com.raldaren.module_mine.model.SettingModel> settingModels = new ArrayList<>();
    List<com.raldaren.module_mine.model.SettingModel> serviceModels = new ArrayList<>();
    /**
     * Used only to turn the cached and fresh models into JSON strings so they can be compared by
     * content.
     */
    Gson gson = new Gson();

    public MinePresenterImpl() {
        projectModels.add(new ProjectModel(R.mipmap.mine_music, "我的音悦", "/mine/activity/mymusic"));
        projectModels.add(new ProjectModel(R.mipmap.mine_assessment, "我的测评", "/assess/activity/manager", 42));

        settingModels.add(new com.raldaren.module_mine.model.SettingModel(R.mipmap.mine_setting, "系统设置", "/mine/activity/setting"));
        settingModels.add(new com.raldaren.module_mine.model.SettingModel(R.mipmap.mine_suggest, "帮助与反馈", "/mine/activity/feedback"));
    }

    @Override
    public void setMineService() {
        // Clearing first lets the view call this repeatedly without getting duplicate entries.
        serviceModels.clear();
        serviceModels.add(new com.raldaren.module_mine.model.SettingModel(R.mipmap.mine_hanshen, "助眠管理", "/sleep/activity/main"));
        // heart rate measuring needs a camera and the matching system feature
        if (isViewAttached()&&AppUtil.hasCamera() && AppUtil.hasSystemFeature())
            serviceModels.add(new com.raldaren.module_mine.model.SettingModel(R.mipmap.mine_xinlv, "心率监测", "/decompress/Activity/heart/rate"));
        serviceModels.add(new com.raldaren.module_mine.model.SettingModel(R.mipmap.mine_shili, "视力检测", "/decompress/Activity/eyes/detection"));
        serviceModels.add(new com.raldaren.module_mine.model.SettingModel(R.mipmap.mine_semang, "色盲检测", "/decompress/Activity/eyes/color"));
        serviceModels.add(new com.raldaren.module_mine.model.SettingModel(R.mipmap.mine_zhuanzhu, "专注力训练", "/focus/activity/main"));
        serviceModels.add(new com.raldaren.module_mine.model.SettingModel(R.mipmap.mine_paopao, "捏泡泡", "/decompress/Activity/bubble/game"));
        serviceModels.add(new com.raldaren.module_mine.model.SettingModel(R.mipmap.mine_huyan, "护眼模式", "/mine/activity/MainMine/eyes"));
    }

    @Override
    public List<ProjectModel> getProjects() {
        // Returns the live list rather than a copy, so an adapter built on it sees later
        // additions.
        return projectModels;
    }

    @Override
    public List<com.raldaren.module_mine.model.SettingModel> getSettings() {
        // Also live: inUserCenter may append the appointment entry after the view has already
        // bound this list.
        return settingModels;
    }

    @Override
    public List<SettingModel> getServices() {
        return serviceModels;
    }

    @SuppressLint("CheckResult")
    @Override
    public void inUserCenter() {
        // Without a user id nothing is shown or requested.
        if (TextUtils.isEmpty(UserInfoUtil.getUserId()))
            return;
        // Shows cached data at once, before the network round trip, so a returning user does not
        // see an empty header.
        if (mineModel != null) {
            if (mineModel.isHasUnit() && !hasYuyue())
                settingModels.add(new com.raldaren.module_mine.model.SettingModel(R.mipmap.appoinitment, "预约咨询", "/mine/activity/appointment"));
            getView().setUserInfo(mineModel);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", UserInfoUtil.getUserId());
        // Failures are swallowed: the error consumer only checks attachment, so the view keeps
        // whatever it last showed.
        inUserCenterApi(map).compose(handleEverythingResult(false)).subscribe(mineModelBaseEntity -> {
            if (isViewAttached()) {
                // skip the refresh when the server data has not changed
                if (mineModel != null && TextUtils.equals(gson.toJson(mineModel), gson.toJson(mineModelBaseEntity.getData()))) {
                    return;
                }
                // The cache is replaced before the appointment check so that getMineModel returns
                // the fresh data from here on.
                mineModel = mineModelBaseEntity.getData();
                if (mineModelBaseEntity.getData().isHasUnit() && !hasYuyue())
                    settingModels.add(new com.raldaren.module_mine.model.SettingModel(R.mipmap.appoinitment, "预约咨询", "/mine/activity/appointment"));
                getView().setUserInfo(mineModel);

            }
        }, throwable -> isViewAttached());
    }

    /**
     * Detects the appointment entry by exact label match, so this label must stay identical to the
     * one used where the entry is added.
     */
    private boolean hasYuyue() {
        for (SettingModel model : settingModels) {
            if (model.getName().equals("预约咨询"))
                return true;
        }
        return false;
    }

    @Override
    public MineModel getMineModel() {
        return mineModel;
    }

    /**
     * 用户中心
     */
    private Observable<BaseEntity<MineModel>> inUserCenterApi(HashMap<String, Object> map) {
        // Creates the Retrofit service on each call and posts the map as form fields to the full
        // UserCenter URL.
        return KRetrofitFactory.createService(MineServerApi.class).inUserCenter(ServerUrl.getUrl(MineMethodPath.UserCenter), map);
    }
}
