/*
 * Marks assessment 102 as wanted through the API, asserting that the response reports it wanted,
 * then opens the wanted list from the mine tab. It waits for nine rows: the wanted test first,
 * then the "为您推荐" header, then the recommendations. A tap on the first row must open the detail
 * for 102.
 */
package com.raldaren.assessment.wanttest;

import android.support.v7.widget.RecyclerView;

import com.raldaren.assessment.AssessMethodPath;
import com.raldaren.assessment.R;
import com.raldaren.assessment.detail.AssessDetailActivity;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.raldaren.assessment.AssessScreens.api;
import static com.raldaren.assessment.AssessScreens.count;
import static com.raldaren.assessment.AssessScreens.follow;
import static com.raldaren.assessment.AssessScreens.form;
import static com.raldaren.assessment.AssessScreens.mineTab;
import static com.raldaren.assessment.AssessScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WantActivityTest {

    @Test
    public void theWantedTestsThenTheRecommendationsAndATapOpensTheDetail() throws Exception {
        Screens.login("13700000931");
        // The call runs before the screen opens, so the list's first load already includes 102.
        assertTrue(api().wanttest(ServerUrl.getUrl(AssessMethodPath.wanttest),
                form("userId", com.raldaren.module_common.util.UserInfoUtil.getUserId(), "assessmentId", "102"))
                .blockingFirst().getData().isIsWant());
        MainActivity main = mineTab();
        main.findViewById(R.id.lin_want).performClick();
        WantActivity want = follow(main, WantActivity.class);

        RecyclerView list = want.findViewById(R.id.list);
        Screens.waitFor(() -> count(list) == 9, 10000);
        // Screens.texts lists a row's texts, and the first one is taken as the row's title.
        assertEquals("焦虑程度筛查", Screens.texts(row(list, 0)).get(0));
        assertEquals("为您推荐", Screens.texts(row(list, 1)).get(0));
        assertEquals("近期情绪状态自评", Screens.texts(row(list, 2)).get(0));

        row(list, 0).performClick();
        AssessDetailActivity detail = follow(want, AssessDetailActivity.class);
        assertEquals("102", detail.getIntent().getStringExtra("assessmentId"));
    }
}
