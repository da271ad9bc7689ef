/*
 * Shows the options of a test question as a plain list of checkbox rows, each with its text and
 * the checked state taken from the model's select flag.
 */
package com.raldaren.assessment.test.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.raldaren.assessment.R;
import com.raldaren.assessment.test.model.OptionModel;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;

import java.util.List;

/**
 * 功能描述：测评题的Adapter
 **/
public class TestAdapter extends MyBaseRecyclerAdapter<OptionModel> {
    public TestAdapter(Context context, int layoutId, List<OptionModel> list, BaseAdapterImpl listener) {
        super(context, layoutId, list, listener);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, OptionModel model) {
        // The checkbox is set both checked and unchecked below, so that a recycled holder does not
        // keep the previous row's state.
        holder.setTextView(R.id.tv_text, model.getValue());
        //设置选择情况
        if (model.isSelect()) {
            ((CheckBox) holder.getView(R.id.checkbox)).setChecked(true);
        } else {
            ((CheckBox) holder.getView(R.id.checkbox)).setChecked(false);
        }
    }
}
