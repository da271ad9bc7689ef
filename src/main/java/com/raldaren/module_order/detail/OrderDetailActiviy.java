/*
 * Shows one item's details, reached through the route /order/activity/detail with itemId and time
 * extras. On creation it asks the presenter for the details, which come back through setDetail,
 * where the numeric label and repeat codes become titles, icons, colours and text. Deleting goes
 * through a confirm dialog and the presenter, after which delFinsh returns type 1 to the caller.
 * Editing opens the edit route with request code 2, and a successful return reloads the details
 * and makes a later back press return type 0.
 */
package com.raldaren.module_order.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.View.SlideButton;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.interfaces.DialogCallBack;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_order.CalendarReminderUtils;
import com.raldaren.module_order.R;
import com.raldaren.module_order.model.OrderDetialModel;

@Route(path = "/order/activity/detail")
public class OrderDetailActiviy extends MyBaseActivity<OrderDetailContract.OrderDetailView, OrderDetailContract.OrderDetailPresenter> implements OrderDetailContract.OrderDetailView {


    @BindView(R.id.qmui_top_bar)
    QMUITopBar mTopBar;

    @BindView(R.id.img_bg)
    ImageView mImageBg;
    @BindView(R.id.img_action)
    ImageView mImgAction;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.slide_button)
    SlideButton mSlideButton;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.tv_warn)
    TextView mTvWarn;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_repeat)
    TextView mTvRepeat;
    @BindView(R.id.img_remind)
    ImageView mImgRemind;

    /**
     * itemId, time and backPosition are filled from intent extras by the matching autowired
     * injector; itemId and time are the values passed to every details request.
     */
    @Autowired
    String itemId;
    @Autowired
    String time;
    @Autowired
    int backPosition;
    /**
     * Set once an edit returns successfully; while true, leaving the screen reports a result with
     * type 0.
     */
    boolean isEdit = false;

    @Override
    protected OrderDetailContract.OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenterImpl();
    }

    @Override
    protected void fitsystemWindow() {
        // Pads the top bar by the status bar height and the content root's bottom by the
        // navigation bar height.
        mTopBar.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);
        contentFrameLayout.getChildAt(0).setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(mContext));
    }

    @Override
    protected Boolean isDark() {
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The back button goes through onBackPressed so the edit result there is set before the
        // screen closes.
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mTopBar.setBackgroundAlpha(0);
        setImageColor(mImgRemind, R.color.white);
        mSlideButton.setBigCircleModel(Color.parseColor("#FFFFFFFF"), Color.parseColor("#FF00A9FF"), Color.parseColor("#FFECECEC"), Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF"));
        // The reply arrives in setDetail, which fills every detail view.
        mPresenter.details(itemId, time);
    }


    @OnClick(R.id.lin_del)
    public void onDel() {
        // Without loaded details there is nothing to delete, so the screen closes right after the
        // toast.
        if (mPresenter.getDetialModel() == null) {
            showToast("操作的事项丢失了");
            onBackPressed();
            return;
        }
        showDialog("", "您确定要删除此事项吗？", "取消", "确定", new DialogCallBack<String>() {
            @Override
            public void onCommit(String value) {
                // The calendar event is removed in delFinsh, once the server delete succeeds.
                mPresenter.delete(itemId);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick(R.id.lin_edit)
    public void onEdit() {
        // Request code 2 passed to navigation is the one onActivityResult waits for, and the
        // loaded model goes along as the orderDetail parcelable.
        if (mPresenter.getDetialModel() != null)
            ARouter.getInstance().
                    build("/order/activity/edit").
                    withString("title", "编辑事项").
                    withString("itemId", itemId).
                    withParcelable("orderDetail", mPresenter.getDetialModel()).
                    withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this)).navigation(this, 2);
        else {
            showToast("操作的事项丢失了");
            onBackPressed();
        }

    }


    @Override
    public void setDetail(OrderDetialModel orderDetialModel) {
        String labelName = "";
        // Label codes 1 to 5 each set a title plus icon, accent and background colour ids on the
        // model; any other code leaves the title empty and those ids unchanged.
        switch (orderDetialModel.getLabel()) {
            case 1:
                labelName = "私事";
                orderDetialModel.setImageId(R.mipmap.privates);
                orderDetialModel.setColorId(R.color._5C7EF9);
                orderDetialModel.setBgColorId(R.color._F1F5FF);
                break;
            case 2:
                labelName = "工作";
                orderDetialModel.setImageId(R.mipmap.work);
                orderDetialModel.setColorId(R.color._4AB8F7);
                orderDetialModel.setBgColorId(R.color._ECF6FF);
                break;
            case 3:
                labelName = "学习";
                orderDetialModel.setImageId(R.mipmap.study);
                orderDetialModel.setColorId(R.color._66C75C);
                orderDetialModel.setBgColorId(R.color._F6FCF4);
                break;
            case 4:
                labelName = "娱乐";
                orderDetialModel.setImageId(R.mipmap.amusement);
                orderDetialModel.setColorId(R.color._A061EE);
                orderDetialModel.setBgColorId(R.color._F4F3FF);
                break;
            case 5:
                labelName = "健康";
                orderDetialModel.setImageId(R.mipmap.health);
                orderDetialModel.setColorId(R.color._FE6270);
                orderDetialModel.setBgColorId(R.color._FFFAFA);
                break;
        }
        String repeatStr = "";
        // Repeat codes 1 to 7 each map to their own text, and any other code falls back to the
        // same text as code 1.
        switch (orderDetialModel.getRepeatMode()) {
            case 1:
                repeatStr = "单次";
                break;
            case 2:
                repeatStr = "每日";
                break;
            case 3:
                repeatStr = "工作日";
                break;
            case 4:
                repeatStr = "每周末（周六、日）";
                break;
            case 5:
                repeatStr = "每月(每月的第三个周日)";
                break;
            case 6:
                repeatStr = "每月(当前日)";
                break;
            case 7:
                repeatStr = "每年";
                break;
            default:
                repeatStr = "单次";

        }
        mTvRepeat.setText(repeatStr);

        // The accent colour tints the icon's background and the background colour tints the back
        // image's, both with SRC_ATOP.
        mImgAction.getBackground().setColorFilter(ContextCompat.getColor(mContext, orderDetialModel.getColorId()), PorterDuff.Mode.SRC_ATOP);
        mImgBack.getBackground().setColorFilter(ContextCompat.getColor(mContext, orderDetialModel.getBgColorId()), PorterDuff.Mode.SRC_ATOP);
        setNormalImgPath(mImgAction, orderDetialModel.getImageId());
        setNormalImgPath(mImageBg, orderDetialModel.getBackImg());
        mTopBar.setTitle(labelName).setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mTopBar.setTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        mTvTitle.setText(orderDetialModel.getTitle());
        mTvDetail.setText(orderDetialModel.getRemarks());
        mTvWarn.setText(orderDetialModel.getWarnMode());
        mTvTime.setText(orderDetialModel.getTimeLimit());
        // Importance 1 turns the slide button on; every other value turns it off.
        if (orderDetialModel.getImportant() == 1)
            mSlideButton.setChecked(true);
        else
            mSlideButton.setChecked(false);
    }

    @Override
    public void delFinsh() {
        // Only importance 1 triggers removing the matching calendar event, looked up by title and
        // by start and end times converted to milliseconds.
        if(mPresenter.getDetialModel().getImportant()==1)
        {
            CalendarReminderUtils.deleteCalendarEvent(mContext,mPresenter.getDetialModel().getTitle(),DateUtil.string2Date4(mPresenter.getDetialModel().getStartTime()).getTime(),DateUtil.string2Date4(mPresenter.getDetialModel().getEndTime()).getTime());
        }
        // Clearing isEdit keeps onBackPressed from overwriting the type 1 result with type 0.
        isEdit = false;
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Type 0 is set only after a successful edit; otherwise no result is set here, so the
        // caller gets the activity's default unless delFinsh set type 1 first.
        if (isEdit) {
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit screen's OK result counts; a returned time extra replaces the stored one,
        // a null intent keeps the old time, and then the details are reloaded.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            isEdit = true;
            if (data != null)
                time = data.getStringExtra("time");
            mPresenter.details(itemId, time);
        }
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }
}
