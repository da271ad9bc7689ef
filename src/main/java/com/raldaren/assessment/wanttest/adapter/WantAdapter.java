/*
 * Binds the want screen's mixed rows: RecommendMode cards, ItemType section labels and an
 * EmptyWantModel placeholder. getItemViewType picks a type from each item's class, and
 * onCreateViewHolder inflates the matching layout given to the constructor. setConvert then fills
 * the row by its view type. Card taps go back through the AdapterImpl callback with the row
 * position and image view.
 */
package com.raldaren.assessment.wanttest.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldaren.assessment.Impl.AdapterImpl;
import com.raldaren.assessment.R;
import com.raldaren.assessment.main.model.RecommendMode;
import com.raldaren.assessment.wanttest.EmptyWantModel;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder;
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.model.ItemType;

import java.util.List;

public class WantAdapter extends MyBaseRecyclerAdapter<Object> {

    private int resourceTypeId;
    private int resourceEmptyId;
    /**
     * Type ids for label and empty rows; any other item takes the base adapter's type.
     */
    private static final int WANT_LABEL = 10;
    private static final int EMPTY_LABEL = 11;


    public WantAdapter(Context context, int layoutId, int resourceTypeId, int resourceEmptyId, List<Object> list,
                       BaseAdapterImpl baseAdapterImpl) {
        super(context, layoutId, list, baseAdapterImpl);
        this.resourceTypeId = resourceTypeId;
        this.resourceEmptyId = resourceEmptyId;
    }

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A resource id of 0 means no layout was given for that row type, so the base adapter's
        // layout is used instead.
        if (viewType == WANT_LABEL && resourceTypeId != 0) {
            BaseRecylerViewHolder holder = new BaseRecylerViewHolder(LayoutInflater.from(mContext).inflate(resourceTypeId, parent, false));
            return holder;
        }
        if (viewType == EMPTY_LABEL && resourceEmptyId != 0) {
            BaseRecylerViewHolder holder = new BaseRecylerViewHolder(LayoutInflater.from(mContext).inflate(resourceEmptyId, parent, false));
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void setConvert(final BaseRecylerViewHolder viewHolder, Object typedText) {
        // Empty rows have no case here, so they show their inflated layout as is.
        switch (viewHolder.getItemViewType()) {
            case 1:
                // Type 1 rows are cast to RecommendMode; a different object with that type would
                // throw ClassCastException.
                final RecommendMode model = (RecommendMode) typedText;
                viewHolder.setNormalImgPath(mContext, R.id.image_view, model.getImg());
                viewHolder.setTextView(R.id.tv_title, model.getTitle());
                viewHolder.setTextView(R.id.tv_detail, model.getIntro());
                TextView moneyTxet = (TextView) viewHolder.getView(R.id.tv_price);
                // With no tag the price text is blanked; otherwise the tag is shown in backColor,
                // which Color.parseColor must be able to read, such as #FF8800, or it throws
                // IllegalArgumentException.
                if (TextUtils.isEmpty(model.getTagName())) {
                    moneyTxet.setText("");
                } else {
                    moneyTxet.setText(model.getTagName());
                    moneyTxet.setTextColor(Color.parseColor(model.getBackColor()));
                }

                // The listener looks up the row position on each tap rather than when bound, and
                // the cast requires the callback passed in to be an AdapterImpl.
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AdapterImpl) baseAdapterImpl).ItemClick(getItemPosition(viewHolder), viewHolder.getView(R.id.image_view));
                    }
                });
                break;
            case WANT_LABEL:
                ItemType model1 = (ItemType) typedText;

                View linearLayout = viewHolder.getView(R.id.lin_comment);
                // The ItemType padding values are taken as dp and converted to pixels before they
                // are set on the label container.
                linearLayout.setPadding(ScreenUtil.dip2px(mContext, model1.getPaddingLeft()), ScreenUtil.dip2px(mContext,
                        model1
                                .getPaddingTop()), ScreenUtil.dip2px(mContext, model1.getPaddingRight()),
                        ScreenUtil.dip2px(mContext,
                                model1.getPaddingBottom()));
                viewHolder.setTextView(R.id.tv_title, model1.getTitle());
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The size check keeps positions past the end of list from reaching list.get and sends
        // them to the base type.
        if (position < list.size() && list.get(position) instanceof ItemType)
            return WANT_LABEL;
        if (position < list.size() && list.get(position) instanceof EmptyWantModel)
            return EMPTY_LABEL;

        return super.getItemViewType(position);
    }


    private SpannableString generateSp(String text) {
        SpannableString sp = new SpannableString(text);

        String key = "￥";
        int index = 0;
        int keyColor = -1;
        while ((index = text.indexOf(key, index)) > -1) {
            keyColor = index + key.length();
            sp.setSpan(new AbsoluteSizeSpan(12, true), index, keyColor, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = keyColor;
        }
        key = "免费";
        index = 0;
        keyColor = -1;
        while ((index = text.indexOf(key, index)) > -1) {
            keyColor = index + key.length();
            sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color._48D66F)), index, keyColor, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            index = keyColor;
        }
        return sp;
    }

}
