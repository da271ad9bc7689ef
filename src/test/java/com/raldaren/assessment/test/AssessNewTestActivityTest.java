/*
 * Helpers that open and drive the assessment question screen, shared with ResultScreensTest, plus
 * one walk through assessment 101. start builds the activity from the extras the detail screen
 * sends and returns once question 1 shows. waitQuestion polls the counter text, and tap clicks an
 * answer row. The test checks that a single-choice tap advances the screen and that going back and
 * answering differently changes question 3. It also checks that cancelling the leave dialog keeps
 * the screen, and that only "查看测试结果" starts ResultActivity with the scored model.
 */
package com.raldaren.assessment.test;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.raldaren.assessment.R;
import com.raldaren.assessment.test.model.TextResultModel;
import com.raldaren.assessment.test.result.ResultActivity;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.raldaren.assessment.AssessScreens.row;
import static com.raldaren.assessment.AssessScreens.settle;
import static com.raldaren.assessment.AssessScreens.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssessNewTestActivityTest {

    /** The test screen as the detail's "立即测评" opens it, with its first question shown. */
    public static AssessNewTestActivity start(String assessmentId) {
        Intent intent = new Intent().putExtra("assessmentId", assessmentId).putExtra("payMode", 1)
                .putExtra("title", "测评").putExtra("image", "");
        AssessNewTestActivity test = Robolectric.buildActivity(AssessNewTestActivity.class, intent).setup().get();
        waitQuestion(test, 1);
        return test;
    }

    public static String question(AssessNewTestActivity test) {
        return ((TextView) test.findViewById(R.id.tv_title)).getText().toString();
    }

    public static void waitQuestion(AssessNewTestActivity test, int count) {
        // Matches on the "n/" prefix so the total is not needed: for count 2 it accepts "2/4". For
        // count 1 it rejects "11/12", because that text starts with "11/".
        Screens.waitFor(() -> ((TextView) test.findViewById(R.id.tv_num)).getText().toString().startsWith(count + "/"), 10000);
    }

    /** Taps the answer row at this place of the shown list. */
    public static void tap(AssessNewTestActivity test, int position) {
        row(test.mRecyAnswer, position).performClick();
        Screens.waitFor(() -> true, 0);
    }

    /** Taps "下一题" / "查看测试结果". */
    public static void next(AssessNewTestActivity test) {
        test.mTvNext.performClick();
    }

    @Test
    public void singleChoiceAdvancesOnTapBackGoesOneQuestionAndTheLastAnswerOpensTheResult() throws Exception {
        Screens.login("13700000911");
        AssessNewTestActivity test = start("101");
        assertEquals("最近两周，你是否感到心情低落？", question(test));
        assertEquals("1/4", ((TextView) test.findViewById(R.id.tv_num)).getText().toString());
        // The next button stays hidden on single-choice questions, since the answer tap itself
        // advances the screen.
        assertEquals(View.GONE, test.mTvNext.getVisibility());

        tap(test, 0);
        waitQuestion(test, 2);
        assertEquals("最近两周，你是否对平时喜欢的事情提不起兴趣？", question(test));
        SeekBar progress = test.findViewById(R.id.seek_bar);
        // On question 2 of 4 the bar reads progress 2 and max 4.
        assertEquals(2, progress.getProgress());
        assertEquals(4, progress.getMax());

        tap(test, 2);
        waitQuestion(test, 3);
        assertEquals("这种没兴趣的状态持续了多久？", question(test));
        // Going back and choosing row 0 instead of row 2 on question 2 must replace the third
        // question, so the next question depends on the answer given.
        test.findViewById(R.id.tv_pre).performClick();
        waitQuestion(test, 2);
        tap(test, 0);
        waitQuestion(test, 3);
        assertEquals("最近你是否仍能从爱好中得到乐趣？", question(test));
        tap(test, 0);
        waitQuestion(test, 4);

        // Back opens a confirm dialog, and cancelling it must leave the test screen running.
        test.onBackPressed();
        tapInDialog("取消");
        assertFalse(test.isFinishing());

        assertEquals("查看测试结果", test.mTvNext.getText().toString());
        tap(test, 3);
        // Work queued by the last tap is drained first, so the null check shows that the answer
        // alone starts nothing.
        settle();
        assertNull(shadowOf(test).peekNextStartedActivity());
        next(test);
        Intent result = Screens.nextStarted(test, 10000);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        TextResultModel model = result.getParcelableExtra("result");
        // Rows 0, 0, 0 and then 3 on the final path give 3 of 12 points and the status "情绪良好".
        assertEquals(3f, model.getScore(), 0f);
        assertEquals(12f, model.getTotalScore(), 0f);
        assertEquals("情绪良好", model.getStatus());
    }
}
