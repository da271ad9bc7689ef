/*
 * Holds the state behind the feedback form and sends it to the server. The image list and the type
 * list are handed out by reference to the view's adapters, so their edits show up here directly.
 * upLoadFile sends one picture and, on success, records the server's reply under the local path.
 * feedBack then joins those replies with the text, device data and chosen type, and posts them.
 * Results reach the view only while it is still attached.
 */
package com.raldaren.module_mine.feedback;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.FileServiceApi;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.util.AppUtil;
import com.raldaren.module_mine.MineMethodPath;
import com.raldaren.module_mine.MineServerApi;
import com.raldaren.module_mine.feedback.Model.SuggestTypeBean;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SuggestPresenterImpl extends ExBasePresenterImpl<SuggestContract.SuggestView>
        implements SuggestContract.SuggestPresenter {

    /**
     * Local image paths in display order; an empty string marks the tile for adding a picture.
     */
    List<String> imageList = new ArrayList<>();
    /**
     * Maps a local path to the value the server returned when that file was uploaded.
     */
    Map<String,String> imageMap = new HashMap<>();
    /**
     * Feedback categories; at most one should have its check flag set, starting with the first
     * one.
     */
    List<SuggestTypeBean> typeList = new ArrayList<>();

    public SuggestPresenterImpl() {
        //添加一个空数据，作为添加图片的入口
        imageList.add("");

        //意见反馈的类型
        typeList.add(new SuggestTypeBean(1,"音悦",true));
        typeList.add(new SuggestTypeBean(2,"鼓励泡泡",false));
        typeList.add(new SuggestTypeBean(3,"测评",false));
        typeList.add(new SuggestTypeBean(4,"事项",false));
        typeList.add(new SuggestTypeBean(5,"其他",false));
    }

    //获取选择的反馈类型
    public int getCheckType(){
        // Returns the id of the first checked bean, so the order of typeList decides which one
        // wins.
        for (SuggestTypeBean bean:typeList){
            if (bean.isCheck()){
                return bean.getId();
            }
        }
        // Falls back to id 1 when nothing is checked.
        return 1;
    }

    //获取需上传图片的字符串
    public String getImageStr(){
        StringBuilder builder = new StringBuilder();
        // Skips the empty add-tile entry, so only real pictures contribute.
        for (String path:imageList){
            if (!TextUtils.isEmpty(path)){
                builder.append(imageMap.get(path)).append(",");
            }
        }
        // With no pictures the builder is empty and the result is "", not a bare comma.
        if (TextUtils.isEmpty(builder)){
            return "";
        }
        // Drops the trailing comma. For example, paths a and b mapped to u1 and u2 give "u1,u2,",
        // which becomes "u1,u2".
        return builder.substring(0,builder.length()-1);
    }

    @Override
    public List<String> getImageList() {
        return imageList;
    }

    @Override
    public List<SuggestTypeBean> getTypeList() {
        return typeList;
    }

    @SuppressLint("CheckResult")
    @Override
    public void upLoadFile(final String path) {
        File file = new File(path);
        HashMap<String, RequestBody> params = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        // The key carries the file name after the field name, so the multipart part names both the
        // field and the file.
        params.put("file\";filename=\"" + file.getName(), body);

        // The server's data value is stored before the view is told, so a later getImageStr finds
        // it.
        upLoadFileApi(params).compose(handleEverythingResult())
                .subscribe(entity -> {
                    // If the view has gone, the reply is dropped and nothing is stored.
                    if (isViewAttached()){
                        imageMap.put(path,entity.getData());

                        getView().updateIconPath(path);
                    }
                },throwable -> {
                    if (isViewAttached()){
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void feedBack(String text) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content",text);
        // Comma-joined server values of the pictures uploaded so far.
        params.put("img",getImageStr());
        params.put("factoryName", Build.BRAND);
        params.put("model", Build.MODEL);
        params.put("appVersion", AppUtil.getVersionName());
        // The type id is sent as a string.
        params.put("type",""+getCheckType());

        // On success the page closes through the view; on failure the error message is shown as a
        // toast.
        feedbackApi(params)
                .compose(handleEverythingResult())
                .subscribe(entity -> {
                    if (isViewAttached()){
                        getView().onBackPressed();
                    }
                }, throwable -> {
                    if (isViewAttached()){
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    private Observable<BaseEntity<String>> upLoadFileApi(HashMap<String, RequestBody> params) {
        return KRetrofitFactory
                .createService(FileServiceApi.class)
                .upLoadFile(ServerUrl.getUrl(MineMethodPath.uploadCompany), params);
    }

    private Observable<BaseEntity<String>> feedbackApi(Map<String,Object> params) {
        return KRetrofitFactory
                .createService(MineServerApi.class)
                .getFeedback(ServerUrl.getUrl(MineMethodPath.feedback), params);
    }
}
