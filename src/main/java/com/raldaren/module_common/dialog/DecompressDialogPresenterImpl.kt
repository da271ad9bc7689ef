/*
 * Implements the article dialog presenter over Retrofit services built by KRetrofitFactory.
 * getArticle or getArticleInfo loads an ArticleBean into a single field. Each later call (collect,
 * praise, comment, comment praise, comment list) sends a map of ids to its own server path, then
 * patches that same bean in place before signalling the view. The view redraws by reading the bean
 * back through getArticleBean, so a load must succeed before any of the other calls or the getter
 * run.
 */
package com.raldaren.module_common.dialog

import android.annotation.SuppressLint
import android.text.TextUtils

import com.raldaren.module_basic.client.KRetrofitFactory
import com.raldaren.module_basic.host.ServerUrl
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl
import com.raldaren.module_common.CommonMethidPath
import com.raldaren.module_common.base.BaseEntity
import com.raldaren.module_common.dialog.bean.ArticleBean
import com.raldaren.module_common.dialog.bean.CommentBean
import com.raldaren.module_common.dialog.bean.PrasieModel

import io.reactivex.Observable
import io.reactivex.functions.Consumer

class DecompressDialogPresenterImpl : ExBasePresenterImpl<DecompressDialogContract.DecompressView>(), DecompressDialogContract.DecompressPresenter {

    /**
     * Set only by the two load calls; every other method mutates this one object, which is the
     * state the view reads.
     */
    private lateinit var articleBean: ArticleBean

    @SuppressLint("CheckResult")
    override fun getArticle(typeId: String) {

        val map = HashMap<String,String>()

        map["typeId"] = typeId

        // Only non-null data replaces the bean. On failure a toast is shown and the view is asked
        // to dismiss; the safe calls skip both when no view is attached.
        getArticleApi(map)
            .compose(handleEverythingResult(true))
            .subscribe(Consumer {
                if (it.data != null){
                    articleBean = it.data
                    view?.updateArticleInfo()
                }
            }, Consumer {
                view?.showToast(it.message)
                view?.errorDismiss()
            })
    }

    /**
     * Returns the held object itself, so the view sees the in-place changes made by the response
     * handlers.
     */
    override fun getArticleBean():ArticleBean{
        return articleBean
    }

    @SuppressLint("CheckResult")
    override fun getArticleInfo(productId: String) {

        val map = HashMap<String,String>()

        map["productId"] = productId

        // Same service method as getArticle, but with a different server path and keyed by
        // productId; both loads overwrite the same bean.
        getArticleInfoApi(map)
            .compose(handleEverythingResult(true))
            .subscribe(Consumer {
                if (it.data != null){
                    articleBean = it.data
                    view?.updateArticleInfo()
                }
            }, Consumer {
                view?.showToast(it.message)
                view?.errorDismiss()
            })
    }

    @SuppressLint("CheckResult")
    override fun setCollect(productId: String) {
        // The server receives the id under articleId, although the parameter is a product id.
        val map = HashMap<String, Any>()
        map["articleId"] = productId;
        setCollectApi(map)!!
            .compose(handleEverythingResult(false))
            .subscribe(Consumer {
                // Handlers that touch the bean and view run only while a view is attached, so a
                // response arriving after detach changes nothing.
                if (isViewAttached) {
                    view.showToast(it.data)
                    // The reply is a text message. An exact match with this literal sets isCollect
                    // to 1, and any other text sets 2, so the collected state follows the server's
                    // wording rather than a flag.
                    if (TextUtils.equals("收藏成功",it.data)){
                        articleBean.isCollect = 1
                    }else{
                        articleBean.isCollect = 2
                    }
                    view.updateCollect()
                }
            }, Consumer {
                if (isViewAttached) {
                    view.showToast(it.message)
                }
            })
    }


