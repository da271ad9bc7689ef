/*
 * Renders each timer option as a row with its name and a check mark, and keeps a single selection.
 * A click clears every item's flag, marks the clicked one, redraws all rows and then reports the
 * choice through the Impl callback supplied by the owning dialog.
 */
package com.raldaren.module_audio.clockdialog;

import android.content.Context;
import android.view.View;

import com.raldaren.module_audio.R;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;

import java.util.List;

public class ClockAdapter extends MyBaseRecyclerAdapter<ClockModel> {
    private Impl impl;

    public ClockAdapter(Context mContext, int mLayoutId, List<ClockModel> list, Impl impl) {
        super(mContext, mLayoutId, list);
        this.impl = impl;
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, ClockModel clockModel) {
        holder.setTextView(R.id.tv_title, clockModel.getName());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first keeps at most one item checked, since the list may still hold an
                // earlier selection.
                clearCheck();
                clockModel.setCheck(true);

                notifyDataSetChanged();
                impl.ItemClick(clockModel);
            }
        });
        // Rows are recycled, so both branches set visibility explicitly; otherwise a reused row
        // could keep a stale check mark.
        if (clockModel.isCheck()) {
            holder.getView(R.id.img_check).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.img_check).setVisibility(View.GONE);
        }
    }

    private void clearCheck() {
        for (ClockModel clockModel : list) {
            clockModel.setCheck(false);
        }
    }

    public interface Impl {
        void ItemClick(ClockModel clockModel);

    }

}
