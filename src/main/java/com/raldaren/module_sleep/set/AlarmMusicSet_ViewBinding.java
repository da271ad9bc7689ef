/*
 * Finds the activity's three views by id under the decor view, or under a given root, and assigns
 * them to its fields; findRequiredViewAsType throws if a view is missing or of the wrong type.
 * unbind clears the fields and the stored target.
 */
package com.raldaren.module_sleep.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_sleep.R;

public class AlarmMusicSet_ViewBinding implements Unbinder {
  private AlarmMusicSet target;

  @UiThread
  public AlarmMusicSet_ViewBinding(AlarmMusicSet target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmMusicSet_ViewBinding(AlarmMusicSet target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mSoundSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_song, "field 'mSoundSeekBar'", SeekBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmMusicSet target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mSoundSeekBar = null;
    target.mRecyclerView = null;
  }
}
