/*
 * Pairs the article page's view and presenter: the view renders and is told when parts change, and
 * the presenter sends requests and owns the ArticleBean the view reads from.
 */
package com.raldaren.module_decompress.article;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_common.dialog.bean.ArticleBean;

public interface ArticleContract {
    interface ArticleView extends ExBaseView {
        void update();
        void setCollection(boolean isCollection);
        void setPraise();
        void setMessage();
        /**
         * Sent after a comment is posted, so the view can show the new first row.
         */
        void addComment();
        void commentItemChange(int position);
        void onBackPressed();
    }

    interface ArticlePresenter extends ExBasePresenter<ArticleView> {
        void setPraise( String productId);
        void setComment( String productId,String text);
        void setCommentPraise(int position);
        void setCollect( String productId);
        void getArticleInfo(String productId);
        /**
         * The view reads every displayed value through this. The share handler treats null as
         * meaning the article has not loaded yet.
         */
        ArticleBean getArticleBean();
    }
}
