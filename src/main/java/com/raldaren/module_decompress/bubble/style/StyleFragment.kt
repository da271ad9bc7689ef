/*
 * Animates five bubble images placed around a circle and a bottom row of bubble types that the
 * presenter loads. When the data arrives, updateBottom fills the row and sends three bubbles
 * flying out of the first item. Tapping an item launches a hidden bubble from it. Once all five
 * bubbles are shown, a tap instead shrinks a random visible bubble and relaunches it. Switching
 * items shrinks every visible bubble in turn and relaunches each one from the new item, and
 * tapping a bubble inflates it and opens either a phrase screen or an article dialog, chosen by
 * typeId. The canClick flag, the animatorSets list, the per-view loop animators in map and the
 * handler's delayed posts are shared by all these paths, and onDestroy tears them down.
 */
package com.raldaren.module_decompress.bubble.style

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Path
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.raldaren.module_basic.util.GlideUtil
import com.raldaren.module_basic.util.ScreenUtil
import com.raldaren.module_common.base.MyBaseFragment
import com.raldaren.module_common.dialog.DecompressDialog
import com.raldaren.module_common.util.SoundPoolUtil
import com.raldaren.module_decompress.R
import com.raldaren.module_decompress.bubble.BubbleMainActivity
import com.raldaren.module_decompress.bubble.adapter.BubbleStyleBottomAdapter

import kotlinx.android.synthetic.main.fragment_style.*

class StyleFragment : MyBaseFragment<StyleContract.StyleView, StyleContract.StylePresenter>(), StyleContract.StyleView {

    override fun getLayoutId(): Int {
        return R.layout.fragment_style
    }

    override fun onResume() {
        super.onResume()
        // The host must be a BubbleMainActivity, or this cast throws ClassCastException.
        val activity = activity as BubbleMainActivity
        activity.setTextStyleGone()
    }

    internal var bottomAdapter: BubbleStyleBottomAdapter? = null

    // Holds one looping translationY animator per bubble, built by getTranslationAnimator. The
    // out, exit and click animations end it before they run.
    private val map = mutableMapOf<View, ObjectAnimator>()

    override fun onDestroy() {
        // Drops the staggered launch and relaunch runnables still queued by updateBottom and
        // exitAllTranslationAnimator, so none of them runs after the views are gone.
        handler.removeCallbacksAndMessages(null)
        animatorCancel()
        SoundPoolUtil.soundCancel()
        super.onDestroy()
    }

    private fun animatorCancel() {
        // Only running sets are cancelled. Their listeners are removed first, because cancel also
        // reports an end, and that would relaunch a bubble in outTranslationAnimator or navigate
        // in exitTranslationAnimator.
        animatorSets.filter {
            it.isRunning
        }.forEach {
            it.removeAllListeners()
            it.cancel()
        }
    }

