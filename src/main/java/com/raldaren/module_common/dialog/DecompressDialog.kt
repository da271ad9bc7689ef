/*
 * A full-screen bottom dialog that shows one article (title, date, author and an HTML body in a
 * WebView) with its comments, praise, collect and share actions. The presenter loads the article
 * either by typeId or by productId, then calls back into updateArticleInfo, updateCollect,
 * setMessage, setPraise, addComment and commentItemChange, and each of these reads from
 * mPresenter.getArticleBean(). Scroll and pull listeners keep a background layer aligned with the
 * content's position on screen, and they slide the top bar and the bottom comment bar in and out.
 * The themed or plain look comes from the image URLs in the arguments; the dark or light colors
 * come from shared preferences.
 */
package com.raldaren.module_common.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.mivalia.yhglpp.dialog.ArticleDialog
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout
import com.raldaren.module_basic.mvpbase.BaseDialogFragment
import com.raldaren.module_basic.util.GlideUtil
import com.raldaren.module_basic.util.ScreenUtil
import com.raldaren.module_basic.util.SharedPreferencesUtil
import com.raldaren.module_common.R
import com.raldaren.module_common.dialog.adapter.CommentAdapter
import com.raldaren.module_common.util.ParamerUtil
import kotlinx.android.synthetic.main.dialog_decompress.*

class DecompressDialog : BaseDialogFragment<DecompressDialogContract.DecompressView, DecompressDialogContract.DecompressPresenter>(), DecompressDialogContract.DecompressView {

    // Listener that dismiss() notifies before the dialog closes.
    private var interfaceImpl: DecompressInterface? = null

    override fun createPresenter(): DecompressDialogContract.DecompressPresenter {
        return DecompressDialogPresenterImpl()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_decompress
    }

    // Created in updateArticleInfo; addComment and commentItemChange dereference it with !!, so
    // they may run only after the article has been loaded.
    var adapter: CommentAdapter? = null
    private var styleId = ""
    private var typeId = ""
    // Image URLs and border color come from the arguments; setStyle uses the themed layout only
    // when bgImg, redImg, closeImg and redImg2 are all non-empty.
    private var bgImg = ""
    private var redImg = ""
    private var closeImg = ""
    private var redImg2 = ""
    private var storeColor = ""

    // An empty value means the article is loaded by typeId; updateArticleInfo overwrites it with
    // the loaded article's productId, so later praise, collect and comment calls target that
    // article.
    private var productId = ""

