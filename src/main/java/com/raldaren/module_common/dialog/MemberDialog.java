/*
 * Shows a membership offer beside a song's title, price and cover, with two ways out. Tapping the
 * banner opens the member screen through ARouter, and tapping pay notifies an optional
 * PayCallBack. The song details come from the "price", "title" and "imageUrl" argument entries.
 * newInstance does not set these, so a caller that wants them shown has to set the arguments
 * itself.
 */
package com.raldaren.module_common.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_common.glide.GlideRoundTransform;
import com.raldaren.module_common.interfaces.PayCallBack;
import com.raldaren.module_common.util.DecimalFormatUtil;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.yhxlapp.R;

public class MemberDialog extends BaseDialogFragment {

    @BindView(R.id.img_member)
    ImageView mImageMember;
    @BindView(R.id.img_song)
    ImageView mImageSong;
    @BindView(R.id.tv_song_title)
    TextView mTvSongTitle;
    @BindView(R.id.tv_song_price)
    TextView mTvSongPrice;

    String title;
    double price;
    String imageUrl;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    /**
     * Optional: when it is unset, payClick still closes the dialog without notifying anyone.
     */
    private PayCallBack callBack;

    public static MemberDialog newInstance(){
        MemberDialog dialog = new MemberDialog();
        return dialog;
    }

    public void setCallBack(PayCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void initView() {
        // Without arguments the song views keep their layout defaults, but the membership banner
        // below is still loaded.
        if (getArguments() != null){
            price = getArguments().getDouble("price");
            title = getArguments().getString("title");
            imageUrl = getArguments().getString("imageUrl");
            mTvSongTitle.setText(title);
            mTvSongPrice.setText(DecimalFormatUtil.Decimal2(price));
            GlideUtil.load(mContext,imageUrl,mImageSong);
        }
        // The banner comes from a local mipmap resource and is drawn through GlideRoundTransform.
        GlideUtil.load(mContext,com.raldaren.module_common.R.mipmap.vipxc,mImageMember,
                RequestOptions.bitmapTransform(new GlideRoundTransform(mContext,5)));
    }

    @Override
    public int getLayoutId() {
        return com.raldaren.module_common.R.layout.dialog_member;
    }


    @OnClick(R.id.img_member)
    public void goMember(){
        // The dialog closes only in onArrival, after navigation succeeds, so it stays open if the
        // route is never reached.
        ARouter.getInstance().build("/member/activity/member")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity()))
                .navigation(mContext, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        dismiss();
                    }
                });
    }

    @OnClick(R.id.tv_pay)
    public void payClick(){
        // The callback runs before dismiss, while the dialog is still showing.
        if (callBack != null){
            callBack.payFinsh();
        }
        dismiss();
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }
}
