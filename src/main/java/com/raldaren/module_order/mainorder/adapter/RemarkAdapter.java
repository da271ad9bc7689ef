/*
 * Binds remark rows with connector lines above and below each entry, hiding the line above the
 * first row and the line below the last.
 */
package com.raldaren.module_order.mainorder.adapter;

import android.content.Context;
import android.view.View;

import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_order.R;
import com.raldaren.module_order.mainorder.model.RemarkItemBean;

import java.util.List;

public class RemarkAdapter extends MyBaseRecyclerAdapter<RemarkItemBean> {
    public RemarkAdapter(Context mContext, int mLayoutId, List<RemarkItemBean> list) {
        super(mContext, mLayoutId, list);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, RemarkItemBean model) {
        holder.getView(R.id.line_down).setVisibility(View.VISIBLE);
        holder.getView(R.id.line_up).setVisibility(View.VISIBLE);
        // With 3 remarks, row 0 hides line_up, row 2 hides line_down and row 1 shows both; a
        // single remark hides both lines, because position 0 is then also the last.
        if (getItemPosition(holder) == 0) {
            holder.getView(R.id.line_up).setVisibility(View.INVISIBLE);

        }else{
            holder.getView(R.id.line_up).setVisibility(View.VISIBLE);
        }
        if (getItemPosition(holder) == getItemCount() - 1) {
            holder.getView(R.id.line_down).setVisibility(View.INVISIBLE);

        } else {
            holder.getView(R.id.line_down).setVisibility(View.VISIBLE);
        }
        holder.setTextView(R.id.tv_remark,model.getContent());
    }
}