    companion object {
        /**
         * The id is stored under "styleId", and initView reads it back with an empty-string
         * default.
         */
        fun newInstance(styleId: String): StyleFragment {
            val fragment = StyleFragment()
            val bundle = Bundle()
            bundle.putString("styleId", styleId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var styleId: String = ""
    // Holds the id of the selected bottom item. updateBottom sets it to the first item, itemChange
    // overwrites it, and exitTranslationAnimator compares it with "3" to pick the destination.
    private var typeId: String = ""

    override fun initView() {
        styleId = arguments?.getString("styleId") ?: ""

        // The bottom padding equals the navigation bar height, which keeps the row clear of it.
        recy_bottom.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(mContext))
        bottomAdapter = BubbleStyleBottomAdapter(mContext, R.layout.item_bubble_recycle_bottom, mPresenter.bubbleList, object : BubbleStyleBottomAdapter.Impl {
            override fun footShow() {

            }

            override fun ItemClick(id: Int) {

            }

            override fun itemClick(position: Int, view: View?) {
                if (view != null) {
                    SoundPoolUtil.play(mContext, R.raw.bubble_click_res)
                    clickTranslationAnimator(view)
                    // If any bubble is hidden, one of them is launched from the tapped item.
                    // Otherwise, and only while canClick is true, a random visible bubble shrinks
                    // and then relaunches from the item.
                    if (canGetPaopao()) {
                        showTranslationAnimator(getRandView(), view)
                    } else {
                        if (canClick) {
                            outTranslationAnimator(getRandView(), view)
                        }
                    }
                }
            }

            override fun itemChange(position: Int, view: View?) {
                if (view != null) {
                    SoundPoolUtil.play(mContext, R.raw.bubble_click_res)
                    clickTranslationAnimator(view)
                    // While an animation holds canClick false, the item still bounces but neither
                    // the selection nor typeId changes.
                    if (canClick) {
                        bottomAdapter?.clearSelect()
                        mPresenter.bubbleList[position].isSelect = true
                        typeId = mPresenter.bubbleList[position].id
                        exitAllTranslationAnimator(view)
                    }
                }
            }
        })
        // Repeated taps during an exit are ignored inside exitTranslationAnimator.
        img_paopao1.setOnClickListener {
            exitTranslationAnimator(img_paopao1)
        }
        img_paopao2.setOnClickListener {
            exitTranslationAnimator(img_paopao2)
        }
        img_paopao3.setOnClickListener {
            exitTranslationAnimator(img_paopao3)
        }
        img_paopao4.setOnClickListener {
            exitTranslationAnimator(img_paopao4)
        }
        img_paopao5.setOnClickListener {
            exitTranslationAnimator(img_paopao5)
        }
        // Sets the base angle in degrees and the radius in dp for each bubble, then adds jitter.
        // For img_paopao2 the angle lands between 30 and 70, and the radius is 140 dp in pixels
        // plus or minus 40 px.
        setPaoPaoAngle(img_paopao1, 0f, 0)
        setPaoPaoAngle(img_paopao2, 50f, 140)
        setPaoPaoAngle(img_paopao3, 320f, 170)
        setPaoPaoAngle(img_paopao4, 220f, 160)
        setPaoPaoAngle(img_paopao5, 130f, 150)

        // updateBottom later reads the loaded list and theme from mPresenter.
        mPresenter.getBubbleTypes(styleId)

    }

    // Edits the existing ConstraintLayout circle params in place. The angle jitter is in degrees
    // and the radius jitter is in raw pixels.
    fun setPaoPaoAngle(imageView: ImageView, circleAngle: Float, circleRadius: Int) {
        val params = imageView.layoutParams as ConstraintLayout.LayoutParams
        val random = (-20..20).random()
        val random1 = (-40..40).random()
        params.circleAngle = circleAngle + random
        params.circleRadius = QMUIDisplayHelper.dpToPx(circleRadius) + random1
    }

    override fun createPresenter(): StyleContract.StylePresenter {
        return StylePresenterImpl()
    }

    // true while at least one bubble is not shown
    private fun canGetPaopao() = img_paopao1 == null || img_paopao1.visibility != View.VISIBLE ||
            img_paopao2 == null || img_paopao2.visibility != View.VISIBLE ||
            img_paopao3 == null || img_paopao3.visibility != View.VISIBLE ||
            img_paopao4 == null || img_paopao4.visibility != View.VISIBLE ||
            img_paopao5 == null || img_paopao5.visibility != View.VISIBLE

    // Stores the last value from getRandInt. It starts at 0, so the first draw may be any of 1 to
    // 5.
    private var oldRandNum = 0
    // Returns 1 to 5 but never the previous result. For example, if oldRandNum is 3 and 3 is
    // rolled, the method recurses; a roll of 5 is stored and returned.
    private fun getRandInt(): Int {
        val random = (1..5).random()
        return if (oldRandNum == random) {
            getRandInt()
        } else {
            oldRandNum = random
            random
        }
    }

    internal var handler = Handler()
    internal var canClick = true
    internal val animatorSets = mutableListOf<AnimatorSet>()
    private val exitingViews = mutableSetOf<View>()

    // When canGetPaopao reports a hidden bubble, the method rerolls until the number maps to a
    // non-visible bubble. Otherwise it returns the mapped bubble as is, which is a visible one,
    // for outTranslationAnimator to recycle.
    internal fun getRandView(): ImageView {
        val randInt = getRandInt()
        if (canGetPaopao())
            return when (randInt) {
                1 -> {
                    if (img_paopao1 != null && img_paopao1.visibility == View.VISIBLE) {
                        getRandView()
                    } else {
                        img_paopao1
                    }
                }
                2 -> {
                    if (img_paopao2 != null && img_paopao2.visibility == View.VISIBLE) {
                        getRandView()
                    } else {
                        img_paopao2
                    }
                }
                3 -> {
                    if (img_paopao3 != null && img_paopao3.visibility == View.VISIBLE) {
                        getRandView()
                    } else {
                        img_paopao3
                    }
                }
                4 -> {
                    if (img_paopao4 != null && img_paopao4.visibility == View.VISIBLE) {
                        getRandView()
                    } else {
                        img_paopao4
                    }
                }
                5 -> {
                    if (img_paopao5 != null && img_paopao5.visibility == View.VISIBLE) {
                        getRandView()
                    } else {
                        img_paopao5
                    }
                }
                else -> img_paopao1
            }
        return when (randInt) {
            1 -> img_paopao1
            2 -> img_paopao2
            3 -> img_paopao3
            4 -> img_paopao4
            5 -> img_paopao5
            else -> img_paopao1
        }
    }

    // Loads the theme's bubble image URL into the view with Glide. When there is no theme, an
    // empty string is passed.
    private fun setPaopaoColor(view: ImageView, imgPaoPao: String) {
        Glide.with(mContext)
                .load(imgPaoPao)
                .into(view)
    }

    // Builds a bob loop that runs from the view's translationY at the time of creation to 40 px
    // over 2500 ms, reversing forever. It is cached and reused on every later launch of the same
    // view.
    internal fun getTranslationAnimator(view: View): ObjectAnimator {
        return if (map[view] != null) {
            map[view]!!
        } else {
            val valueAnimator = ObjectAnimator.ofFloat(view, "translationY", view.translationY, 40f)
            valueAnimator.duration = 2500
            valueAnimator.repeatMode = ValueAnimator.REVERSE
            valueAnimator.repeatCount = ValueAnimator.INFINITE
            valueAnimator.interpolator = LinearInterpolator()
            map[view] = valueAnimator
            valueAnimator
        }
    }

    // Prunes finished sets, so animatorSets keeps only the ones still running. It is called before
    // each launch and each bounce.
    private fun clearAnimator() {
        val removeAnimator = mutableListOf<AnimatorSet>()
        animatorSets.forEach {
            if (!it.isRunning) {
                removeAnimator.add(it)
            }
        }
        animatorSets.removeAll(removeAnimator)
    }

    // Flies the bubble from the tapped item to its resting spot. It scales from 0.2 to a random
    // size and cycles the alpha, then hands over to the bob loop.
    internal fun showTranslationAnimator(view: View?, source: View) {
        if (view == null || mPresenter == null) {
            return
        }
        clearAnimator()
        if (view is ImageView) {
            setPaopaoColor(view, mPresenter.themeDate?.get_bubbleImg ?: "")
        }
        val location = IntArray(2)
        source.getLocationOnScreen(location)
        // The bubble becomes visible at alpha 0, so it takes part in layout, and left and top are
        // read later in post without it flashing at its resting spot first.
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.post(object : Runnable {
            override fun run() {
                view.alpha = 1f
                val path = Path()
                if (source is ImageView) {
                    // The start offset is the item's screen position minus the bubble's layout
                    // position. For example, an item at screen x 300 and a bubble with left 200
                    // start at translationX 100. The y start also subtracts the navigation bar
                    // height and adds a fifth of the item's height. The path then ends at offset
                    // 0,0.
                    path.moveTo((location[0] - view.left).toFloat(), (location[1] - ScreenUtil.getNavigationBarHeight(mContext) - view.top + source.height / 5).toFloat())
                } else {
                    path.moveTo((location[0] - view.left).toFloat(), (location[1] - ScreenUtil.getNavigationBarHeight(mContext) - view.top + source.height / 5).toFloat())
                }
                path.lineTo(0f, 0f)
                val animator = ObjectAnimator.ofFloat(view, "translationX", "translationY", path)
                animator.duration = 2000
                animator.interpolator = OvershootInterpolator()

                // A draw of 97 gives a final scale of 0.97, so the range is 0.8 to 1.2.
                val scaleXY = (80..120).random() / 100f
                // ofFloat samples a path when it is created, so reusing this Path for the scale
                // keyframes leaves the movement animator intact.
                path.reset()
                path.moveTo(0.2f, 0.2f)
                path.lineTo(scaleXY, scaleXY)
                val animator2 = ObjectAnimator.ofFloat(view, "scaleX", "scaleY", path)
                animator2.duration = 1500

                val animator4 = ObjectAnimator.ofFloat(view, "alpha", 0.8f, 0.6f, 0.5f, 0.9f)
                animator4.duration = 1500

                val set = AnimatorSet()
                set.play(animator).with(animator2).with(animator4)
                // Clicks stay locked for the 2000 ms flight and are released when it ends.
                set.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animator: Animator) {
                        canClick = true
                    }

                    override fun onAnimationStart(animator: Animator) {
                        canClick = false
                    }

                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationRepeat(animator: Animator) {}
                })
                val set1 = AnimatorSet()
                // set1 plays the bob loop only after the flight finishes. set1, not set, is what
                // animatorSets tracks.
                set1.play(getTranslationAnimator(view)).after(set)
                set1.start()
                animatorSets.add(set1)
            }
        })
    }

    // Stops the bob, then shrinks the bubble from 1 to 0.1 and fades it to 0.2 over 500 ms. The
    // bubble stays VISIBLE, and its end callback relaunches the same view from _view. canClick
    // stays false until that relaunch ends.
    private fun outTranslationAnimator(view: View, _view: View) {
        val path = Path()
        if (map[view] != null) {
            val get = map[view]
            get!!.end()
        }
        path.reset()
        path.moveTo(1f, 1f)
        path.lineTo(0.1f, 0.1f)
        val animator2 = ObjectAnimator.ofFloat(view, "scaleX", "scaleY", path)

        val animator3 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.2f)
        animator3.duration = 500
        animator2.duration = 500

        val set = AnimatorSet()
        set.play(animator2).with(animator3)
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                showTranslationAnimator(view, _view)
            }

            override fun onAnimationStart(animator: Animator) {
                canClick = false
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        set.start()
        animatorSets.add(set)
    }

    // Set.add returns false while the view is already exiting, and that blocks a second exit until
    // onAnimationEnd removes the view from exitingViews.
    private fun exitTranslationAnimator(view: View) {
        if (!exitingViews.add(view)) {
            return
        }
        SoundPoolUtil.play(mContext, R.raw.bubble_click_res)
        val path = Path()
        if (map[view] != null) {
            val get = map[view]
            get!!.end()
        }
        path.reset()
        path.moveTo(1f, 1f)
        // Grows the bubble tenfold while it fades to 0.1 over 800 ms, with the growth speeding up.
        path.lineTo(10f, 10f)
        val animator2 = ObjectAnimator.ofFloat(view, "scaleX", "scaleY", path)
        val animator3 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.1f)
        animator3.duration = 800
        animator2.duration = 800
        animator2.interpolator = AccelerateInterpolator()
        val set = AnimatorSet()
        set.play(animator2).with(animator3)
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                // A typeId of "3" opens the phrase screen; any other value opens the article
                // dialog.
                if (TextUtils.equals(typeId, 3.toString())) {
                    goPhrase()
                } else {
                    goArticle()
                }
                // The bubble is set GONE only after the navigation call, which makes it hidden and
                // eligible for the next launch by getRandView.
                view.visibility = View.GONE
                exitingViews.remove(view)
                canClick = true
            }

            override fun onAnimationStart(animator: Animator) {
                canClick = false
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        set.start()
        animatorSets.add(set)
    }

    // If all five bubbles are GONE, one bubble is launched from typeView.
    private fun exitAllTranslationAnimator(typeView: View) {
        if (img_paopao1.visibility == View.GONE &&
                img_paopao2.visibility == View.GONE &&
                img_paopao3.visibility == View.GONE &&
                img_paopao4.visibility == View.GONE &&
                img_paopao5.visibility == View.GONE) {
            showTranslationAnimator(getRandView(), typeView)
            return
        }
        // visible bubbles leave one after another, 500 ms apart
        var delayMi = 20
        // Bubbles that are not VISIBLE are skipped without consuming a slot. For example, with
        // only bubbles 2 and 4 visible, bubble 2 leaves at 20 ms and bubble 4 at 520 ms.
        if (img_paopao1.visibility == View.VISIBLE) {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    outTranslationAnimator(img_paopao1, typeView)
                }
            }, delayMi.toLong())
            delayMi += 500
        }
        if (img_paopao2.visibility == View.VISIBLE) {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    outTranslationAnimator(img_paopao2, typeView)
                }
            }, delayMi.toLong())
            delayMi += 500
        }
        if (img_paopao3.visibility == View.VISIBLE) {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    outTranslationAnimator(img_paopao3, typeView)
                }
            }, delayMi.toLong())
            delayMi += 500
        }
        if (img_paopao4.visibility == View.VISIBLE) {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    outTranslationAnimator(img_paopao4, typeView)
                }
            }, delayMi.toLong())
            delayMi += 500
        }
        if (img_paopao5.visibility == View.VISIBLE) {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    outTranslationAnimator(img_paopao5, typeView)
                }
            }, delayMi.toLong())
        }
    }

    // Bounces the scale through 1, 1.2, 0.9, 1.1, 0.95 and back to 1 over 700 ms, slowing down as
    // it goes.
    private fun clickTranslationAnimator(view: View) {
        val path = Path()
        if (map[view] != null) {
            val get = map[view]
            get!!.end()
        }
        clearAnimator()
        path.reset()
        path.moveTo(1f, 1f)
        path.lineTo(1.2f, 1.2f)
        path.lineTo(0.9f, 0.9f)
        path.lineTo(1.1f, 1.1f)
        path.lineTo(0.95f, 0.95f)
        path.lineTo(1f, 1f)
        val animator2 = ObjectAnimator.ofFloat(view, "scaleX", "scaleY", path)
        animator2.duration = 700
        animator2.interpolator = DecelerateInterpolator()
        val set = AnimatorSet()
        set.play(animator2)
        set.start()
        animatorSets.add(set)
    }

    private fun goArticle() {
        // Passes typeId and theme image and color strings, with an empty string for each when the
        // theme is missing. The last argument is always empty.
        val decompressDialog = DecompressDialog.newInstance(typeId.toString(), mPresenter.themeDate?.get_bgImg
                ?: "", mPresenter.themeDate?.get_readIcon
                ?: "", mPresenter.themeDate?.get_closeImg
                ?: "", mPresenter.themeDate?.get_readIcon2 ?: "", mPresenter.themeDate?.get_storeColor ?: "", "")
        decompressDialog.setInterface(object : DecompressDialog.DecompressInterface {
            override fun dissMissInterface() {

            }
        })
        // TAG comes from the base class.
        decompressDialog.show(fragmentManager, TAG)
    }

    private fun goPhrase() {
        // Opens the routed phrase screen with a scene transition and request code 2. activity!!
        // throws if the fragment is detached.
        ARouter.getInstance()
                .build("/decompress/Activity/phrase")
                .withOptionsCompat(ActivityOptionsCompat.makeSceneTransitionAnimation(activity!!))
                .withString("bgImg", mPresenter.themeDate?.get_bgImg ?: "")
                .withString("returnImage", mPresenter.themeDate?.get_returnImg ?: "")
                .navigation(activity, 2)
    }

    // Reads the presenter's results, makes the first type the default selection, and loads the
    // background and the activity's style images.
    override fun updateBottom() {
        val themeDate = mPresenter?.themeDate
        if (mPresenter.bubbleList.size > 0) {
            typeId = mPresenter.bubbleList[0].id
        }
        if (themeDate != null) {
            GlideUtil.load(mContext, themeDate.get_bgImg, main_Image)
            (activity as BubbleMainActivity).setImgStyle(themeDate.get_skinImg, themeDate.get_returnImg)
        }
        if (bottomAdapter != null) {
            // The span count equals the number of types, so all items share one row.
            recy_bottom.layoutManager = GridLayoutManager(mContext, mPresenter.bubbleList.size)
            recy_bottom.adapter = bottomAdapter
        }

        bottomAdapter?.notifyDataSetChanged()
        // Waits 100 ms, then launches bubbles from the first item at 0, 700 and 1200 ms. Each
        // launch marks its bubble VISIBLE at once, so getRandView gives three different bubbles.
        handler.postDelayed(object : Runnable {
            override fun run() {
                val positionView = if (bottomAdapter != null) bottomAdapter!!.getPositionView(0) else null
                if (positionView != null) {
                    showTranslationAnimator(getRandView(), positionView)
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            showTranslationAnimator(getRandView(), positionView)
                        }
                    }, 700)
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            showTranslationAnimator(getRandView(), positionView)
                        }
                    }, 1200)
                }
            }
        }, 100)
    }

    // Has no work to do when the fragment becomes visible.
    override fun onFragmentVisible() {

    }

}
