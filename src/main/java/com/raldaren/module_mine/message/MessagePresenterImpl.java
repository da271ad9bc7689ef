/*
 * Holds the two fixed message center categories and fills in their counts and latest detail from
 * the server. The constructor seeds the list in a fixed order, and getMessages hands that same
 * list to the view's adapter. getMessageDate updates the entries in place and then calls the
 * view's update, and it fetches nothing when no user id is stored.
 */
package com.raldaren.module_mine.message;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_mine.MineMethodPath;
import com.raldaren.module_mine.MineServerApi;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.message.model.MessageCenterModel;
import com.raldaren.module_mine.message.model.MessageModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenterImpl  extends ExBasePresenterImpl<MessageContract.MessageView> implements MessageContract.MessagePresenter {

    /**
     * Index 0 is the system entry and index 1 is the notice entry; getMessageDate reads them by
     * these positions, so the order of the adds in the constructor must stay.
     */
    List<MessageCenterModel> messageList = new ArrayList<>();

    public MessagePresenterImpl() {

        // The trailing 2 and 3 line up with the type cases that OrderMessageActivity uses to call
        // getSysList and getNoticeList.
        messageList.add(new MessageCenterModel("系统通知", R.mipmap.xitongtongzhi,2));
        messageList.add(new MessageCenterModel("公告提醒", R.mipmap.gonggao,3));
    }

    @Override
    public List<MessageCenterModel> getMessages() {
        return messageList;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getMessageDate() {

        // With an empty or null user id the request is skipped, and the list keeps the counts it
        // already holds.
        if(TextUtils.isEmpty(UserInfoUtil.getUserId())) {
            return;
        }

        MessageCenterApi()
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseEntity<MessageModel>>() {
                    @Override
                    public void accept(BaseEntity<MessageModel> msgModel) throws Exception {

                        // Skips the write if the view detached while the request was in flight, so
                        // update is not called on an activity that has gone.
                        if(isViewAttached()) {

                            // the list only holds the system notification and notice entries
                            MessageCenterModel sysModel = messageList.get(0);
                            MessageCenterModel noticeModel = messageList.get(1);

                            sysModel.setNum(msgModel.getData().getSysCount());
                            // The count is always overwritten, but the detail is replaced only
                            // when the server sends one, so a null keeps the earlier detail.
                            if(msgModel.getData().getSysModel() != null) {

                                sysModel.setDetail(msgModel.getData().getSysModel());
                            }

                            noticeModel.setNum(msgModel.getData().getNoticeCount());
                            if(msgModel.getData().getNoticeModel() != null) {

                                noticeModel.setDetail(msgModel.getData().getNoticeModel());
                            }

                            getView().update();

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        if(isViewAttached()) {

                        }
                    }
                });
    }

    private Observable<BaseEntity<MessageModel>> MessageCenterApi(){

        return KRetrofitFactory.createService(MineServerApi.class).MessageCenter(ServerUrl.getUrl(MineMethodPath.messagecenter));
    }
}
