/*
 * Binds one purchase record to a list row: order number, a fixed success status, the payment
 * method, product name, validity, order time, and the price formatted by
 * DecimalFormatUtil.Decimal2.
 */
package com.raldaren.module_member.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_common.util.DecimalFormatUtil;
import com.raldaren.module_member.R;
import com.raldaren.module_member.model.HistoryModel;

import java.util.List;

public class HistoryAdapter extends MyBaseRecyclerAdapter<HistoryModel> {


    public HistoryAdapter(Context mContext, int mLayout, List<HistoryModel> list) {
        super(mContext, mLayout, list);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, HistoryModel m) {
        holder.setTextView(R.id.tv_order_id,"订单号："+m.getOrderNo());
        holder.setTextView(R.id.tv_pay_status,"支付成功");
        String type;
        // TextUtils.equals is null-safe, so only the exact string "20" picks the first label, and
        // a null pay type or any other value gets the second.
        if(TextUtils.equals(m.getPayType(),"20")){
            type="微信支付";
        }else{
            type="支付宝";
        }

        holder.setTextView(R.id.tv_pay_type,"支付方式："+type);
        holder.setTextView(R.id.tv_title,m.getProductName());
        holder.setTextView(R.id.tv_validity,m.getValidTime());
        holder.setTextView(R.id.tv_time,"下单时间："+m.getOrderTime());
        holder.setTextView(R.id.tv_pay_price, DecimalFormatUtil.Decimal2(m.getPrice()));


    }

}
