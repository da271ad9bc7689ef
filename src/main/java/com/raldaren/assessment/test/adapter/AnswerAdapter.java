/*
 * Renders answer options as one flat RecyclerView list, where an option with a non-null child list
 * acts as an expandable header and its children are spliced into the same list right after it.
 * setConvert draws each row only from the OptionModel's select flag, child list, selectType,
 * childType and detail string. select, addChilds, clearSelect and clearOtherSelect change those
 * flags or the list and then call notifyDataSetChanged, so every visible row is redrawn. addChilds
 * marks the parent childType 1 and the last child childType 3; clearSelect and clearOtherSelect
 * unselect rows and take inserted children out again. getSelectItem walks the options recursively
 * and returns the selected leaf ids joined by commas.
 */
package com.raldaren.assessment.test.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raldaren.assessment.R;
import com.raldaren.assessment.test.model.OptionModel;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_basic.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：答案adapter
 **/
public class AnswerAdapter extends MyBaseRecyclerAdapter<OptionModel> {
    public AnswerAdapter(Context context, int layoutId, List<OptionModel> list, BaseAdapterImpl listener) {
        super(context, layoutId, list, listener);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder holder, OptionModel model) {
        //设置文本
        holder.setTextView(R.id.tv_text, model.getValue());
        // A non-null child list, even an empty one, makes the row a header: the arrow replaces the
        // checkbox.
        if (model.getOptionChilds() != null) {
            //有子项时隐藏复选框，显示展开箭头
            holder.getView(R.id.checkbox).setVisibility(View.GONE);
            ImageView imgMore = (ImageView) holder.getView(R.id.img_more);
            imgMore.setVisibility(View.VISIBLE);
            //没有选择则收回箭头
            if (model.isSelect()) {
                // The arrow is rotated in both branches because holders are recycled; selected
                // shows 0 degrees, unselected 180.
                imgMore.setRotation(0);
            } else {
                imgMore.setRotation(180);
            }
        } else {
            //如果没有子项，设置复选框的样式
            holder.getView(R.id.checkbox).setVisibility(View.VISIBLE);
            holder.getView(R.id.img_more).setVisibility(View.GONE);
            // selectType 2 uses the checkbox_select5 drawable; every other value uses
            // checkbox_select4.
            if (model.getSelectType() != 2) {
                holder.getView(R.id.checkbox).setBackground(ContextCompat.getDrawable(mContext, R.drawable.checkbox_select4));
            } else {
                holder.getView(R.id.checkbox).setBackground(ContextCompat.getDrawable(mContext, R.drawable.checkbox_select5));
            }
            // The checked state is set in both branches so that a recycled holder from a checked
            // row does not stay checked.
            if (model.isSelect()) {
                ((CheckBox) holder.getView(R.id.checkbox)).setChecked(true);
            } else {
                ((CheckBox) holder.getView(R.id.checkbox)).setChecked(false);
            }
        }

        //设置详情的显示
        if (TextUtils.isEmpty(model.getChildChoseStr())) {
            // TextUtils.isEmpty treats null as empty, so a null detail string also hides the
            // detail line.
            holder.getView(R.id.tv_detail).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
            holder.setTextView(R.id.tv_detail, model.getChildChoseStr());
        }

        //根据是否展开，子项目设置内容布局背景以及间距
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ((LinearLayout) holder.getView(R.id.lin_content)).getLayoutParams();
        // Every branch sets the background, the margins and the padding, because a recycled holder
        // keeps whatever layout the previous row gave it. Any childType other than 1, 2 or 3, such
        // as 0, falls to default: a standalone card with 10dp above and below.
        switch (model.getChildType()) {
            default:
                holder.getView(R.id.lin_content).setBackground(ContextCompat.getDrawable(mContext, R.drawable.assess_bg_00));
                params.setMargins(0, ScreenUtil.dip2px(mContext, 10), 0, ScreenUtil.dip2px(mContext, 10));
                holder.getView(R.id.lin_content).setLayoutParams(params);
                holder.getTextView(R.id.tv_text).setPadding(ScreenUtil.dip2px(mContext, 15), 0, ScreenUtil.dip2px(mContext, 15), 0);
                break;
            // childType 1 is a parent row set by addChilds; when it is selected, its bottom margin
            // is dropped so the children sit flush under it.
            case 1:
                if (model.isSelect()) {
                    holder.getView(R.id.lin_content).setBackground(ContextCompat.getDrawable(mContext, R.drawable.assess_bg_01));
                    params.setMargins(0, ScreenUtil.dip2px(mContext, 10), 0, 0);
                    holder.getView(R.id.lin_content).setLayoutParams(params);
                    holder.getTextView(R.id.tv_text).setPadding(ScreenUtil.dip2px(mContext, 15), 0, ScreenUtil.dip2px(mContext, 15), 0);
                } else {
                    holder.getView(R.id.lin_content).setBackground(ContextCompat.getDrawable(mContext, R.drawable.assess_bg_00));
                    params.setMargins(0, ScreenUtil.dip2px(mContext, 10), 0, ScreenUtil.dip2px(mContext, 10));
                    holder.getView(R.id.lin_content).setLayoutParams(params);
                    holder.getTextView(R.id.tv_text).setPadding(ScreenUtil.dip2px(mContext, 15), 0, ScreenUtil.dip2px(mContext, 15), 0);
                }
                break;
            // childType 2 is an inner child: no margins, and 35dp left padding indents its text
            // under the parent.
            case 2:
                holder.getView(R.id.lin_content).setBackground(ContextCompat.getDrawable(mContext, R.drawable.assess_bg_02));
                params.setMargins(0, 0, 0, 0);
                holder.getView(R.id.lin_content).setLayoutParams(params);
                holder.getTextView(R.id.tv_text).setPadding(ScreenUtil.dip2px(mContext, 35), 0, ScreenUtil.dip2px(mContext, 15), 0);
                break;
            // childType 3 is the last child set by addChilds; a 10dp bottom margin closes the
            // group.
            case 3:
                holder.getView(R.id.lin_content).setBackground(ContextCompat.getDrawable(mContext, R.drawable.assess_bg_03));
                params.setMargins(0, 0, 0, ScreenUtil.dip2px(mContext, 10));
                holder.getView(R.id.lin_content).setLayoutParams(params);
                holder.getTextView(R.id.tv_text).setPadding(ScreenUtil.dip2px(mContext, 35), 0, ScreenUtil.dip2px(mContext, 15), 0);
                break;
        }
    }

