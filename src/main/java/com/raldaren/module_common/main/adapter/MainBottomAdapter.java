/*
 * Renders the bottom tab bar items and switches the selected tab when one is tapped. Each bind
 * picks alpha and tint from two flags: the item's own selected state and the adapter-wide
 * isFirstClick, which the click handler sets from whether the tapped row is at layout position 0.
 * A tap on an unselected tab whose link starts with "/" does four things in order: it clears every
 * model's selection, marks the tapped model, reports its position through MainBottomInface, and
 * rebinds all rows. That rebind restyles every tab, not only the two whose selection changed.
 */
package com.raldaren.module_common.main.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_basic.mvpbase.ExBaseActivity;
import com.raldaren.module_common.R;
import com.raldaren.module_common.main.model.BottomModel;

import java.util.List;

public class MainBottomAdapter extends MyBaseRecyclerAdapter<BottomModel> {
    /**
     * Receives the position of each accepted tap; it is set once in the constructor.
     */
    MainBottomInface inface;
    /**
     * Shared by every row; true means the last tap hit position 0. It starts true because the
     * first tab is selected at launch, so the initial bind uses the position-0 styling.
     */
    boolean isFirstClick = true;

    public MainBottomAdapter(ExBaseActivity context, int layoutId, List<BottomModel> list, MainBottomInface inface) {
        super(context, layoutId, list);
        this.inface = inface;
    }

    @Override
    public void setConvert(BaseRecylerViewHolder viewHolder, final BottomModel bottomModel) {
        // Runs on every bind before either branch tints the image, so a reused holder starts from
        // the same state whichever branch it took last time.
        viewHolder.clearImageColor(R.id.img_tab);
        if (bottomModel.isSelect()) {
            // Four styles result. Selected with position 0 tapped is alpha 0.8 with a _0086FF
            // tint. Selected with another tab tapped is alpha 1 with the same tint. Unselected
            // with position 0 tapped is alpha 0.4 with a _C8E5FF tint. Unselected otherwise is
            // alpha 0.2 with a _0086FF tint. The text colour is _0086FF in all four.
            if(isFirstClick){
                viewHolder.getView(R.id.img_tab).setAlpha(0.8f);
                viewHolder.getTextView(R.id.tv_tab).setAlpha(0.8f);
                viewHolder.setImageColor(mContext, R.id.img_tab, R.color._0086FF);
                viewHolder.getTextView(R.id.tv_tab).setTextColor(ContextCompat.getColor(mContext, R.color._0086FF));
                viewHolder.getView(R.id.img_tab).setAlpha(0.8f);
                viewHolder.getTextView(R.id.tv_tab).setAlpha(0.8f);
            }else{
                viewHolder.getView(R.id.img_tab).setAlpha(1);
                viewHolder.getTextView(R.id.tv_tab).setAlpha(1);
                viewHolder.setImageColor(mContext, R.id.img_tab, R.color._0086FF);
                viewHolder.getTextView(R.id.tv_tab).setTextColor(ContextCompat.getColor(mContext, R.color._0086FF));
            }
            // An empty URL means the local resource id is used; otherwise the image is loaded from
            // the URL path.
            if (TextUtils.isEmpty(bottomModel.getSelectImageurl()))
                viewHolder.setResNorImg(mContext, R.id.img_tab, bottomModel.getSelectImageid());
            else
                viewHolder.setNormalImgPath(mContext, R.id.img_tab, bottomModel.getSelectImageurl());
        } else {
            if(isFirstClick){
                viewHolder.getView(R.id.img_tab).setAlpha(0.4f);
                viewHolder.getTextView(R.id.tv_tab).setAlpha(0.4f);
                viewHolder.setImageColor(mContext, R.id.img_tab, R.color._C8E5FF);
                viewHolder.getTextView(R.id.tv_tab).setTextColor(ContextCompat.getColor(mContext, R.color._0086FF));
            }else{
                viewHolder.getView(R.id.img_tab).setAlpha(0.2f);
                viewHolder.getTextView(R.id.tv_tab).setAlpha(0.2f);
                viewHolder.setImageColor(mContext, R.id.img_tab, R.color._0086FF);
                viewHolder.getTextView(R.id.tv_tab).setTextColor(ContextCompat.getColor(mContext, R.color._0086FF));
            }
            if (TextUtils.isEmpty(bottomModel.getImageurl()))
                viewHolder.setResNorImg(mContext, R.id.img_tab, bottomModel.getImageid());
            else
                viewHolder.setNormalImgPath(mContext, R.id.img_tab, bottomModel.getImageurl());
        }
        viewHolder.setTextView(R.id.tv_tab, bottomModel.getText());

        // Only unselected items with a route-style link get a listener in this bind, so tapping
        // the current tab has no effect here.
        if (bottomModel.getLink().startsWith("/") && !bottomModel.isSelect())
            viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, tapping row 2 sets the flag false, so after the rebind the
                    // selected tab shows at alpha 1 and the others at 0.2.
                    if(viewHolder.getLayoutPosition() == 0)
                        isFirstClick = true;
                    else
                        isFirstClick = false;
                    // Clearing before marking keeps exactly one selected model in the list.
                    clearSelect();
                    bottomModel.setSelect(true);
                    inface.onItemClick(getItemPosition(viewHolder));
                    // Called after the callback so the rebind reflects the new selection and flag
                    // for every row.
                    notifyDataSetChanged();
                }
            });
    }

    /**
     * Iterates the list inherited from the base adapter, which is the list passed to the
     * constructor.
     */
    private void clearSelect() {
        for (BottomModel bottomModel : list)
            bottomModel.setSelect(false);
    }

    /**
     * Implemented by the owner of the adapter to react to tab changes, for example by switching
     * the page.
     */
    public interface MainBottomInface {
        void onItemClick(int position);
    }
}
