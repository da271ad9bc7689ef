/*
 * Shows the "mine" screen: a user header, two lists built from the presenter's project and setting
 * lists, and a top-bar message icon with a count badge. onCreate registers with EventBus and calls
 * initView, which wires the lists, loads the avatar and asks the presenter for user-center data.
 * The presenter returns that data through setUserInfo. EventBus handlers then keep the header in
 * step with avatar, nickname, logout and order events. Taps on header rows and list items route to
 * other screens through ARouter. Some targets are started for a result, which onActivityResult
 * handles.
 */
package com.raldaren.module_mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.model.LoginOutEvent;
import com.raldaren.module_common.model.MineModel;
import com.raldaren.module_common.model.OrderAddEvent;
import com.raldaren.module_common.model.OrderDelEvent;
import com.raldaren.module_common.model.UserImageEvent;
import com.raldaren.module_common.model.UserInfoEvent;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_mine.adapter.MineProjectAdapter;
import com.raldaren.module_mine.adapter.MineSettingAdapter;
import com.raldaren.module_mine.model.ProjectModel;
import com.raldaren.module_mine.model.SettingModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的 主界面
 */
@Route(path = "/mine/activity/MainMine")
public class MineActivity extends MyBaseActivity<MineContract.MineView, MineContract.MinePresenter> implements MineContract.MineView {

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerProject;

    @BindView(R2.id.recycler_setting)
    RecyclerView mRecyclerSetting;

    @BindView(R2.id.img_user)
    ImageView mImageUser;

    @BindView(R2.id.image_vip)
    ImageView mImageVip;

    @BindView(R2.id.tv_nickname)
    TextView mTvNickName;

    @BindView(R2.id.tv_collectCount)
    TextView mTvCollectCount;

    @BindView(R2.id.tv_itemCount)
    TextView mTvItemCount;

    @BindView(R2.id.tv_sysMesCount)
    TextView mTvSysMesCount;

    @BindView(R2.id.tv_vip_date)
    TextView mTvVipDate;

    @BindView(R2.id.tv_preferential)
    TextView mTvPreferential;

    @BindView(R2.id.lin_vip)
    LinearLayout mLinVip;

    /**
     * Built in initView over mPresenter.getSettings(); setUserInfo calls notifyDataSetChanged on
     * it, so it must exist before the first user-center response arrives.
     */
    MineSettingAdapter settingAdapter;

    MineProjectAdapter projectAdapter;

    /**
     * Custom view placed in the top bar's right slot; mTvNum is its badge, hidden when the message
     * count is 0.
     */
    View rightView;

    TextView mTvNum;

    @Override
    protected MineContract.MinePresenter createPresenter() {
        return new MinePresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: initView reads the @BindView fields and mPresenter, which depend on the
        // base class's setup.
        super.onCreate(savedInstanceState);

        // Registration is paired with the unregister in onDestroy; without it none of the
        // @Subscribe methods below would be called.
        EventBus.getDefault().register(this);

        initView();
    }

