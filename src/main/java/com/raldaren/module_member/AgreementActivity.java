/*
 * Shows one text document chosen by the title field. initView defaults the title and sets up the
 * top bar. For two known titles it shows built-in text from AgreementTextModel at once, then asks
 * the presenter for the server copy. That copy arrives through setDetail and is rendered as HTML.
 * Embedded images load through Glide into placeholder drawables, and each finished load calls
 * refresh so the text is laid out again.
 */
package com.raldaren.module_member;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_member.model.AgreementTextModel;

public class AgreementActivity extends MyBaseActivity<AgreementContract.AgreeView, AgreementContract.AgreePresenter> implements AgreementContract.AgreeView {

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.tv_introduce)
    TextView mTvIntroduce;

    @Autowired
    String title;

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected AgreementContract.AgreePresenter createPresenter() {
        return new AgreementPresenterImpl();
    }

    private void initView() {
        if (TextUtils.isEmpty(title)) {
            // A null or empty title falls back to the user privacy statement and service
            // agreement, so that branch of the switch runs.
            title = "用户隐私声明及服务协议";
        }
        mTopBar.setTitle(title);
        // Alpha 0 makes the top bar's background fully transparent.
        mTopBar.setBackgroundAlpha(0);
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        // The membership service agreement title, and any title that matches no case, leaves the
        // text empty and sends no request.
        switch (title) {
            case "公司介绍":
                mTvIntroduce.setText(AgreementTextModel.jieshao);
                mPresenter.getCompany();
                break;
            case "用户隐私声明及服务协议":
                mTvIntroduce.setText(AgreementTextModel.yinsi);
                mPresenter.getServerProtocol();
                break;
            case "会员服务协议":
                break;
        }
    }

    /**
     * Returns an empty LevelListDrawable at once so Html.fromHtml can finish. Glide fills level 1
     * with the bitmap later, sized to the bitmap's own width and height.
     */
    private Html.ImageGetter imageGetter = source -> {

        LevelListDrawable drawable = new LevelListDrawable();

        Glide.with(mContext).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                drawable.addLevel(1, 1, bitmapDrawable);
                drawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                // Switching to level 1 selects the bitmap just added. Left at level 0, the
                // drawable has no matching item and draws nothing.
                drawable.setLevel(1);// important
                refresh();
            }
        });

        return drawable;
    };

    public void refresh() {
        // Setting the same text again makes the TextView measure and draw again, now using the
        // image's new bounds.
        CharSequence text = mTvIntroduce.getText();
        mTvIntroduce.setText(text);
        mTvIntroduce.refreshDrawableState();
    }

    @Override
    public void setDetail(String content) {
        mTvIntroduce.setText(Html.fromHtml(content, imageGetter, null));
    }
}
