/*
 * Robolectric tests of the assessment-management screen, reached by tapping "我的测评" on the mine
 * tab. Each test logs a user in, sometimes prepares their tests through direct server calls, opens
 * the screen and polls its lists with Screens.waitFor, because rows arrive asynchronously. list
 * picks a tab's page by the "status" argument of its ManageFragment: 0 is the unfinished tab and 1
 * the finished one, as the tests use them.
 */
package com.raldaren.assessment.manage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.raldaren.assessment.R;
import com.raldaren.assessment.detail.AssessDetailActivity;
import com.raldaren.assessment.manage.fragment.ManageFragment;
import com.raldaren.assessment.test.result.ResultActivity;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.raldaren.assessment.AssessScreens.api;
import static com.raldaren.assessment.AssessScreens.complete101;
import static com.raldaren.assessment.AssessScreens.count;
import static com.raldaren.assessment.AssessScreens.follow;
import static com.raldaren.assessment.AssessScreens.form;
import static com.raldaren.assessment.AssessScreens.mineTab;
import static com.raldaren.assessment.AssessScreens.row;
import static com.raldaren.assessment.AssessScreens.tapInDialog;
import static com.raldaren.assessment.AssessScreens.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestManageActivityTest {

    /**
     * Opening follows the real navigation, so the test screen is the instance that MainActivity
     * started, not one built directly.
     */
    private static TestManageActivity open() throws Exception {
        MainActivity main = mineTab();
        tapText(main.findViewById(R.id.recycler_view), "我的测评");
        return follow(main, TestManageActivity.class);
    }

    private static RecyclerView list(TestManageActivity manage, int status) {
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their "status" argument, not by fragment order. This expects
            // every ManageFragment to have arguments.
            if (f instanceof ManageFragment && f.getArguments().getInt("status") == status) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        // Reached when no page with that status has been added yet, for example before its tab was
        // created.
        throw new AssertionError("no tab " + status);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void unfinishedRowsReopenOrDeleteAndAFinishedOneShowsItsReport() throws Exception {
        Screens.login("13900000000");
        // blockingFirst holds until the server has answered, so test 104 is started before the
        // screen loads its lists.
        api().nextTests(com.raldaren.module_basic.host.ServerUrl.getUrl(com.raldaren.assessment.AssessMethodPath.nextTests),
                form("payMode", "1", "choiceqstId", "", "assessmentId", "104", "count", "", "value", "")).blockingFirst();
        complete101();
        TestManageActivity manage = open();

        RecyclerView unfinished = list(manage, 0);
        Screens.waitFor(() -> count(unfinished) == 2, 10000);
        assertEquals(Arrays.asList("内向与外向倾向", "职场压力评估"), Arrays.asList(title(unfinished, 0), title(unfinished, 1)));
        // Retesting the second row asks for confirmation; once confirmed, that row leaves the
        // list, so the count drops from 2 to 1.
        tapText(row(unfinished, 1), "重新测试");
        tapInDialog("确定");
        Screens.waitFor(() -> count(unfinished) == 1, 10000);
        // The remaining row has no confirmation; its retest goes straight to the detail screen
        // with assessmentId "104".
        tapText(row(unfinished, 0), "重新测试");
        Intent detail = Screens.nextStarted(manage, 10000);
        assertEquals(AssessDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("104", detail.getStringExtra("assessmentId"));

        tapText(manage.findViewById(R.id.tab_layout), "已完成");
        RecyclerView finished = list(manage, 1);
        // The row can show before its content, so the wait also needs the report text to appear.
        Screens.waitFor(() -> count(finished) == 1 && Screens.texts(row(finished, 0)).contains("查看报告"), 10000);
        tapText(row(finished, 0), "查看报告");
        ResultActivity result = follow(manage, ResultActivity.class);
        // The result screen's back label names the screen it was opened from.
        assertEquals("测评管理", ((TextView) result.findViewById(R.id.tv_pre)).getText().toString());
        assertTrue(Screens.texts(result.findViewById(R.id.card_view)).contains("情绪良好"));
    }

    @Test
    public void withNothingTheEmptyStateLeadsBackToTheTests() throws Exception {
        Screens.login("13700000921");
        TestManageActivity manage = open();
        RecyclerView unfinished = list(manage, 0);
        // With no tests, the unfinished page holds a single empty-state row instead of being
        // empty.
        Screens.waitFor(() -> count(unfinished) == 1 && Screens.texts(row(unfinished, 0)).contains("您暂时还没有未完成的测评!"), 10000);
        tapText(row(unfinished, 0), "更好的了解自己");
        // Tapping the link ends the screen with RESULT_OK rather than starting another screen.
        assertEquals(Activity.RESULT_OK, shadowOf(manage).getResultCode());
        assertTrue(manage.isFinishing());
    }
}
