/*
 * Tests the five-plate colour-vision screen. Each plate is answered by tapping the button whose
 * text is the wanted number, or the can't-see area, and then the result dialog's pie chart and
 * description are read. The score is the first pie entry's value. With five plates each wrong
 * answer adds 20, so one wrong gives 20 and two wrong give 40, and the tests check the text and
 * colour for these cases.
 */
package com.raldaren.module_decompress.eyecolor;

import android.graphics.Color;
import android.support.v4.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_decompress.MineGrid;
import com.raldaren.module_decompress.R;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.raldaren.yhxlapp.Screens.text;
import static com.raldaren.module_common.main.MainActivityTest.openMain;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EyeColorMainActivityTest {

    /** Waits for the plate, then taps the button showing that number, or "can't see" for null. */
    private static void answer(EyeColorMainActivity test, int plate, Integer number) {
        // Waits until the counter shows this plate as n/5, so a tap never lands on the previous
        // plate's buttons.
        Screens.waitFor(() -> text(test, R.id.tv_num).equals(plate + "/5"), 10000);
        if (number == null) {
            test.findViewById(R.id.rel_no_see).performClick();
        } else {
            // Checks each of the three number buttons and clicks the one whose text equals the
            // number; if none shows it, nothing is clicked.
            for (int id : new int[]{R.id.tv_left_num, R.id.tv_mid_num, R.id.tv_right_num}) {
                if (text(test, id).equals(number + "")) test.findViewById(id).performClick();
            }
        }
        Screens.waitFor(() -> true, 0);
    }

    private static EyeColorResultDialog result(EyeColorMainActivity test) {
        EyeColorResultDialog[] found = new EyeColorResultDialog[1];
        Screens.waitFor(() -> {
            for (Fragment f : test.getSupportFragmentManager().getFragments()) {
                // Only a dialog whose view exists counts, because its pie chart and text are read
                // right after.
                if (f instanceof EyeColorResultDialog && f.getView() != null) found[0] = (EyeColorResultDialog) f;
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    private static float score(EyeColorResultDialog dialog) {
        PieChart pie = dialog.getView().findViewById(R.id.chart_pie);
        // Takes the first entry of the first data set as the score; the chart's other entries are
        // not checked.
        return ((PieDataSet) pie.getData().getDataSetByIndex(0)).getEntryForIndex(0).getY();
    }

    @Test
    public void fiveAnswersLeadToTheResultAndClosingItStartsAgain() throws Exception {
        MainActivity main = openMain();
        EyeColorMainActivity test = Screens.open(MineGrid.tap(main, "色盲检测"));
        answer(test, 1, 12);
        answer(test, 2, 8);
        answer(test, 3, 29);
        answer(test, 4, 6);
        answer(test, 5, 74);
        EyeColorResultDialog dialog = result(test);
        assertEquals("您的色觉正常，能够准确分辨各种颜色。", text(dialog.getView(), R.id.tv_des));
        // Five right answers give a score of exactly 0.
        assertEquals(0f, score(dialog), 0f);

        dialog.getView().findViewById(R.id.img_close).performClick();
        // Closing the dialog resets the counter to 1/5, which is how a new run starts.
        Screens.waitFor(() -> text(test, R.id.tv_num).equals("1/5"), 10000);
    }

    @Test
    public void theScoreIsTheShareOfWrongAnswersAndAboveTwentyIsShownInRed() {
        EyeColorMainActivity test = Robolectric.buildActivity(EyeColorMainActivity.class).setup().get();
        // 17 on the first plate is wrong, where the first test used 12. One wrong of five gives
        // 20, which is not above twenty and keeps the blue colour.
        answer(test, 1, 17);
        answer(test, 2, 8);
        answer(test, 3, 29);
        answer(test, 4, 6);
        answer(test, 5, 74);
        EyeColorResultDialog dialog = result(test);
        assertEquals(20f, score(dialog), 0f);
        assertEquals("您的色觉基本正常，个别图片辨认有误，可在光线充足时再测一次。", text(dialog.getView(), R.id.tv_des));
        PieChart pie = dialog.getView().findViewById(R.id.chart_pie);
        assertEquals(Color.parseColor("#00A9FF"), ((PieDataSet) pie.getData().getDataSetByIndex(0)).getColor(0));
        // Dismissing the dialog directly starts the second run on the same screen.
        dialog.dismiss();

        answer(test, 1, 12);
        // null taps can't see, which counts as wrong, and 5 on plate 4 is wrong too. Two wrong of
        // five give 40 and the red colour.
        answer(test, 2, null);
        answer(test, 3, 29);
        answer(test, 4, 5);
        answer(test, 5, 74);
        dialog = result(test);
        assertEquals(40f, score(dialog), 0f);
        assertEquals("您可能存在色弱或色盲的情况，建议到医院眼科做进一步检查。", text(dialog.getView(), R.id.tv_des));
        pie = dialog.getView().findViewById(R.id.chart_pie);
        assertEquals(Color.parseColor("#FF6F6F"), ((PieDataSet) pie.getData().getDataSetByIndex(0)).getColor(0));
    }

    @Test
    public void aTapBeforeThePlatesHaveLoadedIsIgnored() {
        // the main looper has not run yet, so the server's plates are not in when the number is tapped
        ActivityController<EyeColorMainActivity> screen = Robolectric.buildActivity(EyeColorMainActivity.class).create().start().postCreate(null).resume();
        EyeColorMainActivity test = screen.get();
        test.findViewById(R.id.tv_left_num).performClick();
        // Making the screen visible lets loading finish; the counter must then still be at 1/5.
        screen.visible();
        // the test then starts at the first plate as usual
        answer(test, 1, 12);
        answer(test, 2, null);
        Screens.waitFor(() -> text(test, R.id.tv_num).equals("3/5"), 10000);
    }
}
