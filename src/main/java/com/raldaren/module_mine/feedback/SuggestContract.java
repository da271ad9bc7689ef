/*
 * Defines the two sides of the feedback screen: the view shows upload progress and closes the
 * page, and the presenter holds the image and type lists and sends the upload and feedback
 * requests.
 */
package com.raldaren.module_mine.feedback;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_mine.feedback.Model.SuggestTypeBean;

import java.util.List;

public interface SuggestContract {
    interface SuggestView extends ExBaseView {
        void onBackPressed();
        void updateIconPath(String path);
    }

    interface SuggestPresenter extends ExBasePresenter<SuggestView>{
        List<String> getImageList();
        List<SuggestTypeBean> getTypeList();
        void upLoadFile(String path);
        void feedBack(String text);
    }
}
