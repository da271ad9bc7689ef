/*
 * Shows a share card built from cached user data (avatar, nickname, day count, welcome text, date
 * and a QR code) above a six-column grid of share channels. After layout and once the avatar
 * loads, the card view is rendered to a bitmap and saved to the gallery, and its path is kept in
 * filePath. Tapping a channel passes that path to OnekeyShare. Until the save completes, filePath
 * is null and taps do nothing.
 */
package com.raldaren.module_login.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.BitmapUtil;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.module_common.util.FileUtil;
import com.raldaren.module_common.util.HomeUtil;
import com.raldaren.module_common.util.ParamerUtil;
import com.raldaren.module_common.util.QRCodeUtil;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.yhxlapp.R;

import java.util.HashMap;

/**
 * ARouter route that other modules use to open this screen.
 */
@Route(path = "/share/activity/sharemain")
public class ShareActivity extends MyBaseActivity<ShareControl.ShareView,ShareControl.SharePresenter> implements ShareControl.ShareView {


    /**
     * The presenter only supplies the list of share channels for the grid.
     */
    @Override
    protected ShareControl.SharePresenter createPresenter() {
        return new SharePresenterImpl();
    }


    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }


    @BindView(R.id.con_share_view)
    ConstraintLayout mConsShareView;

    //QRCODE IMAGE
    @BindView(R.id.img_share)
    ImageView mImageView;

    //BACKGROUND
    @BindView(R.id.img_bg)
    ImageView mImageBG;


    //USER IMAGE
    @BindView(R.id.img_user)
    ImageView mImageUser;


    //DOWN IMAGE
    @BindView(R.id.img_bottom)
    ImageView mImageBottom;


    //USER
    @BindView(R.id.tv_user)
    TextView mTvUser;


    //DAYS
    @BindView(R.id.tv_days)
    TextView mTvDays;


    //detail_info
    @BindView(R.id.tv_detail)
    TextView mTvDetail;


    //MOUTH AND DAY
    @BindView(R.id.tv_mouth_year)
    TextView mTvMouthYear;


    //TV DAY
    @BindView(R.id.tv_day)
    TextView mTvDay;


    //TOPBAR
    @BindView(R.id.qmui_top_bar)
    QMUITopBar topBar;


    //share adapter
    ShareAdapter adapter;


    //RECY BOTTOM
    @BindView(R.id.recy_bottom)
    RecyclerView mRecyclerBottom;

    //FILEPATH
    String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The top bar's title is cleared and its background made fully transparent, so the card
        // shows through.
        topBar.setTitle("");
        topBar.setBackgroundAlpha(0);

        //set the image
        GlideUtil.load(mContext, HomeUtil.getHomeImage(), mImageBottom);

        //init adapter
        adapter = new ShareAdapter(mContext, R.layout.adapter_share_item, mPresenter.getShareList(), model -> {
            // Tapping a tile shares to that item's channel string.
            showShare(model.getChannel());
        });
        // Six columns, so a seventh channel wraps onto a second row.
        mRecyclerBottom.setLayoutManager(new GridLayoutManager(mContext,6));
        mRecyclerBottom.setAdapter(adapter);

        //qrcode
        QRCodeUtil.createQRImage(ParamerUtil.companyUrl, ScreenUtil.dip2px(mContext, 150),  ScreenUtil.dip2px(mContext, 150),BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.ic_launcher3),mImageView);
        // Month/year and day text are set before the snapshot, so the saved image carries today's
        // date.
        mTvMouthYear.setText(DateUtil.getEnMY());
        mTvDay.setText(DateUtil.getDay());

        //must to save bitmap after the layout during
        mConsShareView.post(() -> {
            // Posting to the view delays the work until after layout, so the card has a size when
            // it is drawn; the snapshot then waits for the circular avatar to load, so the saved
            // image includes it.
            GlideUtil.load(getApplicationContext(), UserInfoUtil.getUserImage(), mImageUser, RequestOptions.circleCropTransform(), new GlideUtil.CallBack() {
                @Override
                public void callBackSuccess(Bitmap bitmap) {
                    // The whole card view is drawn into a bitmap and saved; filePath becomes
                    // non-null only here.
                    Bitmap shareBitmap = BitmapUtil.createBitmap(mConsShareView);
                    filePath=FileUtil.saveImageToGallery(shareBitmap,"imageShare");

                }

                // If the avatar fails to load, nothing is saved, filePath stays null and no
                // channel tap will share.
                @Override
                public void callBackFailed() {

                }
            });
        });

        // The detail text and nickname are set before the posted snapshot runs, so they appear in
        // the saved image.
        mTvDetail.setText(HomeUtil.getWelcomeSpeech());

        //USER NAME
        mTvUser.setText(UserInfoUtil.getNickName());

        // The day count is wrapped in a fixed prefix and suffix.
        mTvDays.setText("已加入丛芽"+UserInfoUtil.getDayCount()+"天");


    }

    @OnClick(R.id.tv_cancel)
    public void onCancel(){
        onBackPressed();
    }


    @Override
    protected boolean fitWindow() {
        return true;
    }


    private void showShare(String platform) {
        // Guards against sharing before the snapshot has been saved.
        if(filePath!=null) {
            OnekeyShare oks = new OnekeyShare();
            // An empty channel leaves the platform unset on the share builder.
            if (!TextUtils.isEmpty(platform)) {
                oks.setPlatform(platform);
            }
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setImagePath(filePath);
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    // The screen closes only after a completed share; errors and cancels leave it
                    // open.
                    onBackPressed();
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
            // 启动分享GUI
            oks.show(this);
        }
    }


}
