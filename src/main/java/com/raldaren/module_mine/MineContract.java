/*
 * Declares the view/presenter pair behind the mine screen. The view receives user data through
 * setUserInfo. The presenter supplies the list data, loads user-center data and holds the last
 * MineModel for the activity to read and change.
 */
package com.raldaren.module_mine;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_common.model.MineModel;
import com.raldaren.module_mine.model.ProjectModel;
import com.raldaren.module_mine.model.SettingModel;

import java.util.List;

/**
 * 我的Mvp
 */

public interface MineContract {


    interface MineView extends ExBaseView {


        /**
         * Called with the user-center result; MineActivity reads every field of model, so it is
         * expected to be non-null.
         */
        void setUserInfo(MineModel model);

    }

    /**
     * MineActivity builds its adapters from getProjects and getSettings, and changes the item
     * count through getMineModel.
     */
    interface MinePresenter extends ExBasePresenter<MineView> {

        //个人功能
        List<ProjectModel> getProjects();

        //设置 相关
        List<SettingModel> getSettings();

        //工作人员
        List<SettingModel> getServices();

        //设置工作人员信息
        void setMineService();

        //获取 用户中心信息
        void inUserCenter();

        //获取 minemodel
        MineModel getMineModel();


    }

}
