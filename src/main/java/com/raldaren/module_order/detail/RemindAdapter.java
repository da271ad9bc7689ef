/*
 * Shows each reminder entry as a name with a check box and toggles the entry's checked flag when
 * its row is tapped. A new check is refused once count entries are already checked, and a toast
 * states the limit.
 */
package com.raldaren.module_order.detail;

import android.content.Context;
import android.view.View;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_order.R;
import com.raldaren.module_order.detail.model.RemindTimeModel;

import java.util.List;

public class RemindAdapter extends MyBaseRecyclerAdapter<RemindTimeModel> {
    /**
     * The maximum number of checked entries. It is 3 unless setCount replaces it.
     */
    int count =3;
    public RemindAdapter(Context context, int layoutId, List<RemindTimeModel> list, BaseAdapterImpl baseAdapterImpl) {
        super(context, layoutId, list, baseAdapterImpl);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, RemindTimeModel remindTimeModel) {
        holder.setTextView(R.id.tv_name,remindTimeModel.getName());
        holder.setCheckBox(R.id.checkbox,remindTimeModel.isChecked());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking is always allowed, while checking is allowed only when fewer than
                // count entries are checked. notifyDataSetChanged redraws every row so that all
                // check boxes reflect the flags.
                if(isCanSelect(remindTimeModel.isChecked())){
                    remindTimeModel.setChecked(!remindTimeModel.isChecked());
                    notifyDataSetChanged();
                    baseAdapterImpl.ItemClick(getItemPosition(holder));
                }else{
                    // A limit of 1 gets the calendar wording; any other limit gets the account
                    // wording.
                    if (count==1){
                        showToast("日历功能最多支持"+count+"个提醒");
                    }else {
                        showToast("账号最多支持"+count+"个提醒");
                    }
                }
            }
        });
    }

    public void setCount(int count){
        this.count = count;
    }

    /**
     * Counts checked entries across the whole list. With count 3 and three entries checked, a tap
     * on a fourth entry returns false, while a tap on one of the three returns true.
     */
    private boolean isCanSelect(boolean isChecked) {
        int size = 0;
        for (RemindTimeModel timeModel:list){
            if (timeModel.isChecked()){
                size++;
            }
        }
        if (size<count||isChecked){
            return true;
        }
        return false;
    }
}
