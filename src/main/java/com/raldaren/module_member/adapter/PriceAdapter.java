/*
 * Shows purchasable price options as a single-choice list. Each row shows a name, an optional
 * struck-through price and a sale price, and is styled by its checked flag. A click makes that row
 * the only checked item, redraws the list, and reports the row's position to
 * baseAdapterImpl.ItemClick. Selection lives in the PriceModel objects in list, so every redraw
 * reads it back from there.
 */
package com.raldaren.module_member.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.util.DecimalFormatUtil;
import com.raldaren.module_member.R;
import com.raldaren.module_member.model.PriceModel;

import java.util.List;

public class PriceAdapter  extends MyBaseRecyclerAdapter<PriceModel> {

    public PriceAdapter(Context mContext, int mLayout, List<PriceModel> list, BaseAdapterImpl baseAdapterImpl) {
        super(mContext, mLayout, list,baseAdapterImpl);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder viewHolder,PriceModel s) {

        // Margins are set on every bind because row views are recycled; without the last branch, a
        // reused first or last row would keep its 25dp edge. With one item, position 0 is also the
        // last position, and the first branch wins, giving only the 25dp left margin.
        if (getItemPosition(viewHolder) == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.getView(R.id.rel_view).getLayoutParams();
            layoutParams.setMargins(ScreenUtil.dip2px(25),ScreenUtil.dip2px(7),ScreenUtil.dip2px(7),ScreenUtil.dip2px(7));
        } else if (getItemPosition(viewHolder) == getItemCount() - 1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.getView(R.id.rel_view).getLayoutParams();
            layoutParams.setMargins(ScreenUtil.dip2px(7),ScreenUtil.dip2px(7),ScreenUtil.dip2px(25),ScreenUtil.dip2px(7));
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.getView(R.id.rel_view).getLayoutParams();
            layoutParams.setMargins(ScreenUtil.dip2px(7),ScreenUtil.dip2px(7),ScreenUtil.dip2px(7),ScreenUtil.dip2px(7));
        }

        viewHolder.setTextView(R.id.tv_price_name,s.getProductName());

        // A real price of exactly 0 hides the struck-through field. Otherwise that field shows
        // getRealPrice, while the sale field below shows getOriginalPrice.
        if(s.getRealPrice()==0){
            viewHolder.getTextView(R.id.tv_old_price).setVisibility(View.GONE);
        }else{
            viewHolder.getTextView(R.id.tv_old_price).setVisibility(View.VISIBLE);
            viewHolder.setTextView(R.id.tv_old_price, "￥"+DecimalFormatUtil.Decimal(s.getRealPrice()));
            viewHolder.getTextView(R.id.tv_old_price).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线

        }
        viewHolder.setTextView(R.id.tv_sale_price, DecimalFormatUtil.Decimal(s.getOriginalPrice()));

        // Both branches set the same text colors; only the background drawable differs between
        // checked and unchecked rows.
        if(s.isChecked()){
            viewHolder.getView(R.id.rel_view).setBackgroundResource(R.drawable.round5_cba262_bg);

            viewHolder.getTextView(R.id.tv_old_price).setTextColor(ContextCompat.getColor(mContext,R.color._989898));
            viewHolder.getTextView(R.id.tv_sale_price).setTextColor(ContextCompat.getColor(mContext,R.color._FF5F5F));
            viewHolder.getTextView(R.id.tv_price_name).setTextColor(ContextCompat.getColor(mContext,R.color._282828));

        }else{
            viewHolder.getView(R.id.rel_view).setBackgroundResource(R.drawable.round5_f1f1f1_bg);

            viewHolder.getTextView(R.id.tv_old_price).setTextColor(ContextCompat.getColor(mContext,R.color._989898));
            viewHolder.getTextView(R.id.tv_sale_price).setTextColor(ContextCompat.getColor(mContext,R.color._FF5F5F));
            viewHolder.getTextView(R.id.tv_price_name).setTextColor(ContextCompat.getColor(mContext,R.color._282828));

        }

        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every item first keeps at most one item checked. notifyDataSetChanged
                // then redraws all rows, so the previously checked row loses its highlighted
                // background.
                clearChecked();
                s.setChecked(true);
                notifyDataSetChanged();

                // The position is read when the click happens, not captured when the row was
                // bound.
                baseAdapterImpl.ItemClick(getItemPosition(viewHolder));


            }
        });


    }

    /**
     * Sets the checked flag to false on every item in list without redrawing, so callers must
     * notify the adapter themselves.
     */
    public void clearChecked(){
        for(PriceModel m:list){
            m.setChecked(false);
        }
    }
}
