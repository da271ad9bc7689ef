/*
 * Pairs the question detail screen with its presenter. getProblemList requests one question by its
 * id, and the presenter hands the result back through setDetail.
 */
package com.raldaren.module_mine.feedback;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_mine.feedback.Model.ProblemBean;

public interface FeedBackDetailContract {
    public interface FeedDetailView extends ExBaseView {
        void setDetail(ProblemBean problemBean);
    }
    public interface FeedDetailPresenter extends ExBasePresenter<FeedDetailView> {
       void getProblemList(String problemId);
    }
}
