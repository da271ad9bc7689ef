/*
 * Fills each comment row with the author's name, text, time, like count and a rounded avatar. Taps
 * on the like icon go to the host through the Impl callback, along with the row's current
 * position.
 */
package com.raldaren.module_common.dialog.adapter;

import android.content.Context;
import android.view.View;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_common.R;
import com.raldaren.module_common.dialog.bean.CommentBean;

import java.util.List;

public class CommentAdapter extends MyBaseRecyclerAdapter<CommentBean> {


    public CommentAdapter(Context context, int layoutId, List<CommentBean> mDatas, BaseAdapterImpl baseAdapterImpl) {
        super(context, layoutId, mDatas, baseAdapterImpl);
    }

    /**
     * Runs on every bind, so a recycled view gets its icon and click listener set again.
     */
    @Override
    public void setConvert(BaseRecylerViewHolder viewHolder, CommentBean item) {
        //        0 未点赞 1 已点赞
        if (item.getStatus()==1){
            // Status 1 shows praise1, and any other value, including 0, shows praise.
            viewHolder.setResNorImg(mContext, R.id.img_comment_praise, R.mipmap.praise1);
        }else {
            viewHolder.setResNorImg(mContext, R.id.img_comment_praise, R.mipmap.praise);
        }
        viewHolder.setTextView(R.id.tv_name,item.getNickname());
        viewHolder.setTextView(R.id.tv_comment,item.getContent());
        viewHolder.setTextView(R.id.tv_time, item.getCreateTime());
        // Appending an empty string turns the count into text, so 12 becomes "12".
        viewHolder.setTextView(R.id.tv_num,item.getLikeNum()+"");

        viewHolder.setRoundImgPath(mContext,R.id.img_user,item.getHeadImg());

        // The position is looked up at tap time, so it stays right after rows shift. The adapter's
        // BaseAdapterImpl must implement Impl, or the cast throws ClassCastException on the first
        // tap.
        viewHolder.getView(R.id.img_comment_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Impl) baseAdapterImpl).praiseClick(getItemPosition(viewHolder));

            }
        });
    }

    public interface Impl extends BaseAdapterImpl {
        void praiseClick(int pos);
    }
}
