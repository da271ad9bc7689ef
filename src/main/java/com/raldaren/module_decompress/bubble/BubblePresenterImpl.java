/*
 * Loads bubble categories and article entries from the server through Retrofit and RxJava, and
 * builds circle layouts sized to the view. getBubbleTypes fills the category list, selects its
 * first entry and stores that entry's id in bottomTypeItemId. getArticleInfo then sends that id as
 * typeId and puts the result into products. Each network result is applied only while a view is
 * attached, and failures are shown as a toast. The view reads the same list instances through the
 * getters. setCircleList builds five sets of seven CircleBean values from the width and height it
 * is given.
 */
package com.raldaren.module_decompress.bubble;

import android.annotation.SuppressLint;
import android.graphics.PointF;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.View.CircleBean;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_decompress.DecompressMethodPath;
import com.raldaren.module_decompress.bubble.model.BubbleBean;
import com.raldaren.module_decompress.bubble.model.BubbleType;
import com.raldaren.module_decompress.decompressServerApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter for BubbleContract.BubbleView; isViewAttached, getView and handleEverythingResult come
 * from ExBasePresenterImpl.
 */
public class BubblePresenterImpl extends ExBasePresenterImpl<BubbleContract.BubbleView>
        implements BubbleContract.BubblePresenter {

    /**
     * Starts at 1 and keeps that value until getBubbleTypes or setBottomTypeItemId replaces it;
     * getArticleInfo reads it when it builds the request, so set it before that call.
     */
    int bottomTypeItemId = 1;
    /**
     * Nothing in this class clears it, so each getBubbleTypes success appends every returned
     * category to what is already here.
     */
    List<BubbleType> bubbleList = new ArrayList<>();
    /**
     * Filled only by setCircleList, in a fixed order: index 0 centre, 1 top-left, 2 bottom-left, 3
     * top-right, 4 bottom-right; it is never cleared, so a second setCircleList call leaves ten
     * lists.
     */
    List<List<CircleBean>> CircleLists = new ArrayList<>();

    /**
     * Reset to the first category's entries by getBubbleTypes; getArticleInfo adds one entry per
     * call.
     */
    List<BubbleBean> products = new ArrayList<>();

    @Override
    public void setBottomTypeItemId(int bottomTypeItemId) {
        this.bottomTypeItemId = bottomTypeItemId;
    }

    @Override
    public int getBottomTypeItemId() {
        return bottomTypeItemId;
    }

    @Override
    public List<BubbleBean> getProducts() {
        return products;
    }

    @Override
    public List<BubbleType> getBottomList() {
        return bubbleList;
    }

    @Override
    public List<List<CircleBean>> setCircleList(int Width, int Height) {
        CircleLists.add(getCircles(Width, Height));
        CircleLists.add(getCirclesTopLeft(Width, Height));
        CircleLists.add(getCirclesBottomLeft(Width, Height));
        CircleLists.add(getCirclesTopRight(Width, Height));
        CircleLists.add(getCirclesBottomRight(Width, Height));
        return CircleLists;
    }

    @Override
    public List<List<CircleBean>> getCircleLit() {
        return CircleLists;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getBubbleTypes() {
        getBubbleListApi()//获取产品类别
                .compose(handleEverythingResult())
                .subscribe(entity -> {
                    // When the view is detached, neither the lists nor bottomTypeItemId change, so
                    // the response is dropped entirely.
                    if (BubblePresenterImpl.this.isViewAttached()) {//判断是否绑定了View
                        // Cleared before the emptiness check, so an empty response leaves products
                        // empty.
                        products.clear();//清空产品列表
                        bubbleList.addAll(entity.getData());//类别全部添加到底部
                        // Guards get(0) on an empty category list; only the first category's
                        // entries seed products.
                        if (!entity.getData().isEmpty()) {
                            products.addAll(entity.getData().get(0).getList());
                        }
                        // Tests the accumulated list, not this response, so an empty response
                        // after an earlier success still reselects index 0 and refreshes the
                        // bottom bar.
                        if (bubbleList.size() > 0) {
                            bubbleList.get(0).setSelect(true);//默认选中第一个
                            bottomTypeItemId = bubbleList.get(0).getId();
                            getView().updateBottom();
                        }
                    }
                }, throwable -> {
                    if (BubblePresenterImpl.this.isViewAttached()) {//判断是否绑定了View
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getArticleInfo(int type) {
        HashMap<String, Object> map = new HashMap<>();
        // The id is sent as a string, e.g. 3 becomes "3".
        map.put("typeId", bottomTypeItemId + "");
        getArticleInfoApi(map)
                .compose(handleEverythingResult())
                .subscribe(entity -> {
                    if (BubblePresenterImpl.this.isViewAttached()) {//判断是否绑定了View
                        // Type 1 replaces the list with the single new entry; any other value
                        // appends to it; the same type is passed on to openAnimation.
                        if (type == 1) {//刷新
                            products.clear();
                        }
                        products.add(entity.getData());
                        getView().openAnimation(type);
                    }
                }, throwable -> {
                    if (BubblePresenterImpl.this.isViewAttached()) {//判断是否绑定了View
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    private Observable<BaseEntity<List<BubbleType>>> getBubbleListApi() {
        // A service is created through the factory on every call; the full URL comes from
        // ServerUrl applied to the path constant.
        return KRetrofitFactory.createService(decompressServerApi.class)
                .getBubbleList(ServerUrl.getUrl(DecompressMethodPath.getBubbleList));
    }

    private Observable<BaseEntity<BubbleBean>> getArticleInfoApi(HashMap<String, Object> map) {
        // The map is sent along with the resolved articleInfo URL; only typeId is put in it.
        return KRetrofitFactory.createService(decompressServerApi.class)
                .getArticleInfo(ServerUrl.getUrl(DecompressMethodPath.articleInfo), map);
    }

    /**
     * 后面的视图（右上）
     */
    private List<CircleBean> getCirclesTopRight(int Width, int Height) {
        // Each circle gets a start point, three middle points, an end point, a radius and angle
        // 60; X values derive from Height and Y values from Width. In this set the first and third
        // middle points and R are shared. For Width 1080 and Height 1920, X1 = 940, Y1 = 648,
        // halfHeight = 960, Y3 = 216 and R = 192.
        List<CircleBean> circles = new ArrayList<>();
        int angle = 60;
        double halfHeight = Height * 0.5;
        double X1 = halfHeight - 20;
        double Y1 = Width * 0.6;
        double Y3 = Width * 0.2;
        double R = Height * 0.1;
        // With 1080 by 1920 the start is (-480, about 830.8) and the end is (480, about -203.8);
        // -Width is negated as an int before the double division.
        circles.add(getCircleBean(Height * -0.25, Width / 1.3, X1, Y1, Height * 0.74, Width * 0.22, halfHeight, Y3, Height * 0.25, -Width / 5.3, R, angle));
        circles.add(getCircleBean(-Height / 9, Width / 0.9, X1, Y1, Height * 0.76, Width * 0.2, halfHeight, Y3, Height / 1.5, -Width / 5.6, R, angle));
        circles.add(getCircleBean(Height / 1.4, Width / 0.9, X1, Y1, Height * 0.76, Width * 0.2, halfHeight, Y3, Height / 1.5, -Width / 5.6, R, angle));
        circles.add(getCircleBean(Height / 0.8, Width, X1, Y1, Height * 0.77, Width * 0.22, halfHeight, Y3, Height / 1.1, -Width / 6.4, R, angle));
        // Ends at (Height, 0) with a smaller radius: 0.03 × 1920 = 57.6.
        circles.add(getCircleBean(Height / 0.9, Width / 1.2, X1, Y1, Height * 0.85, Width * 0.24, halfHeight, Y3, Height, 0, Height * 0.03, angle));
        circles.add(getCircleBean(-Height / 5.1, Width / 1.5, X1, Y1, Height * 0.68, Width * 0.26, halfHeight, Y3, Height / 7.2, -Width / 128, Height * 0.04, angle));
        // Ends at the origin with radius 0.025 × Height, 48 for a height of 1920.
        circles.add(getCircleBean(-Height / 12, Width / 1.1, X1, Y1, Height * 0.68, Width * 0.16, halfHeight, Y3, 0, 0, Height * 0.025, angle));
        return circles;
    }

    /**
     * 后面的视图（右下）
     */
    private List<CircleBean> getCirclesBottomRight(int Width, int Height) {
        // Same start, end and radius values as the top-right set; only the second middle point and
        // the shared third point differ. For 1080 by 1920, X3 is about 633.6 and Y3 = 530.
        List<CircleBean> circles = new ArrayList<>();
        int angle = 60;
        double X1 = Height * 0.5 - 20;
        double Y1 = Width * 0.6;
        double X3 = Height * 0.33;
        double Y3 = Width * 0.5 - 10;
        double R = Height * 0.1;
        circles.add(getCircleBean(Height * -0.25, Width / 1.3, X1, Y1, Height * 0.74, Width * 0.76, X3, Y3, Height * 0.25, -Width / 5.3, R, angle));
        circles.add(getCircleBean(-Height / 9, Width / 0.9, X1, Y1, Height * 0.76, Width * 0.78, X3, Y3, Height / 1.5, -Width / 5.6, R, angle));
        circles.add(getCircleBean(Height / 1.4, Width / 0.9, X1, Y1, Height * 0.76, Width * 0.78, X3, Y3, Height / 1.5, -Width / 5.6, R, angle));
        circles.add(getCircleBean(Height / 0.8, Width, X1, Y1, Height * 0.77, Width * 0.76, X3, Y3, Height / 1.1, -Width / 6.4, R, angle));
        circles.add(getCircleBean(Height / 0.9, Width / 1.2, X1, Y1, Height * 0.85, Width * 0.74, X3, Y3, Height, 0, Height * 0.03, angle));
        circles.add(getCircleBean(-Height / 5.1, Width / 1.5, X1, Y1, Height * 0.68, Width * 0.72, X3, Y3, Height / 7.2, -Width / 128, Height * 0.04, angle));
        circles.add(getCircleBean(-Height / 12, Width / 1.1, X1, Y1, Height * 0.68, Width * 0.82, X3, Y3, 0, 0, Height * 0.025, angle));
        return circles;
    }

    /**
     * 后面的视图（左上）
     */
    private List<CircleBean> getCirclesTopLeft(int Width, int Height) {
        // Mirrors the other corner sets, with the shared third point at (0.2 × Height, 0.2 × Width
        // − 10), e.g. (384, 206) for 1080 by 1920.
        List<CircleBean> circles = new ArrayList<>();
        int angle = 60;
        double X1 = Height * 0.5 - 20;
        double Y1 = Width * 0.6;
        double X3 = Height * 0.2;
        double Y3 = Width * 0.2 - 10;
        double R = Height * 0.1;
        circles.add(getCircleBean(Height * -0.25, Width / 1.3, X1, Y1, Height * 0.26, Width * 0.16, X3, Y3, Height * 0.25, -Width / 5.3, R, angle));
        circles.add(getCircleBean(-Height / 9, Width / 0.9, X1, Y1, Height * 0.24, Width * 0.14, X3, Y3, Height / 1.5, -Width / 5.6, R, angle));
        circles.add(getCircleBean(Height / 1.4, Width / 0.9, X1, Y1, Height * 0.24, Width * 0.14, X3, Y3, Height / 1.5, -Width / 5.6, R, angle));
        circles.add(getCircleBean(Height / 0.8, Width, X1, Y1, Height * 0.23, Width * 0.16, X3, Y3, Height / 1.1, -Width / 6.4, R, angle));
        circles.add(getCircleBean(Height / 0.9, Width / 1.2, X1, Y1, Height * 0.15, Width * 0.18, X3, Y3, Height, 0, Height * 0.03, angle));
        circles.add(getCircleBean(-Height / 5.1, Width / 1.5, X1, Y1, Height * 0.32, Width * 0.2, X3, Y3, Height / 7.2, -Width / 128, Height * 0.04, angle));
        circles.add(getCircleBean(-Height / 12, Width / 1.1, X1, Y1, Height * 0.32, Width * 0.1, X3, Y3, 0, 0, Height * 0.025, angle));
        return circles;
    }

    /**
     * 后面的视图(左下）
     */
    private List<CircleBean> getCirclesBottomLeft(int Width, int Height) {
        // Uses the same shared X3 and Y3 as the bottom-right set; the second middle points sit
        // near 0.23 to 0.32 of Height instead.
        List<CircleBean> circles = new ArrayList<>();
        int angle = 60;
        double X1 = Height * 0.5 - 20;
        double Y1 = Width * 0.6;
        double X3 = Height * 0.33;
        double Y3 = Width * 0.5 - 10;
        double R = Height * 0.1;
        circles.add(getCircleBean(Height * -0.25, Width / 1.3, X1, Y1, Height * 0.26, Width * 0.64, X3, Y3, Height * 0.25, -Width / 5.3, R, angle));
        circles.add(getCircleBean(-Height / 9, Width / 0.9, X1, Y1, Height * 0.24, Width * 0.66, X3, Y3, Height / 1.5, -Width / 5.6, R, angle));
        circles.add(getCircleBean(Height / 1.4, Width / 0.9, X1, Y1, Height * 0.24, Width * 0.66, X3, Y3, Height / 1.5, -Width / 5.6, R, angle));
        circles.add(getCircleBean(Height / 0.8, Width, X1, Y1, Height * 0.23, Width * 0.64, X3, Y3, Height / 1.1, -Width / 6.4, R, angle));
        circles.add(getCircleBean(Height / 0.9, Width / 1.2, X1, Y1, Height * 0.15, Width * 0.62, X3, Y3, Height, 0, Height * 0.03, angle));
        circles.add(getCircleBean(-Height / 5.1, Width / 1.5, X1, Y1, Height * 0.32, Y1, X3, Y3, Height / 7.2, -Width / 128, Height * 0.04, angle));
        circles.add(getCircleBean(-Height / 12, Width / 1.1, X1, Y1, Height * 0.32, Width * 0.7, X3, Y3, 0, 0, Height * 0.025, angle));
        return circles;
    }

    /**
     * Unlike the corner sets, every circle here has its own middle points, and most radii are
     * separate fractions of Height.
     */
    private List<CircleBean> getCircles(int Width, int Height) {
        List<CircleBean> circles = new ArrayList<>();
        int angle = 60;
        double halfHeight = Height * 0.5;
        // Integer division truncates, e.g. Width 1081 gives 540, and this carries into the
        // halfWidth offsets below.
        int halfWidth = Width / 2;
        //整数除法
        double R = Height / 5;
        // Radius Height × 0.2 is not truncated, so for Height 1922 it is 384.4 while R below is
        // 384.
        circles.add(getCircleBean(Height * -0.25, Width / 1.3, halfHeight - 20, Width * 0.6, Height / 1.9, Width / 2.15, Height * 0.33, Width * 0.5 - 10, Height * 0.25, -Width / 5.3, Height * 0.2, angle));
        circles.add(getCircleBean(-Height / 9, Width / 0.9, halfHeight, Width * 0.75, Height / 1.85, Width / 2.25, Height / 3, halfWidth, Height / 1.5, -Width / 5.6, R, angle));
        circles.add(getCircleBean(Height / 1.4, Width / 0.9, halfHeight, Width * 0.75, Height / 1.85, Width / 2.25, Height / 3, halfWidth, Height / 1.5, -Width / 5.6, R, angle));
        // Height * 11 / 14 is computed in ints: 1920 × 11 = 21120, / 14 = 1508 rather than
        // 1508.57.
        circles.add(getCircleBean(Height / 0.8, Width, halfHeight + 20, Width * 0.67, Height / 1.8, Width / 2.15, Height * 11 / 14, halfWidth + 10, Height / 1.1, -Width / 6.4, R, angle));
        circles.add(getCircleBean(Height / 0.9, Width / 1.2, halfHeight + 20, Width * 0.57, Height / 1.55, Width / 1.8, Height, halfWidth + 10, Height, 0, Height / 10.6, angle));
        circles.add(getCircleBean(-Height / 5.1, Width / 1.5, halfHeight - 30, Width * 0.67, Height / 2.45, Width / 2.6, Height / 6, halfWidth - 120, Height / 7.2, -Width / 128, Height / 14.4, angle));
        // -Height / 12 is also integer division, -160 for 1920; the third middle point has X 0,
        // and the end point is the origin.
        circles.add(getCircleBean(-Height / 12, Width / 1.1, halfHeight - 100, Width * 0.67, Height / 2.9, Width / 1.85, 0, halfWidth + 100, 0, 0, Height / 25, angle));
        return circles;
    }

    /**
     * Narrows every coordinate and the radius from double to float, building five PointF values in
     * argument order.
     */
    private CircleBean getCircleBean(double Xstart, double Ystart, double X1, double Y1, double X2, double Y2, double X3, double Y3, double Xend, double Yend, double R, int angle) {
        return new CircleBean(new PointF((float) Xstart, (float) Ystart), new PointF((float) X1, (float) Y1), new PointF((float) X2, (float) Y2), new PointF((float) X3, (float) Y3), new PointF((float) Xend, (float) Yend), (float) R, angle);
    }
}
