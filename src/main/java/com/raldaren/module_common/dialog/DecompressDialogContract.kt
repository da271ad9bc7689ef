/*
 * Declares an MVP pair for an article dialog: the presenter issues requests by type id, product id
 * or comment index, and the view gets argument-free callbacks, then reads state back through
 * getArticleBean.
 */
package com.raldaren.module_common.dialog

import com.raldaren.module_basic.mvpbase.ExBasePresenter
import com.raldaren.module_basic.mvpbase.ExBaseView
import com.raldaren.module_common.dialog.bean.ArticleBean

interface DecompressDialogContract{

    interface DecompressPresenter : ExBasePresenter<DecompressView> {

        fun getArticle(typeId: String)

        fun setCollect(productId: String)

        fun setComment(productId: String, comment: String)

        fun setPraise(productId: String)

        /**
         * i indexes the article's comment list and comes back unchanged in commentItemChange.
         */
        fun setCommentPraise(i: Int)

        fun getArticleBean():ArticleBean

        fun getComment(productId: String)

        fun getArticleInfo(productId: String)

    }

    interface DecompressView : ExBaseView {
        fun updateArticleInfo()
        fun updateCollect()
        fun addComment()
        fun setPraise()
        fun commentItemChange(i: Int)

        fun setMessage()

        fun errorDismiss()
    }

}