    private void initView() {

        //设置 返回按钮
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Default header text, shown until setUserInfo replaces it with the nickname.
        mTvNickName.setText("注册/登录");

        // Inflated with a null parent, so its size comes only from the params built below.
        rightView = View.inflate(mContext, R.layout.right_view, null);

        mTvNum = (TextView) rightView.findViewById(R.id.tv_num);


        // Fixed width of 30dp converted to pixels; height follows the content. The margins give
        // 10dp from the top and 10dp from the right.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtil.dip2px(mContext, 30), ViewGroup.LayoutParams.WRAP_CONTENT);

        params.setMargins(0, ScreenUtil.dip2px(mContext, 10), ScreenUtil.dip2px(mContext, 10), 0);

        // The right view is given the id qmui_right_img when added to the top bar.
        mTopBar.addRightView(rightView, R.id.qmui_right_img, params);

        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goMessage();

            }
        });


        // Both adapters receive a BaseAdapterImpl whose ItemClick gets the tapped position;
        // footShow is left empty.
        projectAdapter = new MineProjectAdapter(mContext, R.layout.item_project, mPresenter.getProjects(), new BaseAdapterImpl() {
            @Override
            public void ItemClick(int data) {
                // The position indexes the presenter's list again at click time, so it must still
                // be in range there. The item's cmd is the route and its resultId is the request
                // code.
                goCMDActivity(mPresenter.getProjects().get(data).getCmd(), mPresenter.getProjects().get(data).getResultId());
            }

            @Override
            public void footShow() {

            }
        });

        mTopBar.setGravity(Gravity.CENTER);

        settingAdapter = new MineSettingAdapter(mContext, R.layout.item_setting, mPresenter.getSettings(), new BaseAdapterImpl() {
            @Override
            public void ItemClick(int data) {
                // Same flow as the project list, using the settings list.
                goCMDActivity(mPresenter.getSettings().get(data).getCmd(), mPresenter.getSettings().get(data).getResultId());
            }

            @Override
            public void footShow() {

            }
        });

        // Each list gets its own vertical LinearLayoutManager; without a layout manager a
        // RecyclerView draws no items.
        mRecyclerProject.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerProject.setAdapter(projectAdapter);

        mRecyclerSetting.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerSetting.setAdapter(settingAdapter);

        //设置用户相关信息
        GlideUtil.load(mContext, UserInfoUtil.getUserImage(), R.mipmap.mine_user, mImageUser, RequestOptions.circleCropTransform());

        //获取 用户中心接口
        mPresenter.inUserCenter();
    }

    /**
     * 跳转相应的CMD
     *
     * @param cmd
     */
    public void goCMDActivity(String cmd, int resultId) {

        // The phone is sent only when a model exists and its phone is non-empty; otherwise it is
        // "".
        String phone = mPresenter.getMineModel() != null && !TextUtils.isEmpty(mPresenter.getMineModel().getPhone()) ? mPresenter.getMineModel().getPhone() : "";

        // ishas follows the same test as phone. For example, a model whose phone is empty sends
        // ishas 0 even if getIshas() is 1.
        int ishas = mPresenter.getMineModel() != null && !TextUtils.isEmpty(mPresenter.getMineModel().getPhone()) ? mPresenter.getMineModel().getIshas() : 0;

        // Starting with navigation(this, resultId) makes resultId the request code that
        // onActivityResult later receives.
        ARouter.getInstance().build(cmd).withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this)).withString("phone", phone).withInt("ishas", ishas).navigation(this, resultId);
    }

    /**
     * 去消息
     */
    public void goMessage() {

        ARouter.getInstance().build("/mine/activity/message").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this)).navigation(this);

    }

    /**
     * 个人中心
     */
    @OnClick(R2.id.lin_mine)
    public void goMineDetail() {

        // An empty user id counts as logged out and routes to the login screen; otherwise the
        // user-detail screen opens.
        if (TextUtils.isEmpty(UserInfoUtil.getUserId())) {
            ARouter.getInstance().build("/login/activity/newmain").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this)).navigation(this);
        } else {
            ARouter.getInstance().build("/mine/activity/minedetail").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this)).navigation(this);
        }
    }

    /**
     * 收藏
     */
    @OnClick(R2.id.lin_collect)
    public void goCollect() {
        ARouter.getInstance().build("/mine/activity/collect").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this)).navigation(this);
    }

    /**
     * 我想测
     */
    @OnClick(R2.id.lin_want)
    public void goWantTest() {
        ARouter.getInstance().build("/assess/activity/want").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this)).navigation(this);
    }

    /**
     * 订单
     */
    @OnClick(R2.id.lin_order)
    public void goOrder() {
        // Opens the main screen with index 1 and closes this one.
        goMain(1);
    }

    /**
     * main主界面
     */
    public void goMain(int it) {
        // The requested index goes in the "index" extra, and a NavCallback follows the navigation.
        ARouter.getInstance()
                .build("/common/activity/main")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .withInt("index", it)
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                        // Finishing only in onArrival keeps this screen open if the route never
                        // arrives.
                        finish();
                    }
                });

    }

    @Override
    public void setUserInfo(MineModel model) {

        // Saves the status through UserInfoUtil before any view is touched.
        UserInfoUtil.setIsVip(model.getStatus());

        mTvNickName.setText(model.getNickname());

        // Status 2 shows lin_vip, the VIP image and the expiry text "<expireData> 到期". Any other
        // status hides them, shows the preferential text and clears the date.
        if (model.getStatus() == 2) {
            mLinVip.setVisibility(View.VISIBLE);
            mImageVip.setVisibility(View.VISIBLE);
            mTvPreferential.setVisibility(View.GONE);
            mTvVipDate.setText(model.getExpireData() + " 到期");
        } else {
            mLinVip.setVisibility(View.GONE);
            mImageVip.setVisibility(View.GONE);
            mTvPreferential.setVisibility(View.VISIBLE);
            mTvVipDate.setText("");
        }

        // Numbers are turned into text with + ""; setText(int) would instead be read as a resource
        // id.
        mTvCollectCount.setText(model.getCollectCount() + "");
        mTvItemCount.setText(model.getItemCount() + "");
        // mTvSysMesCount shows getAssCount(), while the badge below uses getSysMesCount().
        mTvSysMesCount.setText(model.getAssCount() + "");

        // A count of 0 hides the badge; for example, 3 shows it with the text "3".
        if (model.getSysMesCount() == 0) {
            mTvNum.setVisibility(View.GONE);
        } else {
            mTvNum.setVisibility(View.VISIBLE);
            mTvNum.setText(model.getSysMesCount() + "");
        }

        // Redraws the settings list from its adapter's data once the user data has arrived.
        settingAdapter.notifyDataSetChanged();
    }

    /**
     * 修改用户头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserImgEvent(UserImageEvent event) {
        //设置用户相关信息
        GlideUtil.load(mContext, UserInfoUtil.getUserImage(), R.mipmap.mine_user, mImageUser, RequestOptions.circleCropTransform());
        // After the avatar reloads from UserInfoUtil, the user center is fetched again so the
        // other header fields refresh.
        mPresenter.inUserCenter();
    }

    /**
     * 退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent event) {
        // Puts the header back to its logged-out state: default text and avatar, zero counts, no
        // badge. The presenter's model is left as it is.
        mTvNickName.setText("注册/登录");
        GlideUtil.load(mContext, R.mipmap.mine_user, mImageUser, RequestOptions.circleCropTransform());
        mImageVip.setVisibility(View.GONE);
        mTvPreferential.setVisibility(View.VISIBLE);
        mTvVipDate.setText("");
        mTvCollectCount.setText("0");
        mTvItemCount.setText("0");
        mTvSysMesCount.setText("0");
        mTvNum.setVisibility(View.GONE);

    }

    /**
     * 修改用户名称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent event) {
        // Only the nickname changes; the other header fields keep their values.
        mTvNickName.setText(event.getNickName());
    }

    /**
     * 修改 订单数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderAdd(OrderAddEvent event) {
        // A null model means no user-center data has arrived yet, so the event is dropped.
        if (mPresenter.getMineModel() == null) {
            return;
        }
        // Raises the model's item count by one and shows the new value. For example, 4 becomes 5.
        mPresenter.getMineModel().setItemCount(mPresenter.getMineModel().getItemCount() + 1);
        mTvItemCount.setText(mPresenter.getMineModel().getItemCount() + "");
    }

    /**
     * 修改订单数
     * event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderDel(OrderDelEvent event) {

        // The zero check keeps the count from going negative. For example, 3 becomes 2, while 0
        // stays 0.
        if (mPresenter.getMineModel() != null && mPresenter.getMineModel().getItemCount() != 0) {
            mPresenter.getMineModel().setItemCount(mPresenter.getMineModel().getItemCount() - 1);
            mTvItemCount.setText(mPresenter.getMineModel().getItemCount() + "");
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches this activity while it is torn
        // down.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, whatever the request code.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // Request code 41 fetches the user center again.
                case 41:
                    mPresenter.inUserCenter();
                    break;
                // Request code 42 opens the main screen with index 2 and closes this one.
                case 42:
                    goMain(2);
                    break;
                default:
                    break;
            }
        }
    }
}
