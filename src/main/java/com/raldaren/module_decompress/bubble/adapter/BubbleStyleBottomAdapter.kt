/*
 * Binds each TypeImg to an image cell, showing its click image when selected and its normal image
 * otherwise, and records every bound ImageView by layout position. Taps are routed to the listener
 * given to the constructor, but only when it implements Impl: tapping an unselected item reports
 * itemChange, tapping the selected one reports itemClick. clearSelect unflags every item and
 * rebinds, and getPositionView reads the recorded views.
 */
package com.raldaren.module_decompress.bubble.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.raldaren.module_basic.BaseAdapterImpl
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter
import com.raldaren.module_decompress.R
import com.raldaren.module_decompress.model.TypeImg

class BubbleStyleBottomAdapter(context: Context, resource: Int, list: MutableList<TypeImg>, baseAdapterImpl: BaseAdapterImpl)
    : MyBaseRecyclerAdapter<TypeImg>(context, resource, list, baseAdapterImpl) {

    interface Impl : BaseAdapterImpl {
        fun itemClick(position: Int, view: View?)
        fun itemChange(position: Int, view: View?)
    }

    /**
     * Keyed by layoutPosition in setConvert; an entry is overwritten whenever that position binds
     * again, and nothing here removes entries.
     */
    var map = HashMap<Int, ImageView>()

    override fun setConvert(viewHolder: BaseRecylerViewHolder?, t: TypeImg?) {
        t?.let {
            val view = viewHolder?.getView<ImageView>(R.id.img_view)
            if (t.isSelect) {
                viewHolder?.setNormalImgPath(mContext, R.id.img_view, t.get_clickImg)
            } else {
                viewHolder?.setNormalImgPath(mContext, R.id.img_view, t.get_norImg)
            }
            if (view != null && viewHolder != null) {
                map[viewHolder.layoutPosition] = view
            }

            view?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View) {
                    // isSelect is read at tap time, not bind time, so a clearSelect after binding
                    // changes which callback a tap fires.
                    if (!t.isSelect) {
                        if (baseAdapterImpl is Impl) {
                            (baseAdapterImpl as Impl).itemChange(getItemPosition(viewHolder), it)
                        }
                    } else {
                        if (baseAdapterImpl is Impl) {
                            (baseAdapterImpl as Impl).itemClick(getItemPosition(viewHolder), it)
                        }
                    }
                }
            })
        }
    }

    /**
     * Only clears flags; nothing is selected afterwards until the caller sets one and notifies
     * again.
     */
    fun clearSelect() {
        for (img in list) {
            img.isSelect = false
        }
        notifyDataSetChanged()
    }

    fun getPositionView(position: Int): View? {
        return map.get(position)
    }
}
