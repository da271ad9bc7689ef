/*
 * Presenter for the user detail screen. Each public method builds a request, sends it through a
 * Retrofit service made by KRetrofitFactory, passes the stream through handleEverythingResult, and
 * touches the view only while it is attached. inManageCenter stores the loaded profile in
 * mineInfo, which getMineInfo hands out once updateUserInfo has been signalled. A failed profile
 * edit calls inManageCenter again so the view is reset to the saved profile. The avatar upload
 * saves the returned image value through UserInfoUtil before telling the view, and WeChat binding
 * adds the stored user id to the caller's map before sending it.
 */
package com.raldaren.module_mine.MineDetail;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.FileServiceApi;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_mine.MineMethodPath;
import com.raldaren.module_mine.MineServerApi;
import com.raldaren.module_mine.model.MineInfo;
import com.raldaren.module_mine.model.WeChatModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MineDetailPresenterImpl extends ExBasePresenterImpl<MineDetailContract.MineDetialView> implements MineDetailContract.MineDetailPresenter {
    /**
     * Last profile loaded by inManageCenter. It stays null until a load succeeds while the view is
     * attached, and a response that arrives after the view detached does not replace it.
     */
    private MineInfo mineInfo;

    @SuppressLint("CheckResult")
    @Override
    public void upLoadFile(String imgPath) {
        File mFile = new File(imgPath);
        HashMap<String, RequestBody> params = new HashMap<>();
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/*"), mFile);
        // The key closes the part name and appends a filename: for photo.jpg it reads
        // file";filename="photo.jpg. Placed inside a quoted part name, this gives the server a
        // part called file with that filename.
        params.put("file\";filename=\"" + mFile.getName(), photoRequestBody);
        upLoadFileApi(params).compose(handleEverythingResult()).subscribe(new Consumer<BaseEntity<String>>() {
            @Override
            public void accept(BaseEntity<String> stringBaseEntity) throws Exception {
                if (isViewAttached()) {
                    // The returned data is saved as the user's image first, so the stored value is
                    // already current when the view is told to refresh.
                    UserInfoUtil.setUserImage(stringBaseEntity.getData());
                    getView().updateUserImg();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (isViewAttached()) {
                    getView().showToast("头像上传失败");
                }
            }
        });
    }

    @Override
    public MineInfo getMineInfo() {
        return mineInfo;
    }

    @SuppressLint("CheckResult")
    @Override
    public void inManageCenter() {
        inManageCenterApi().compose(handleEverythingResult()).subscribe(new Consumer<BaseEntity<MineInfo>>() {
            @Override
            public void accept(BaseEntity<MineInfo> mineInfoBaseEntity) throws Exception {
                if (isViewAttached()) {
                    // Assigned before updateUserInfo is called, so getMineInfo already returns the
                    // new profile when the view reacts.
                    mineInfo = mineInfoBaseEntity.getData();
                    getView().updateUserInfo();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (isViewAttached()) {
                    getView().showToast(throwable.getMessage());
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void modifyUserInfo(String nikeName, String birthDay, String sex) {
        // Only non-empty fields go into the request, so editing just the nickname sends only
        // nickname. If all three are null or empty, the map stays empty and no request is made.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(nikeName)) {
            map.put("nickname", nikeName);
        }
        if (!TextUtils.isEmpty(birthDay)) {
            map.put("birthday", birthDay);
        }
        if (!TextUtils.isEmpty(sex)) {
            map.put("sex", sex);
        }
        if (map.size() == 0) {
            return;
        }

        modifyUserInfoApi(map).compose(handleEverythingResult(false)).subscribe(new Consumer<BaseEntity<MineInfo>>() {
            @Override
            public void accept(BaseEntity<MineInfo> mineInfoBaseEntity) throws Exception {
                isViewAttached();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (isViewAttached()) {
                    getView().showToast(throwable.getMessage());
                    // Reload the saved data so the screen drops the unsaved change.
                    inManageCenter();
                }
            }

        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void bindWeChat(HashMap<String, Object> map) {
        // Writes the current user id into the caller's own map, replacing any id entry it already
        // had, so the caller sees this change after the call.
        map.put("id", UserInfoUtil.getUserId());
        bindWeChatApi(map).compose(handleEverythingResult(false)).subscribe(new Consumer<BaseEntity<WeChatModel>>() {
            @Override
            public void accept(BaseEntity<WeChatModel> weChatModelBaseEntity) throws Exception {
                if (isViewAttached()) {
                    getView().updateWeChatNick(weChatModelBaseEntity.getData().getWnickname());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (isViewAttached()) {
                    getView().showToast(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Each helper creates its service through KRetrofitFactory and passes the full endpoint,
     * resolved by ServerUrl.getUrl from a MineMethodPath entry, with every call.
     */
    private Observable<BaseEntity<String>> upLoadFileApi(HashMap<String, RequestBody> params) {
        return KRetrofitFactory.createService(FileServiceApi.class)
                .upLoadFile(ServerUrl.getUrl(MineMethodPath.uploadUserImg), params);
    }

    private Observable<BaseEntity<MineInfo>> inManageCenterApi() {
        return KRetrofitFactory.createService(MineServerApi.class)
                .inManageCenter(ServerUrl.getUrl(MineMethodPath.inManageCenter));
    }

    private Observable<BaseEntity<MineInfo>> modifyUserInfoApi(Map<String, Object> map) {
        return KRetrofitFactory.createService(MineServerApi.class)
                .modifyUserInfo(ServerUrl.getUrl(MineMethodPath.modifyUserInfo), map);
    }

    private Observable<BaseEntity<WeChatModel>> bindWeChatApi(Map<String, Object> map) {
        return KRetrofitFactory.createService(MineServerApi.class)
                .bindWeChat(ServerUrl.getUrl(MineMethodPath.bindWeChat), map);
    }

}