    override fun initView() {
        // Sizes the window to the whole screen and anchors it at the bottom, so the slide-in
        // animation starts from below.
        var param = dialog?.window?.attributes
        param?.height = QMUIDisplayHelper.getScreenHeight(mContext)
        param?.width = QMUIDisplayHelper.getScreenWidth(mContext)
        dialog?.window?.attributes = param
        dialog?.window?.setWindowAnimations(R.style.dialog_bottom_in)//添加动画
        dialog?.window?.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        // Bottom padding lifts the comment bar above the navigation bar.
        ll_comment.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(mContext))
        typeId = arguments?.getString("typeId") ?: ""
        productId = arguments?.getString("productId") ?: ""
        bgImg = arguments?.getString("bgImg") ?: ""
        redImg = arguments?.getString("redImg") ?: ""
        closeImg = arguments?.getString("closeImg") ?: ""
        redImg2 = arguments?.getString("redIcon2") ?: ""
        // The fallback also covers an empty argument, which the short newInstance passes, because
        // Color.parseColor in updateStyle throws on an empty string.
        storeColor = arguments?.getString("storeColor") ?: "#0E0E0E"
        if (TextUtils.isEmpty(storeColor)) {
            storeColor = "#0E0E0E"
        }
        top_bar.setPadding(0, ScreenUtil.getStatusBarHeight(mContext) / 2, 0, 0)
        top_bar.setGravity(Gravity.CENTER_VERTICAL)
        top_bar.addLeftBackImageButton().setOnClickListener {
            dismiss()
        }
        recycle_view.layoutManager = LinearLayoutManager(mContext)
        top_bar.title = "鼓励泡泡"
        top_bar.addRightImageButton(R.mipmap.article_more, R.id.qmui_right_img).setOnClickListener {
            articleDialog = ArticleDialog.newInstance()
            articleDialog?.setArticleImpl(object : ArticleDialog.ArticleInterface {
                override fun updateArticleStyle() {
                    // After the article menu changes the style, the comment bar is shown again,
                    // its height is re-read once layout has run, and the theme is reapplied.
                    ll_comment.animate().translationY(0f)
                    ll_comment.post {
                        mLinCommentHeight = ll_comment.height.toFloat()
                    }
                    updateStyle()
                }

                override fun share() {
                    val articleBean = mPresenter.getArticleBean()
                    val yhxlArticleModel = articleBean?.yhxlArticleModel ?: return
                    // The share text is the article's plain text cut to 50 characters. For
                    // example, 120 characters become the first 50, then "...", a newline and the
                    // link line; text of 50 characters or fewer is kept whole.
                    var text = ParamerUtil.getTextFromHtml(yhxlArticleModel.content)
                    if (text.length > 50) {
                        text = text.substring(0, 50)
                    }
                    text += "...\n" +
                            "更多精彩尽在丛芽:" + ParamerUtil.companyUrl
                    (ARouter.getInstance().build("/share/dialog/share")//分享，参数传递
                        .withInt("type", 2)
                        .withString("title", yhxlArticleModel.name)
                        .withString("text", text)
                        .withString("imageUrl", yhxlArticleModel.img)
                        .withString("url", ParamerUtil.companyUrl)
                        .navigation(mContext) as BaseDialogFragment<*, *>).show(fragmentManager, tag)
                }

                override fun collect() {
                    mPresenter.setCollect(productId)
                }
            })
            // Syncs the collect state into the menu before it is shown; this is skipped when no
            // article has loaded yet.
            val articleBean = mPresenter.getArticleBean()
            if (articleBean != null) {
                articleDialog?.setCollectValue(articleBean.isCollect)
            }
            articleDialog?.show(fragmentManager, tag)
        }
        rel_content.setOnClickListener {
            dismiss()
        }
        view_diss.setOnClickListener {
            dismiss()
        }
        img_close.setOnClickListener {
            dismiss()
        }
        img_style_close.setOnClickListener {
            dismiss()
        }
        img_message.setOnClickListener {
            goMessage()
        }
        // Once laid out, the top bar is moved up by its own height and the comment bar down by its
        // height, so both start hidden, which matches isShow being false.
        top_bar.post {
            top_bar.translationY = -top_bar.height.toFloat()
        }
        ll_comment.post {
            mLinCommentHeight = ll_comment.height.toFloat()
            ll_comment.translationY = mLinCommentHeight
        }

        // Places the background layer at the content's current y position on screen.
        lin_content.post {
            val location1 = IntArray(2)
            lin_content.getLocationOnScreen(location1)
            rel_bg.translationY = location1[1].toFloat()
        }

        refresh_layout.setOnPullListener(object : QMUIPullRefreshLayout.OnPullListener {
            override fun onMoveRefreshView(offset: Int) {
                Log.e("MoveRefresh", offset.toString())
            }

            // A completed pull-to-refresh closes the dialog rather than reloading.
            override fun onRefresh() {
                dismiss()
            }

            // Keeps the background following the content while it is being pulled.
            override fun onMoveTarget(offset: Int) {
                Log.e("MoveTarget", offset.toString())
                val location1 = IntArray(2)
                lin_content.getLocationOnScreen(location1)
                rel_bg.translationY = location1[1].toFloat()
            }

        })
        // While the content's top is still below the screen top (y > 0), the background follows
        // it. For scrollY outside 0..20 it shifts by the scroll delta (scrollY 50, old 40 moves it
        // up 10 px); otherwise it snaps to the measured y. When the content passes above the top
        // (y < 0), the background is pinned at 0 and the top image is hidden. A y of exactly 0
        // changes nothing.
        scroll_view.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val location = IntArray(2)
            lin_content.getLocationOnScreen(location)
            if (location[1] > 0) {
                if (isTop) {
                    isTop = false
                    rel_img_bg.setPadding(0, imgTopHight / 2, 0, 0)
                    // The styled close button returns only when the plain close button is hidden,
                    // which is the themed layout.
                    img_style_close.visibility = if (img_close.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    img_top.visibility = View.VISIBLE
                }
                if (scrollY < 0 || 20 < scrollY) {
                    rel_bg.translationY -= (scrollY - oldScrollY)
                } else {
                    rel_bg.translationY = location[1].toFloat()
                }
            } else if (location[1] < 0) {
                if (!isTop) {
                    isTop = true
                    rel_bg.translationY = 0f
                    rel_img_bg.setPadding(0, 0, 0, 0)
                    img_style_close.visibility = View.GONE
                    img_top.visibility = View.GONE
                }
            }
            // A downward scroll of more than 4 px hides both bars. An upward scroll of more than 4
            // px shows them only once the content's top is more than 10 px above the screen; it
            // hides them while that top is still below the screen top. For example, d = -6 at y =
            // -50 with the bars hidden shows them.
            var d = scrollY - oldScrollY
            if (d > 4 && isShow) {
                isShow = false
                top_bar.animate().translationY(-top_bar.height.toFloat())
                ll_comment.animate().translationY(mLinCommentHeight)
            } else if (d < -4 && !isShow && location[1] < -10) {
                isShow = true
                top_bar.animate().translationY(0f)
                ll_comment.animate().translationY(0f)
            } else if (d < -4 && isShow && location[1] > 0) {
                isShow = false
                top_bar.animate().translationY(-top_bar.height.toFloat())
                ll_comment.animate().translationY(mLinCommentHeight)
            }
        }

