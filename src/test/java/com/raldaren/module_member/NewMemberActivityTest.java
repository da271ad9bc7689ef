/*
 * Drives the member purchase screen end to end under Robolectric. `openPlans` logs a phone in,
 * selects the fourth tab and waits for the expected nickname. It then taps the member card,
 * follows the started intent into `NewMemberActivity` and waits for three price rows. `pay` taps
 * the pay button, waits for an added `PayDialog`, checks its price, picks a channel, pays and
 * waits until the dialog is removed. The first test also checks the orders the test server
 * recorded and the status read back through the service.
 */
package com.raldaren.module_member;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_common.dialog.PayDialog;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_login.LoginMethodPath;
import com.raldaren.yhxlapp.R;
import com.raldaren.yhxlapp.Screens;
import com.raldaren.yhxlapp.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static com.raldaren.module_common.main.MainActivityTest.openMain;
import static com.raldaren.module_common.main.MainActivityTest.selectTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class NewMemberActivityTest {

    /**
     * Reads the pay button's label, which the tests compare against the chosen plan and whether
     * the user already has membership.
     */
    private static String payText(NewMemberActivity member) {
        return ((TextView) member.findViewById(R.id.tv_pay)).getText().toString();
    }

    /** Logs in, opens the mine tab and, once the user centre is in, its member card. */
    private static NewMemberActivity openPlans(String phone, String nickname) throws Exception {
        // Logging in before `openMain` makes the tab load a logged-in user centre; `selectTab`
        // index 3 is the fourth tab, counted from zero.
        Screens.login(phone);
        MainActivity main = openMain();
        selectTab(main, 3);
        TextView name = main.findViewById(R.id.tv_nickname);
        // The nickname matching is the sign that the user centre's data has arrived, so the member
        // card is tapped only after that.
        Screens.waitFor(() -> nickname.equals(name.getText().toString()), 10000);
        main.findViewById(R.id.lin_vip).performClick();
        // `nextStarted` waits up to 5000 ms for the intent the main screen launched, and
        // `Screens.open` builds that activity from it.
        NewMemberActivity member = Screens.open(Screens.nextStarted(main, 5000));
        RecyclerView plans = member.findViewById(R.id.recy_price);
        // Three rows are required because the tests read children 0, 1 and 2 directly.
        Screens.waitFor(() -> plans.getChildCount() == 3, 10000);
        return member;
    }

    /** Opens the pay dialog from the member screen, picks the channel and pays; returns the dialog. */
    private static PayDialog pay(NewMemberActivity member, int channel) {
        member.findViewById(R.id.tv_pay).performClick();
        // The dialog is added asynchronously, so the click alone does not guarantee `dialog` finds
        // it yet.
        Screens.waitFor(() -> dialog(member) != null, 5000);
        PayDialog dialog = dialog(member);
        View sheet = dialog.getDialog().getWindow().getDecorView();
        // The price asserted is that of the second plan, so callers must select that row before
        // calling `pay`.
        assertEquals("￥45.00", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
        sheet.findViewById(channel).performClick();
        sheet.findViewById(R.id.tv_pay).performClick();
        // Waiting until no added `PayDialog` remains lets a following `pay` call find a fresh
        // dialog rather than this one.
        Screens.waitFor(() -> dialog(member) == null, 10000);
        return dialog;
    }

    private static PayDialog dialog(NewMemberActivity member) {
        // Only an added `PayDialog` counts, so one already removed is ignored; with none it
        // returns null.
        for (Fragment f : member.getSupportFragmentManager().getFragments()) {
            if (f instanceof PayDialog && f.isAdded()) {
                return (PayDialog) f;
            }
        }
        return null;
    }

    @Test
    public void plansFromTheMemberCardAreOrderedUnpaidByWeChatAndAlipay() throws Exception {
        NewMemberActivity member = openPlans("13700000061", "用户0061");
        RecyclerView plans = member.findViewById(R.id.recy_price);
        // The texts of the first row, in view order: plan name, currency sign, price and the old
        // price.
        assertEquals(Arrays.asList("月卡", "￥", "18", "￥30"), Screens.texts(plans.getChildAt(0)));
        assertEquals(Collections.singletonList("年卡"), Screens.texts(plans.getChildAt(2)).subList(0, 1));
        // The last plan's old price must be hidden.
        assertFalse(plans.getChildAt(2).findViewById(R.id.tv_old_price).isShown());
        assertEquals("开通月卡 · ￥18", payText(member));

        plans.getChildAt(1).performClick();
        Screens.waitFor(() -> true, 0);
        assertEquals("开通季卡 · ￥45", payText(member));

        pay(member, R.id.radio_weixin);
        pay(member, R.id.radio_alipay);
        String id = UserInfoUtil.getUserId();
        // One recorded order per payment, one for each channel, both left unpaid, in the form the
        // test server reports them.
        assertEquals(Arrays.asList("20 2 2 45.00 unpaid", "10 2 2 45.00 unpaid"), TestApp.server().orders(id));
        assertFalse(member.isFinishing());
        Map<String, Object> form = new HashMap<>();
        form.put("id", id);
        // The status is read through the Retrofit service with the user id as the form field, not
        // from the screen, so the check does not depend on the screen refreshing.
        assertEquals(1, KRetrofitFactory.createService(MemberServerApi.class)
                .inUserCenter(ServerUrl.getUrl(LoginMethodPath.userInfo), form).blockingFirst().getData().getStatus());
    }

    @Test
    public void aMemberRenews() throws Exception {
        // For an account that already has membership, the default monthly plan's button reads as a
        // renewal.
        assertEquals("续费月卡 · ￥18", payText(openPlans("13800000000", "小芽")));
    }
}
