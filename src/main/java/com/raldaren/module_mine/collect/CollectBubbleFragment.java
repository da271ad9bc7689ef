/*
 * Shows the favourited bubbles in a vertical RecyclerView bound directly to the presenter's list
 * object. A long press asks for confirmation before the presenter deletes the item on the server,
 * and a tap opens a dialog for that item's product id. Loading starts at the end of initView. The
 * presenter then calls update() after refilling the list, or del() after a delete succeeds.
 */
package com.raldaren.module_mine.collect;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_common.base.MyBaseFragment;
import com.raldaren.module_common.dialog.DecompressDialog;
import com.raldaren.module_common.interfaces.DialogCallBack;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.R2;
import com.raldaren.module_mine.collect.adapter.CollectBubbleAdapter;

@Route(path = "/mine/fragment/collectbubble")
public class CollectBubbleFragment extends MyBaseFragment<CollectBubbleCpntract.ColBubbleView, CollectBubbleCpntract.ColBubblePresenter> implements CollectBubbleCpntract.ColBubbleView {

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    CollectBubbleAdapter bubbleAdapter;
    @Override
    protected void initView() {
        // The adapter gets the presenter's own list instance, so later in-place refills by the
        // presenter show up after a notify with no new list being passed.
        bubbleAdapter = new CollectBubbleAdapter(mContext,R.layout.item_collect_bubble,mPresenter.getBubbleList(),new CollectBubbleAdapter.LongClick(){
            @Override
            public void onLongClick(int position) {
                showDialog("", "您确定删除这条收藏么?", "取消", "确定", new DialogCallBack() {
                 @Override
             public void onCommit(Object data) {
                   // Nothing is removed locally here; the row goes away only when the presenter's
                   // delete request succeeds and calls del.
                   mPresenter.delBubble(position);
                 }
                @Override
                public void onCancel() {
                  }
                });
            }

            @Override
            public void ItemClick(int position) {
                // Only the product id is passed; the six other arguments are empty strings.
                DecompressDialog.Companion.newInstance("","","","","","",mPresenter.getBubbleList().get(position).getProductId()).show(getFragmentManager(),TAG);
            }

            @Override
            public void footShow() {

            }
        });
        // The empty layout stands in whenever the list has no items, and its image and text are
        // filled in right after.
        bubbleAdapter.setEmptyView(R.layout.recycle_empty_view);
        View emptyView = bubbleAdapter.getEmptyView();
        ImageView emptyImageView = emptyView.findViewById(R.id.image_view);
        GlideUtil.load(mContext,R.mipmap.empty, emptyImageView);
        ((TextView)emptyView.findViewById(R.id.tv_detail)).setText("您还没有收藏文章");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(bubbleAdapter);
        // The request starts only after the adapter is attached, so the update() callback always
        // has an adapter to notify.
        mPresenter.collectList();
    }

    @Override
    protected CollectBubbleCpntract.ColBubblePresenter createPresenter() {
        return new CollectBubblePresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_bubble;
    }

    @Override
    protected void onFragmentVisible() {

    }

    @Override
    public void update() {
        bubbleAdapter.notifyDataSetChanged();
    }

    @Override
    public void del(int position) {
        // The row is taken out of the shared list before notifyItemRemoved, so the adapter's count
        // already matches when it animates the removal.
        mPresenter.getBubbleList().remove(position);
        bubbleAdapter.notifyItemRemoved(position);
    }
}
