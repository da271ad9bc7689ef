/*
 * Binds one assessment row of a RecyclerView list from a FinishModel and forwards taps to the
 * ManagerAdapterImpl passed in. The status given at construction picks the row's lower area. With
 * 2 it shows order and expiry times or a pay/delete button, with 1 a "查看报告" (view report) label,
 * and otherwise a "重新测试" (retest) label. The item's pay mode separately decides the VIP badge and
 * the price, which generateSp styles. Taps on the row go to ItemClick, while taps on the label or
 * the button both go to reTextClick.
 */
package com.raldaren.assessment.manage.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.raldaren.assessment.Impl.ManagerAdapterImpl;
import com.raldaren.assessment.R;
import com.raldaren.assessment.manage.model.FinishModel;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_common.util.DecimalFormatUtil;

import java.util.List;

public class ManagerTestAdapter extends MyBaseRecyclerAdapter<FinishModel> {

    /**
     * Tab mode fixed for this adapter's lifetime; setConvert compares it with 1 and 2 for every
     * row.
     */
    int status;

    public ManagerTestAdapter(Context context, int layoutId, List<FinishModel> datas, int status, BaseAdapterImpl baseAdapterImpl) {
        super(context, layoutId, datas, baseAdapterImpl);
        this.status = status;
    }

    @Override
    public void setConvert(final BaseRecylerViewHolder viewHolder, FinishModel finishModel) {
        //图片
        viewHolder.setNormalImgPath(mContext, R.id.image_view , finishModel.getImg());
        viewHolder.setTextView(R.id.tv_title, finishModel.getTitle());
        viewHolder.setTextView(R.id.tv_detail, finishModel.getIntro());
        // Pay modes 1 and 3 clear the price, only 3 shows the VIP badge, and 2 shows a price only
        // when it is non-zero. Each listed branch sets both views, because a recycled holder keeps
        // whatever the previous row left there.
        switch (finishModel.getPayMode()){
            case 1:
                viewHolder.getView(R.id.img_vip).setVisibility(View.GONE);
                viewHolder.setTextView(R.id.tv_price, "");
                break;
            case 2:
                viewHolder.getView(R.id.img_vip).setVisibility(View.GONE);
                if (finishModel.getPrice() == 0){
                    viewHolder.setTextView(R.id.tv_price, "");
                }else {
                    viewHolder.setTextView(R.id.tv_price, generateSp("￥"+DecimalFormatUtil.Decimal2(finishModel.getPrice())));
                }
                break;
            case 3:
                viewHolder.getView(R.id.img_vip).setVisibility(View.VISIBLE);
                viewHolder.setTextView(R.id.tv_price, "");
                break;
        }
        // The time block is hidden only when both strings are empty. Inside it, a non-empty expiry
        // replaces the pay button, so exactly one of tv_surp_time and tv_pay is shown.
        if (status == 2){
            viewHolder.getView(R.id.re_text).setVisibility(View.GONE);
            if (TextUtils.isEmpty(finishModel.getOrderTime()) && TextUtils.isEmpty(finishModel.getExpireTime())){
                viewHolder.getView(R.id.lin_time).setVisibility(View.GONE);
            }else {
                viewHolder.getView(R.id.lin_time).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(finishModel.getOrderTime())){
                    viewHolder.getView(R.id.tv_order_time).setVisibility(View.VISIBLE);
                    viewHolder.setTextView(R.id.tv_order_time, "下单时间："+finishModel.getOrderTime());
                }else {
                    viewHolder.getView(R.id.tv_order_time).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(finishModel.getExpireTime())){
                    viewHolder.getView(R.id.tv_surp_time).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_pay).setVisibility(View.GONE);
                    viewHolder.setTextView(R.id.tv_surp_time, finishModel.getExpireTime());
                }else {
                    viewHolder.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_surp_time).setVisibility(View.GONE);
                    // Item status 1 gets a white-on-login_bg "前往支付" (go to pay) button, and any
                    // other status gets a grey "删除订单" (delete order) button. Both labels share one
                    // listener below, so the receiver has to re-check the item status to decide
                    // what the tap means.
                    if (finishModel.getStatus() == 1){
                        viewHolder.setTextView(R.id.tv_pay, "前往支付");
                        viewHolder.getTextView(R.id.tv_pay).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        viewHolder.getView(R.id.tv_pay).setBackgroundResource(R.drawable.login_bg);
                    }else {
                        viewHolder.setTextView(R.id.tv_pay, "删除订单");
                        viewHolder.getTextView(R.id.tv_pay).setTextColor(ContextCompat.getColor(mContext, R.color._989898));
                        viewHolder.getView(R.id.tv_pay).setBackgroundResource(R.drawable.login_bg_gray);
                    }
                }
            }
        }else if (status == 1){
            viewHolder.getView(R.id.lin_time).setVisibility(View.GONE);
            viewHolder.getView(R.id.re_text).setVisibility(View.VISIBLE);
            viewHolder.setTextView(R.id.re_text, "查看报告");
        }else {
            viewHolder.getView(R.id.lin_time).setVisibility(View.GONE);
            viewHolder.getView(R.id.re_text).setVisibility(View.VISIBLE);
            viewHolder.setTextView(R.id.re_text, "重新测试");
        }
        // The position is looked up with getItemPosition inside each onClick, not captured while
        // binding, so a tap uses the holder's position at click time. The cast requires the
        // adapter to be built with a ManagerAdapterImpl; any other BaseAdapterImpl throws
        // ClassCastException on tap.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ManagerAdapterImpl) baseAdapterImpl).ItemClick(getItemPosition(viewHolder), viewHolder.getView(R.id.image_view));
            }
        });
        viewHolder.getView(R.id.re_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ManagerAdapterImpl) baseAdapterImpl).reTextClick(getItemPosition(viewHolder), viewHolder.getView(R.id.image_view));
            }
        });
        // Uses the same callback as re_text, so the pay/delete button and the label share one
        // handler.
        viewHolder.getView(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ManagerAdapterImpl) baseAdapterImpl).reTextClick(getItemPosition(viewHolder), viewHolder.getView(R.id.image_view));
            }
        });
    }

    /**
     * Returns a SpannableString in which every "￥" is set to 12 dp, because the true flag makes
     * the size density-independent, and every "免费" is coloured _48D66F. Each indexOf restarts at
     * the end of the last match, so matches never overlap and the loop ends when it returns -1.
     * For a text starting with "￥", the first pass spans 0 to 1 and the search from 1 finds no
     * further sign.
     */
    private SpannableString generateSp(String text) {

        SpannableString sp = new SpannableString(text);
        int start = 0;
        int end = 0;
        while (true) {
            start = text.indexOf("￥", end);
            if (start > -1) {
                end = start + "￥".length();
                sp.setSpan(new AbsoluteSizeSpan(12, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else break;
        }
        end = 0;
        while (true) {
            start = text.indexOf("免费", end);
            if (start > -1) {
                end = start + "免费".length();
                sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color._48D66F)), start, end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else break;
        }
        return sp;
    }
}
