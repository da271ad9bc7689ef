/*
 * Connects MineDetailActivity's @BindView fields and @OnClick methods to the views in its layout,
 * and undoes that in unbind. The constructor looks up each id in the source view and assigns the
 * typed view to the activity field. For clickable ids it installs a listener that calls the
 * matching activity method, and it keeps each such view in a field of its own so unbind can remove
 * the listener. Construction must follow setting the layout, and unbind may run only once.
 */
package com.raldaren.module_mine.MineDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_mine.R;

public class MineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value afterwards marks the binding as already released.
   */
  private MineDetailActivity target;

  /**
   * Each of these eight views holds the listener that calls its named method; they are kept only
   * so unbind can detach them.
   */
  private View loadUserImgView;
  private View consultPhoneView;
  private View clickLinUnitView;
  private View showSexView;
  private View showNickNameView;
  private View showDatePickerView;
  private View changePhoneView;
  private View onBindWeChartView;

  @UiThread
  public MineDetailActivity_ViewBinding(MineDetailActivity target) {
    // Using the window's decor view as the source lets every id in the activity's content be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDetailActivity_ViewBinding(final MineDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type, so a layout change that drops an id fails here rather
    // than later.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    // img_user backs both a field and a click method, so it is found once, cast, and given a
    // listener; lin_consult_phone and lin_unit follow the same pattern.
    view = Utils.findRequiredView(source, R.id.img_user, "field 'mImageUser' and method 'loadUserImg'");
    target.mImageUser = Utils.castView(view, R.id.img_user, "field 'mImageUser'", ImageView.class);
    loadUserImgView = view;
    // DebouncingOnClickListener drops clicks that arrive in the same frame as one already handled,
    // so a quick double tap starts the gallery pick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loadUserImg();
      }
    });
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvWechart = Utils.findRequiredViewAsType(source, R.id.tv_wechart, "field 'mTvWechart'", TextView.class);
    target.mTvConsultPhone = Utils.findRequiredViewAsType(source, R.id.tv_consult_phone, "field 'mTvConsultPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_consult_phone, "field 'mLinConsultPhone' and method 'consultPhone'");
    target.mLinConsultPhone = Utils.castView(view, R.id.lin_consult_phone, "field 'mLinConsultPhone'", LinearLayout.class);
    consultPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.consultPhone();
      }
    });
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_unit, "field 'mLinUnit' and method 'clickLinUnit'");
    target.mLinUnit = Utils.castView(view, R.id.lin_unit, "field 'mLinUnit'", LinearLayout.class);
    clickLinUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickLinUnit();
      }
    });
    // mLinContent is bound as a field only and gets no listener.
    target.mLinContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'mLinContent'", LinearLayout.class);
    // The remaining five rows are bound only for clicks, so the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.lin_sex, "method 'showSex'");
    showSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_nick, "method 'showNickName'");
    showNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_birthday, "method 'showDatePicker'");
    showDatePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showDatePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_phone, "method 'changePhone'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_wechat, "method 'onBindWeChart'");
    onBindWeChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindWeChart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDetailActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer references these views after unbinding.
    target.mTopBar = null;
    target.mTvSex = null;
    target.mImageUser = null;
    target.mTvNick = null;
    target.mTvBirthday = null;
    target.mTvPhone = null;
    target.mTvWechart = null;
    target.mTvConsultPhone = null;
    target.mLinConsultPhone = null;
    target.mTvUnit = null;
    target.mLinUnit = null;
    target.mLinContent = null;

    // Each listener is removed before its view is dropped, so a late click cannot call into the
    // released activity.
    loadUserImgView.setOnClickListener(null);
    loadUserImgView = null;
    consultPhoneView.setOnClickListener(null);
    consultPhoneView = null;
    clickLinUnitView.setOnClickListener(null);
    clickLinUnitView = null;
    showSexView.setOnClickListener(null);
    showSexView = null;
    showNickNameView.setOnClickListener(null);
    showNickNameView = null;
    showDatePickerView.setOnClickListener(null);
    showDatePickerView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    onBindWeChartView.setOnClickListener(null);
    onBindWeChartView = null;
  }
}
