/*
 * Drives the search screen from the assessment tab through three states. It waits for the four
 * suggestion rows, then submits a matching keyword and expects two results with the recommendation
 * header hidden. It then submits a keyword with no matches and expects the empty view. Finally it
 * clears the text and checks that the suggestion adapter is back and that a tap opens assessment
 * 106. Each wait polls for a row count, with a 10 s limit.
 */
package com.raldaren.assessment.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldaren.assessment.R;
import com.raldaren.assessment.detail.AssessDetailActivity;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.raldaren.assessment.AssessScreens.assessmentTab;
import static com.raldaren.assessment.AssessScreens.count;
import static com.raldaren.assessment.AssessScreens.follow;
import static com.raldaren.assessment.AssessScreens.row;
import static com.raldaren.assessment.AssessScreens.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void suggestionsThenAKeywordListsMatchesOrTheEmptyViewAndATapOpensTheDetail() throws Exception {
        MainActivity main = assessmentTab();
        main.findViewById(R.id.tv_search).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // rowTexts reads only rows already laid out, so the count must reach four before the texts
        // are compared.
        Screens.waitFor(() -> count(list) == 4, 10000);
        assertEquals(Arrays.asList("情绪", "压力", "睡眠", "性格"), rowTexts(list));

        search.mEditText.setText("压力");
        search.mRightButton.performClick();
        // Requiring a RecommendsAdapter as well as the count keeps the wait from passing on a list
        // still bound to the suggestion adapter.
        Screens.waitFor(() -> list.getAdapter() instanceof RecommendsAdapter && count(list) == 2, 10000);
        assertEquals(Arrays.asList("职场压力评估", "睡眠质量自查"), rowTexts(list));
        assertEquals(View.GONE, search.findViewById(R.id.tv_tuijian).getVisibility());

        search.mEditText.setText("没有这个词");
        search.mRightButton.performClick();
        // With no match, the adapter's single row must be its own empty view, not a result row.
        Screens.waitFor(() -> count(list) == 1, 10000);
        assertEquals(((RecommendsAdapter) list.getAdapter()).getEmptyView(), row(list, 0));

        search.mEditText.setText("");
        // No wait is needed here: clearing the text alone must rebind the suggestion adapter.
        assertTrue(list.getAdapter() instanceof SearchAdapter);
        // The third row of the restored list must lead to the detail for assessment 106.
        row(list, 2).performClick();
        AssessDetailActivity detail = follow(search, AssessDetailActivity.class);
        assertEquals("106", detail.getIntent().getStringExtra("assessmentId"));
    }
}
