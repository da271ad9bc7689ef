/*
 * Displays one common question. The title comes from the route extras, and the HTML body is
 * fetched by FeedBackDetialPresenterImpl using problemId and delivered through setDetail. Images
 * in the HTML are resolved by imageGetter, which returns an empty placeholder at once and fills it
 * when Glide finishes loading. refresh then re-sets the text so the TextView lays out the new
 * image size.
 */
package com.raldaren.module_mine.feedback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.R2;
import com.raldaren.module_mine.feedback.Model.ProblemBean;

@Route(path = "/mine/activity/feedbackdetail")
public class FeedBackDetailActivity extends MyBaseActivity<FeedBackDetailContract.FeedDetailView, FeedBackDetailContract.FeedDetailPresenter> implements FeedBackDetailContract.FeedDetailView {

    @BindView(R2.id.tv_detail)
    TextView mTvDetail;
    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    Button mRightButton;
    /**
     * Both fields are filled from intent extras by the Autowired injector. If an extra is absent
     * the field is null, and setText(null) leaves the title empty.
     */
    @Autowired
    String problemId;
    @Autowired
    String title;

    @Override
    protected FeedBackDetailContract.FeedDetailPresenter createPresenter() {
        return new FeedBackDetialPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTopBar.setTitle("常见问题");
        mTopBar.setBackgroundAlpha(0);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRightButton = mTopBar.addRightTextButton("意见反馈", R.id.qmui_right_text);
        mRightButton.setTextColor(ContextCompat.getColor(mContext, R.color._00A9FF));
        mRightButton.setTextSize(15);
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSuggestCommit();
            }
        });
        // LinkMovementMethod makes links in the HTML body clickable.
        mTvDetail.setMovementMethod(LinkMovementMethod.getInstance());
        mTvTitle.setText(title);
        mPresenter.getProblemList(problemId);

    }


    /**
     * Html.fromHtml calls getDrawable once per image source and needs a Drawable immediately. So
     * an empty LevelListDrawable is returned now and filled later from Glide's callback.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            final LevelListDrawable drawable = new LevelListDrawable();
            //用glide框架显示图片
            Glide.with(mContext)
                    .asBitmap()
                    .load(source)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable1 = new BitmapDrawable(bitmap);
                            // The bitmap is registered for level 1 only and the level is then
                            // switched to 1, so before this point the drawable draws nothing. The
                            // bounds match the bitmap, e.g. a 300x200 image gets bounds
                            // 0,0,300,200.
                            drawable.addLevel(1, 1, drawable1);
                            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            drawable.setLevel(1);
                            // The image span's size was fixed when the text was laid out, so the
                            // text must be applied again for the new bounds to show.
                            refresh();
                        }
                    });
            return drawable;
        }
    };


    public void refresh(){

        // Setting the same text again forces a new layout that measures the now-loaded image
        // drawables.
        mTvDetail.setText(mTvDetail.getText());
        mTvDetail.refreshDrawableState();

    }

    @Override
    public void setDetail(ProblemBean bean) {
        mTvDetail.setText(Html.fromHtml(bean.getContent(),imageGetter, null));
    }

    public void goSuggestCommit() {
        ARouter.getInstance()
                .build("/mine/activity/suggestcommit")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(this);
    }
}
