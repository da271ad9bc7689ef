/*
 * Pairs the message center view and presenter: the presenter owns the category list and fetches
 * counts into it, and the view only redraws when told to through update.
 */
package com.raldaren.module_mine.message;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_mine.message.model.MessageCenterModel;

import java.util.List;

public interface MessageContract {

    public interface MessagePresenter extends ExBasePresenter<MessageView> {

        public List<MessageCenterModel> getMessages();

        public void getMessageDate();
    }

    public interface MessageView extends ExBaseView {

        public void update();
    }

}
