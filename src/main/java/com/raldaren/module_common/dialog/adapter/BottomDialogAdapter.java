/*
 * Binds each BottomSheetBean in the list to a row of the given layout, putting only its title into
 * the view with id text; click handling and list storage come from MyBaseRecyclerAdapter.
 */
package com.raldaren.module_common.dialog.adapter;

import android.content.Context;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_common.R;
import com.raldaren.module_common.dialog.bean.BottomSheetBean;

import java.util.List;

/**
 * 底部对话框adapter
 **/
public class BottomDialogAdapter extends MyBaseRecyclerAdapter<BottomSheetBean> {

    public BottomDialogAdapter(Context context, int layoutId, List<BottomSheetBean> datas, BaseAdapterImpl impl) {
        super(context, layoutId, datas, impl);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, BottomSheetBean item) {
        // The possition field is not used here, so rows show the title alone and their order
        // follows the list.
        holder.setTextView(R.id.text,item.getTitle());
    }
}
