/*
 * Checks the mine tab's header with and without a login. The logged-out case asserts straight
 * after selecting the tab. The logged-in cases first wait for the nickname or count, since the
 * user centre loads asynchronously. They then check the header values, the grids' contents, and
 * how EventBus events change the to-do count and nickname.
 */
package com.raldaren.module_mine;

import android.support.v7.widget.RecyclerView;

import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_common.model.OrderAddEvent;
import com.raldaren.module_common.model.OrderDelEvent;
import com.raldaren.module_common.model.UserInfoEvent;
import com.raldaren.yhxlapp.Screens;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.raldaren.yhxlapp.Screens.text;
import static com.raldaren.module_common.main.MainActivityTest.openMain;
import static com.raldaren.module_common.main.MainActivityTest.selectTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void loggedOutTheHeaderOffersToSignIn() {
        MainActivity main = openMain();
        selectTab(main, 3);
        assertEquals("注册/登录", text(main, R.id.tv_nickname));
        // The preferential banner is shown when logged out and hidden after login, as the next
        // test asserts.
        assertTrue(main.findViewById(R.id.tv_preferential).isShown());
    }

    @Test
    public void loggedInTheUserCentreFillsTheHeaderCountsBadgeAndGrids() {
        Screens.login("13800000000");
        MainActivity main = openMain();
        selectTab(main, 3);
        Screens.waitFor(() -> "小芽".equals(text(main, R.id.tv_nickname)), 10000);

        assertFalse(main.findViewById(R.id.tv_preferential).isShown());
        assertEquals("2030-12-31", text(main, R.id.tv_vip_date));
        assertEquals("5", text(main, R.id.tv_itemCount));
        assertEquals("2", text(main, R.id.tv_num));
        assertTrue(Screens.texts(main.findViewById(R.id.recycler_view)).containsAll(Arrays.asList("我的音悦", "我的测评")));
        // Only checks that the service grid has items, not which ones.
        assertTrue(((RecyclerView) main.findViewById(R.id.recycler_service)).getAdapter().getItemCount() > 0);
        assertTrue(Screens.texts(main.findViewById(R.id.recycler_setting)).contains("系统设置"));
    }

    @Test
    public void theToDoCountFollowsAddedAndDeletedItemsButNotBelowZero() {
        Screens.login("13700000022");
        MainActivity main = openMain();
        selectTab(main, 3);
        // Waiting for the server's count of 5 gives the events below a known starting value.
        Screens.waitFor(() -> "5".equals(text(main, R.id.tv_itemCount)), 10000);
        EventBus.getDefault().post(new OrderAddEvent());
        // Each event's effect is asserted straight after posting, with no wait.
        assertEquals("6", text(main, R.id.tv_itemCount));
        // Seven deletions from 6 would reach -1, but the count stops at 0.
        for (int i = 0; i < 7; i++) EventBus.getDefault().post(new OrderDelEvent());
        assertEquals("0", text(main, R.id.tv_itemCount));
        // A nickname event updates the header without reloading the user centre.
        EventBus.getDefault().post(new UserInfoEvent("新昵称"));
        assertEquals("新昵称", text(main, R.id.tv_nickname));
    }
}
