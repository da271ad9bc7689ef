/*
 * Supplies the assessment home screen with category tabs, carousel images, recommended tests and a
 * paged hot-test list, each kept in a list the view reads through getters. Categories, carousel,
 * recommendations and the first hot page follow a cache-then-network flow. Cached JSON from
 * SharedPreferences is parsed with Gson and shown at once, then the server reply replaces it and
 * is written back unless it matches the cached copy field by field. The hot list, the want-to-test
 * list and the per-category list all share testList, so whichever reply lands last decides what
 * updateHot shows. Hot paging runs through hotPage, isCan and isTemp: gethotList resets them and
 * loads page 1, and footShow fetches more pages only after page 1 has arrived.
 */
package com.raldaren.assessment.main;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.raldaren.assessment.AssessMethodPath;
import com.raldaren.assessment.assessServerApi;
import com.raldaren.assessment.main.model.CarouselPic;
import com.raldaren.assessment.main.model.RecommendMode;
import com.raldaren.assessment.main.model.TypeModel;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_basic.util.GsonUtil;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.util.UserInfoUtil;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 测评模块 数据层
 */

public class AssessMainPresenterImp extends ExBasePresenterImpl<AssessMainControl.AssessView> implements AssessMainControl.AssessPresenter {
    /**
     * 分类列表
     */
    private List<TypeModel> list = new ArrayList<>();
    /**
     * 测试列表
     */
    private List<RecommendMode> testList = new ArrayList<>();
    /**
     * 推荐列表
     */
    private List<RecommendMode> recommendList = new ArrayList<>();
    /**
     * 轮播图列表
     */
    private List<CarouselPic> imgList = new ArrayList<>();
    /**
     * 页数
     */
    private int hotPage = 1;
    /**
     * 行数
     */
    private int rows = 10;
    /**
     * 是否能加载
     */
    private boolean isCan = true;
    /**
     * 是否暂时停止面板获取
     */
    private boolean isTemp = true;

    /**
     * The getters return the live lists held here, so anything the view binds to them sees later
     * clear and addAll calls made by this presenter.
     */
    @Override
    public List<TypeModel> getList() {
        return list;
    }

    @Override
    public List<RecommendMode> getTestList() {
        return testList;
    }

    @Override
    public List<CarouselPic> getimgList() {
        return imgList;
    }