        // setStyle must run before updateStyle, because the plain layout replaces storeColor with
        // white before updateStyle uses it.
        setStyle()
        updateStyle()
        if (TextUtils.isEmpty(productId)) {
            mPresenter.getArticle(typeId)
        } else {
            mPresenter.getArticleInfo(productId)
        }

        tv_message.setOnClickListener {
            clickTalk()
        }
        rel_praise.setOnClickListener {
            mPresenter.setPraise(productId)
        }
        img_collection.setOnClickListener {
            mPresenter.setCollect(productId)
        }
    }

    // Opens the comment input and forwards submitted text to the presenter with the current
    // productId.
    private fun clickTalk() {
        val commentDialog = CommentDialog.newInstance()
        commentDialog.setCommitImpl(object : CommentDialog.DialogImpl {
            override fun commit(content: String) {
                mPresenter.setComment(productId, content)
            }
        })
        commentDialog.show(fragmentManager, tag)
    }

    // closeImg is only checked here, not loaded. The themed branch waits for img_top to be
    // measured so that the top padding can be half its height, letting the top image overlap the
    // background.
    fun setStyle() {
        if (!TextUtils.isEmpty(bgImg) && !TextUtils.isEmpty(redImg) && !TextUtils.isEmpty(closeImg)
            && !TextUtils.isEmpty(redImg2)
        ) {
            img_close.visibility = View.GONE
            img_style_close.visibility = View.VISIBLE
            rel_top_margin.visibility = View.VISIBLE
            img_top.post {
                imgTopHight = img_top.height
                rel_img_bg.setPadding(0, imgTopHight / 2, 0, 0)
                GlideUtil.load(mContext, bgImg, img_bg)
            }
        } else {
            rel_bg.visibility = View.GONE
            img_close.visibility = View.VISIBLE
            img_style_close.visibility = View.GONE
            // In the plain layout the border color is forced to white, so updateStyle's light
            // branch draws a white border.
            storeColor = "#FFFFFF"
            lin_round_content.setPadding(0, 0, 0, 0)
            rel_top_margin.visibility = View.GONE
        }
    }

    fun setInterface(decompressInterface: DecompressInterface) {
        this.interfaceImpl = decompressInterface
    }

    // This is DialogFragment's two-argument setStyle, not the no-argument setStyle above.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_style_gray)
        dialog?.window?.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_gray))
    }

    // Builds the comment list from the loaded article; a praise tap is forwarded to the presenter
    // by its adapter position.
    override fun updateArticleInfo() {

        adapter = CommentAdapter(
            mContext,
            R.layout.adapter_comment,
            mPresenter.getArticleBean().lists,
            object : CommentAdapter.Impl {
                override fun footShow() {

                }

                override fun ItemClick(position: Int) {

                }

                override fun praiseClick(position: Int) {
                    mPresenter.setCommentPraise(position)
                }
            })
        recycle_view.adapter = adapter
        updateCollect()
        setMessage()
        setPraise()

        val articleBean = mPresenter.getArticleBean().yhxlArticleModel
        productId = articleBean.productId
        tv_title.text = articleBean.name
        tv_date.text = articleBean.createTime
        tv_author.text = articleBean.author
        // Wraps the body in an html element and adds an inline style with max-width:100% to each
        // img tag, so images scale to the WebView's width.
        var content =
            "<html><body>${articleBean.content}</body></html>".replace(
                "<img",
                "<img style=\"display:        ;max-width:100%;\""
            )
        web_view.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
    }

    override fun errorDismiss() {
        dismiss()
    }

    override fun updateCollect() {
        // Only a value of 1 shows the collected icon; any other value shows the uncollected one.
        if (mPresenter.getArticleBean().isCollect == 1) {
            img_collection.setImageResource(R.mipmap.collection2)
        } else {
            img_collection.setImageResource(R.mipmap.collection1)
        }
    }

    override fun setMessage() {
        // The count badge is hidden when the count is zero or lower.
        if (mPresenter.getArticleBean().commentNum > 0) {
            tv_message_num.visibility = View.VISIBLE
            tv_message_num.text = "${mPresenter.getArticleBean().commentNum}"
        } else {
            tv_message_num.visibility = View.GONE
        }
    }

    private fun goMessage() {
        // The target is 100 dp converted by ScreenUtil.dip2px plus the WebView's measured height.
        // If dip2px gives 300 and the WebView measures 2000, the scroll goes to 2300, past the
        // article body.
        var h = ScreenUtil.dip2px(mContext, 100) + web_view.measuredHeight
        scroll_view.smoothScrollTo(0, h)
    }

    override fun setPraise() {
        setParse(mPresenter.getArticleBean().status)
        if (mPresenter.getArticleBean().likeNum > 0) {
            tv_praise_num.visibility = View.VISIBLE
            tv_praise_num.text = "${mPresenter.getArticleBean().likeNum}"
        } else {
            tv_praise_num.visibility = View.GONE
        }
    }

    private fun setParse(status: Int) {
        // A status of 1 shows the praised icon; every other value shows the plain one.
        if (status == 1) {
            img_praise.setImageResource(R.mipmap.praise1)
        } else {
            img_praise.setImageResource(R.mipmap.praise)
        }
    }

    override fun addComment() {
        goMessage()
        // Notifies an insertion at position 0, so the shown list must hold the new comment at its
        // head.
        adapter!!.notifyItemInserted(0)
    }

    override fun commentItemChange(position: Int) {
        adapter!!.notifyItemChanged(position)
    }

    // True once the content has scrolled above the screen top; the scroll listener toggles it so
    // that the layout changes run only on crossings.
    private var isTop = false

    fun updateStyle() {
        // Text zoom is a percentage from preferences, with a default of 100. The dark branch uses
        // fixed dark colors and redImg2 for the top image. The light branch uses storeColor for
        // the border and the first background layer and white elsewhere. The casts require the top
        // background to be a GradientDrawable and the store background to be a LayerDrawable whose
        // first two layers are GradientDrawables.
        val isdark = SharedPreferencesUtil.getInstance(mContext).getBoolean("isdark_style", false)
        val aInt = SharedPreferencesUtil.getInstance(mContext).getInt("article_zoom", 100)
        web_view.settings.textZoom = aInt
        if (isdark) {
            view_bg.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(redImg2)) {
                GlideUtil.load(mContext, redImg2, img_top)
            }
            lin_content_bg.background =
                ContextCompat.getDrawable(mContext, R.drawable.background_decompress__top_bg)
            (lin_content_bg.background as GradientDrawable).setStroke(
                QMUIDisplayHelper.dpToPx(2),
                Color.parseColor("#0E0E0E")
            )
            (lin_content_bg.background as GradientDrawable).setColor(Color.parseColor("#0E0E0E"))

            rel_web_bg.background =
                ContextCompat.getDrawable(mContext, R.drawable.background_decompress_store_bg)
            var r = rel_web_bg.background as LayerDrawable
            (r.getDrawable(0) as GradientDrawable).setColor(Color.parseColor("#0E0E0E"))
            (r.getDrawable(1) as GradientDrawable).setColor(Color.parseColor("#0E0E0E"))
            tv_bottom.background =
                ContextCompat.getDrawable(mContext, R.drawable.background_decompress_store_bg)
            recycle_view.background =
                ContextCompat.getDrawable(mContext, R.drawable.background_decompress_store_bg)

            web_view.setBackgroundColor(Color.TRANSPARENT)
            tv_author.setTextColor(ContextCompat.getColor(mContext, R.color._3D3D3D))
            tv_date.setTextColor(ContextCompat.getColor(mContext, R.color._3D3D3D))
            tv_bottom.setTextColor(ContextCompat.getColor(mContext, R.color._3D3D3D))

            ll_comment.setBackgroundColor(ContextCompat.getColor(mContext, R.color._0E0E0E))
            tv_message.background =
                ContextCompat.getDrawable(mContext, R.drawable.background_text_round_3d3d3d)
        } else {
            view_bg.visibility = View.GONE
            if (!TextUtils.isEmpty(redImg)) {
                GlideUtil.load(mContext, redImg, img_top)
            }
            lin_content_bg.background =
                ContextCompat.getDrawable(mContext, R.drawable.background_decompress__top_bg)
            (lin_content_bg.background as GradientDrawable).setStroke(
                QMUIDisplayHelper.dpToPx(2),
                Color.parseColor(storeColor)
            )
            (lin_content_bg.background as GradientDrawable).setColor(Color.parseColor("#FFFFFF"))

            rel_web_bg.background =
                ContextCompat.getDrawable(mContext, R.drawable.background_decompress_store_bg)
            var r = rel_web_bg.background as LayerDrawable
            (r.getDrawable(0) as GradientDrawable).setColor(Color.parseColor(storeColor))
            (r.getDrawable(1) as GradientDrawable).setColor(Color.parseColor("#FFFFFF"))
            tv_bottom.background =
                ContextCompat.getDrawable(mContext, R.drawable.background_decompress_store_bg)
            recycle_view.background =
                ContextCompat.getDrawable(mContext, R.drawable.background_decompress_store_bg)

            web_view.setBackgroundColor(Color.WHITE)
            tv_author.setTextColor(ContextCompat.getColor(mContext, R.color._989898))
            tv_date.setTextColor(ContextCompat.getColor(mContext, R.color._989898))
            tv_bottom.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3))

            ll_comment.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            tv_message.background =
                ContextCompat.getDrawable(mContext, R.drawable.background_text_round_gray)
        }
    }

    // Whether the top bar and the comment bar are on screen. The height is the offset used to
    // slide the comment bar out, and it stays 0 until the first layout pass.
    private var isShow = false
    private var mLinCommentHeight = 0f

    interface DecompressInterface {
        fun dissMissInterface()
    }

    // Hides the top bar and notifies the listener before the fragment is dismissed.
    override fun dismiss() {
        top_bar.visibility = View.GONE
        interfaceImpl?.dissMissInterface()
        super.dismiss()
    }

    companion object {
        /**
         * Packs every value into the arguments read in initView; redIcon2 is stored under the key
         * that initView reads into redImg2.
         */
        fun newInstance(
            typeId: String,
            bgImg: String,
            redImg: String,
            closeImg: String,
            redIcon2: String,
            storeColor: String,
            productId: String
        ): DecompressDialog {
            val dialog = DecompressDialog()
            val bundle = Bundle()
            bundle.putString("typeId", typeId)
            bundle.putString("productId", productId)
            bundle.putString("bgImg", bgImg)
            bundle.putString("redImg", redImg)
            bundle.putString("closeImg", closeImg)
            bundle.putString("redIcon2", redIcon2)
            bundle.putString("storeColor", storeColor)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * With every style value empty, the dialog uses the plain layout: storeColor first falls
         * back to the dark default, and setStyle then replaces it with white.
         */
        fun newInstance(typeId: String): DecompressDialog {
            return newInstance(typeId, "", "", "", "", "", "")
        }
    }

    // Measured in setStyle in the themed layout; it stays 0 otherwise, so the scroll listener's
    // top padding is 0 in the plain layout.
    var imgTopHight = 0
    var articleDialog: ArticleDialog? = null

}
