/*
 * Declares the presenter and view roles of the profile screen. The presenter uploads the avatar,
 * binds WeChat, sends nickname, birthday or sex changes and holds the loaded MineInfo. The view
 * repaints the avatar, the profile rows and the binding label.
 */
package com.raldaren.module_mine.MineDetail;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_mine.model.MineInfo;

import java.util.HashMap;

public interface MineDetailContract {
    /**
     * MineDetailActivity reads getMineInfo() each time it repaints the rows, checks the WeChat
     * state or dials the helpline.
     */
    interface MineDetailPresenter extends ExBasePresenter<MineDetialView> {
        /**
         * 上传文件
         */
        void upLoadFile(String filePath);

        /**
         * 绑定微信
         */
        void bindWeChat(HashMap<String, Object> map);

        /**
         * 进入管理中心
         */
        void inManageCenter();

        /**
         * 修改用户信息
         *
         * @param nickName
         * @param birthday
         * @param sex
         */
        void modifyUserInfo(String nickName, String birthday, String sex);

        /**
         * 获取用户信息
         *
         * @return
         */
        MineInfo getMineInfo();
    }

    interface MineDetialView extends ExBaseView {
        /**
         * 更新用户图像
         */
        void updateUserImg();

        /**
         * 更新用户信息
         */
        void updateUserInfo();

        /**
         * 更新微信绑定状态
         */
        void updateWeChatNick(String nickName);
    }

}
