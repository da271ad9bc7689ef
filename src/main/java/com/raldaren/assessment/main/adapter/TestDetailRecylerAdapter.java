/*
 * Binds RecommendMode items to detail rows: an image, an HTML-rendered title, intro text and an
 * optional coloured tag. Row taps are forwarded with the position and the image view to the
 * AdapterImpl passed to the constructor. The tag goes into the tv_price view. An empty tag name
 * clears it; otherwise the tag name is shown in the item's back colour.
 */
package com.raldaren.assessment.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.raldaren.assessment.Impl.AdapterImpl;
import com.raldaren.assessment.R;
import com.raldaren.assessment.main.model.RecommendMode;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;

import java.util.List;

/**
 * 测评馆适配器
 */

public class TestDetailRecylerAdapter extends MyBaseRecyclerAdapter<RecommendMode>{

    public TestDetailRecylerAdapter(Context context, int layoutId, List<RecommendMode> datas, AdapterImpl baseAdapterImpl) {
        super(context, layoutId, datas, baseAdapterImpl);
    }


    @Override
    public void setConvert(final BaseRecylerViewHolder viewHolder, final RecommendMode objects) {

        viewHolder.setNormalImgPath(mContext,R.id.image_view,objects.getImg());
        // Html.fromHtml renders markup in the title, so tags in it become styling rather than
        // literal text.
        viewHolder.setTextView(R.id.tv_title, Html.fromHtml(objects.getTitle()));
        viewHolder.setTextView(R.id.tv_detail,objects.getIntro());
        TextView textView = (TextView) viewHolder.getView(R.id.tv_price);

        // A null or empty tag name leaves the view with empty text; its text colour is not changed
        // in this branch.
        if (TextUtils.isEmpty(objects.getTagName())){
            textView.setText("");
        }else {
            textView.setText(objects.getTagName());
            // Color.parseColor throws IllegalArgumentException if getBackColor does not return a
            // valid colour string such as "#RRGGBB".
            textView.setTextColor(Color.parseColor(objects.getBackColor()));
        }
        // The listener calls getItemPosition when the tap happens instead of capturing a position
        // during binding, so it reports the holder's position at click time.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AdapterImpl)baseAdapterImpl).ItemClick(getItemPosition(viewHolder),viewHolder.getView(R.id.image_view));
            }
        });
    }

    private SpannableString generateSp(String rmb){
        SpannableString spannableString = new SpannableString(rmb);
        int start = 0;
        //缩小￥符号的字号
        while (true){
            int index = rmb.indexOf("￥",start);
            if (index>-1){
                start = index+"￥".length();
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), index, start,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                break;
            }
        }
        //文字颜色变化
        start = 0;
        while (true){
            int index = rmb.indexOf("免费",start);
            if (index>-1){
                start = index+"免费".length();
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color._48D66F)), index, start,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }else {
                break;
            }
        }
        return spannableString;
    }
}
