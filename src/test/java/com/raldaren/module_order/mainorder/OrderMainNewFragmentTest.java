package com.raldaren.module_order.mainorder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_order.R;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.raldaren.module_common.main.MainActivityTest.openMain;
import static com.raldaren.module_common.main.MainActivityTest.selectTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderMainNewFragmentTest {

    private static OrderMainNewFragment tab;

    private static MainActivity openTab() {
        MainActivity main = openMain();
        tab = (OrderMainNewFragment) selectTab(main, 2);
        return main;
    }

    private static boolean chosen(String title) {
        for (com.raldaren.module_order.mainorder.model.OrderMenuModel row : tab.menuModelList) {
            if (title.equals(row.getTitle())) {
                return row.isClick();
            }
        }
        throw new AssertionError(title);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static List<String> rows(MainActivity main, int id) {
        return Screens.texts(main.findViewById(id));
    }

    @Test
    public void theFiveSectionsTheLabelsAndTheSortChoicesShow() {
        Screens.login("13700000020");
        MainActivity main = openTab();
        Screens.waitFor(() -> "今日事项（2）".equals(text(main, R.id.tv_jinri)), 10000);

        assertEquals("事项计划（2）", text(main, R.id.tv_jihua));
        assertEquals("未完成（1）", text(main, R.id.tv_weiwancheng));
        assertEquals("已完成（1）", text(main, R.id.tv_yiwancheng));
        assertEquals("回收站（1）", text(main, R.id.tv_huishou));
        assertTrue(rows(main, R.id.recycler_jinri).contains("整理本周工作周报"));
        assertTrue(rows(main, R.id.recycler_huishou).contains("取快递"));

        RecyclerView menu = main.findViewById(R.id.recycler_menu);
        List<String> drawer = Screens.texts(menu);
        assertTrue(drawer.containsAll(java.util.Arrays.asList("默认", "时间", "标签", "# 工作", "# 学习", "# 生活")));
        assertTrue(chosen("默认"));
        menu.getChildAt(drawer.indexOf("时间")).performClick();
        assertTrue(chosen("时间"));
        assertFalse(chosen("默认"));
        SwipeRefreshLayout refresh = main.findViewById(R.id.swipeRefresh);
        Screens.waitFor(() -> !refresh.isRefreshing() && "今日事项（2）".equals(text(main, R.id.tv_jinri)), 10000);
    }

    @Test
    public void loggedOutTheSectionsShowTheServersPlaceholders() {
        MainActivity main = openTab();
        Screens.waitFor(() -> rows(main, R.id.recycler_jinri).contains("今天还没有事项，点这里添加吧"), 10000);
        assertTrue(rows(main, R.id.recycler_jihua).contains("还没有计划，提前安排一下吧"));
    }

    @Test
    public void theFirstRunGuideStepsThroughThreePagesAndStaysAway() {
        MainActivity main = openTab();
        View guide = main.findViewById(R.id.rel_bg);
        assertTrue(guide.isShown());
        assertFalse(main.findViewById(R.id.action_button).isShown());
        for (int tap = 0; tap < 3; tap++) {
            guide.performClick();
            Screens.waitFor(() -> true, 0);
        }
        assertFalse(guide.isShown());
        assertTrue(main.findViewById(R.id.action_button).isShown());
        assertFalse(SharedPreferencesUtil.getInstance(main).getBoolean("isOrderFirst", true));
    }
}
