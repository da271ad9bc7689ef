/*
 * Shows the focus training rules as three paragraphs in a centred window three quarters of the
 * screen wide. initView builds a SpannableString for each paragraph, marks fixed character ranges
 * with touchable spans that only recolour the text, and sets the strings on the three span-aware
 * text views.
 */
package com.raldaren.module_focus.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_focus.R;
import com.raldaren.module_focus.R2;

@Route(path = "/focus/dialog/rule")
public class FocusRuleDialog extends BaseDialogFragment {
    @BindView(R2.id.tv_rule1)
    QMUISpanTouchFixTextView tv_rule1;
    @BindView(R2.id.tv_rule2)
    QMUISpanTouchFixTextView tv_rule2;
    @BindView(R2.id.tv_rule3)
    QMUISpanTouchFixTextView tv_rule3;

    @Override
    public int getLayoutId() {
        return R.layout.focus_rule_dialog;
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the no-title gray style applies when the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    protected void initView() {
        // Unlike FocusResultEditDialog, setCanceledOnTouchOutside is not called here, so outside
        // taps follow the dialog's default behaviour.
        Window window = getDialog().getWindow();
        if(window != null){
            window.setWindowAnimations(com.raldaren.module_common.R.style.dialog_bottom_in);
            window.setLayout((int) (QMUIDisplayHelper.getScreenWidth(mContext) * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        // setMovementMethodDefault lets QMUISpanTouchFixTextView route touches to its spans, which
        // a QMUITouchableSpan needs in order to react to touch.
        tv_rule1.setMovementMethodDefault();
        tv_rule2.setMovementMethodDefault();
        tv_rule3.setMovementMethodDefault();

        SpannableString spannableString = new SpannableString("1.本训练项目是在专业测评后，对学童进行的针对性改善训练");
        // Text is #FEB504 and the background is white in both the normal and pressed states, and
        // onSpanClick is empty, so a tap changes nothing and the span only highlights.
        QMUITouchableSpan span1 = new QMUITouchableSpan(Color.parseColor("#FEB504"),Color.parseColor("#FEB504"), 0xFFFFFFFF, 0xFFFFFFFF) {
            @Override
            public void onSpanClick(View widget) {
            }
        };
        // Offsets are char indexes into the literal above, with the end exclusive. Editing the
        // text means recounting them, and an end beyond the length makes setSpan throw
        // IndexOutOfBoundsException.
        spannableString.setSpan(span1,21,24,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        SpannableString spannableString2 = new SpannableString("2.训练前，根据学童具体情况，设定专注时长，默认30秒。进入训练后，花和树叶分别从树上落下。学童分别数清楚有多少花朵和多少树叶。专注时间结束，分别选择对应个数。得出训练结果。");
        QMUITouchableSpan span2 = new QMUITouchableSpan(Color.parseColor("#FEB504"),Color.parseColor("#FEB504"), 0xFFFFFFFF, 0xFFFFFFFF) {
            @Override
            public void onSpanClick(View widget) {
            }
        };
        // spannableString2 carries three highlighted ranges, 17 to 22, 54 to 58 and 59 to 63, each
        // with its own span instance, because setting one span object again on a Spanned moves it
        // instead of adding a second range.
        spannableString2.setSpan(span2,17,22,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        QMUITouchableSpan span3 = new QMUITouchableSpan(Color.parseColor("#FEB504"),Color.parseColor("#FEB504"), 0xFFFFFFFF, 0xFFFFFFFF) {
            @Override
            public void onSpanClick(View widget) {
            }
        };
        spannableString2.setSpan(span3,54,58,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        QMUITouchableSpan span4 = new QMUITouchableSpan(Color.parseColor("#FEB504"),Color.parseColor("#FEB504"), 0xFFFFFFFF, 0xFFFFFFFF) {
            @Override
            public void onSpanClick(View widget) {
            }
        };
        spannableString2.setSpan(span4,59,63,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString spannableString3 = new SpannableString("3.根据学童训练的专注时长和正确率等因素，生成个人排行榜。记录学童每一点的进步。");
        QMUITouchableSpan span5 = new QMUITouchableSpan(Color.parseColor("#FEB504"),Color.parseColor("#FEB504"), 0xFFFFFFFF, 0xFFFFFFFF) {
            @Override
            public void onSpanClick(View widget) {
            }
        };
        spannableString3.setSpan(span5,25,29,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_rule1.setText(spannableString);
        tv_rule2.setText(spannableString2);
        tv_rule3.setText(spannableString3);
    }


    @OnClick(R2.id.img_close)
    public void onClose() {
        // Only dismisses; unlike the close button in FocusResultEditDialog, it makes no
        // finishActivityList call.
        dismiss();
    }
}