    /**
     * 功能描述：获取所有选中的Item
     */
    public String getSelectItem(List<OptionModel> list) {
        // Ids are collected with a trailing comma that is trimmed at the end. For example, if
        // selected leaves 3 and 5 are found, the string is "3,5," and the result is "3,5".
        String selectValue = "";
        for (OptionModel model : list) {
            if (model.getOptionChilds() == null) {
                if (model.isSelect()) {
                    // A comma is prefixed so that only whole ids match. For example, ",15," is
                    // searched as part of ",15,", while ",5," does not match inside ",15,". This
                    // skips a leaf that is reached twice, such as once through a parent's child
                    // list and again as its own entry in the list.
                    if (!("," + selectValue).contains("," + model.getId() + ",")) {
                        selectValue += model.getId() + ",";
                    }
                }
            } else {
                // A header's own select flag is ignored; it adds only the non-empty result of its
                // children.
                String tempValue = getSelectItem(model.getOptionChilds());
                if (!TextUtils.isEmpty(tempValue)) {
                    selectValue += tempValue + ",";
                }
            }
        }
        // The last comma is dropped; an empty string is returned unchanged.
        return !TextUtils.isEmpty(selectValue) ? selectValue.substring(0, selectValue.length() - 1) : selectValue;
    }

    /**
     * 功能描述：单选选中某一个
     */
    public void select(OptionModel model) {
        // Only this option is marked; other selections are left as they are, and clearOtherSelect
        // is what clears them.
        model.setSelect(true);
        notifyDataSetChanged();
    }

    /**
     * 功能描述：清除选择
     */
    public void clearSelect() {
        // Children are gathered first and removed after the loop, since removing during the
        // for-each would throw ConcurrentModificationException.
        List<OptionModel> removeList = new ArrayList<>();
        for (OptionModel model : list) {
            model.setSelect(false);
            if (model.getOptionChilds() != null) {
                for (OptionModel childModel : model.getOptionChilds()) {
                    childModel.setSelect(false);
                }
                removeList.addAll(model.getOptionChilds());
            }
        }
        if (removeList.size() > 0) {
            list.removeAll(removeList);
        }
        notifyDataSetChanged();
    }

    /**
     * 功能描述：选择条目，展开子项目
     */
    public void addChilds(int position, List<OptionModel> childList) {
        // position must be a valid index of list. For example, a parent at position 2 with three
        // children puts them at positions 3, 4 and 5, and the one at 5 gets childType 3. The other
        // children keep their own childType. An empty childList only changes the parent to type 1.
        OptionModel model = list.get(position);
        model.setChildType(1);
        if (childList.size() > 0) {
            childList.get(childList.size() - 1).setChildType(3);
        }
        list.addAll(position + 1, childList);
        notifyDataSetChanged();
    }

    /**
     * 功能描述：清除已选项目
     */
    public void clearOtherSelect(OptionModel select) {
        // The chosen option is matched by identity, and its own children are matched with
        // contains, so both keep their flags and stay in the list. All other rows are unselected,
        // and their inserted children are removed.
        List<OptionModel> removeList = new ArrayList<>();
        for (OptionModel model : list) {
            if (select == model) {
                continue;
            }
            if (select.getOptionChilds() != null && select.getOptionChilds().contains(model)) {
                continue;
            }
            model.setSelect(false);
            if (model.getOptionChilds() != null) {
                for (OptionModel childModel : model.getOptionChilds()) {
                    childModel.setSelect(false);
                }
            }
            if (model.getOptionChilds() != null) {
                removeList.addAll(model.getOptionChilds());
            }
        }
        //遍历结束后再移除，避免遍历时修改列表
        if (removeList.size() > 0) {
            list.removeAll(removeList);
        }
        notifyDataSetChanged();
    }
}
