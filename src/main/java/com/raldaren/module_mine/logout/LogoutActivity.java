/*
 * Screen for applying to delete the account or for stopping a pending deletion. On creation it
 * asks the presenter for the current state and shows a notice with the masked phone number. When
 * the state comes back, the presenter calls setLoginText, which relabels the commit button.
 * Tapping that button opens a confirmation dialog whose action depends on the same isCancel flag,
 * and the presenter closes the screen when its request succeeds.
 */
package com.raldaren.module_mine.logout;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.interfaces.DialogCallBack;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.R2;

@Route(path = "/mine/activity/logout")
public class LogoutActivity extends MyBaseActivity<LogoContract.LogoView,LogoContract.LogoPresenter>
        implements LogoContract.LogoView {

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.tv_detail)
    TextView mTvDetail;
    @BindView(R2.id.tv_commit)
    TextView mTvCommit;
    @BindView(R2.id.tv_phonetext)
    TextView mTvPhoneText;

    /**
     * Filled from the intent extra "phone" by ARouter's injection, and read in initView.
     */
    @Autowired
    String phone;

    @Override
    protected LogoContract.LogoPresenter createPresenter() {
        return new LogoutPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        // The presenter is asked for the deletion state right after the title is set; its reply
        // arrives later through setLoginText.
        mTopBar.setTitle("注销账户");
        //请求服务器获取当前状态
        mPresenter.query();

        // A fully transparent top bar lets the page background show through.
        mTopBar.setBackgroundAlpha(0);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //设置账户注销界面底部信息
        String text = "如您将";
        // Only numbers longer than four characters are masked and inserted; shorter ones leave the
        // number out.
        if (phone.length()>4){
            // Keeps the first three and last four characters. For example, 13812345678 becomes
            // 138****5678.
            text += phone.substring(0,3)+"****"+phone.substring(phone.length()-4);
        }
        text += "所绑定的账户注销,则您在示例平台中的信息将全部清空且无法找回.具体包含以下信息：\n";
        mTvDetail.setText(text + "·  个人信息和订单信息 \n" +
                "·  减压音悦和鼓励泡泡收藏信息 \n" +
                "·  心理测评记录和事项信息 \n" +
                "·  其他数据信息 ");
    }

    @OnClick(R2.id.tv_commit)
    public void showLogout(){
        // Until query returns, isCancel is false, so a tap offers to apply for deletion.
        if (mPresenter.isCancel()){
            showDialog("", "您确定要停止账户注销么？", "取消", "确定", new DialogCallBack() {
                @Override
                public void onCommit(Object object) {
                    mPresenter.cancel();
                }

                @Override
                public void onCancel() {

                }
            });
        }else{
            showDialog("", "您确定要申请账户注销么？", "取消", "确定", new DialogCallBack() {
                @Override
                public void onCommit(Object object) {
                    mPresenter.application();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    public void setLoginText(){
        // Called by the presenter after query, so the label matches the flag that showLogout
        // reads.
        if (mPresenter.isCancel()){
            mTvCommit.setText("取消注销");
        }else{
            mTvCommit.setText("申请注销");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
