/*
 * Declares the member page's view and presenter pair: the presenter owns the plan, privilege and
 * area lists and loads plans, and the view is told to refresh through updateVipTypeAdapter.
 */
package com.raldaren.module_member;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_member.model.PrefectureModel;
import com.raldaren.module_member.model.PriceModel;
import com.raldaren.module_member.model.PrivilegeModel;

import java.util.List;

public interface MemberContract {
    interface MemberView extends ExBaseView {
        void updateVipTypeAdapter();
    }

    interface MemberPresenter extends ExBasePresenter<MemberView> {
        List<PriceModel> getPriceList();
        List<PrivilegeModel> getPrivilegeList();
        List<PrefectureModel> getPrefectureList();
        void getVipTypeList();
        PriceModel getCheckedPriced();
    }
}
