/*
 * Binds a category tile: its name, an icon tinted white, and a background tinted with the color
 * string carried by the item.
 */
package com.raldaren.module_member.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_member.R;
import com.raldaren.module_member.model.PrefectureModel;

import java.util.List;

public class PrefectureAdapter extends MyBaseRecyclerAdapter<PrefectureModel> {


    public PrefectureAdapter(Context mContext, int mLayout, List<PrefectureModel> list, BaseAdapterImpl baseAdapterImpl) {
        super(mContext, mLayout, list,baseAdapterImpl);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder konViewHolder, PrefectureModel s) {
        konViewHolder.setTextView(R.id.tv_name,s.getName());

        konViewHolder.setResNorImg(mContext,R.id.img_type,s.getImage());
        // The tint is applied after setResNorImg, so it acts on the icon just set for this row.
        konViewHolder.setImageColor(mContext,R.id.img_type, R.color.white);

        // Color.parseColor throws on a string it cannot parse, so getColor must hold a valid color
        // such as "#RRGGBB". SRC_ATOP paints the color only where the background drawable already
        // has pixels, so its shape is kept.
        konViewHolder.getView(R.id.lin_comment).getBackground().setColorFilter(Color.parseColor(s.getColor()), PorterDuff.Mode.SRC_ATOP);

    }

}
