/*
 * Bottom dialog listing the style options passed in as a parcelable list in a two-column staggered
 * grid. The user picks one or reverts to the default. Either choice saves the id under styleId in
 * shared preferences and reports it through the StyleInterface set by setStyleImpl, and the dialog
 * stays open. Which of the two default labels is visible is decided once in initView from the
 * stored id. That id falls back to BubbleMainActivity.DEFAULT_FRAGMENT_ID when none is stored.
 */
package com.raldaren.module_decompress.dialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.raldaren.module_basic.BaseAdapterImpl
import com.raldaren.module_basic.mvpbase.BaseDialogFragment
import com.raldaren.module_basic.mvpbase.ExBasePresenter
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl
import com.raldaren.module_basic.mvpbase.ExBaseView
import com.raldaren.module_basic.util.SharedPreferencesUtil
import com.raldaren.module_decompress.R
import com.raldaren.module_decompress.bubble.BubbleMainActivity
import com.raldaren.module_decompress.model.StyleBean

/**
 * 样式选择弹窗
 */
class DecompressStyleDialog : BaseDialogFragment<ExBaseView, ExBasePresenter<ExBaseView>>() {

    companion object {
        /**
         * The list goes into the fragment arguments under styleList, so it is still there when the
         * fragment is recreated and initView reads it back.
         */
        fun newInstance(list: ArrayList<StyleBean>): DecompressStyleDialog {
            val fragment = DecompressStyleDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList("styleList", list)
            fragment.arguments = bundle
            return fragment
        }
    }

    interface StyleInterface {
        fun changeStyle(typeId: String)
    }

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var styleAdapter: StyleAdapter
    var styleInterface: StyleInterface? = null
    /**
     * The adapter receives this same list object, so the items appended from the arguments are
     * what the grid shows.
     */
    var list = mutableListOf<StyleBean>()

    override fun createPresenter(): ExBasePresenter<ExBaseView> = ExBasePresenterImpl<ExBaseView>()

    override fun getLayoutId(): Int = R.layout.dialog_decompress_style

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Animation, full width and bottom gravity go on the window after the view exists; with no
        // dialog every call is skipped.
        dialog?.window.let {
            it?.setWindowAnimations(R.style.dialog_bottom_in)
            it?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it?.setGravity(Gravity.BOTTOM)
        }
    }

    private fun requireView() = view!! // support-fragment 28 has no Fragment.requireView()
    override fun initView() {
        requireView().findViewById<TextView>(R.id.cancel_button).setOnClickListener {
            dismiss()
        }
        // Without arguments the list stays empty and the grid shows nothing.
        val styleList = arguments?.getParcelableArrayList<StyleBean>("styleList")
        styleList?.let { list.addAll(it) }

        styleAdapter = StyleAdapter(mContext, R.layout.item_stytle_view, list, object : BaseAdapterImpl {
            override fun ItemClick(position: Int) {
                // The id is saved before the callback runs, so a listener that reads styleId
                // already sees the new choice.
                SharedPreferencesUtil.getInstance(mContext).putSP("styleId", list[position].id.toString())
                styleInterface?.changeStyle(list[position].id.toString())
            }

            override fun footShow() {
            }

        })

        // With nothing stored this returns the default id, so the first opening shows the default
        // label.
        val styleId = SharedPreferencesUtil.getInstance(mContext).getString("styleId", BubbleMainActivity.DEFAULT_FRAGMENT_ID)
        // For example, a stored id other than DEFAULT_FRAGMENT_ID hides tv_def_style and shows
        // tv_def_change, which offers the way back to the default.
        if (TextUtils.equals(BubbleMainActivity.DEFAULT_FRAGMENT_ID, styleId)) {
            requireView().findViewById<TextView>(R.id.tv_def_style).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_def_change).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_def_style).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_def_change).visibility = View.VISIBLE
        }
        requireView().findViewById<RecyclerView>(R.id.recycle_view).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.recycle_view).adapter = styleAdapter

        // The labels are not refreshed after this or after a grid pick; they only reflect the
        // value read when the dialog opened.
        requireView().findViewById<TextView>(R.id.tv_def_change).setOnClickListener {
            SharedPreferencesUtil.getInstance(mContext).putSP("styleId", BubbleMainActivity.DEFAULT_FRAGMENT_ID)
            styleInterface?.changeStyle(BubbleMainActivity.DEFAULT_FRAGMENT_ID)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style only applies if it is set before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style_gray)
    }

    fun setStyleImpl(styleInterface: StyleInterface) {
        this.styleInterface = styleInterface
    }
}
