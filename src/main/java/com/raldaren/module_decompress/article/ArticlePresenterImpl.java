/*
 * Loads one article's detail by product id, then lets the user like it, like one of its comments,
 * collect it and post a comment. The loaded ArticleBean is the state these actions share: it is
 * replaced on each successful load and updated in place by the other success callbacks before the
 * view is told which part to redraw. Each public action builds a parameter map, gets an Observable
 * from a private helper, passes it through handleEverythingResult and subscribes. Each callback
 * first checks that the view is still attached. setPraise, setCommentPraise, setComment and
 * getComment read articleBean, so they rely on getArticleInfo having delivered data first.
 */
package com.raldaren.module_decompress.article;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.dialog.bean.ArticleBean;
import com.raldaren.module_common.dialog.bean.CommentBean;
import com.raldaren.module_common.dialog.bean.PrasieModel;
import com.raldaren.module_decompress.DecompressMethodPath;
import com.raldaren.module_decompress.decompressServerApi;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class ArticlePresenterImpl extends ExBasePresenterImpl<ArticleContract.ArticleView> implements ArticleContract.ArticlePresenter {
    /**
     * Null until getArticleInfo succeeds; after that the other success callbacks change its fields
     * and comment list in place rather than reloading it.
     */
    private ArticleBean articleBean;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the
     * presenter. It is used only for the delayed close after a failed load.
     */
    private Handler handler;

    public ArticlePresenterImpl() {
        handler = new Handler();
    }

    @Override
    public ArticleBean getArticleBean() {
        return articleBean;
    }

    @Override
    public void onDestroy() {
        // Drops the pending delayed back-press so it cannot run after the presenter has been torn
        // down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    @Override
    public void getArticleInfo(String productId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        ArticlePresenterImpl presenter = this;
        getArticleInfoApi(map).compose(this.handleEverythingResult())
                .subscribe(articleBeanBaseEntity -> {
                    if (presenter.isViewAttached()) {
                        articleBean = articleBeanBaseEntity.getData();
                        getView().update();
                    }
                }, throwable -> {
                    // On failure the error text is shown first, and the page closes 1200 ms later
                    // so the toast is still visible as the view goes back.
                    if (presenter.isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getView().onBackPressed();
                            }
                        }, 1200);
                    }
                });
    }


    @SuppressLint("CheckResult")
    @Override
    public void setPraise(String articleId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        ArticlePresenterImpl presenter = this;
        setPraiseApi(map).compose(handleEverythingResult())
                .subscribe(prasieModelBaseEntity -> {
                    if (presenter.isViewAttached()) {
                        // Copies the server's new like count and status into the cached bean
                        // instead of reloading the whole article.
                        articleBean.setLikeNum(prasieModelBaseEntity.getData().getLikeNum());
                        articleBean.setStatus(prasieModelBaseEntity.getData().getStatus());
                        getView().setPraise();
                    }
                }, throwable -> {
                    if (presenter.isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void setCommentPraise(int position) {
        HashMap<String, Object> map = new HashMap<>();
        // position indexes articleBean's comment list. It is read before the request is sent, so
        // an out-of-range position throws here rather than reaching the error callback.
        map.put("commentId", articleBean.getLists().get(position).getId());
        ArticlePresenterImpl presenter = this;
        setCommentPraiseApi(map).compose(handleEverythingResult())
                .subscribe(prasieModelBaseEntity -> {
                    if (presenter.isViewAttached()) {
                        articleBean.getLists().get(position).setLikeNum(prasieModelBaseEntity.getData().getLikeNum());
                        articleBean.getLists().get(position).setStatus(prasieModelBaseEntity.getData().getStatus());
                        getView().commentItemChange(position);
                    }
                }, throwable -> {
                    if (presenter.isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void setCollect(String articleId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        ArticlePresenterImpl presenter = this;
        setCollectApi(map).compose(handleEverythingResult())
                .subscribe(s -> {
                    if (presenter.isViewAttached()) {
                        // True only when the returned data equals that exact literal text. Any
                        // other text, including null, gives false, and the view shows the article
                        // as not collected.
                        boolean isColllect = TextUtils.equals("收藏成功", s.getData());
                        getView().setCollection(isColllect);
                    }
                }, throwable -> {
                    if (presenter.isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void setComment(String articleId, String message) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        map.put("content", message);
        ArticlePresenterImpl presenter = this;
        setCommentApi(map).compose(handleEverythingResult())
                .subscribe(integerBaseEntity -> {
                    if (presenter.isViewAttached()) {
                        // The response data is taken as the article's new total comment count.
                        articleBean.setCommentNum(integerBaseEntity.getData());
                        getView().setMessage();
                        // After a successful post, the full comment list is fetched again from the
                        // server instead of the new comment being inserted locally.
                        getComment(articleId);
                    }
                }, throwable -> {
                    if (presenter.isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Not an override of the presenter contract; within this class it is called only from
     * setComment after a post succeeds.
     */
    @SuppressLint("CheckResult")
    public void getComment(String articleId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        ArticlePresenterImpl presenter = this;
        getCommentApi(map).compose(handleEverythingResult())
                .subscribe(commentBeanBaseEntity -> {
                    if (presenter.isViewAttached()) {
                        // Clear followed by addAll changes the existing list object in place, so
                        // anything that holds getLists() sees the new comments.
                        articleBean.getLists().clear();
                        articleBean.getLists().addAll(commentBeanBaseEntity.getData());
                        getView().addComment();
                    }
                }, throwable -> {
                    if (presenter.isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Each helper creates a service through KRetrofitFactory and passes the full URL built by
     * ServerUrl from a DecompressMethodPath key, together with the parameter map.
     */
    private Observable<BaseEntity<ArticleBean>> getArticleInfoApi(HashMap<String, Object> map) {
        return KRetrofitFactory.createService(decompressServerApi.class).getArticleContent(ServerUrl.getUrl(DecompressMethodPath.showBubble), map);
    }

    private Observable<BaseEntity<PrasieModel>> setPraiseApi(HashMap<String, Object> map) {
        return KRetrofitFactory.createService(decompressServerApi.class).setPraise(ServerUrl.getUrl(DecompressMethodPath.likenum), map);
    }

    private Observable<BaseEntity<PrasieModel>> setCommentPraiseApi(HashMap<String, Object> map) {
        return KRetrofitFactory.createService(decompressServerApi.class).setCommentPraise(ServerUrl.getUrl(DecompressMethodPath.praiselikenum), map);
    }

    private Observable<BaseEntity<String>> setCollectApi(HashMap<String, Object> map) {
        return KRetrofitFactory.createService(decompressServerApi.class).setCollect(ServerUrl.getUrl(DecompressMethodPath.getCollect), map);
    }

    private Observable<BaseEntity<Integer>> setCommentApi(HashMap<String, Object> map) {
        return KRetrofitFactory.createService(decompressServerApi.class).setComment(ServerUrl.getUrl(DecompressMethodPath.setComment), map);
    }

    private Observable<BaseEntity<List<CommentBean>>> getCommentApi(HashMap<String, Object> map) {
        return KRetrofitFactory.createService(decompressServerApi.class).getComment(ServerUrl.getUrl(DecompressMethodPath.getComment), map);
    }

}
