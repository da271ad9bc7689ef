/*
 * Shows a settings dialog anchored to the bottom of the screen over an article. From it the user
 * can switch between dark and light styling, pick one of four text zoom levels, share, or toggle a
 * collect state. Style and zoom are read from SharedPreferences when the view is set up, written
 * back on every change, and redrawn by setStyleModel; the host is then told through
 * ArticleInterface.updateArticleStyle. The collect state lives only in isCollect, which the host
 * seeds with setCollectValue; clicks flip it, repaint the icon through updateCollect, and call
 * ArticleInterface.collect. The host should call setArticleImpl and setCollectValue before the
 * view is built so the first render and the callbacks use them.
 */
package com.mivalia.yhglpp.dialog

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.raldaren.module_basic.mvpbase.BaseDialogFragment
import com.raldaren.module_basic.mvpbase.ExBasePresenter
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl
import com.raldaren.module_basic.mvpbase.ExBaseView
import com.raldaren.module_basic.util.GlideUtil
import com.raldaren.module_basic.util.SharedPreferencesUtil
import com.raldaren.module_common.R

class ArticleDialog : BaseDialogFragment<ExBaseView, ExBasePresenter<ExBaseView>>() {

    /**
     * Mirrors the "isdark_style" preference and is overwritten from storage in initView, so
     * setting it before the dialog is shown has no lasting effect.
     */
    var isDarkStyle: Boolean = false
    /**
     * Mirrors the "article_zoom" preference, defaulting to 100 when nothing is stored;
     * setStyleModel only recognises 80, 100, 120 and 140.
     */
    var textZoom: Int = 100
    /**
     * Null until setArticleImpl is called; every callback goes through ?., so clicks still update
     * the dialog's own state without a host.
     */
    var articleInterface: ArticleInterface? = null
    /**
     * Handled as two states: 1 shows dialog_collect2, and any other value shows dialog_collect. A
     * click turns 1 into 2 and any other value, such as 0 or 3, into 1.
     */
    var isCollect: Int = 1

    override fun createPresenter(): ExBasePresenter<ExBaseView> {
        return ExBasePresenterImpl()
    }

    /**
     * Order matters: preferences are loaded into the fields before setStyleModel runs, and
     * updateCollect runs last so it reflects whatever setCollectValue stored. Every lookup uses
     * view!!, so this must run only once the fragment view exists.
     */
    override fun initView() {
        // Full width with content height, combined with bottom gravity, makes the dialog sit as a
        // strip along the bottom edge of the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setGravity(Gravity.BOTTOM)

        view!!.findViewById<TextView>(R.id.cancel_button).setOnClickListener {
            dismiss()
        }

        isDarkStyle = SharedPreferencesUtil.getInstance(mContext).getBoolean("isdark_style", false)
        textZoom = SharedPreferencesUtil.getInstance(mContext).getInt("article_zoom", 100)
        setStyleModel()

        // Flips the style, persists it, repaints, then notifies the host. The write happens before
        // the callback, so anything reading the same key during updateArticleStyle sees the new
        // value.
        view!!.findViewById<ImageView>(R.id.img_model).setOnClickListener {
            isDarkStyle = !isDarkStyle

            SharedPreferencesUtil.getInstance(mContext).putSP("isdark_style", isDarkStyle)
            setStyleModel()
            articleInterface?.updateArticleStyle()
        }


        // Notifies the host first and then closes the dialog, which also sets the activity result
        // through the dismiss override.
        view!!.findViewById<ImageView>(R.id.img_share).setOnClickListener {
            articleInterface?.share()
            dismiss()
        }

        // Unlike share, collecting keeps the dialog open. The icon is repainted before the host is
        // told, so the icon shows the toggled state even if the host's action later fails.
        view!!.findViewById<ImageView>(R.id.img_collect).setOnClickListener {

            isCollect = if (isCollect == 1) {
                2
            } else {
                1
            }

            updateCollect()
            articleInterface?.collect()
        }

        // The four size rows differ only in the zoom they store: 80, 100, 120 and 140. Each stores
        // the value, repaints the highlight, then notifies the host, in the same order as the
        // style toggle.
        view!!.findViewById<LinearLayout>(R.id.lin_xiao).setOnClickListener {
            textZoom = 80
            SharedPreferencesUtil.getInstance(mContext).putSP("article_zoom", textZoom)
            setStyleModel()
            articleInterface?.updateArticleStyle()
        }

        view!!.findViewById<LinearLayout>(R.id.lin_nor).setOnClickListener {
            textZoom = 100
            SharedPreferencesUtil.getInstance(mContext).putSP("article_zoom", textZoom)
            setStyleModel()
            articleInterface?.updateArticleStyle()
        }

        view!!.findViewById<LinearLayout>(R.id.lin_da).setOnClickListener {
            textZoom = 120
            SharedPreferencesUtil.getInstance(mContext).putSP("article_zoom", textZoom)
            setStyleModel()
            articleInterface?.updateArticleStyle()
        }

        view!!.findViewById<LinearLayout>(R.id.lin_chaoda).setOnClickListener {
            textZoom = 140
            SharedPreferencesUtil.getInstance(mContext).putSP("article_zoom", textZoom)
            setStyleModel()
            articleInterface?.updateArticleStyle()
        }

        updateCollect()

    }

