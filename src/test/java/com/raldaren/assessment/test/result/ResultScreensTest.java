/*
 * Covers the two result screens reached from the question screen. The first test answers 101 and
 * opens ResultActivity from the started intent. It checks the texts, the language switch and the
 * seven recommendations, and that commit starts MainActivity. It then checks that tv_pre finishes
 * the screen and that the returned result code sends the question screen back to question 1. The
 * second test answers 102 with multi-choice and option-group taps. It checks the total and
 * per-dimension scores in the model, that NewResultActivity is chosen, the pie colours and radar
 * size, and the expand and collapse of the dimension list.
 */
package com.raldaren.assessment.test.result;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.raldaren.assessment.R;
import com.raldaren.assessment.test.AssessNewTestActivity;
import com.raldaren.assessment.test.model.TextResultModel;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.raldaren.assessment.AssessScreens.count;
import static com.raldaren.assessment.AssessScreens.row;
import static com.raldaren.assessment.AssessScreens.settle;
import static com.raldaren.assessment.test.AssessNewTestActivityTest.next;
import static com.raldaren.assessment.test.AssessNewTestActivityTest.start;
import static com.raldaren.assessment.test.AssessNewTestActivityTest.tap;
import static com.raldaren.assessment.test.AssessNewTestActivityTest.waitQuestion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {

    /**
     * Reads the text of a TextView found by id on the given screen.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theResultShowsItsTextsInBothLanguagesRecommendsTestsAndLeadsToARetestOrToRelax() throws Exception {
        Screens.login("13700000941");
        AssessNewTestActivity test = start("101");
        // Row 0 on each of the first three questions, each followed by a wait for the next
        // counter.
        for (int i = 1; i <= 3; i++) {
            tap(test, 0);
            waitQuestion(test, i + 1);
        }
        // Row 2 on the last question does not advance; next() starts the result, worth "2分". The
        // same path with row 3 gives 3 points in the other test.
        tap(test, 2);
        next(test);
        Intent shown = Screens.nextStarted(test, 10000);
        ResultActivity result = Screens.open(shown);

        assertEquals("近期情绪状态自评", text(result, R.id.tv_name));
        assertEquals("2分", text(result, R.id.tv_score));
        assertEquals("情绪良好", text(result, R.id.tv_result));
        assertEquals("你最近的情绪总体平稳，能够享受生活中的乐趣。", text(result, R.id.tv_result_detail));
        // After the switch, the language label offers "CH" to go back, and the name and result
        // texts are in English.
        result.findViewById(R.id.tv_language).performClick();
        assertEquals(Arrays.asList("CH", "Recent mood self-assessment", "Good mood"),
                Arrays.asList(text(result, R.id.tv_language), text(result, R.id.tv_name), text(result, R.id.tv_result)));
        RecyclerView recommended = result.findViewById(R.id.recycler_view);
        // The recommended list fills later than the texts, so it is polled until it has seven
        // rows.
        Screens.waitFor(() -> count(recommended) == 7, 10000);

        result.findViewById(R.id.tv_commit).performClick();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(result, 10000).getComponent().getClassName());

        result.findViewById(R.id.tv_pre).performClick();
        assertTrue(result.isFinishing());
        assertEquals("重新测评", text(result, R.id.tv_pre));
        // Robolectric does not deliver activity results by itself, so the result screen's code is
        // passed back by hand; the data is null. The question screen must then restart at question
        // 1.
        shadowOf(test).receiveResult(shown, shadowOf(result).getResultCode(), null);
        waitQuestion(test, 1);
    }

    /**
     * Test 102 through the app's own submissions: a multiple choice with an option group (every
     * chosen id is sent), switching from one open option group to another, then the result, which
     * has dimensions and so opens the new screen; its level has no colours, so the defaults show.
     */
    @Test
    public void answersWithOptionGroupsScoreAllChoicesAndDimensionsOpenTheChartScreen() throws Exception {
        Screens.login("13700000942");
        AssessNewTestActivity test = start("102");
        tap(test, 0);
        waitQuestion(test, 2);
        // Question 2 is multiple choice: three taps select rows 0 to 2, and only next() moves on.
        tap(test, 0);
        tap(test, 1);
        tap(test, 2);
        next(test);
        waitQuestion(test, 3);

        tap(test, 0);
        tap(test, 3);
        // After the taps on rows 0 and 3, row 2 must read "家人", so the following tap picks that
        // option from the switched group.
        assertEquals("家人", text(row(test.findViewById(R.id.recy_answer), 2)));
        tap(test, 2);
        waitQuestion(test, 4);
        tap(test, 0);
        next(test);

        Intent shown = Screens.nextStarted(test, 10000);
        assertEquals(NewResultActivity.class.getName(), shown.getComponent().getClassName());
        TextResultModel model = shown.getParcelableExtra("result");
        // The total of 4 out of 13 equals the two dimension scores, 2 + 2.
        assertEquals(Arrays.asList(4f, 13f, 2f, 2f), Arrays.asList(model.getScore(), model.getTotalScore(),
                model.getDimensionList().get(0).getScore(), model.getDimensionList().get(1).getScore()));
        assertEquals("无明显焦虑", model.getStatus());

        NewResultActivity result = Screens.open(shown);
        PieDataSet pie = ((PieChart) result.findViewById(R.id.chart_pie)).getData().getDataSetByIndex(0);
        // Colour 0 is the filled slice and colour 1 is the remainder of the pie.
        assertEquals(Arrays.asList(Color.parseColor("#00A9FF"), Color.parseColor("#EEF9FF")), Arrays.asList(pie.getColor(0), pie.getColor(1)));
        // One radar entry per dimension, so two.
        assertEquals(2, ((RadarChart) result.findViewById(R.id.chart_radar)).getData().getEntryCount());
        RecyclerView dims = result.findViewById(R.id.recycler_detail);
        // The dimension list starts collapsed to one row. lin_more expands it to two and changes
        // the label to "收起全部", and a second click collapses it again.
        assertEquals(1, count(dims));
        result.findViewById(R.id.lin_more).performClick();
        assertEquals(2, count(dims));
        assertEquals("收起全部", text(result, R.id.tv_more));
        // Lets the toggle's queued work finish before the next click.
        settle();
        result.findViewById(R.id.lin_more).performClick();
        assertEquals(1, count(dims));
        settle();
        result.findViewById(R.id.tv_language).performClick();
        assertEquals("No obvious anxiety", text(result, R.id.tv_result));
        // The recommendations reload after the language switch and must again reach seven rows.
        Screens.waitFor(() -> count(result.findViewById(R.id.recycler_view)) == 7, 10000);
    }

    /**
     * Reads an answer row's tv_text, which is how the test confirms which option sits at a
     * position.
     */
    private static String text(android.view.View row) {
        return ((TextView) row.findViewById(R.id.tv_text)).getText().toString();
    }
}
