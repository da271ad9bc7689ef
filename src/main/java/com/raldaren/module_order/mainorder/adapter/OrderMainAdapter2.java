/*
 * Binds a list of orders only, with the same drawing as the order rows of OrderMainAdapter but no
 * date headers. setConvert maps the label to icon and colour ids stored on each bean, fills title,
 * remarks and importance, tints the icon backgrounds and shows the completed state. Card taps and
 * finish taps both go to the host's Impl.ItemClick, told apart by whether transition pairs are
 * passed.
 */
package com.raldaren.module_order.mainorder.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;

import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_order.R;
import com.raldaren.module_order.model.OrderItemBean;

import java.util.List;

public class OrderMainAdapter2 extends MyBaseRecyclerAdapter<OrderItemBean> {

    public OrderMainAdapter2(Context mContext, int mLayoutId, List<OrderItemBean> list, Impl baseAdapterImpl) {
        super(mContext, mLayoutId, list, baseAdapterImpl);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder viewHolder, final OrderItemBean orderBean) {
        viewHolder.setTextView(R.id.tv_title, orderBean.getTitle());
        // Labels 1 to 5 each pick their own icon, accent and background ids, and anything else
        // falls back to the label 2 set. The ids are written onto the bean because the tint and
        // icon calls below read them from there.
        switch (orderBean.getLabel()) {
            case 1:
                orderBean.setImageId(R.mipmap.privates);
                orderBean.setColorId(R.color._5C7EF9);
                orderBean.setBgColorId(R.color._F1F5FF);
                break;
            case 2:
                orderBean.setImageId(R.mipmap.work);
                orderBean.setColorId(R.color._4AB8F7);
                orderBean.setBgColorId(R.color._ECF6FF);
                break;
            case 3:
                orderBean.setImageId(R.mipmap.study);
                orderBean.setColorId(R.color._66C75C);
                orderBean.setBgColorId(R.color._F6FCF4);
                break;
            case 4:
                orderBean.setImageId(R.mipmap.amusement);
                orderBean.setColorId(R.color._A061EE);
                orderBean.setBgColorId(R.color._F4F3FF);
                break;
            case 5:
                orderBean.setImageId(R.mipmap.health);
                orderBean.setColorId(R.color._FE6270);
                orderBean.setBgColorId(R.color._FFFAFA);
                break;
            default:
                orderBean.setImageId(R.mipmap.work);
                orderBean.setColorId(R.color._4AB8F7);
                orderBean.setBgColorId(R.color._ECF6FF);
                break;
        }
        // Null or empty remarks hide the detail line; both branches set visibility because a
        // reused holder may carry the previous row's state.
        if (TextUtils.isEmpty(orderBean.getRemarks())) {
            viewHolder.getView(R.id.tv_detail).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
            viewHolder.setTextView(R.id.tv_detail, orderBean.getRemarks());
        }
        if (orderBean.getImportant() == 1) {
            viewHolder.getView(R.id.img_importance).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.img_importance).setVisibility(View.GONE);
        }
        viewHolder.getView(R.id.cardview).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Pairs views with transition names so the host can animate them into the
                        // next screen; the position is read when the tap happens, so it matches
                        // the row's current place in the list.
                        Pair<View, String> imagePair = new Pair<>(viewHolder.getView(R.id.img_action), "orderimagetransition");
                        Pair<View, String> titlePair = new Pair<>(viewHolder.getView(R.id.tv_title), "ordertexttransition");
                        Pair<View, String> backPair = new Pair<>(viewHolder.getView(R.id.img_back), "orderbacktransition");
                        ((OrderMainAdapter2.Impl) baseAdapterImpl).ItemClick(getItemPosition(viewHolder), imagePair, titlePair, backPair);
                    }
                }
        );
        // SRC_ATOP tints the background drawables with the accent and background colours picked
        // from the label.
        viewHolder.getView(R.id.img_action).getBackground().setColorFilter(ContextCompat.getColor(mContext, orderBean.getColorId()), PorterDuff.Mode.SRC_ATOP);
        viewHolder.getView(R.id.img_back).getBackground().setColorFilter(ContextCompat.getColor(mContext, orderBean.getBgColorId()), PorterDuff.Mode.SRC_ATOP);
        viewHolder.setResNorImg(mContext, R.id.img_action, orderBean.getImageId());
        // Completed orders show rel_back and a white check; open orders hide rel_back and redraw
        // the label icon, undoing any check left by a recycled holder.
        if (orderBean.isComplete()) {
            viewHolder.getView(R.id.rel_back).setVisibility(View.VISIBLE);
            viewHolder.setResNorImg(mContext, R.id.img_action, R.mipmap.check);
            viewHolder.setImageColor(mContext, R.id.img_action, R.color.white);
        } else {
            viewHolder.getView(R.id.rel_back).setVisibility(View.GONE);
            viewHolder.setResNorImg(mContext, R.id.img_action, orderBean.getImageId());
        }
        // Removes any click listener on the row's root view, so taps are handled by the card and
        // the finish area.
        viewHolder.getConvertView().setOnClickListener(null);
        viewHolder.getView(R.id.rel_finsh).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Finish taps are ignored for the order whose id is "1"; otherwise
                        // ItemClick is called with an empty pair array, which is how the host
                        // tells this tap from a card tap.
                        if (TextUtils.equals("1", orderBean.getId())) {
                            return;
                        }
                        ((OrderMainAdapter2.Impl) baseAdapterImpl).ItemClick(getItemPosition(viewHolder));
                    }
                }
        );
    }

    /**
     * Only ItemClick is required here; a call with no pairs means a finish tap, and a call with
     * three pairs means a card tap.
     */
    public interface Impl extends BaseAdapterImpl {
        void ItemClick(int position, Pair<View, String>... pe);

    }
}
