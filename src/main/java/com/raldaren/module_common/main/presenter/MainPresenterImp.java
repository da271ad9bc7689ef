/*
 * Owns the bottom tab models and runs the app update and assessment requests for the main screen.
 * initDate fills the shared list that getBottomlList exposes, and changeSelectBottom moves the
 * single selection and asks the view to redraw. The update flow is a chain. isNewVersion first
 * looks for an already saved congya.apk. If none exists, it asks the server; a true answer
 * triggers newest, which fetches the download URL. downLoadAPK then saves the file and finally
 * shows the update dialog. Callbacks check isViewAttached before touching the view.
 */
package com.raldaren.module_common.main.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.CommonMethidPath;
import com.raldaren.module_common.FileServiceApi;
import com.raldaren.module_common.R;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.dialog.QueryAssessmentModel;
import com.raldaren.module_common.main.model.BottomModel;
import com.raldaren.module_common.model.VersionModel;
import com.raldaren.module_common.util.FileUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class MainPresenterImp extends ExBasePresenterImpl<MainContract.MainView> implements MainContract.MainPresenter {
    /**
     * Returned by reference, so callers and this presenter see the same list.
     */
    private List<BottomModel> bottomlList = new ArrayList<>();

    @Override
    public List<BottomModel> getBottomlList() {
        return bottomlList;
    }

    /**
     * Clears every flag and then sets one, so exactly one tab stays selected. An index outside 0–3
     * throws. For example, position 2 leaves only the third tab selected.
     */
    @Override
    public void changeSelectBottom(int positon) {
        for (BottomModel bottomModel : bottomlList)
            bottomModel.setSelect(false);
        bottomlList.get(positon).setSelect(true);
        if (isViewAttached())
            getView().notifyBottomAdapter();
    }

    @Override
    public void initDate() {
        // Appends without clearing, so each call adds four more entries. Index 0 starts selected,
        // and every link starts with "/" so both adapters treat it as a route. The normal and
        // selected image ids are the same, so a selected tab differs only by tint and alpha.
        for (int i = 0; i < 4; i++) {
            BottomModel temp = new BottomModel();
            switch (i) {
                case 0:
                    temp.setSelect(true);
                    temp.setLink("/decompress/fragment/new/main");
                    temp.setImageid(R.mipmap.bottom_music4);
                    temp.setSelectImageid(R.mipmap.bottom_music4);
                    temp.setText("减压");
                    break;
                case 1:
                    temp.setSelect(false);
                    temp.setLink("/assess/fragment/assessmain");
                    temp.setImageid(R.mipmap.bottom_mentality4);
                    temp.setSelectImageid(R.mipmap.bottom_mentality4);
                    temp.setText("测评");
                    break;
                case 2:
                    temp.setSelect(false);
                    temp.setLink("/neworder/fragment/main");
                    temp.setImageid(R.mipmap.botton_order4);
                    temp.setSelectImageid(R.mipmap.botton_order4);
                    temp.setText("事项");
                    break;
                case 3:
                    temp.setSelect(false);
                    temp.setLink("/mine/fragment/MainMine");
                    temp.setImageid(R.mipmap.bottom_wode4);
                    temp.setSelectImageid(R.mipmap.bottom_wode4);
                    temp.setText("我的");
                    break;
                default:
                    break;
            }
            bottomlList.add(temp);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void isNewVersion(int versionCode) {
        // A file already saved by an earlier download skips the network entirely and shows the
        // dialog with empty version text.
        if(new File(FileUtil.getFileDir().getAbsolutePath()+"/congya.apk").isFile()){
            getView().showUpdatedDiaolg("","");
        }else{
            // The current version code is the only parameter sent to the version check.
            Map<String, Object> map = new HashMap<>();
            map.put("versionCode", versionCode);
            MainPresenterImp imp = this;
            isNewVersionApi(map)
                    .compose(handleEverythingResult(false))
                    .subscribe(baseEntity -> {
                        if (imp.isViewAttached()) {
                            // Only a true result starts the download. Errors from this request are
                            // ignored by the empty consumer.
                            if(baseEntity.getData()){
                                imp.getView().showToast("发现新版本，正在进行WIFI预下载");
                                imp.newest();
                            }
                        } }, throwable -> {});
        }
    }

    @SuppressLint("CheckResult")
    public void newest() {
        MainPresenterImp imp = this;
        newestApi()
                .compose(handleEverythingResult(false))
                .subscribe(baseEntity -> {
                    if (imp.isViewAttached()) {
                        // An empty URL ends the flow without downloading.
                        if (!TextUtils.isEmpty(baseEntity.getData().getUrl()))
                            downLoadAPK(baseEntity.getData().getUrl(),baseEntity.getData().getVersionName(),baseEntity.getData().getVersionInfo());
                    } }, throwable -> {
                    if(imp.isViewAttached()) {
                        imp.getView().showToast(throwable.getMessage());
                    } });
    }

    /**
     * The download runs on the io scheduler and the file is written on the computation scheduler.
     * Only then do events move to the main thread. Because saving happens in doOnNext before that
     * switch, completion reaches the main thread only after the file is written. doOnLifecycle
     * passes the Disposable to addDisposable. The error consumer in subscribe is empty because
     * doOnError already shows the message, and having it keeps RxJava from raising an
     * unhandled-error exception.
     */
    public void downLoadAPK(String path, String versionName, String versionInfo) {
        getTimeListApi(path)
                .subscribeOn(Schedulers.io())
                //取消订阅
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                //保存到文件
                .doOnNext(responseBody -> FileUtil.saveFile(FileUtil.getFileDir().getAbsolutePath() + "/congya.apk", responseBody))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnLifecycle(this::addDisposable, Functions.EMPTY_ACTION)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(isViewAttached()){
                            getView().showToast(throwable.getMessage());
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        if(isViewAttached()) {
                            // The version name and text come from the newest response and are
                            // shown once the package is saved.
                            getView().showUpdatedDiaolg(versionName,versionInfo);
                        }
                    }
                })
                .subscribe(responseBody -> {}, throwable -> {});
    }

    @SuppressLint("CheckResult")
    @Override
    public void queryAssessment() {
        MainPresenterImp imp = this;
        queryAssessmentApi()
                .compose(handleOnlyNetworkResult(false))
                .subscribe(baseEntity -> {
                    if (imp.isViewAttached()) {
                        if (baseEntity.isSuccessful())
                            imp.getView().showAssessmentDialog(baseEntity.getData().getId() + "", baseEntity.getData().getTitle());
                    } }, throwable -> {
                    if(imp.isViewAttached()) {
                    } });
    }


    //下载文件
    private Observable<ResponseBody> getTimeListApi(String path) {
        // A new service is created on each call, and the given path is passed straight to the
        // download call.
        return KRetrofitFactory.createService(FileServiceApi.class)
                .downLoadFile(path);
    }

    private Observable<BaseEntity<Boolean>> isNewVersionApi(Map<String, Object> map) {
        // ServerUrl.getUrl turns the path constant into the full request address, as in the other
        // two requests below.
        return KRetrofitFactory.createService(FileServiceApi.class)
                .isNewVersion(ServerUrl.getUrl(CommonMethidPath.isNewVersion), map);
    }

    private Observable<BaseEntity<VersionModel>> newestApi() {
        return KRetrofitFactory.createService(FileServiceApi.class)
                .newest(ServerUrl.getUrl(CommonMethidPath.newest));
    }

    private Observable<BaseEntity<QueryAssessmentModel>> queryAssessmentApi() {
        return KRetrofitFactory.createService(FileServiceApi.class)
                .queryAssessment(ServerUrl.getUrl(CommonMethidPath.query));
    }
}