    @Override
    public List<RecommendMode> getRecommendList() {
        return recommendList;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getCarousel() {
        // The cache and network fetch run only while the carousel is empty. Once images are held,
        // a repeat call just redraws them without a request. If the view is detached and the list
        // is empty, nothing happens.
        if (isViewAttached() && imgList.size() <= 0) {
            String data = SharedPreferencesUtil.getInstance(getView().getContext()).getString("assess-CarouselPic", "");
            List<CarouselPic> temp = null;
            // An empty string means nothing was cached yet, so temp stays null and the network
            // reply is always applied.
            if (isViewAttached() && !TextUtils.isEmpty(data)) {
                Type type = new TypeToken<List<CarouselPic>>() {
                }.getType();
                temp = GsonUtil.getJsonObj(data, type);
            }
            if (temp != null) {
                imgList.clear();
                imgList.addAll(temp);
                getView().updateImge();
            }
            // The lambda needs an effectively final copy of temp so it can compare the reply
            // against what was shown from cache.
            List<CarouselPic> finalTemp = temp;
            getCarouselApi().compose(handleOnlyNetworkResult(false))
                    .subscribe(carouselPicBaseEntity -> {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (finalTemp != null) {
                            // A reply that matches the cached list in size and in each item's
                            // payMode, id and url is dropped. The view is not redrawn and the
                            // cache is not rewritten, since both already hold that data.
                            if (isSameCarouselPic(finalTemp, carouselPicBaseEntity.getData())) {
                                return;
                            }
                        }
                        imgList.clear();
                        imgList.addAll(carouselPicBaseEntity.getData());
                        getView().updateImge();
                        // The reply is saved as JSON under the same key read above, so the next
                        // empty-list call can show it before the network answers.
                        String str = GsonUtil.getJsonString(carouselPicBaseEntity.getData());
                        SharedPreferencesUtil.getInstance(getView().getContext()).putSP("assess-CarouselPic", str);
                    }, throwable -> {
                        if (isViewAttached()) {
                            // On failure the refresh indicator is stopped and any images taken
                            // from the cache stay on screen.
                            getView().setRefreshFinsh();
                            getView().showToast(throwable.getMessage());
                        }
                    });
        } else if (imgList.size() > 0) {
            getView().updateImge();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void getRecommend() {
        // This is the same cache-then-network flow as getCarousel under the key
        // "assess-RecommendMode". Unlike getCarousel, it runs on every call even when
        // recommendList already has items.
        String data = SharedPreferencesUtil.getInstance(getView().getContext()).getString("assess-RecommendMode", "");
        List<RecommendMode> temp = null;
        if (isViewAttached() && !TextUtils.isEmpty(data)) {
            Type type = new TypeToken<List<RecommendMode>>() {
            }.getType();
            temp = GsonUtil.getJsonObj(data, type);
        }
        if (!isViewAttached()) {
            return;
        }
        if (temp != null) {
            recommendList.clear();
            recommendList.addAll(temp);
            if (isViewAttached()) {
                getView().updateRecommend();
            }
        }
        List<RecommendMode> finalTemp = temp;
        getRecommendApi().compose(handleEverythingResult(false))
                .subscribe(recommendModeBaseEntity -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // The reply is checked with isSameRecommend across seven string fields. An
                    // equal reply leaves both the list and the cache untouched.
                    if (finalTemp != null) {
                        if (isSameRecommend(finalTemp, recommendModeBaseEntity.getData())) {
                            return;
                        }
                    }
                    recommendList.clear();
                    recommendList.addAll(recommendModeBaseEntity.getData());
                    if (isViewAttached()) {
                        getView().updateRecommend();
                    }
                    String str = GsonUtil.getJsonString(recommendModeBaseEntity.getData());
                    SharedPreferencesUtil.getInstance(getView().getContext()).putSP("assess-RecommendMode", str);
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().setRefreshFinsh();
                    getView().showToast(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getHotMore() {
        if(!isViewAttached()){
            return;
        }
        if(!isCan){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The page is captured before the request so the reply can be matched to it. If gethotList
        // resets hotPage to 1 while page 3 is in flight, the page-3 reply sees page != hotPage and
        // is dropped rather than appended. If two calls both ask for page 2, the first reply moves
        // hotPage to 3 and the second is discarded.
        final int page = hotPage;
        map.put("page", page);
        map.put("rows", rows);
        getHotListApi(map).compose(handleEverythingResult(false))
                .subscribe(typeModelBaseEntity -> {
                    if (!isViewAttached() || page != hotPage) {
                        return;
                    }
                    // Page 1 replaces whatever the cache put into testList. Only this first page
                    // is cached, and isTemp is cleared so footShow may now load further pages.
                    if (hotPage == 1) {
                        testList.clear();
                        isTemp = false;
                        String str = GsonUtil.getJsonString(typeModelBaseEntity.getData());
                        SharedPreferencesUtil.getInstance(getView().getContext()).putSP("assess-hotList", str);
                    }
                    // A short page marks the end of the data. With rows 10, a page of 10 items
                    // keeps isCan true, while a page of 4 (or 0) sets it false. Later getHotMore
                    // calls then return at once until gethotList sets isCan back to true.
                    if (typeModelBaseEntity.getData().size() < rows) {
                        isCan = false;
                    } else {
                        isCan = true;
                    }
                    // hotPage advances only on a successful, matching reply, so a failed page is
                    // asked for again under the same number on the next call.
                    hotPage++;
                    testList.addAll(typeModelBaseEntity.getData());
                    getView().updateHot();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().setRefreshFinsh();
                    getView().showToast(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getWantTestList() {
        // Replaces testList with the current user's want-to-test list. It reads no cache and
        // leaves hotPage and isCan as they are.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoUtil.getUserId());
        getTestListApi(map).compose(handleOnlyNetworkResult())
                .subscribe(recommendModeBaseEntity -> {
                    if (isViewAttached()) {
                        testList.clear();
                        testList.addAll(recommendModeBaseEntity.getData());
                        getView().updateHot();
                    }
                }, throwable -> {
                    // On failure the list is emptied and redrawn, so tests from a previous source
                    // are not left on screen.
                    if (isViewAttached()) {
                        testList.clear();
                        getView().updateHot();
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void footShow() {
        // Called when the list footer shows. While isTemp is true, which gethotList sets until
        // page 1 arrives from the network, no further page is requested, so pages are never
        // appended to the cached first page.
        if (!isTemp) {
            getHotMore();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void gethotList() {
        // isTemp is raised first so footer events during the reload cannot fetch extra pages. The
        // page-1 reply in getHotMore lowers it.
        isTemp = true;
        // This key is written only by getHotMore when page 1 arrives, so the cache always holds
        // one page of at most rows items.
        String data = SharedPreferencesUtil.getInstance(getView().getContext()).getString("assess-hotList", "");
        List<RecommendMode> temp = null;
        if (isViewAttached() && !TextUtils.isEmpty(data)) {
            Type type = new TypeToken<List<RecommendMode>>() {
            }.getType();
            temp = GsonUtil.getJsonObj(data, type);
        }
        if (!isViewAttached()) {
            return;
        }
        if (temp != null) {
            testList.clear();
            testList.addAll(temp);
            getView().updateHot();
        }
        // Paging is reset before the request, so getHotMore asks for page 1 and drops any reply
        // for an older page through its page check.
        hotPage = 1;
        isCan = true;
        getHotMore();
    }

    @SuppressLint("CheckResult")
    @Override
    public void getTypeList() {
        if(!isViewAttached()){
            return;
        }
        String data = SharedPreferencesUtil.getInstance(getView().getContext()).getString("assess-TypeModel", "");
        List<TypeModel> temp = null;
        if (isViewAttached() && !TextUtils.isEmpty(data)) {
            Type type = new TypeToken<List<TypeModel>>() {
            }.getType();
            temp = GsonUtil.getJsonObj(data, type);
        }
        if (temp != null) {
            list.clear();
            // A made-up first entry with id "-1" and name "想测" is placed before the server
            // categories for both cached and fresh data. It is never written to the cached JSON,
            // so isSameType compares server items only.
            TypeModel typeModel = new TypeModel();
            typeModel.setId("-1");
            typeModel.setTypeName("想测");
            list.add(typeModel);
            list.addAll(temp);
            getView().updateViewPage();
        }
        List<TypeModel> finalTemp = temp;
        getTypeListApi().compose(handleEverythingResult(false))
                .subscribe(typeModelBaseEntity -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (finalTemp != null) {
                        if (isSameType(finalTemp, typeModelBaseEntity.getData())) {
                            return;
                        }
                    }
                    list.clear();
                    TypeModel typeModel = new TypeModel();
                    typeModel.setId("-1");
                    typeModel.setTypeName("想测");
                    list.add(typeModel);
                    list.addAll(typeModelBaseEntity.getData());
                    getView().updateViewPage();
                    // Only the server's categories are cached, without the made-up first entry,
                    // matching what the read above expects.
                    String str = GsonUtil.getJsonString(typeModelBaseEntity.getData());
                    SharedPreferencesUtil.getInstance(getView().getContext()).putSP("assess-TypeModel", str);
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // On failure, tabs already built from the cache stay in place and only the
                    // refresh indicator is stopped.
                    getView().setRefreshFinsh();
                    getView().showToast(throwable.getMessage());
                });
    }

    /**
     * 比较集合是否相同
     *
     * @param list 旧的
     * @param data 新的
     * @return true相同
     */
    private boolean isSameRecommend(List<RecommendMode> list, List<RecommendMode> data) {
        // The lists are compared index by index, so the same items in a new order count as
        // changed. TextUtils.equals treats two nulls as equal, so a field missing in both lists
        // does not mark a change.
        if (list.size() != data.size()) {
            return false;
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.equals(list.get(i).getId(), data.get(i).getId())) {
                    return false;
                }
                if (!TextUtils.equals(list.get(i).getTitle(), data.get(i).getTitle())) {
                    return false;
                }
                if (!TextUtils.equals(list.get(i).getImg(), data.get(i).getImg())) {
                    return false;
                }
                if (!TextUtils.equals(list.get(i).getIntro(), data.get(i).getIntro())) {
                    return false;
                }
                if (!TextUtils.equals(list.get(i).getTagName(), data.get(i).getTagName())) {
                    return false;
                }
                if (!TextUtils.equals(list.get(i).getBackColor(), data.get(i).getBackColor())) {
                    return false;
                }
                if (!TextUtils.equals(list.get(i).getFontColor(), data.get(i).getFontColor())) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 比较图片集合是否相同
     *
     * @param list 原集合
     * @param data 新集合
     * @return true相同
     */
    private boolean isSameCarouselPic(List<CarouselPic> list, List<CarouselPic> data) {
        // Only payMode, id and url are compared, so a change in any other CarouselPic field does
        // not count as new data.
        if (list.size() != data.size()) {
            return false;
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPayMode() != data.get(i).getPayMode()) {
                    return false;
                }
                if (!TextUtils.equals(list.get(i).getId(), data.get(i).getId())) {
                    return false;
                }
                if (!TextUtils.equals(list.get(i).getUrl(), data.get(i).getUrl())) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 对比类型是否一致
     *
     * @param list 原类型
     * @param data 新类型
     * @return true一样
     */
    private boolean isSameType(List<TypeModel> list, List<TypeModel> data) {
        // Only id, img and typeName are compared, in order. The cached and fresh lists here both
        // exclude the made-up "-1" entry.
        if (list.size() != data.size()) {
            return false;
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.equals(list.get(i).getId(), data.get(i).getId())) {
                    return false;
                }
                if (!TextUtils.equals(list.get(i).getImg(), data.get(i).getImg())) {
                    return false;
                }
                if (!TextUtils.equals(list.get(i).getTypeName(), data.get(i).getTypeName())) {
                    return false;
                }
            }
            return true;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void getTypeList(String typeId) {
        HashMap<String, Object> map = new HashMap<>();
        // Replaces testList with the tests of one category. A failure empties testList and shows
        // a message.
        map.put("typeId", typeId);
        // Unlike the cached loaders, this reads nothing from and writes nothing to
        // SharedPreferences, and it leaves the hot paging state unchanged.
        getInfoListApi(map).compose(handleOnlyNetworkResult())
                .subscribe(recommendModeBaseEntity -> {
                    if (isViewAttached()) {
                        testList.clear();
                        testList.addAll(recommendModeBaseEntity.getData());
                        getView().updateHot();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        testList.clear();
                        getView().updateHot();
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Each helper asks KRetrofitFactory for an assessServerApi service and passes the full URL
     * that ServerUrl builds from one AssessMethodPath entry. The request runs only when the caller
     * subscribes.
     */
    private Observable<BaseEntity<List<RecommendMode>>> getInfoListApi(HashMap<String, Object> map) {
        return KRetrofitFactory.createService(assessServerApi.class)
                .getInfoList(ServerUrl.getUrl(AssessMethodPath.infolist), map);
    }

    private Observable<BaseEntity<List<TypeModel>>> getTypeListApi() {
        return KRetrofitFactory.createService(assessServerApi.class)
                .getTypeList(ServerUrl.getUrl(AssessMethodPath.typelist));
    }

    private Observable<BaseEntity<List<RecommendMode>>> getTestListApi(HashMap<String, Object> map) {
        return KRetrofitFactory.createService(assessServerApi.class)
                .getTestList(ServerUrl.getUrl(AssessMethodPath.testList), map);
    }

    private Observable<BaseEntity<List<CarouselPic>>> getCarouselApi() {
        return KRetrofitFactory.createService(assessServerApi.class)
                .getCarousel(ServerUrl.getUrl(AssessMethodPath.getCarousel));
    }

    /**
     * The recommendation and carousel endpoints take no parameters.
     */
    private Observable<BaseEntity<List<RecommendMode>>> getRecommendApi() {
        return KRetrofitFactory.createService(assessServerApi.class)
                .getRecommend(ServerUrl.getUrl(AssessMethodPath.getRecommend));
    }

    private Observable<BaseEntity<List<RecommendMode>>> getHotListApi(HashMap<String, Object> map) {
        return KRetrofitFactory.createService(assessServerApi.class)
                .getHotList(ServerUrl.getUrl(AssessMethodPath.getHotList), map);
    }
}
