package com.raldaren.assessment.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.raldaren.assessment.R;
import com.raldaren.assessment.test.AssessNewTestActivity;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static com.raldaren.assessment.AssessScreens.assessmentTab;
import static com.raldaren.assessment.AssessScreens.follow;
import static com.raldaren.assessment.AssessScreens.nextScreen;
import static com.raldaren.assessment.AssessScreens.row;
import static com.raldaren.assessment.AssessScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssessDetailActivityTest {

    private static List<String> speech() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) out.add(item.msg);
        return out;
    }

    private static AssessDetailActivity loaded(AssessDetailActivity detail, String title) {
        TextView tv = detail.findViewById(R.id.tv_title);
        Screens.waitFor(() -> title.equals(tv.getText().toString()), 10000);
        return detail;
    }

    @Test
    public void theVoiceSpeaksAndStopsAndStartingTheTestNeedsALogin() throws Exception {
        MainActivity main = assessmentTab();
        row(main.findViewById(R.id.recycle_view), 0).performClick();
        AssessDetailActivity detail = loaded(follow(main, AssessDetailActivity.class), "近期情绪状态自评");

        detail.findViewById(R.id.img_voice).performClick();
        settle();
        assertEquals("speak begin: 近期情绪状态自评。用十道题了解你最近两周的情绪状态。。请根据最近两周的真实感受作答，没有对错之分。",
                speech().get(0));
        detail.findViewById(R.id.img_voice).performClick();
        assertEquals("speak stopped", speech().get(1));

        detail.findViewById(R.id.lin_pay).performClick();
        assertEquals("com.raldaren.module_login.activity.NewLoginActivity", nextScreen(detail));

        Screens.login("13700000901");
        detail.findViewById(R.id.lin_pay).performClick();
        Intent test = Screens.nextStarted(detail, 10000);
        assertEquals(AssessNewTestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("101", test.getStringExtra("assessmentId"));
        assertEquals(1, test.getIntExtra("payMode", 0));
    }

    @Test
    public void aPaidTestThatWasNotBoughtStaysClosed() {
        Screens.login("13700000902");
        Intent intent = new Intent().putExtra("assessmentId", "105");
        AssessDetailActivity detail = loaded(Robolectric.buildActivity(AssessDetailActivity.class, intent).setup().get(), "职场压力评估");
        detail.findViewById(R.id.lin_pay).performClick();
        settle();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
