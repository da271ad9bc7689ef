/*
 * Binds each StyleBean row of a recycler list and marks the row for the style the user has picked.
 * For every row it reads the saved "styleId" preference, falling back to
 * BubbleMainActivity.DEFAULT_FRAGMENT_ID, and compares it with the bean's id. It loads the cover
 * image through GlideUtil from StyleBean.get_Img and sets the name. The matching row shows the
 * tv_shiyong label and a bordered background, while every other row hides them.
 */
package com.raldaren.module_decompress.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.raldaren.module_basic.BaseAdapterImpl
import com.raldaren.module_basic.adapter.BaseRecylerViewHolder
import com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter
import com.raldaren.module_basic.util.GlideUtil
import com.raldaren.module_basic.util.SharedPreferencesUtil
import com.raldaren.module_decompress.R
import com.raldaren.module_decompress.bubble.BubbleMainActivity
import com.raldaren.module_decompress.model.StyleBean

class StyleAdapter(
    context: Context,
    resource: Int,
    list: List<StyleBean>,
    baseAdapterImpl: BaseAdapterImpl
) : MyBaseRecyclerAdapter<StyleBean>(context, resource, list, baseAdapterImpl) {
    override fun setConvert(viewHolder: BaseRecylerViewHolder?, t: StyleBean?) {
        if (t != null) {
            // The preference is read again on each bind, so rows redrawn after a new choice is
            // saved show the new selection.
            val str_id = SharedPreferencesUtil.getInstance(mContext).getString("styleId",
                BubbleMainActivity.DEFAULT_FRAGMENT_ID)
            // When viewHolder is null these views stay null, and each later call uses a safe call,
            // so that row is left untouched.
            val imgUrl: ImageView?
            if (viewHolder != null) {
                imgUrl = viewHolder.getView<ImageView>(R.id.img_view)
            } else {
                imgUrl = null
            }
            val shiyong: TextView?
            if (viewHolder != null) {
                shiyong = viewHolder.getView<TextView>(R.id.tv_shiyong)
            } else {
                shiyong = null
            }
            val lin_content: LinearLayout?
            if (viewHolder != null) {
                lin_content = viewHolder.getView<LinearLayout>(R.id.lin_content)
            } else {
                lin_content = null
            }

            GlideUtil.load(mContext, t.get_Img, imgUrl)
            viewHolder?.setTextView(R.id.tv_name, t.name)
            // Highlight the style that is currently selected
            if (TextUtils.equals(str_id, "${t.id}")) {
                shiyong?.visibility = View.VISIBLE
                val npadding = QMUIDisplayHelper.dpToPx(1)
                // A 1dp inset keeps the content from covering the edge of the card_blue_store
                // background, so the border shows.
                lin_content?.setPadding(npadding, npadding, npadding, npadding)
                lin_content?.setBackgroundResource(R.drawable.card_blue_store)
            } else {
                // Both branches set every view because recycled rows keep the label, padding and
                // background of the row they last showed.
                shiyong?.visibility = View.GONE
                lin_content?.setPadding(0, 0, 0, 0)
                lin_content?.background = null
            }
        }
    }
}
