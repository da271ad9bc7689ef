/*
 * Shows a full-width guide dialog pinned to the top of the screen with a top-in animation. It
 * records under isArticleShow in shared preferences that it was shown. The close icon only
 * dismisses. The image first calls the onclick callback set through setInterface, then dismisses.
 */
package com.raldaren.module_decompress.dialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import com.raldaren.module_basic.mvpbase.BaseDialogFragment
import com.raldaren.module_basic.mvpbase.ExBasePresenter
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl
import com.raldaren.module_basic.mvpbase.ExBaseView
import com.raldaren.module_basic.util.SharedPreferencesUtil
import com.raldaren.module_decompress.R

/**
 * 操作指南
 */
class ArticleFirstShowDialog : BaseDialogFragment<ExBaseView, ExBasePresenter<ExBaseView>>() {

    interface FristShowInterface {
        fun onclick()
    }

    companion object {
        fun newInstance(): ArticleFirstShowDialog {
            return ArticleFirstShowDialog()
        }
    }

    /**
     * When null, tapping the image only dismisses the dialog.
     */
    var mInterface: FristShowInterface? = null

    override fun createPresenter(): ExBasePresenter<ExBaseView> {
        return ExBasePresenterImpl<ExBaseView>()
    }

    override fun getLayoutId(): Int = R.layout.first_show_artile_dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies the style when it builds the dialog, so it has to be set here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style_gray)
    }

    /**
     * Throws if called before the view exists or after it is destroyed; initView depends on the
     * view being present.
     */
    private fun requireView() = view!! // support-fragment 28 has no Fragment.requireView()
    override fun initView() {
        // If there is no dialog, the let receives null and every window call is skipped.
        dialog?.window.let {
            it?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it?.setGravity(Gravity.TOP)
            it?.setWindowAnimations(R.style.dialog_top_in_interpolator)
        }

        requireView().findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.img_show).setOnClickListener {
            mInterface?.onclick()
            dismiss()
        }
        // Written as soon as initView runs, whichever button is tapped later or none.
        SharedPreferencesUtil.getInstance(mContext).putSP("isArticleShow", true)
    }

    fun setInterface(mInterface: FristShowInterface) {
        this.mInterface = mInterface
    }
}