    /**
     * Picks the icon from isCollect alone: for example, 1 loads dialog_collect2 and 2 loads
     * dialog_collect. Needs the fragment view to exist.
     */
    fun updateCollect() {
        if (isCollect == 1) GlideUtil.load(
            mContext,
            R.mipmap.dialog_collect2,
            view!!.findViewById<ImageView>(R.id.img_collect)
        ) else GlideUtil.load(
            mContext,
            R.mipmap.dialog_collect,
            view!!.findViewById<ImageView>(R.id.img_collect)
        )
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_article
    }

    /**
     * setStyle must run here, before the dialog is created, for the no-title flag and the
     * dialog_style_gray theme to take effect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style_gray)
    }

    /**
     * Attaches the dialog_bottom_in window animation once the view exists; dialog is null-checked
     * because a DialogFragment may have no dialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.dialog_bottom_in)
    }

    /**
     * Every close that goes through this override, such as the cancel button and share, first sets
     * RESULT_OK on the hosting activity if one is attached. Closing that bypasses dismiss() does
     * not set it.
     */
    override fun dismiss() {
        activity?.setResult(Activity.RESULT_OK)
        super.dismiss()
    }

    /**
     * Host callbacks: updateArticleStyle after any style or zoom change, share just before the
     * dialog closes, and collect after isCollect has been flipped.
     */
    interface ArticleInterface {
        fun updateArticleStyle()
        fun share()
        fun collect()
    }

    /**
     * Stores the host; a later call replaces the earlier one.
     */
    fun setArticleImpl(articleInterface: ArticleInterface) {
        this.articleInterface = articleInterface
    }

    /**
     * Only sets the field. If the view already exists, the icon changes only on the next
     * updateCollect call.
     */
    fun setCollectValue(isCollect: Int) {
        this.isCollect = isCollect
    }

