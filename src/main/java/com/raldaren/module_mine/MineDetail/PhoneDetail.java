/*
 * Screen that shows the user's current phone number and opens the change-phone screen. The number
 * comes from the @Autowired phone field, which injection fills from the intent's "phone" extra.
 * onCreate sets up the top bar and text, and the button click forwards the same number to
 * /mine/activity/changphone.
 */
package com.raldaren.module_mine.MineDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.R2;

@Route(path = "/mine/activity/phonedetail")
public class PhoneDetail extends MyBaseActivity {

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.tv_phone)
    TextView mTvPhone;

    @Autowired String phone;

    @Override
    protected ExBasePresenter createPresenter() {
        // Nothing in this screen calls a presenter, so none is created.
        return null;
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses mTopBar and mTvPhone, so it has to follow super.onCreate; called earlier,
        // those fields would still be unbound.
        initView();
    }

    private void initView(){
        mTopBar.setTitle("修改手机号");
        mTopBar.setBackgroundAlpha(0);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // If no extra was passed, string concatenation prints phone as "null" after the label.
        mTvPhone.setText("当前手机号： "+phone);
    }

    @OnClick(R2.id.tv_button)
    public void goChange(){
        addActivity();
        // Passes the number on under the same "phone" key so the next screen receives it, with
        // transition options built by OptionsCompatUtil for this activity.
        ARouter.getInstance().build("/mine/activity/changphone")
                .withString("phone",phone)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(this);
    }

}
