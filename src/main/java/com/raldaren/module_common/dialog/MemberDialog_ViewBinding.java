/*
 * Attaches a MemberDialog to its layout. It finds five views, stores them in the dialog's fields,
 * and routes clicks on the banner image to goMember and clicks on the pay text to payClick. Both
 * listeners ignore quick repeated taps, so a double tap cannot start two navigations or fire two
 * payment callbacks. unbind nulls every field, removes both listeners, and may be called only
 * once.
 */
package com.raldaren.module_common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_common.R;

public class MemberDialog_ViewBinding implements Unbinder {
  private MemberDialog target;

  /**
   * Kept here rather than read back from the dialog, so unbind can still reach the clickable views
   * after it has cleared the dialog's fields.
   */
  private View imgMemberView;

  private View tvPayView;

  @UiThread
  public MemberDialog_ViewBinding(final MemberDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_member, "field 'mImageMember' and method 'goMember'");
    target.mImageMember = Utils.castView(view, R.id.img_member, "field 'mImageMember'", ImageView.class);
    imgMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMember();
      }
    });
    target.mImageSong = Utils.findRequiredViewAsType(source, R.id.img_song, "field 'mImageSong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'payClick'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payClick();
      }
    });
    target.mTvSongTitle = Utils.findRequiredViewAsType(source, R.id.tv_song_title, "field 'mTvSongTitle'", TextView.class);
    target.mTvSongPrice = Utils.findRequiredViewAsType(source, R.id.tv_song_price, "field 'mTvSongPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDialog target = this.target;
    // A second call throws because the first one has already released the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageMember = null;
    target.mImageSong = null;
    target.mTvPay = null;
    target.mTvSongTitle = null;
    target.mTvSongPrice = null;

    imgMemberView.setOnClickListener(null);
    imgMemberView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
