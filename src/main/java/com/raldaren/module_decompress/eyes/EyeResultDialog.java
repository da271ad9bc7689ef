/*
 * Shows the result of a vision test as a bottom-anchored dialog. It reads the score from eyeSize,
 * which is filled from the fragment arguments. initView styles the window, then calls setTvDes and
 * setPieChart. setTvDes picks the alert colour and the texts. setPieChart draws a ring chart of
 * the score out of 5.2. Both methods use the same 5.0 threshold, so a score below 5.0 is red
 * everywhere and any other score is blue everywhere.
 */
package com.raldaren.module_decompress.eyes;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_common.util.DecimalFormatUtil;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * 视力检测 结果页面
 */
@Route(path = "/decompress/dialog/eyes/result")
public class EyeResultDialog extends BaseDialogFragment {
    @BindView(R2.id.tv_des)
    TextView mTvDes;
    @BindView(R2.id.img_alert)
    ImageView mImgAlert;
    /**
     * Set from the "eyeSize" argument, and 0 when that key is missing. The chart treats 5.2 as the
     * full circle.
     */
    @Autowired
    float eyeSize;
    @BindView(R2.id.chart_pie)
    PieChart mChartPie;
    @BindView(R2.id.tv_eye_num)
    TextView mTvEyeNum;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the no-title style and
        // theme to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    protected void initView() {
        // getDialog() exists once the dialog has been created, but its window may still be null,
        // hence the check.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.dialog_bottom_in);
            // Full screen width, height fitted to content, and pinned to the bottom, with the
            // slide-in animation set just above.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        setTvDes();
        setPieChart();
    }

    public void setTvDes() {
        // Scores strictly below 5.0 get the red alert tint. A score of 5.0 or more gets the blue
        // tint.
        if (eyeSize < 5.00f) {
            setImageColor(mImgAlert, R.color._FF6F6F);
        } else {
            setImageColor(mImgAlert, R.color._00A9FF);
        }
        // Any score of 4.0 or under gets the 650+ text. From 4.1 up, each 0.1 step has its own text.
        if (eyeSize <= 4.00f) {
            mTvEyeNum.setText("高度近视,650+");
            mTvDes.setText("您的度数为650+，您已高度近视,请带上眼镜测试下矫正后的视力！");
        }
        // These branches compare floats for exact equality, and none of them is an else. A score
        // exactly equal to one of these literals gets its matching text. Any other value above 4.0
        // leaves both TextViews with whatever text the layout set.
        if (eyeSize == 4.1f) {
            mTvEyeNum.setText("高度近视,550~600");
            mTvDes.setText("您的度数为550~600，您已高度近视,请带上眼镜测试下矫正后的视力！");
        }
        if (eyeSize == 4.2f) {
            mTvEyeNum.setText("中度近视,500");
            mTvDes.setText("您的度数为500，您的视力已经中度近视，请注意防范");
        }
        if (eyeSize == 4.3f) {
            mTvEyeNum.setText("中度近视,450");
            mTvDes.setText("您的度数为450，您的视力已经中度近视，请注意防范");
        }
        if (eyeSize == 4.4f) {
            mTvEyeNum.setText("中度近视,400");
            mTvDes.setText("您的度数为400，您的视力已经中度近视，请注意防范");
        }
        if (eyeSize == 4.5f) {
            mTvEyeNum.setText("中度近视,300~350");
            mTvDes.setText("您的度数为300~350，您的视力已经中度近视，请注意防范");
        }
        if (eyeSize == 4.6f) {
            mTvEyeNum.setText("轻度近视,250");
            mTvDes.setText("您的度数为250，您的视力已经近视，请注意防范");
        }
        if (eyeSize == 4.7f) {
            mTvEyeNum.setText("轻度近视,200");
            mTvDes.setText("您的度数为200，您的视力已经近视，请注意防范");
        }
        if (eyeSize == 4.8f) {
            mTvEyeNum.setText("轻度近视,150");
            mTvDes.setText("您的度数为150，您的视力已经近视，请注意防范");
        }
        if (eyeSize == 4.9f) {
            mTvEyeNum.setText("轻度近视,100");
            mTvDes.setText("您的度数为100，您的视力已经近视，请注意防范");
        }
        // 5.0, 5.1 and 5.2 all show the same "normal" label and description.
        if (eyeSize == 5.00f) {
            mTvEyeNum.setText("正常");
            mTvDes.setText("您的度数为正常，您的视力很不错~无需佩戴眼镜，良好的用眼习惯");
        }
        if (eyeSize == 5.10f) {
            mTvEyeNum.setText("正常");
            mTvDes.setText("您的度数为正常，您的视力很不错~无需佩戴眼镜，良好的用眼习惯");
        }
        if (eyeSize == 5.20f) {
            mTvEyeNum.setText("正常");
            mTvDes.setText("您的度数为正常，您的视力很不错~无需佩戴眼镜，良好的用眼习惯");
        }

    }

    private void setPieChart() {
        int mColor, mColor2;
        // eyeSize is widened to double here. 5.0f is exact in both types, so this threshold
        // matches the one in setTvDes.
        if (eyeSize < 5d) {
            mColor = ContextCompat.getColor(mContext, R.color._FF6F6F);
            mColor2 = ContextCompat.getColor(mContext, R.color._FFDFDF);
        } else {
            mColor = ContextCompat.getColor(mContext, R.color._00A9FF);
            mColor2 = ContextCompat.getColor(mContext, R.color._EEF9FF);
        }
        List<PieEntry> mList = new ArrayList<>();
        // There are two slices: the score, and what is left of 5.2. For 4.6 that is 4.6 and about
        // 0.6, so the coloured arc covers about 88% of the ring. At 5.2 the second slice is 0.
        mList.add(new PieEntry(eyeSize));
        mList.add(new PieEntry(5.2f - eyeSize));

        PieDataSet mDataSet = new PieDataSet(mList, "得分");
        List<Integer> colors = new ArrayList<>();
        // The colours follow the entry order: the strong colour for the score slice, then the pale
        // colour for the remainder.
        colors.add(mColor);
        colors.add(mColor2);
        mDataSet.setColors(colors);

        PieData mData = new PieData(mDataSet);
        //隐藏数值
        mData.setDrawValues(false);

        Description mDescription = new Description();
        mDescription.setEnabled(false);
        mChartPie.setDescription(mDescription);

        //隐藏注释信息
        mChartPie.getLegend().setEnabled(false);
        //禁止点击效果
        mChartPie.setHighlightPerTapEnabled(false);
        //禁止转动
        mChartPie.setRotationEnabled(false);

        // A 70% hole and transparent circle turn the pie into a ring, leaving room for the score
        // in the centre.
        mChartPie.setTransparentCircleRadius(70);
        mChartPie.setHoleRadius(70);
        // The centre text is the score formatted by DecimalFormatUtil.Decimal2, drawn in the same
        // strong colour as the score slice.
        mChartPie.setCenterText(DecimalFormatUtil.Decimal2(eyeSize));
        mChartPie.setCenterTextSize(32);
        mChartPie.setCenterTextColor(mColor);
        mChartPie.setData(mData);
        //设置动画
        mChartPie.animateXY(1500, 1500);
        // The animation starts first, and invalidate forces a redraw with the newly set data.
        mChartPie.invalidate();
    }

    @OnClick(R2.id.img_close)
    public void close() {
        // Reached by tapping img_close, through the listener that EyeResultDialog_ViewBinding
        // attaches.
        dismiss();
    }

    @Override
    protected ExBasePresenter createPresenter() {
        // This dialog has no presenter, so it returns null.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_eye_result;
    }
}
