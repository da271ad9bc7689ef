/*
 * Adapts a mixed list in which OrderTypeBean entries become date header rows with their own layout
 * and other entries are rendered by view type. getItemViewType marks headers with type 10,
 * onCreateViewHolder inflates the header layout for that type, and setConvert casts each entry
 * according to its view type. For an OrderItemBean row, the label selects an icon and two colors,
 * which are stored on the bean before use. Tapping the row or its card toggles the bean's check
 * flag, redraws the list and reports the position to the BaseAdapterImpl callback.
 */
package com.raldaren.module_order.history;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.module_order.R;
import com.raldaren.module_order.mainorder.model.OrderTypeBean;
import com.raldaren.module_order.model.OrderItemBean;

import java.util.List;

public class HistoryAdapter extends MyBaseRecyclerAdapter<Object> {
    /**
     * The same value is tested as case 10 in setConvert, so the two must change together.
     */
    private static final  int TYPE_ORDER_TYPE = 10;
    /**
     * Layout for header rows; when it is 0, headers go through the base adapter's holder creation
     * instead.
     */
    private int resourceTypeId;


    public HistoryAdapter(Context mContext, int resourceId, int resourceTypeId, List<Object> list, BaseAdapterImpl baseAdapterImpl) {
        super(mContext, resourceId, list, baseAdapterImpl);
        this.resourceTypeId = resourceTypeId;
    }

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_ORDER_TYPE && resourceTypeId != 0){
            return new BaseRecylerViewHolder(LayoutInflater.from(mContext).inflate(resourceTypeId, parent, false));
        }else{
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void setConvert(final BaseRecylerViewHolder viewHolder, Object o) {
        int viewType = viewHolder.getItemViewType();
        switch (viewType){
            case 1:
                final OrderItemBean orderItemBean = (OrderItemBean) o;
                // Labels 1 to 5 each set an icon, a tint and a background color on the bean; any
                // other label leaves the bean's previous ids in place for the tinting below.
                switch (orderItemBean.getLabel()){
                    case 1:
                        orderItemBean.setImageId(R.mipmap.privates);
                        orderItemBean.setColorId(R.color._5C7EF9);
                        orderItemBean.setBgColorId(R.color._F1F5FF);
                        break;
                    case 2:
                        orderItemBean.setImageId(R.mipmap.work);
                        orderItemBean.setColorId(R.color._4AB8F7);
                        orderItemBean.setBgColorId(R.color._ECF6FF);
                        break;
                    case 3:
                        orderItemBean.setImageId(R.mipmap.study);
                        orderItemBean.setColorId(R.color._66C75C);
                        orderItemBean.setBgColorId(R.color._F6FCF4);
                        break;
                    case 4:
                        orderItemBean.setImageId(R.mipmap.amusement);
                        orderItemBean.setColorId(R.color._A061EE);
                        orderItemBean.setBgColorId(R.color._F4F3FF);
                        break;
                    case 5:
                        orderItemBean.setImageId(R.mipmap.health);
                        orderItemBean.setColorId(R.color._FE6270);
                        orderItemBean.setBgColorId(R.color._FFFAFA);
                        break;
                }

                // Set on every bind because holders are reused, and a recycled row would otherwise
                // keep the previous row's check state.
                if(orderItemBean.isCheck()){
                    viewHolder.setCheckBox(R.id.checkbox,true);
                }else{
                    viewHolder.setCheckBox(R.id.checkbox,false);
                }
                viewHolder.setTextView(R.id.tv_title,orderItemBean.getTitle());
                // Null or empty remarks hide the detail line; otherwise it is shown again, since a
                // reused holder may have hidden it.
                if(TextUtils.isEmpty(orderItemBean.getRemarks())){
                    viewHolder.getView(R.id.tv_detail).setVisibility(View.GONE);
                }else{
                    viewHolder.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
                    viewHolder.setTextView(R.id.tv_detail,orderItemBean.getRemarks());
                }

                // Only the value 1 shows the importance image; any other value hides it.
                if(orderItemBean.getImportant() == 1){
                    viewHolder.getView(R.id.img_importance).setVisibility(View.VISIBLE);
                }else{
                    viewHolder.getView(R.id.img_importance).setVisibility(View.GONE);
                }


                // The row and its card share the same toggle: a false flag becomes true, every row
                // is redrawn, and the activity is told the position so it can recompute the
                // select-all and button state.
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        orderItemBean.setCheck(!orderItemBean.isCheck());
                        notifyDataSetChanged();
                        baseAdapterImpl.ItemClick(getItemPosition(viewHolder));
                    }
                });
                viewHolder.getView(R.id.cardview).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        orderItemBean.setCheck(!orderItemBean.isCheck());
                        notifyDataSetChanged();
                        baseAdapterImpl.ItemClick(getItemPosition(viewHolder));
                    }
                });
                // SRC_ATOP paints the label's color only where the background drawable is opaque,
                // so the shape keeps its outline while taking the new color.
                viewHolder.getView(R.id.img_action).getBackground().setColorFilter(ContextCompat.getColor(mContext, orderItemBean.getColorId()), PorterDuff.Mode.SRC_ATOP);//图层蒙版叠加
                viewHolder.getView(R.id.img_back).getBackground().setColorFilter(ContextCompat.getColor(mContext, orderItemBean.getBgColorId()), PorterDuff.Mode.SRC_ATOP);//圆形背景叠加
                viewHolder.setResNorImg(mContext,R.id.img_action,orderItemBean.getImageId());
                break;
            case 10:
                final OrderTypeBean orderTypeBean = (OrderTypeBean) o;
                // Header rows show only the date, formatted by DateUtil.dateToSring1.
                viewHolder.setTextView(R.id.tv_today, DateUtil.dateToSring1(orderTypeBean.getDate()));
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Positions at or beyond the list size skip list.get, which would throw, and fall through
        // to the base class.
        if(position < list.size() && list.get(position) instanceof OrderTypeBean ){
            return TYPE_ORDER_TYPE ;
        }

        return super.getItemViewType(position) ;
    }

}
