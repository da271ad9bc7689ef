/*
 * Renders a list of RepeatModel options as a single-choice list, where each row shows the option
 * name and shows its check image only when the model is checked. Tapping a row unchecks every
 * model in the adapter's list and checks the tapped one. It then redraws all rows and reports the
 * row's position to the BaseAdapterImpl callback.
 */
package com.raldaren.module_order.detail;

import android.content.Context;
import android.view.View;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_order.R;
import com.raldaren.module_order.detail.model.RepeatModel;

import java.util.List;

public class RepeatAdapter extends MyBaseRecyclerAdapter<RepeatModel> {

    public RepeatAdapter(Context mContext, int resourceId, List<RepeatModel> list, BaseAdapterImpl baseAdapterImpl) {
        super(mContext, resourceId, list, baseAdapterImpl);
    }

    @Override
    public void setConvert(final BaseRecylerViewHolder viewHolder, final RepeatModel repeatModel) {
        viewHolder.setTextView(R.id.tv_name,repeatModel.getName());
        // INVISIBLE rather than GONE keeps the image's space, so a row's layout does not shift
        // when its selection changes.
        if(repeatModel.isChecked()){
            viewHolder.getView(R.id.img_check).setVisibility(View.VISIBLE);
        }else{
            viewHolder.getView(R.id.img_check).setVisibility(View.INVISIBLE);
        }

        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first keeps at most one option checked; notifyDataSetChanged is needed
                // because the previously checked row may be elsewhere in the list.
                clearChecked();
                repeatModel.setChecked(true);
                notifyDataSetChanged();
                baseAdapterImpl.ItemClick(getItemPosition(viewHolder));
            }
        });


    }

    /**
     * 清除其他选中
     */
    public void clearChecked(){
        for(RepeatModel  notice : list){
            notice.setChecked(false);
        }
    }
}
