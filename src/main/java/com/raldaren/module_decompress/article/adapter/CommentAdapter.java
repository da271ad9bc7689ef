/*
 * Binds CommentBean entries into recycler rows, showing name, content, time, like count and
 * avatar, and choosing the praise icon from the bean's status. Taps on the praise icon are
 * forwarded with the row's position to the adapter's callback. That callback must implement the
 * nested Impl interface, since the click handler casts it.
 */
package com.raldaren.module_decompress.article.adapter;

import android.content.Context;
import android.view.View;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_decompress.R;
import com.raldaren.module_common.dialog.bean.CommentBean;

import java.util.List;

public class CommentAdapter extends MyBaseRecyclerAdapter<CommentBean> {

    public CommentAdapter(Context context, int layoutResId,
                          List<CommentBean> mList, BaseAdapterImpl baseAdapterImpl) {
        super(context, layoutResId, mList, baseAdapterImpl);
    }

    @Override
    public void setConvert(final BaseRecylerViewHolder viewHolder, final CommentBean model) {
        // Status 1 selects praise1; every other status value, including 0, selects praise.
        if (model.getStatus() == 1) {
            viewHolder.setResNorImg(mContext, R.id.img_comment_praise, R.mipmap.praise1);
        } else {
            viewHolder.setResNorImg(mContext, R.id.img_comment_praise, R.mipmap.praise);
        }
        viewHolder.setTextView(R.id.tv_name, model.getNickname());
        viewHolder.setTextView(R.id.tv_comment, model.getContent());
        viewHolder.setTextView(R.id.tv_time, model.getCreateTime());
        // Concatenating with "" turns the numeric count into text, e.g. 12 becomes "12".
        viewHolder.setTextView(R.id.tv_num, "" + model.getLikeNum());
        viewHolder.setRoundImgPath(mContext, R.id.img_user, model.getHeadImg());
        // The position is looked up when the click happens rather than captured at bind time.
        viewHolder.getView(R.id.img_comment_praise).setOnClickListener(new View.OnClickListener() {
            // If baseAdapterImpl does not implement Impl, this cast throws ClassCastException on
            // the first tap.
            @Override
            public void onClick(View v) {
                ((Impl) baseAdapterImpl).praiseClick(getItemPosition(viewHolder));
            }
        });
    }

    /**
     * Callback contract the adapter's BaseAdapterImpl must also satisfy to receive praise taps.
     */
    public interface Impl extends BaseAdapterImpl {
        void praiseClick(int position);
    }
}
