/*
 * Wires a SplashImageFragment to its layout. The constructor finds the required image view, stores
 * it in mImageView and sends clicks on it to the fragment's onClick through a debouncing listener.
 * unbind later clears the field and the listener.
 */
package com.raldaren.module_login.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_login.R;

public class SplashImageFragment_ViewBinding implements Unbinder {
  private SplashImageFragment target;

  private View view2131493068;

  @UiThread
  public SplashImageFragment_ViewBinding(final SplashImageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_view, "field 'mImageView' and method 'onClick'");
    target.mImageView = Utils.castView(view, R.id.image_view, "field 'mImageView'", ImageView.class);
    view2131493068 = view;
    // The debouncing listener stops a burst of quick taps from calling onClick over and over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashImageFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;

    // The anonymous listener holds the fragment through the final target captured in the
    // constructor, so detaching it here drops that reference.
    view2131493068.setOnClickListener(null);
    view2131493068 = null;
  }
}
