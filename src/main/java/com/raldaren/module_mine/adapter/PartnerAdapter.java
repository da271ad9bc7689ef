/*
 * Fills partner rows with the city, contact person, company name and phone, and colours each row
 * by its position. Unlike the other adapters here, it passes no BaseAdapterImpl to its base class.
 */
package com.raldaren.module_mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;

import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.model.PartnerModel;

import java.util.List;

public class PartnerAdapter extends MyBaseRecyclerAdapter<PartnerModel> {

    public PartnerAdapter(Context context, int layoutId, List<PartnerModel> objects){
        super(context,layoutId,objects);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, PartnerModel partnerModel) {
        holder.setTextView(R.id.tv_city,partnerModel.getCity());
        holder.setTextView(R.id.tv_contacts,partnerModel.getLinkman());
        holder.setTextView(R.id.tv_name,partnerModel.getCompanyName());
        holder.setTextView(R.id.tv_phone,partnerModel.getPhone());

        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.lin_partner);
        // Position 0 gets _D8DBFF, setting it apart from the rest. After it, odd positions are
        // white and even ones are _fff2f2f2, so positions 1, 2 and 3 alternate white, _fff2f2f2,
        // white. Every branch sets a colour, so a recycled row never keeps its old background.
        if (getItemPosition(holder) == 0){
            linearLayout.setBackgroundColor(ContextCompat.getColor(mContext,R.color._D8DBFF));
        }else {
            if (getItemPosition(holder)%2 == 1){
                linearLayout.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            }else {
                linearLayout.setBackgroundColor(ContextCompat.getColor(mContext,R.color._fff2f2f2));
            }
        }

    }
}
