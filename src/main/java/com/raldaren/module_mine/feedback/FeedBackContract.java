/*
 * Pairs the question-list screen with its presenter. The presenter exposes the list it fills
 * through getIssueList, starts the fetch with getProblemList, and calls update once new items are
 * in.
 */
package com.raldaren.module_mine.feedback;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_mine.feedback.Model.IssueModel;

import java.util.List;

public interface FeedBackContract {
    public interface FeedBackView extends ExBaseView {
        void update();
    }
    public interface FeedBackPresenter extends ExBasePresenter<FeedBackView> {
        void getProblemList();
        List<IssueModel> getIssueList();
    }
}
