/*
 * Builds ActivityOptionsCompat bundles for opening a page with a transition: a plain scene
 * transition, one shared element, or several shared elements. The single-view overload picks a
 * shared-element transition or a scale-up from the view's bounds, depending on whether the view
 * has a transition name.
 */
package com.raldaren.module_common.util;

import android.app.Activity;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;

/**
 * 页面跳转的转场动画参数，配合 ARouter 的 withOptionsCompat 使用
 */
public class OptionsCompatUtil {

    private OptionsCompatUtil() {
    }

    /**
     * 无共享元素的场景转场（使用目标页面的 enter transition）
     */
    @SuppressWarnings("unchecked")
    public static ActivityOptionsCompat getOptionsCompat(Activity activity) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity);
    }

    /**
     * 以 view 自身的 transitionName 作为共享元素；没有 transitionName 时从 view 的位置放大进入
     */
    public static ActivityOptionsCompat getOptionsCompat(Activity activity, View view) {
        // With a null or empty transition name, the view can't be matched on the next page, so the
        // page grows out of the view's own rectangle, from its corner (0, 0) to its width and
        // height.
        String name = ViewCompat.getTransitionName(view);
        if (TextUtils.isEmpty(name)) {
            return ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        }
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, name);
    }

    /**
     * 共享元素转场
     *
     * @param sharedName 两个页面中共享 view 的 transitionName
     */
    public static ActivityOptionsCompat getOptionsCompat(Activity activity, View view, String sharedName) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, sharedName);
    }

    /**
     * 多个共享元素
     */
    @SafeVarargs
    public static ActivityOptionsCompat getOptionsCompat(Activity activity, Pair<View, String>... sharedElements) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElements);
    }
}
