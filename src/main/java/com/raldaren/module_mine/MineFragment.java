/*
 * Drives the user-center tab: it shows the user's name, avatar, membership state and counters,
 * plus three grids of shortcuts, and routes taps to other screens through ARouter. The
 * MinePresenter loads the data in inUserCenter and renders it through setUserInfo. The fragment
 * also reads the presenter's cached MineModel directly for navigation extras and member-screen
 * checks. EventBus events about the avatar, orders, profile and logout either patch the views or
 * start a fresh fetch. Registration in onCreate is undone in onDestroy.
 */
package com.raldaren.module_mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseFragment;
import com.raldaren.module_common.base.PermissionsCallBack;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_common.model.LoginOutEvent;
import com.raldaren.module_common.model.MineModel;
import com.raldaren.module_common.model.OrderAddEvent;
import com.raldaren.module_common.model.OrderDelEvent;
import com.raldaren.module_common.model.OrderUpdateEvent;
import com.raldaren.module_common.model.UserImageEvent;
import com.raldaren.module_common.model.UserInfoEvent;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_mine.adapter.MineProjectAdapter;
import com.raldaren.module_mine.adapter.MineServiceAdapter;
import com.raldaren.module_mine.adapter.MineSettingAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/fragment/MainMine")
public class MineFragment extends MyBaseFragment<MineContract.MineView, MineContract.MinePresenter> implements MineContract.MineView {
    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerProject;
    @BindView(R2.id.recycler_setting)
    RecyclerView mRecyclerSetting;
    @BindView(R2.id.recycler_service)
    RecyclerView mRecyclerService;
    @BindView(R2.id.img_user)
    ImageView mImageUser;
    @BindView(R2.id.image_vip)
    ImageView mImageVip;
    @BindView(R2.id.img_right)
    ImageView mImageRight;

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
    @BindView(R2.id.tv_vip)
    TextView mTv_vip;
    @BindView(R2.id.lin_vip)
    LinearLayout mLinVip;
    @BindView(R2.id.lin_fuwu)
    LinearLayout mLinFuWu;
    @BindView(R2.id.tv_company)
    TextView mTvCompany;

    /**
     * Unread-count badge inside rightView; it is not bound by ButterKnife but looked up in
     * initView, so it stays null until then.
     */
    TextView mTvNum;

    View rightView;

    MineProjectAdapter projectAdapter;
    MineSettingAdapter settingAdapter;
    MineServiceAdapter serviceAdapter;


