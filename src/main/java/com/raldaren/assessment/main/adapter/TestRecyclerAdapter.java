/*
 * Binds RecommendMode items to cards with an image, a title and an optional tag whose text and
 * background colours come from the item. Taps are reported with the position and image view to the
 * AdapterImpl callback. Only the first item gets 15dp of left padding and only the last gets 15dp
 * of right padding, so the row of cards is inset at both ends; all others get none.
 */
package com.raldaren.assessment.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.raldaren.assessment.Impl.AdapterImpl;
import com.raldaren.assessment.R;
import com.raldaren.assessment.main.model.RecommendMode;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_basic.util.ScreenUtil;

import java.util.List;

/**
 * 测评馆适配器
 */

public class TestRecyclerAdapter extends MyBaseRecyclerAdapter<RecommendMode>{

    public TestRecyclerAdapter(Context context, int layoutId, List<RecommendMode> datas, AdapterImpl baseAdapterImpl) {
        super(context, layoutId, datas, baseAdapterImpl);
    }


    @Override
    public void setConvert(final BaseRecylerViewHolder viewHolder, RecommendMode objects) {

        // Padding is set in every branch, so a view previously bound at an edge position loses it
        // when bound to a middle one. With a single item, position 0 matches first and gets only
        // the left padding.
        if (getItemPosition(viewHolder) == 0){
            viewHolder.getConvertView().setPadding(ScreenUtil.dip2px(15),0,0,0);
        }else if (getItemPosition(viewHolder) == getItemCount()-1){
            viewHolder.getConvertView().setPadding(0,0,ScreenUtil.dip2px(15),0);
        }else {
            viewHolder.getConvertView().setPadding(0,0,0,0);
        }
        viewHolder.setNormalImgPath(mContext,R.id.image_view,objects.getImg());
        viewHolder.setTextView(R.id.tv_name,objects.getTitle());
        TextView textView  = (TextView) viewHolder.getView(R.id.tv_type);
        if (TextUtils.isEmpty(objects.getTagName())){
            // The tag is hidden here, and the other branch makes it visible again.
            textView.setVisibility(View.GONE);
        }else {
            textView.setText(objects.getTagName());
            // Font colour and background colour come from separate fields, and both are parsed as
            // colour strings.
            textView.setTextColor(Color.parseColor(objects.getFontColor()));
            // mutate so each item keeps its own background color
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(mContext,R.drawable.test_bg).mutate();
            drawable.setColor(Color.parseColor(objects.getBackColor()));
            textView.setBackground(drawable);
            textView.setVisibility(View.VISIBLE);
        }

        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AdapterImpl)baseAdapterImpl).ItemClick(getItemPosition(viewHolder),viewHolder.getView(R.id.image_view));
            }
        });
    }

}
