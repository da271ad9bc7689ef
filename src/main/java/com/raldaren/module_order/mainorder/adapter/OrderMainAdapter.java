/*
 * Binds a mixed list of date header rows and order rows to a RecyclerView, choosing the row kind
 * from each element's class. getItemViewType tags OrderTypeBean elements and OrderItemBean
 * elements with their own type codes, onCreateViewHolder gives header rows a separate layout, and
 * setConvert fills each kind. Header rows show a relative day label and a button that asks the
 * host to scroll back; order rows derive icon and tint ids from the label, then draw title,
 * remarks, importance and completion. Taps reach the host through the Impl interface, so the
 * callback given to the constructor must implement it, because every listener casts to it.
 */
package com.raldaren.module_order.mainorder.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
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

import java.util.Date;
import java.util.List;

public class OrderMainAdapter extends MyBaseRecyclerAdapter<Object> {
    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder and
     * setConvert; the two must differ from each other.
     */
    private static final int TYPE_ORDER_TYPE = 10;
    private static final int TYPE_ORDER_NOR = 11;
    /**
     * Layout resource for header rows; 0 means none was given, and header rows then get their
     * holder from the base class.
     */
    private int resourceTypeId = 0;

    public OrderMainAdapter(Context mContext, int mLayoutId, int resourceTypeId, List<Object> list, Impl baseAdapterImpl) {
        super(mContext, mLayoutId, list, baseAdapterImpl);
        this.resourceTypeId = resourceTypeId;
    }

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header row gets its own layout only when one was supplied; every other case, including
        // a header with resourceTypeId 0, falls to the base class.
        if (viewType == TYPE_ORDER_TYPE && resourceTypeId != 0) {
            return new BaseRecylerViewHolder(LayoutInflater.from(mContext).inflate(resourceTypeId, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void setConvert(BaseRecylerViewHolder viewHolder, Object o) {
        // The holder's view type decides how o is cast, so the element at that position must be
        // the class getItemViewType matched.
        switch (viewHolder.getItemViewType()) {
            case TYPE_ORDER_TYPE: {
                OrderTypeBean orderTypeBean = (OrderTypeBean) o;
                Date d = new Date();
                // A difference of 0 days labels the header as today and hides the back button,
                // since the header already is the current day; 1 gives tomorrow, and any other
                // value prefixes the weekday from DateUtil.getWeek.
                if (DateUtil.differentDays(d, orderTypeBean.getDate()) == 0) {
                    viewHolder.getTextView(R.id.tv_back_day).setVisibility(View.GONE);
                    viewHolder.setTextView(R.id.tv_today, "今天  " + DateUtil.dateToSring1(orderTypeBean.getDate()));
                } else if (DateUtil.differentDays(d, orderTypeBean.getDate()) == 1) {
                    viewHolder.setTextView(R.id.tv_today, "明天  " + DateUtil.dateToSring1(orderTypeBean.getDate()));
                    viewHolder.getTextView(R.id.tv_back_day).setVisibility(View.VISIBLE);
                    // Both non-today branches show tv_back_day and send its tap to the host's
                    // scrollToCurrent.
                    viewHolder.getTextView(R.id.tv_back_day).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((Impl) baseAdapterImpl).scrollToCurrent();
                        }
                    });
                } else {
                    viewHolder.setTextView(R.id.tv_today, DateUtil.getWeek(orderTypeBean.getDate()) + "  " + DateUtil.dateToSring1(orderTypeBean.getDate()));
                    viewHolder.getTextView(R.id.tv_back_day).setVisibility(View.VISIBLE);
                    viewHolder.getTextView(R.id.tv_back_day).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((Impl) baseAdapterImpl).scrollToCurrent();
                        }
                    });
                }

