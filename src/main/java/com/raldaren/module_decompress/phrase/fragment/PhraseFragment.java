/*
 * Shows one day's card: an image, an optional author row, a saying, and the Gregorian date,
 * weekday and a lunar label for yesterday, today or tomorrow, chosen by the routed type. The view
 * fields come from the fragment_phrase layout and the routed fields from the argument bundle.
 * initView reads both, so each must be set before it runs. A stored style preference can switch
 * the content panel to a plain white, unpadded background.
 */
package com.raldaren.module_decompress.phrase.fragment;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.base.MyBaseFragment;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.module_common.util.LunarUtil;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.R2;
import com.raldaren.module_decompress.bubble.BubbleMainActivity;

import java.util.Date;

@Route(path = "/decompress/Fragment/phrase")
public class PhraseFragment extends MyBaseFragment<PhraseFragmentContract.IView, PhraseFragmentContract.IPreseneter>
        implements PhraseFragmentContract.IView {

    @BindView(R2.id.image_view)
    ImageView mImageView;
    @BindView(R2.id.lin_author)
    LinearLayout mLinAuthor;
    @BindView(R2.id.tv_author)
    TextView mTvAuthor;
    @BindView(R2.id.tv_say)
    TextView mTvSay;
    @BindView(R2.id.tv_week)
    TextView mTvWeek;
    @BindView(R2.id.tv_lunar_date)
    TextView mTvLunarDate;
    @BindView(R2.id.tv_date)
    TextView mTvDate;
    @BindView(R2.id.lin_content_bg)
    LinearLayout mLinContent;

    @Autowired
    String author;
    @Autowired
    String saying;
    @Autowired
    String img;
    @Autowired
    int type;

    @Override
    protected void initView() {
        setContentBg();
        GlideUtil.load(mContext, img, mImageView);

        // A null or empty author hides the whole author row instead of showing a blank name.
        if (TextUtils.isEmpty(author)) {
            mLinAuthor.setVisibility(View.GONE);
        } else {
            mLinAuthor.setVisibility(View.VISIBLE);
            mTvAuthor.setText(author);
        }
        mTvSay.setText(saying);


        // A type of 0 moves the date back one day and 2 moves it forward one day; 1 and any other
        // value keep today, so a pager position of 3 or more would show today again.
        Date temDate = new Date();
        switch (type) {
            case 0:
                temDate = DateUtil.getMathDay(new Date(), -1);
                break;
            case 1:

                break;
            case 2:
                temDate = DateUtil.getMathDay(new Date(), 1);
                break;
        }
        // LunarUtil gets the context before any conversion call is made.
        LunarUtil.init(mContext);
        int year = Integer.valueOf(DateUtil.getYear(temDate));
        int month = Integer.valueOf(DateUtil.getMonth(temDate));
        int day = Integer.valueOf(DateUtil.getDay(temDate));
        int[] lunarDate = LunarUtil.solarToLunar(year, month, day);
        // The lunar label falls back in order: a traditional festival for the lunar date, then a
        // solar term for the Gregorian date, then the lunar date passed through numToChinese.
        String strDate = LunarUtil.getTraditionFestival(lunarDate[0], lunarDate[1], lunarDate[2]);
        if (TextUtils.isEmpty(strDate)) {
            strDate = LunarUtil.getSolarTerm(year, month, day);
        }
        if (TextUtils.isEmpty(strDate)) {
            strDate = LunarUtil.numToChinese(lunarDate[1], lunarDate[2], lunarDate[3]);
        }
        mTvLunarDate.setText(strDate);

        mTvDate.setText(DateUtil.getMouth_Date(temDate));
        mTvWeek.setText(DateUtil.getWeek(temDate));
    }

    /**
     * Reads the "styleId" preference, defaulting to BubbleMainActivity.DEFAULT_FRAGMENT_ID. Only
     * "-1" changes anything, removing the panel's padding and painting it white; every other value
     * keeps the layout's own padding and background.
     */
    private void setContentBg() {
        String bg = SharedPreferencesUtil.getInstance(mContext).getString("styleId", BubbleMainActivity.DEFAULT_FRAGMENT_ID);
        switch (bg) {
            case "-1":
                mLinContent.setPadding(0, 0, 0, 0);
                mLinContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                break;
        }
    }

    @Override
    protected void onFragmentVisible() {

    }

    /**
     * The presenter adds nothing; the page is built entirely from its arguments.
     */
    @Override
    protected PhraseFragmentContract.IPreseneter createPresenter() {
        return new PhraseFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phrase;
    }
}
