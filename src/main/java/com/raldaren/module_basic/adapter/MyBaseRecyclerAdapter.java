/*
 * Generic RecyclerView adapter that lays out an optional header, the data rows, an optional empty
 * placeholder and an optional footer in one position space. getItemCount and getItemViewType must
 * agree on that layout: the header takes position 0, the empty view appears only when the list is
 * empty, and the footer appears only when it is not. onCreateViewHolder wraps the single
 * preinflated header, footer or empty view, or else inflates the row layout. onBindViewHolder maps
 * the adapter position back to a list index before calling the subclass's setConvert. An optional
 * BaseAdapterImpl receives row clicks and a call each time the footer is bound.
 */
package com.raldaren.module_basic.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.R;
import com.raldaren.module_basic.util.ToastUtils;

import java.util.List;

/**
 * 使用步骤：1、新建一个类用于存放值
 * 2、继承自此类
 * 3、重写setConvert方法，将值赋值到对应控件上!
 */

public abstract class MyBaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecylerViewHolder> {

    protected final static int TYPE_HEADER = 0;  //顶部header
    protected final static int TYPE_NORMAL = 1;
    protected final static int TYPE_EMPTY = 2;//空
    protected final static int TYPE_FOOT = -1;  //底部footview
    protected Context mContext;
    protected List<T> list;
    private int resourceId;//item布局
    /**
     * Each of these is inflated once and shared by its single holder; null means that part is
     * absent.
     */
    private View mHeaderView, mEmptyView, mFootView;
    protected static String TAG_LOG;
    protected BaseAdapterImpl baseAdapterImpl;

    public MyBaseRecyclerAdapter(Context context, int resourceId, List<T> list) {
        this.list = list;
        this.resourceId = resourceId;
        this.mContext = context;
        TAG_LOG = this.getClass().getSimpleName();
    }

    public MyBaseRecyclerAdapter(Context context, int resourceId, List<T> list, BaseAdapterImpl baseAdapterImpl) {
        this.list = list;
        this.resourceId = resourceId;
        this.mContext = context;
        TAG_LOG = this.getClass().getSimpleName();
        this.baseAdapterImpl = baseAdapterImpl;
    }


    /**
     * 底部加载布局显示
     */
    public void addFootView(int layoutIds) {
        // Layout id 0 removes the footer. No notify is sent, so the change shows on the next
        // refresh.
        if (layoutIds == 0) {
            mFootView = null;
            return;
        }
        // Inflated without a parent, so the LinearLayout params set below supply full width and
        // wrapped height.
        mFootView = LayoutInflater.from(mContext).inflate(layoutIds, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mFootView.setLayoutParams(lp);
    }

    public void addFootView() {
        addFootView(R.layout.layout_foot_view);
    }

    /**
     * 设置头部布局
     *
     * @param layoutIds
     */
    public void setHeaderView(int layoutIds) {
        mHeaderView = LayoutInflater.from(mContext).inflate(layoutIds, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mHeaderView.setLayoutParams(layoutParams);
        // Reports a new row at position 0, which shifts every data row down by one.
        notifyItemInserted(0);
    }

    /**
     * 空数据
     *
     * @param layoutIds
     */
    public void setEmptyView(int layoutIds) {
        mEmptyView = LayoutInflater.from(mContext).inflate(layoutIds, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mEmptyView.setLayoutParams(layoutParams);
        // A full refresh is needed because showing the placeholder changes both the item count and
        // the type at its position.
        notifyDataSetChanged();
    }

    /**
     * 获取头部View
     *
     * @return
     */
    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * 获取脚部View
     *
     * @return
     */
    public View getFootView() {
        return mFootView;
    }

    /**
     * 空数据View
     *
     * @return
     */
    public View getEmptyView() {
        return mEmptyView;
    }


    @Override
    public int getItemViewType(int position) {
        // With no extra parts, every position is a data row.
        if (mHeaderView == null && mEmptyView == null && mFootView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        }
        // This check comes before the footer rules, so an empty list with an empty view shows the
        // placeholder and never the footer. For example, a header plus an empty view over no data
        // gives position 0 header and position 1 empty.
        if (mEmptyView != null && list.size() == 0) {
            return TYPE_EMPTY;
        }
        if (mHeaderView != null) {
            if (mFootView != null && list.size() != 0) {//拥有头部、底部、且有数据
                // With a header, the footer sits one past the last row: 3 items give rows 1 to 3
                // and footer 4.
                if (position == list.size() + 1)
                    return TYPE_FOOT;
            }
        } else {
            if (mFootView != null && list.size() != 0) {//拥有底部、且有数据
                // Without a header, the footer index equals the list size: 3 items give rows 0 to
                // 2 and footer 3.
                if (position == list.size()) {
                    return TYPE_FOOT;
                }
            }
        }
        return TYPE_NORMAL;
    }

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecylerViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_EMPTY:
                // The header, empty and footer types reuse their one inflated view rather than
                // inflating a view per holder.
                viewHolder = new BaseRecylerViewHolder(mEmptyView);
                break;
            case TYPE_HEADER:
                viewHolder = new BaseRecylerViewHolder(mHeaderView);
                break;
            case TYPE_FOOT:
                viewHolder = new BaseRecylerViewHolder(mFootView);
                break;
            default:
                viewHolder = new BaseRecylerViewHolder(
                        LayoutInflater.from(mContext).inflate(resourceId, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseRecylerViewHolder holder, final int position) {
        // The type is recomputed from the position, so the header and the placeholder get no data
        // binding.
        int type = getItemViewType(position);
        if (type == TYPE_HEADER || type ==TYPE_EMPTY)
            return;
        if (type == TYPE_FOOT) {
            // Binding the footer serves as the signal that the list has been pulled to its bottom.
            if (baseAdapterImpl != null)
                baseAdapterImpl.footShow();
            return;
        }
        if (baseAdapterImpl != null)
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseAdapterImpl.ItemClick(getItemPosition(holder));
                    notifyDataSetChanged();
                }
            });
        if (mHeaderView != null) {//有头部时 position 减一
            // The position is shifted by one for the header, and the bounds check skips any index
            // past the data.
            if (position - 1 < list.size()) {
                setConvert(holder, list.get(position - 1));
            }
            return;
        }
        if (position < list.size()) {
            setConvert(holder, list.get(position));
        }
    }

    public int getItemPosition(BaseRecylerViewHolder holder) {
        // 有头部
        if (mHeaderView != null) {
            // Converts the holder's layout position to a list index: with a header, layout
            // position 1 is item 0.
            return holder.getLayoutPosition() - 1;
        }
        return holder.getLayoutPosition();
    }

    @Override
    public int getItemCount() {
        // Counts the data rows plus one for each of these: the empty view when there is no data,
        // the header, and the footer when there is data. For example, 3 items with a header and a
        // footer give 5, and 0 items with a header and an empty view give 2.
        int conunt = list.size();
        if (mEmptyView != null && list.size() == 0) {
            conunt++;
        }
        if (mHeaderView != null) {
            conunt++;
        }
        if (mFootView != null && list.size() != 0) {
            conunt++;
        }
        return conunt;
    }

    public void setList(List<T> list) {
        // Only swaps the reference; the RecyclerView redraws after one of the notify methods is
        // called.
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    public void showToast(String str) {
        ToastUtils.show(mContext, str);
    }

    /**
     * Subclasses copy one data item into the row's views here; it runs only for data positions.
     */
    public abstract void setConvert(BaseRecylerViewHolder holder, T dataInfo);

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
