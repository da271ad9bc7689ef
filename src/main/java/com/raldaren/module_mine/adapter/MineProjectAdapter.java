/*
 * Binds project items, each an icon and a name, into recycler rows. Only the second row is aligned
 * to the end. The gravity the layout first declared is remembered so recycled rows can get it
 * back.
 */
package com.raldaren.module_mine.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.model.ProjectModel;

import java.util.List;

public class MineProjectAdapter extends MyBaseRecyclerAdapter<ProjectModel> {

    public MineProjectAdapter(Context context, int layoutId, List<ProjectModel> objects, BaseAdapterImpl baseAdapterImpl) {
        super(context, layoutId, objects, baseAdapterImpl);
    }

    @Override
    public void setConvert(final BaseRecylerViewHolder holder, final ProjectModel components) {
        holder.setResNorImg(mContext, R.id.image_view, components.getImageId());
        holder.setTextView(R.id.tv_name, components.getName());

        // Only position 1, the second item, is aligned to the end and centred vertically. Other
        // positions keep the gravity the layout gave them.
        int itemPos = getItemPosition(holder);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.lin_content);
        // The first gravity seen is cached as a view tag keyed by R.id.lin_content. A view reused
        // after showing position 1 would otherwise keep END alignment, because the original value
        // would be lost once setGravity ran.
        Object layoutGravity = linearLayout.getTag(R.id.lin_content);
        if (layoutGravity == null) {
            layoutGravity = linearLayout.getGravity();
            linearLayout.setTag(R.id.lin_content, layoutGravity);
        }
        if (itemPos == 1) {
            linearLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            // The cached value is always an Integer, since it was stored from getGravity.
            linearLayout.setGravity((Integer) layoutGravity);
        }

    }
}