    /**
     * Repaints everything from the two fields. The style branch swaps the mode icon and label and
     * recolors the content panel and the three round button backgrounds. The when block then
     * highlights the chosen zoom row. Each background must be a GradientDrawable, or the cast
     * throws ClassCastException.
     */
    fun setStyleModel() {
        // True gives the model_rijian icon, a _0E0E0E panel and black button backgrounds; false
        // gives model_dark, _F8F8F8 and white.
        if (isDarkStyle) {
            view!!.findViewById<ImageView>(R.id.img_model).setImageResource(R.mipmap.model_rijian)
            view!!.findViewById<TextView>(R.id.tv_model).text = "日间模式"
            (view!!.findViewById<LinearLayout>(R.id.content).background as GradientDrawable).setColor(
                ContextCompat.getColor(mContext, R.color._0E0E0E)
            )
            (view!!.findViewById<ImageView>(R.id.img_model).background as GradientDrawable).setColor(
                ContextCompat.getColor(mContext, R.color.black)
            )
            (view!!.findViewById<ImageView>(R.id.img_share).background as GradientDrawable).setColor(
                ContextCompat.getColor(mContext, R.color.black)
            )
            (view!!.findViewById<ImageView>(R.id.img_collect).background as GradientDrawable).setColor(
                ContextCompat.getColor(mContext, R.color.black)
            )

        } else {
            view!!.findViewById<ImageView>(R.id.img_model).setImageResource(R.mipmap.model_dark)
            view!!.findViewById<TextView>(R.id.tv_model).text = "夜间模式"
            (view!!.findViewById<LinearLayout>(R.id.content).background as GradientDrawable).setColor(
                ContextCompat.getColor(mContext, R.color._F8F8F8)
            )
            (view!!.findViewById<ImageView>(R.id.img_model).background as GradientDrawable).setColor(
                ContextCompat.getColor(mContext, R.color.white)
            )
            (view!!.findViewById<ImageView>(R.id.img_share).background as GradientDrawable).setColor(
                ContextCompat.getColor(mContext, R.color.white)
            )
            (view!!.findViewById<ImageView>(R.id.img_collect).background as GradientDrawable).setColor(
                ContextCompat.getColor(mContext, R.color.white)
            )
        }

        // Example: textZoom 120 colors view_da and tv_da with _00A9FF, and view_xiao, view_nor,
        // view_chaoda and their labels with _ABB3BE. There is no else branch, so any other value
        // leaves the rows in their previous colors.
        when (textZoom) {
            80 -> {
                (view!!.findViewById<View>(R.id.view_xiao).background as GradientDrawable).setColor(
                    ContextCompat.getColor(mContext, R.color._00A9FF)
                )
                view!!.findViewById<TextView>(R.id.tv_xiao)
                    .setTextColor(ContextCompat.getColor(mContext, R.color._00A9FF))
                (view!!.findViewById<View>(R.id.view_nor).background as GradientDrawable).setColor(
                    ContextCompat.getColor(mContext, R.color._ABB3BE)
                )
                view!!.findViewById<TextView>(R.id.tv_nor)
                    .setTextColor(ContextCompat.getColor(mContext, R.color._ABB3BE))
                (view!!.findViewById<View>(R.id.view_da).background as GradientDrawable).setColor(
                    ContextCompat.getColor(mContext, R.color._ABB3BE)
                )
                view!!.findViewById<TextView>(R.id.tv_da)
                    .setTextColor(ContextCompat.getColor(mContext, R.color._ABB3BE))
                (view!!.findViewById<View>(R.id.view_chaoda).background as GradientDrawable).setColor(
                    ContextCompat.getColor(mContext, R.color._ABB3BE)
                )
                view!!.findViewById<TextView>(R.id.tv_chaoda)
                    .setTextColor(ContextCompat.getColor(mContext, R.color._ABB3BE))
            }
            100 -> {
                (view!!.findViewById<View>(R.id.view_xiao).background as GradientDrawable).setColor(
                    ContextCompat.getColor(mContext, R.color._ABB3BE)
                )
                view!!.findViewById<TextView>(R.id.tv_xiao)
                    .setTextColor(ContextCompat.getColor(mContext, R.color._ABB3BE))
                (view!!.findViewById<View>(R.id.view_nor).background as GradientDrawable).setColor(
                    ContextCompat.getColor(mContext, R.color._00A9FF)
                )
                view!!.findViewById<TextView>(R.id.tv_nor)
                    .setTextColor(ContextCompat.getColor(mContext, R.color._00A9FF))
                (view!!.findViewById<View>(R.id.view_da).background as GradientDrawable).setColor(
                    ContextCompat.getColor(mContext, R.color._ABB3BE)
                )
                view!!.findViewById<TextView>(R.id.tv_da)
                    .setTextColor(ContextCompat.getColor(mContext, R.color._ABB3BE))
                (view!!.findViewById<View>(R.id.view_chaoda).background as GradientDrawable).setColor(
                    ContextCompat.getColor(mContext, R.color._ABB3BE)
                )
                view!!.findViewById<TextView>(R.id.tv_chaoda)
                    .setTextColor(ContextCompat.getColor(mContext, R.color._ABB3BE))
            }
            120 -> {
                (view!!.findViewById<View>(R.id.view_xiao).background as GradientDrawable).setColor(
                    ContextCompat.getColor(mContext, R.color._ABB3BE)
                )
                view!!.findViewById<TextView>(R.id.tv_xiao)
                    .setTextColor(ContextCompat.getColor(mContext, R.color._ABB3BE))
                (view!!.findViewById<View>(R.id.view_nor).background as GradientDrawable).setColor(
                    ContextCompat.getColor(mContext, R.color._ABB3BE)
                )
                view!!.findViewById<TextView>(R.id.tv_nor)
                    .setTextColor(ContextCompat.getColor(mContext, R.color._ABB3BE))
                (view!!.findViewById<View>(R.id.view_da).background as GradientDrawable).setColor(
                    ContextCompat.getColor(mContext, R.color._00A9FF)
                )
                view!!.findViewById<TextView>(R.id.tv_da)
                    .setTextColor(ContextCompat.getColor(mContext, R.color._00A9FF))
                (view!!.findViewById<View>(R.id.view_chaoda).background as GradientDrawable).setColor(
                    ContextCompat.getColor(mContext, R.color._ABB3BE)
                )
                view!!.findViewById<TextView>(R.id.tv_chaoda)
                    .setTextColor(ContextCompat.getColor(mContext, R.color._ABB3BE))
            }
            140 -> {
                (view!!.findViewById<View>(R.id.view_xiao).background as GradientDrawable).setColor(
                    ContextCompat.getColor(mContext, R.color._ABB3BE)
                )
                view!!.findViewById<TextView>(R.id.tv_xiao)
                    .setTextColor(ContextCompat.getColor(mContext, R.color._ABB3BE))
                (view!!.findViewById<View>(R.id.view_nor).background as GradientDrawable).setColor(
                    ContextCompat.getColor(mContext, R.color._ABB3BE)
                )
                view!!.findViewById<TextView>(R.id.tv_nor)
                    .setTextColor(ContextCompat.getColor(mContext, R.color._ABB3BE))
                (view!!.findViewById<View>(R.id.view_da).background as GradientDrawable).setColor(
                    ContextCompat.getColor(mContext, R.color._ABB3BE)
                )
                view!!.findViewById<TextView>(R.id.tv_da)
                    .setTextColor(ContextCompat.getColor(mContext, R.color._ABB3BE))
                (view!!.findViewById<View>(R.id.view_chaoda).background as GradientDrawable).setColor(
                    ContextCompat.getColor(mContext, R.color._00A9FF)
                )
                view!!.findViewById<TextView>(R.id.tv_chaoda)
                    .setTextColor(ContextCompat.getColor(mContext, R.color._00A9FF))
            }
        }
    }

    companion object {
        /**
         * Returns an instance with default fields; the host configures it through setArticleImpl
         * and setCollectValue.
         */
        fun newInstance(): ArticleDialog {
            return ArticleDialog()
        }
    }
}
