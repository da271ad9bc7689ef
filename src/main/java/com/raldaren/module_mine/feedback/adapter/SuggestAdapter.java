/*
 * Shows the picked feedback pictures as a grid of tiles, and an empty string stands for the
 * add-picture tile. Each bound tile gets a close button that removes its own entry from the shared
 * list.
 */
package com.raldaren.module_mine.feedback.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_mine.R;

import java.util.List;

public class SuggestAdapter extends MyBaseRecyclerAdapter<String> {

    public SuggestAdapter(Context context, int itemLayoutId, List<String> list, BaseAdapterImpl listener) {
        super(context, itemLayoutId, list, listener);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder viewHolder, String path) {
        // The add tile hides its close button and shows the add icon, so it can't be removed
        // through that button.
        if (TextUtils.isEmpty(path)){
            viewHolder.getView(R.id.img_close).setVisibility(View.GONE);
            viewHolder.setResNorImg(mContext,R.id.img_view,R.mipmap.addimg);
        }else{
            viewHolder.getView(R.id.img_close).setVisibility(View.VISIBLE);
            viewHolder.setNormalImgPath(mContext,R.id.img_view,path);
        }

        // The row's position is read when the close button is tapped, not when the row is bound,
        // so it stays right after earlier removals.
        viewHolder.getView(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeItem(getItemPosition(viewHolder));
            }
        });
    }

    public void removeItem(int position) {
        // With no empty entry the list was full of pictures. Removing one frees a slot, so the add
        // tile comes back at the end: ["a","b","c"] with position 1 removed becomes ["a","c",""].
        if (!list.contains("")){
            //当没有空类型的数据的时候，就移除一条数据并添加一个空类型数据
            list.remove(position);
            list.add("");

            notifyDataSetChanged();
        }else{
            // The add tile is already there, so only the one row is removed, with its animation.
            list.remove(position);
            notifyItemRemoved(position);
        }
    }
}