    @SuppressLint("CheckResult")
    override fun setComment(productId: String, content: String) {

        val map = HashMap<String, Any>()
        map["articleId"] = productId;
        map["content"] = content
        setCommentApi(map)!!
            .compose(handleEverythingResult())
            .subscribe(Consumer {
                if (isViewAttached) {
                    // The reply is the new comment count. After storing it, the list is fetched
                    // again, so the view first gets setMessage and later addComment once
                    // getComment returns.
                    articleBean.commentNum = it.data!!
                    view.setMessage()
                    getComment(productId)
                }
            }, Consumer {
                if (isViewAttached) {
                    view.showToast(it.message)
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun setPraise(productId: String) {

        val map = HashMap<String, Any>()
        map["articleId"] = productId;
        setPraiseApi(map)!!
            .compose(handleEverythingResult(false))
            .subscribe(Consumer {
                if (isViewAttached) {
                    // The reply carries both the new like count and the like status, copied onto
                    // the article so setPraise can redraw from the bean.
                    articleBean.likeNum = it.data!!.likeNum
                    articleBean.status = it.data!!.status
                    view.setPraise()
                }
            }, Consumer {
                if (isViewAttached) {
                    view.showToast(it.message)
                }
            })
    }


    @SuppressLint("CheckResult")
    override fun setCommentPraise(i: Int) {
        val map = HashMap<String, Any>()
        // i must index a CommentBean in lists. The same index is read again when the reply
        // arrives, so if getComment replaces the list in between, the result lands on whatever
        // entry now sits at i.
        map["commentId"] = (articleBean.lists[i] as CommentBean).id;
        setCommentPraiseApi(map)!!
            .compose(handleEverythingResult(false))
            .subscribe(Consumer {
                if (isViewAttached) {
                    (articleBean.lists[i] as CommentBean).likeNum = it.data!!.likeNum
                    (articleBean.lists[i] as CommentBean).status = it.data!!.status
                    view.commentItemChange(i)
                }
            }, Consumer {
                if (isViewAttached) {
                    view.showToast(it.message)
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun getComment(productId: String) {

        val map = HashMap<String, Any>()
        map["articleId"] = productId;
        getCommentApi(map)!!
            .compose(handleEverythingResult())
            .subscribe(Consumer {
                if (isViewAttached) {
                    // Clears and refills the existing list inside the bean rather than swapping
                    // it. For example, 3 old comments and a reply of 5 leave exactly those 5.
                    articleBean!!.lists.clear()
                    articleBean!!.lists.addAll(it.data!!)
                    view.addComment()
                }
            }, Consumer {
                if (isViewAttached) {
                    view.showToast(it.message)
                }

            })
    }


    /**
     * Each helper builds a fresh service and resolves its URL from a CommonMethidPath constant
     * through ServerUrl, so only the path and the parameter map differ per call.
     */
    private fun getArticleApi(params: Map<String, String>): Observable<BaseEntity<ArticleBean>> {
        return KRetrofitFactory.createService(ArticleServerApi::class.java)
            .getArticleContent(ServerUrl.getUrl(CommonMethidPath.getarticle), params)
    }

    private fun getArticleInfoApi(params: Map<String, String>): Observable<BaseEntity<ArticleBean>> {
        return KRetrofitFactory.createService(ArticleServerApi::class.java).getArticleContent(ServerUrl.getUrl(
            CommonMethidPath.showBubble), params)
    }

    private fun setCollectApi(map: HashMap<String, Any>):Observable<BaseEntity<String>>?{
        return  KRetrofitFactory.createService(ArticleServerApi::class.java).setCollect(ServerUrl.getUrl(
            CommonMethidPath.getCollect), map)
    }

    private fun setPraiseApi(map: HashMap<String, Any>):Observable<BaseEntity<PrasieModel>>?{
        return  KRetrofitFactory.createService(ArticleServerApi::class.java).setPraise(ServerUrl.getUrl(
            CommonMethidPath.likenum), map)
    }

    private fun setCommentPraiseApi(map: HashMap<String, Any>):Observable<BaseEntity<PrasieModel>>?{
        return  KRetrofitFactory.createService(ArticleServerApi::class.java).setCommentPraise(ServerUrl.getUrl(
            CommonMethidPath.praiselikenum), map)
    }

    private fun setCommentApi(map: HashMap<String, Any>):Observable<BaseEntity<Int>>?{
        return  KRetrofitFactory.createService(ArticleServerApi::class.java).setComment(ServerUrl.getUrl(
            CommonMethidPath.setComment), map)
    }

    private fun getCommentApi(map: HashMap<String, Any>):Observable<BaseEntity<List<CommentBean>>>?{
        return  KRetrofitFactory.createService(ArticleServerApi::class.java).getComment(ServerUrl.getUrl(
            CommonMethidPath.getComment), map)
    }
}