                // The count text is asked from the host on every bind, not read from the bean.
                viewHolder.setTextView(R.id.tv_num, ((Impl) baseAdapterImpl).getTypeItemText());
                break;
            }
            case TYPE_ORDER_NOR: {
                final OrderItemBean orderBean = (OrderItemBean) o;
                // Derives icon, accent colour and background colour ids from the label and stores
                // them on the bean, where the drawing code below reads them back; labels 1 to 5
                // each have their own set, and any other label, such as 0 or 7, gets the same set
                // as 2.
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
                viewHolder.getView(R.id.cardview).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The three pairs tie the icon, title and background views to
                                // transition names, so the host can start a shared-element
                                // transition from this row.
                                Pair<View, String> imagePair = new Pair<>(viewHolder.getView(R.id.img_action), "orderimagetransition");
                                Pair<View, String> titlePair = new Pair<>(viewHolder.getView(R.id.tv_title), "ordertexttransition");
                                Pair<View, String> backPair = new Pair<>(viewHolder.getView(R.id.img_back), "orderbacktransition");
                                ((Impl) baseAdapterImpl).ItemClick(getItemPosition(viewHolder), imagePair, titlePair, backPair);

                            }
                        }
                );
                // Clears any click listener on the row's root view, so taps are handled by the
                // card and the finish area listeners.
                viewHolder.getConvertView().setOnClickListener(null);
                viewHolder.getView(R.id.rel_finsh).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An order whose id is the string "1" ignores finish taps. Others
                                // call ItemClick with no pairs, which lets the host tell a finish
                                // tap (empty pair array) from a card tap (three pairs).
                                if (TextUtils.equals("1",orderBean.getId())){
                                    return;
                                }
                                ((Impl) baseAdapterImpl).ItemClick(getItemPosition(viewHolder));
                            }
                        }
                );

                viewHolder.setTextView(R.id.tv_title, orderBean.getTitle());
                // Remarks that are null or empty hide the detail line instead of leaving a blank
                // gap; both branches set visibility because holders are reused.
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
                int icon = orderBean.getImageId();

                // SRC_ATOP tints the existing background drawables with the colours chosen above:
                // the accent behind the icon and the lighter colour on img_back.
                viewHolder.getView(R.id.img_action).getBackground().setColorFilter(ContextCompat.getColor(mContext, orderBean.getColorId()), PorterDuff.Mode.SRC_ATOP);
                viewHolder.getView(R.id.img_back).getBackground().setColorFilter(ContextCompat.getColor(mContext, orderBean.getBgColorId()), PorterDuff.Mode.SRC_ATOP);

                viewHolder.setResNorImg(mContext, R.id.img_action, icon);
                // A completed order shows rel_back and replaces the label icon with a white check;
                // an open one hides rel_back and restores the label icon, so a recycled holder
                // does not keep the previous row's check.
                if (orderBean.isComplete()) {
                    viewHolder.getView(R.id.rel_back).setVisibility(View.VISIBLE);
                    viewHolder.setResNorImg(mContext, R.id.img_action, R.mipmap.check);
                    viewHolder.setImageColor(mContext, R.id.img_action, R.color.white);
                } else {
                    viewHolder.getView(R.id.rel_back).setVisibility(View.GONE);
                    viewHolder.setResNorImg(mContext, R.id.img_action, orderBean.getImageId());
                }
                break;
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or beyond list.size() skip list.get and go to the base class, as does any
        // element of another class.
        if (position < list.size() && list.get(position) instanceof OrderTypeBean) {
            return TYPE_ORDER_TYPE;
        }
        if (position < list.size() && list.get(position) instanceof OrderItemBean) {
            return TYPE_ORDER_NOR;
        }
        return super.getItemViewType(position);
    }

    /**
     * Callbacks the host must provide: ItemClick receives the adapter position plus zero or three
     * view and transition-name pairs, getTypeItemText supplies the header count text, and
     * scrollToCurrent handles the back button.
     */
    public interface Impl extends BaseAdapterImpl {
        void ItemClick(int position, Pair<View, String>... pe);

        String getTypeItemText();

        void scrollToCurrent();
    }
}