    @Override
    protected void onFragmentVisible() {
        ((MainActivity)getActivity()).setWhitBgGone();
        // Refetches user-center data on every return to this tab, but only once isInited is set;
        // before that, initView performs its own first load.
        if (isInited) {
            mPresenter.inUserCenter();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("");
        mTopBar.setBackgroundAlpha(0);
        // With no stored nickname the label falls back to the placeholder text that
        // onLoginOutEvent also uses.
        if (TextUtils.isEmpty(UserInfoUtil.getNickName())) {
            mTvNickName.setText("注册/登录");
        } else {
            mTvNickName.setText(UserInfoUtil.getNickName());
        }
        setImageColor(mImageRight, R.color._282828);
        rightView = View.inflate(mContext, R.layout.right_view, null);
        mTvNum = rightView.findViewById(R.id.tv_num);
        // The badge view is a 40dp square placed next to qmui_right_img, 5dp below the bar's top
        // and 10dp in from its right edge; tapping it opens the message screen.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.dip2px(mContext, 40), ScreenUtil.dip2px(mContext, 40));
        layoutParams.setMargins(0, ScreenUtil.dip2px(mContext, 5), ScreenUtil.dip2px(mContext, 10), 0);
        mTopBar.addRightView(rightView, R.id.qmui_right_img, layoutParams);

        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goMessage();
            }
        });
        // Called before the three adapters are built from the presenter's project, setting and
        // service lists.
        mPresenter.setMineService();

        projectAdapter = new MineProjectAdapter(mContext, R.layout.item_project, mPresenter.getProjects(), new BaseAdapterImpl() {
            @Override
            public void ItemClick(int position) {

                // The item is looked up in the presenter's list at click time by position, so its
                // route and request code come from the list's current contents.
                goCMDActivity(mPresenter.getProjects().get(position).getCmd(), mPresenter.getProjects().get(position).getResultId());
            }

            @Override
            public void footShow() {

            }
        });
        mTopBar.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        settingAdapter = new MineSettingAdapter(mContext, R.layout.item_setting, mPresenter.getSettings(), new BaseAdapterImpl() {
            @Override
            public void ItemClick(int position) {
                goCMDActivity(mPresenter.getSettings().get(position).getCmd(), mPresenter.getSettings().get(position).getResultId());

            }

            @Override
            public void footShow() {

            }
        });
        serviceAdapter = new MineServiceAdapter(mContext, R.layout.item_setting, mPresenter.getServices(), new BaseAdapterImpl() {
            @Override
            public void ItemClick(int position) {
                goCMDActivity(mPresenter.getServices().get(position).getCmd(), mPresenter.getServices().get(position).getResultId());

            }

            @Override
            public void footShow() {

            }
        });
        mRecyclerProject.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerProject.setAdapter(projectAdapter);
        mRecyclerSetting.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerSetting.setAdapter(settingAdapter);
        mRecyclerService.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerService.setAdapter(serviceAdapter);

        GlideUtil.load(mContext, UserInfoUtil.getUserImage(), R.mipmap.mine_user, mImageUser, RequestOptions.circleCropTransform());
        // A presenter that already holds a model has it rendered at once without another request;
        // otherwise inUserCenter is asked to load it.
        if (mPresenter.getMineModel() == null) {
            mPresenter.inUserCenter();
        } else {
            setUserInfo(mPresenter.getMineModel());
        }
    }

    @Override
    protected MineContract.MinePresenter createPresenter() {
        return new MinePresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    /**
     * Two routes need a runtime permission first: the heart-rate route asks for CAMERA and the
     * sleep route for RECORD_AUDIO, and a refusal only shows a toast. Any other route navigates at
     * once. cmd must not be null, because a switch on a null String throws NullPointerException.
     */
    public void goCMDActivity(String cmd, int resultId) {
        switch (cmd) {
            case "/decompress/Activity/heart/rate":
                getPermissions(new PermissionsCallBack() {
                    @Override
                    public void onGranted() {
                        successGo(cmd, resultId);
                    }

                    @Override
                    public void onDenied() {
                        showToast("使用前需要允许相机权限哦！");
                    }
                }, Manifest.permission.CAMERA);
                break;
            case "/sleep/activity/main":
                getPermissions(new PermissionsCallBack() {
                    @Override
                    public void onGranted() {
                        successGo(cmd, resultId);
                    }

                    @Override
                    public void onDenied() {
                        showToast("使用前需要允许录音权限哦！");
                    }
                }, Manifest.permission.RECORD_AUDIO);
                break;
            default:
                successGo(cmd, resultId);
                break;
        }
    }

    public void successGo(String cmd, int resultId) {
        // phone and ishas are forwarded only when a model exists and its phone is non-empty;
        // otherwise they become an empty string and 0. Example: a model with an empty phone and
        // ishas 1 still sends ishas 0.
        String phone = mPresenter.getMineModel() != null && !TextUtils.isEmpty(mPresenter.getMineModel().getPhone()) ? mPresenter.getMineModel().getPhone() : "";
        int ishas = mPresenter.getMineModel() != null && !TextUtils.isEmpty(mPresenter.getMineModel().getPhone()) ? mPresenter.getMineModel().getIshas() : 0;
        // Navigating with resultId as request code brings the result back to onActivityResult; 41
        // triggers a refetch and 42 switches MainActivity to index 1.
        ARouter.getInstance().build(cmd).withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity())).withString("phone", phone).withInt("ishas", ishas).navigation(getActivity(), resultId);
    }

    public void goMessage() {
        // The badge is hidden locally before the message screen opens; it reappears only when a
        // later setUserInfo sees a non-zero sysMesCount.
        mTvNum.setVisibility(View.GONE);
        ARouter.getInstance().build("/mine/activity/message").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity())).navigation(getActivity());
    }

    @OnClick(R2.id.lin_mine)
    public void goMineDetail() {
        // An empty stored user id sends the tap to the login route instead of the detail screen.
        if (TextUtils.isEmpty(UserInfoUtil.getUserId())) {
            ARouter.getInstance().build("/login/activity/newmain").navigation();
        } else {
            ARouter.getInstance().build("/mine/activity/minedetail").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity())).navigation(getActivity());
        }

    }

    @OnClick(R2.id.lin_collect)
    public void goCollect() {
        // Request code 41 makes a RESULT_OK return refresh the user-center data; the member and
        // want screens use the same code.
        ARouter.getInstance().build("/mine/activity/collect").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity())).navigation(getActivity(), 41);
    }

    @OnClick(R2.id.lin_vip)
    public void goMember() {
        // Nothing happens when no model is loaded or userFeature is 1, nor for userFeature 3 with
        // promoteStatus 2 and status 2; every other case opens the member screen with code 41.
        // Example: userFeature 3, promoteStatus 1, status 2 opens it.
        if (mPresenter.getMineModel() != null && mPresenter.getMineModel().getUserFeature() != 1) {
            if (mPresenter.getMineModel().getUserFeature() == 3 && mPresenter.getMineModel().getPromoteStatus() == 2 && mPresenter.getMineModel().getStatus() == 2) {

            } else {
                ARouter.getInstance().build("/member/activity/member").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity())).navigation(getActivity(), 41);
            }
        }
    }

    @OnClick(R2.id.lin_want)
    public void goWantTest() {
        ARouter.getInstance().build("/assess/activity/want").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity())).navigation(getActivity(), 41);
    }


    @OnClick(R2.id.lin_order)
    public void goOrder() {
        goMain(2);
    }

    /**
     * Forwards the index to MainActivity.onItemClick; the fragment must be attached to a
     * MainActivity or the cast throws ClassCastException.
     */
    public void goMain(int i) {
        ((MainActivity) getActivity()).onItemClick(i);
    }

    @Override
    public void setUserInfo(MineModel model) {
        // Status is saved through UserInfoUtil.setIsVip on every render, before any view changes.
        UserInfoUtil.setIsVip(model.getStatus());

        mTvNickName.setText(model.getNickname());
        mImageVip.setVisibility(View.GONE);
        // Status 2 shows lin_vip with the expiry text and hides the preferential label; any other
        // status does the reverse and clears the date.
        if (model.getStatus() == 2) {
            mLinVip.setVisibility(View.VISIBLE);
            mTvPreferential.setVisibility(View.GONE);
            mTvVipDate.setText(model.getExpireData());
        } else {
            mLinVip.setVisibility(View.GONE);
            mTvPreferential.setVisibility(View.VISIBLE);
            mTvVipDate.setText("");
        }
        if (TextUtils.isEmpty(model.getCooperatorName())) {
            mTvCompany.setVisibility(View.GONE);
        } else {
            mTvCompany.setVisibility(View.VISIBLE);
            mTvCompany.setText(model.getCooperatorName());
        }
        // userFeature 1 and 3 show the badge image, a label and lin_fuwu. Any other value hides
        // lin_fuwu and also lin_vip, overriding the status branch above. So lin_vip is visible
        // only for status 2 together with userFeature 1 or 3. Example: status 2 with userFeature 0
        // leaves lin_vip hidden though its date text was set.
        if (model.getUserFeature() == 1) {
            mImageVip.setVisibility(View.VISIBLE);
            mTv_vip.setText("企业尊享");
            mLinFuWu.setVisibility(View.VISIBLE);
        } else if (model.getUserFeature() == 3) {
            mImageVip.setVisibility(View.VISIBLE);
            mTv_vip.setText("企业推广");
            mLinFuWu.setVisibility(View.VISIBLE);
        } else {
            mLinFuWu.setVisibility(View.GONE);
            mLinVip.setVisibility(View.GONE);
        }
        // Concatenating with an empty string passes a String; setText with a bare int would be
        // read as a resource id. The third counter shows assCount, not sysMesCount.
        mTvCollectCount.setText("" + model.getCollectCount());
        mTvItemCount.setText("" + model.getItemCount());
        mTvSysMesCount.setText("" + model.getAssCount());
        // sysMesCount drives only the top-bar badge, which is hidden at zero.
        if (model.getSysMesCount() == 0) {
            mTvNum.setVisibility(View.GONE);
        } else {
            mTvNum.setVisibility(View.VISIBLE);
            mTvNum.setText("" + model.getSysMesCount());
        }
        // Only the settings grid is redrawn here; the project and service adapters are not
        // notified.
        settingAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserImgEvent(UserImageEvent event) {
        // A new avatar reloads the image from UserInfoUtil and refetches the whole user-center
        // model.
        GlideUtil.load(mContext, UserInfoUtil.getUserImage(), R.mipmap.mine_user, mImageUser, RequestOptions.circleCropTransform());
        mPresenter.inUserCenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderAdd(OrderAddEvent event) {
        // the user center data may not be loaded yet
        if (mPresenter.getMineModel() == null) {
            return;
        }
        // The cached model is incremented in place and shown without a server call, so the label
        // and the model that later reads use stay in step.
        mPresenter.getMineModel().setItemCount(mPresenter.getMineModel().getItemCount() + 1);
        mTvItemCount.setText("" + mPresenter.getMineModel().getItemCount());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderDel(OrderDelEvent event) {
        // Decrements only when a model exists and the count is not zero, so a delete event at
        // count 0 leaves it at 0.
        if (mPresenter.getMineModel() != null && mPresenter.getMineModel().getItemCount() != 0) {
            mPresenter.getMineModel().setItemCount(mPresenter.getMineModel().getItemCount() - 1);
            mTvItemCount.setText("" + mPresenter.getMineModel().getItemCount());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderAll(OrderUpdateEvent event) {
        // A general order change is not patched locally; the full model is fetched again.
        mPresenter.inUserCenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent event) {
        // Resets the header to its logged-out look: placeholder name, default avatar, zero
        // counters, no badge, and hidden member and company views.
        mTvNickName.setText("注册/登录");
        GlideUtil.load(mContext, R.mipmap.mine_user, mImageUser, RequestOptions.circleCropTransform());

        mImageVip.setVisibility(View.GONE);
        mTvPreferential.setVisibility(View.VISIBLE);
        mTvVipDate.setText("");
        mTvCollectCount.setText("0");
        mTvItemCount.setText("0");
        mTvSysMesCount.setText("0");
        mTvNum.setVisibility(View.GONE);
        mLinVip.setVisibility(View.GONE);
        mTvCompany.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent userInfoEvent) {
        mTvNickName.setText(userInfoEvent.getNickName());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and request codes other than 41 and 42, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 41:
                    mPresenter.inUserCenter();
                    break;
                case 42:
                    goMain(1);
                    break;
            }
        }
    }
}
