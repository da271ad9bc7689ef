/*
 * Shows a swipeable pager of phrase pages over an optional background and lets the user save and
 * share an image of the current page. onCreate runs initView, which styles the top bar and wires
 * the pager to the presenter's list. It then asks the presenter to fetch phrases; the presenter
 * fills that list and calls update to refresh the pages. initView also builds a hidden share view
 * once, and showShare combines its bitmap with the current page's bitmap before opening a share
 * dialog.
 */
package com.raldaren.module_decompress.phrase;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.interfaces.ZoomOutPageTransformer;
import com.raldaren.module_common.util.BitmapUtil;
import com.raldaren.module_common.util.FileUtil;
import com.raldaren.module_common.util.ParamerUtil;
import com.raldaren.module_common.util.QRCodeUtil;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.R2;
import com.raldaren.module_decompress.phrase.adapter.PhraseFragmentAdapter;

@Route(path = "/decompress/Activity/phrase")
public class PhraseActivity extends MyBaseActivity<PhraseContract.PhraseView, PhraseContract.PhrasePresenter> implements PhraseContract.PhraseView {

    /**
     * These views are looked up by id and assigned from the activity's window before use.
     */
    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    QMUIAlphaImageButton mRightButton;
    @BindView(R2.id.img_bg)
    ImageView mImageBg;
    @BindView(R2.id.view_pager)
    QMUIViewPager mViewPager;
    @BindView(R2.id.rel_pager)
    RelativeLayout mRelPager;

    /**
     * Filled from intent extras; both must be non-empty for the custom back icon and background to
     * load.
     */
    @Autowired
    String returnImage, bgImg;

    PhraseFragmentAdapter pageAdapter;
    View shareView;

    @Override
    protected PhraseContract.PhrasePresenter createPresenter() {
        return new PhrasePresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Pads the top bar below the status bar and the pager above the navigation bar, so content is
     * not hidden under system bars.
     */
    @Override
    protected void fitsystemWindow() {
        mTopBar.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);
        mViewPager.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(mContext));
    }

    /**
     * Reads the bound views and the autowired extras, so both must be set before this runs.
     */
    private void initView() {
        mTopBar.setTitle("");
        mTopBar.setBackgroundAlpha(0);
        QMUIAlphaImageButton mLeftBackButton = mTopBar.addLeftBackImageButton();
        mLeftBackButton.setOnClickListener(v -> {
            onBackPressed();
        });
        setChangeStyle(mLeftBackButton);
        // Keeping two pages on each side alive lets the zoom transformer render the neighbouring
        // pages beside the current one.
        mViewPager.setOffscreenPageLimit(2);
        // The adapter gets the presenter's own list object, so later in-place changes to it show
        // up after notifyDataSetChanged.
        pageAdapter = new PhraseFragmentAdapter(getSupportFragmentManager(), mPresenter.getList());
        mViewPager.setAdapter(pageAdapter);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        // Touches on the surrounding layout are forwarded so the side pages can be swiped too
        mRelPager.setOnTouchListener((v, event) -> mViewPager.dispatchTouchEvent(event));
        mPresenter.getHeartSpeech();
        // The result is set up front, so leaving through the back button still returns RESULT_OK
        // to the caller.
        setResult(RESULT_OK);
        // Built once here; showShare depends on it and must not be called before initView.
        shareView = initShareView();
    }

    private void setChangeStyle(QMUIAlphaImageButton mLeftBackButton){
        // When either value is empty the default back arrow and background are kept.
        if (!TextUtils.isEmpty(bgImg) && !TextUtils.isEmpty(returnImage)) {
            mLeftBackButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            GlideUtil.load(mContext, returnImage, mLeftBackButton);
            GlideUtil.load(mContext, bgImg, mImageBg);
        }
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phrase;
    }

    /**
     * Called by the presenter after its list is replaced; it jumps to index 1, the second page.
     */
    @Override
    public void update() {
        pageAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(1);
    }

    /**
     * Lays the inflated layout out at full display size so it can be drawn to a bitmap without
     * being attached. The QR code is 150dp square with the launcher icon drawn in it.
     */
    public View initShareView() {
        View view = View.inflate(mContext, R.layout.share_layout, null);
        BitmapUtil.layoutView(view, ScreenUtil.getDisplayWidth(mContext), ScreenUtil.getDisplayHight(mContext));

        ImageView ivQrcode = view.findViewById(R.id.img_qrcode);
        QRCodeUtil.createQRImage(ParamerUtil.companyUrl, ScreenUtil.dip2px(mContext, 150),
                ScreenUtil.dip2px(mContext, 150), BitmapFactory.decodeResource(mContext.getResources(),
                        R.mipmap.ic_launcher3), ivQrcode);

        return view.findViewById(R.id.share_view);
    }

    /**
     * Merges a bitmap of the pager child found at the current item index with the share view
     * bitmap, saves it to the gallery, then shows the share dialog with type 1.
     */
    public void showShare() {
        Bitmap bitmap = BitmapUtil.newBitmap(BitmapUtil.createBitmap(mViewPager.getChildAt(mViewPager.getCurrentItem())),
                BitmapUtil.createBitmap(shareView));
        FileUtil.saveImageToGallery(bitmap, "imageShare");

        BaseDialogFragment share = (BaseDialogFragment)ARouter.getInstance().build("/share/dialog/share")
                .withInt("type", 1)
                .navigation();
        share.show(getSupportFragmentManager(), TAG);
    }
}
