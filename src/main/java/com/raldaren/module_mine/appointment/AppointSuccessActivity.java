/*
 * Shows the confirmation screen reached through the route "/mine/activity/appointmentsuccess"
 * after an appointment is submitted. Its only work is to set a title and a back button on the top
 * bar. onCreate uses mTopBar right after super.onCreate, so it relies on the base activity having
 * set the layout from getLayoutId and bound the views by then.
 */
package com.raldaren.module_mine.appointment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.R2;

@Route(path = "/mine/activity/appointmentsuccess")
public class AppointSuccessActivity extends MyBaseActivity {


    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appoint_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTopBar.setTitle("预约完成");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected ExBasePresenter createPresenter() {
        // Returns null because this screen makes no presenter calls.
        return null;
    }
}
