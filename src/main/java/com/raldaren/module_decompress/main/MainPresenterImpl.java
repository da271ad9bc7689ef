/*
 * Serves the main screen: it builds one cached set of circle geometry from the screen size and
 * posts two user actions (binding a company, confirming a QR login) to the server. getList calls
 * getCircles, which passes scaled numbers to getCircleBean. addUser and qrLogin each build a
 * request map with the current user id and subscribe to an Observable from a private API helper.
 * Each outcome is shown as a toast, but only while the view is still attached.
 */
package com.raldaren.module_decompress.main;

import android.annotation.SuppressLint;
import android.graphics.PointF;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.View.CircleBean;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_decompress.DecompressMethodPath;
import com.raldaren.module_decompress.decompressServerApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPresenterImpl extends ExBasePresenterImpl<MainContract.MainView> implements MainContract.MainPresenter {

    /**
     * Cache for getList; it holds one inner list once filled and is never cleared here.
     */
    List<List<CircleBean>> lists = new ArrayList<>();

    @Override
    public List<List<CircleBean>> getList(int width, int height) {
        // Only the first call builds the circles, so later calls with other sizes still get the
        // first call's geometry.
        if(lists.size() == 0){
            lists.add(getCircles(width, height));
        }
        return lists;
    }

    /**
     * Needs an attached view, because getView() is dereferenced to convert 80dp to pixels.
     */
    private List<CircleBean> getCircles(int width, int height){
        List<CircleBean> list = new ArrayList<>();

        // Each first coordinate comes from height and each second from width; for width 1000 and
        // height 2000 the points are (-500, 769.2), (980, 600), (1040, 360), (660, 490) and (500,
        // -188.7).
        list.add(getCircleBean(-0.25*height,width / 1.3,0.5*height - 20,0.6*width,0.52*height,0.36*width,0.33*height,
                0.5*width - 10,0.25*height,-width/5.3, ScreenUtil.dip2px(getView().getContext(), 80),100));
        return list;

    }


    /**
     * Narrows each double to float when packing five points, a size and the int distance into one
     * CircleBean.
     */
    private CircleBean getCircleBean(double px1,double px2,double px3,double px4,double px5,double px6,double px7,
                                      double px8,double px9,double px10,double px11, int distance){
        return new CircleBean(new PointF((float) px1,(float) px2),
                new PointF((float) px3,(float) px4),new PointF((float) px5,(float) px6),
                new PointF((float) px7,(float) px8),new PointF((float) px9,(float) px10),(float)px11,distance);
    }

    /**
     * Sends companyId and userId, then on success shows a binding-success toast or on error shows
     * the exception message.
     */
    @Override
    @SuppressLint("CheckResult")
    public void addUser(String companyId) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", companyId);
        map.put("userId", UserInfoUtil.getUserId());
        addUserApi(map)
                .compose(handleEverythingResult())
                .subscribe(entity -> {
                    if(isViewAttached()){
                        getView().showToast("企业绑定成功");
                    }
                }, e -> {
                    if(isViewAttached()){
                        getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * Posts the scanned QR value with the user id; the success toast reports a completed login.
     */
    @Override
    @SuppressLint("CheckResult")
    public void qrLogin(String qrValue) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoUtil.getUserId());
        map.put("qrValue", qrValue);
        qrLoginApi(map)
                .compose(handleEverythingResult())
                .subscribe(entity -> {
                    if(isViewAttached()){
                        getView().showToast("登录成功");
                    }
                }, e -> {
                    if(isViewAttached()){
                        getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * A fresh service is created per call, and the endpoint URL is resolved through ServerUrl from
     * the useradd path key.
     */
    private Observable<BaseEntity<String>> addUserApi(Map<String, Object> map){
        return KRetrofitFactory.createService(decompressServerApi.class)
                .userAdd(ServerUrl.getUrl(DecompressMethodPath.useradd), map);
    }

    private Observable<BaseEntity<String>> qrLoginApi(Map<String, Object> map){
        return KRetrofitFactory.createService(decompressServerApi.class)
                .qrGenLogin(ServerUrl.getUrl(DecompressMethodPath.qrGenLogin), map);
    }

}
