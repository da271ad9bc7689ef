/*
 * Callbacks an implementer supplies to move between questionnaire pages and to submit answers.
 */
package com.raldaren.assessment.test.inter;

import android.view.View;

public interface TestPagerInterface {
    /**
     * 显示下一页问卷
     */
    void goNextPager();

    /**
     * 显示前一页问卷
     */
    void goPreviousPager();


    /**
     * 提交答案
     */
    void commit(View view, View view2);
}
