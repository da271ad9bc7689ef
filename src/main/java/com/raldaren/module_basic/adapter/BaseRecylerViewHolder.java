/*
 * Wraps one RecyclerView item view and caches its child views by id, so each findViewById search
 * runs once per holder. Every setter resolves its target through getView, then sets text, check
 * state, a colour filter or an image. Most setters return the holder so calls can be chained.
 * Remote and rounded images are loaded through GlideUtil with Glide request options.
 */
package com.raldaren.module_basic.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.raldaren.module_basic.util.GlideUtil;

/**
 * @Description RecylerView ViewHolder下的基类
 */
public class BaseRecylerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps each view id to its child view and is filled lazily by getView; a lookup that found
     * nothing stores null, which get treats as a miss, so that id is searched again next time.
     */
    private SparseArray<View> mViews;
    private View mConvertView;

    public BaseRecylerViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
        mViews = new SparseArray<View>();
    }

    /**
     * 通过viewId获取控件
     *
     * @param viewId
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // Only the first request for an id searches the item tree. The cast to T is unchecked,
            // so asking for the wrong view type fails with ClassCastException at the caller's
            // assignment.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 设置TextView上的文本内容
     *
     * @param viewId
     * @param text
     * @return
     */
    public BaseRecylerViewHolder setTextView(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 设置EditText上的文本内容
     *
     * @param viewId
     * @param text
     * @return
     */
    public BaseRecylerViewHolder setEditTextView(int viewId, String text) {
        EditText view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 设置TextView上的文本内容
     *
     * @param viewId
     * @param text
     * @return
     */
    public BaseRecylerViewHolder setTextView(int viewId, Spanned text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 获取TextView
     *
     * @param viewId
     * @return
     */
    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    /**
     * 设置TextView上的文本内容
     *
     * @param viewId
     * @param text
     * @return
     */
    public BaseRecylerViewHolder setTextView(int viewId, SpannableString text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 设置TextView上的文本内容
     *
     * @param viewId
     * @param text
     * @return
     */
    public BaseRecylerViewHolder setTextView(int viewId, int text) {
        // The int goes to TextView.setText(int), so it must be a string resource id, not a number
        // to display; a plain value such as 5 is looked up as a resource.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 按路径加载图片
     *
     * @param context
     * @param viewId
     * @param imgPath
     * @return
     */
    public BaseRecylerViewHolder setNormalImgPath(Context context, int viewId, String imgPath) {
        ImageView view = getView(viewId);
        GlideUtil.load(context, imgPath, view);
        return this;
    }

    /**
     * 按路径加载圆形图片
     *
     * @param context
     * @param viewId
     * @param imgPath
     * @return
     */
    public BaseRecylerViewHolder setRoundImgPath(Context context, int viewId, String imgPath) {
        ImageView view = getView(viewId);
        // circleCropTransform crops the loaded image to a circle before it is shown.
        GlideUtil.load(context, imgPath, view, RequestOptions.circleCropTransform());
        return this;
    }


    /**
     * 为ImageView设置没有路径图片，而是项目里面自带的图片(正常的图片)
     *
     * @param context
     * @param viewId
     * @param imgResId
     * @return
     */
    public BaseRecylerViewHolder setResNorImg(Context context, int viewId, int imgResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imgResId);
        return this;
    }

    /**
     * setResRoundImg
     *
     * @param context
     * @param viewId
     * @param imgResId
     * @param radius
     * @return
     */
    public BaseRecylerViewHolder setResRoundImg(Context context, int viewId, int imgResId, int radius) {
        ImageView view = getView(viewId);
        // A positive radius applies center crop and then rounded corners of that many pixels; zero
        // or a negative radius falls back to center crop alone, so radius 8 gives 8 px corners and
        // radius 0 gives square corners.
        GlideUtil.load(context, imgResId, view, radius > 0
                ? RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(radius)))
                : RequestOptions.bitmapTransform(new CenterCrop()));
        return this;
    }

    /**
     * 设置勾选
     *
     * @param viewId
     * @param checked
     * @return
     */
    public BaseRecylerViewHolder setCheckBox(int viewId, boolean checked) {
        CheckBox view = getView(viewId);
        view.setChecked(checked);
        return this;
    }


    /**
     * 设置图片着色
     *
     * @param context
     * @param viewId
     * @param colorResId
     */
    public void setImageColor(Context context, int viewId, int colorResId) {
        ImageView img = getView(viewId);
        // The colour resource is resolved through the context and then applied as a tint over the
        // image.
        img.setColorFilter(ContextCompat.getColor(context, colorResId));
    }

    public void setImageColor(int viewId, String colorResId) {
        ImageView img = getView(viewId);
        // Color.parseColor accepts strings such as "#FF0000" or "#80FF0000"; a string it cannot
        // parse throws IllegalArgumentException.
        img.setColorFilter(Color.parseColor(colorResId));
    }

    public void clearImageColor(int viewId) {
        ImageView img = getView(viewId);
        // Holders are recycled, so a tint set for one item stays on the view until this is called
        // or another filter replaces it.
        img.clearColorFilter();
    }


}
