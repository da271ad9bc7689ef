/*
 * Robolectric tests for the order tab, which is the main activity's tab at index 2. That tab shows
 * five sections with counts in their headers, a drawer of sort choices and labels, and a
 * three-page first-run guide. Search reaches a label screen that deletes the label together with
 * its items. Items open an edit dialog with its own time picker. openTab stores the fragment in
 * the static tab field, which chosen and labels read, so each test must call openTab before them.
 * The helpers at the end walk view trees or adapters rather than trusting what is laid out on
 * screen.
 */
package com.raldaren.module_order.mainorder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_order.R;
import com.raldaren.module_order.mainorder.search.OrderSearchActivity;
import com.raldaren.module_order.mainorder.search.label.LabelActivity;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.raldaren.yhxlapp.Screens.text;
import static com.raldaren.module_common.main.MainActivityTest.openMain;
import static com.raldaren.module_common.main.MainActivityTest.selectTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderMainNewFragmentTest {

    /**
     * Reassigned by every openTab call. It is static so the static helpers can read it, and it
     * keeps the previous test's fragment until reassigned.
     */
    private static OrderMainNewFragment tab;

    private static MainActivity openTab() {
        MainActivity main = openMain();
        // The cast throws ClassCastException if the fragment at tab index 2 is not
        // OrderMainNewFragment.
        tab = (OrderMainNewFragment) selectTab(main, 2);
        return main;
    }

    /**
     * Finds the drawer row model whose title matches and returns its clicked flag. An unknown
     * title throws an AssertionError naming that title, so a missing row fails the test instead of
     * reading as unselected.
     */
    private static boolean chosen(String title) {
        for (com.raldaren.module_order.mainorder.model.OrderMenuModel row : tab.menuModelList) {
            if (title.equals(row.getTitle())) {
                return row.isClick();
            }
        }
        throw new AssertionError(title);
    }

    private static List<String> rows(MainActivity main, int id) {
        return Screens.texts(main.findViewById(id));
    }

    @Test
    public void theFiveSectionsTheLabelsAndTheSortChoicesShow() {
        Screens.login("13700000020");
        MainActivity main = openTab();
        // The header counts load asynchronously. Waiting for "今日事项（2）" ensures the account's data
        // has arrived before the other headers are read.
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
        // The child index is the position of "时间" among the drawer's collected texts. This holds
        // only while each drawer row yields exactly one text, in order.
        menu.getChildAt(drawer.indexOf("时间")).performClick();
        // Selection is exclusive: choosing "时间" clears "默认".
        assertTrue(chosen("时间"));
        assertFalse(chosen("默认"));
        SwipeRefreshLayout refresh = main.findViewById(R.id.swipeRefresh);
        // Choosing a sort starts a refresh. The test waits for it to end with today's count still
        // at 2.
        Screens.waitFor(() -> !refresh.isRefreshing() && "今日事项（2）".equals(text(main, R.id.tv_jinri)), 10000);
    }

    @Test
    public void loggedOutTheSectionsShowTheServersPlaceholders() {
        // With no login, each section shows a placeholder row from the server instead of items.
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
        // Three taps on the guide backdrop step through its three pages, with an empty wait
        // between taps.
        for (int tap = 0; tap < 3; tap++) {
            guide.performClick();
            Screens.waitFor(() -> true, 0);
        }
        // After the last page, the guide hides and the action button appears. "isOrderFirst" is
        // stored false; it is read with default true, so a key that was never written fails.
        assertFalse(guide.isShown());
        assertTrue(main.findViewById(R.id.action_button).isShown());
        assertFalse(SharedPreferencesUtil.getInstance(main).getBoolean("isOrderFirst", true));
    }

    @Test
    public void deletingALabelFromTheSearchChipsDeletesItsItems() throws Exception {
        Screens.login("13700000021");
        MainActivity main = openTab();
        Screens.waitFor(() -> "今日事项（2）".equals(text(main, R.id.tv_jinri)), 10000);
        // The search screen is opened from the fragment's own view, and the test waits up to 5000
        // ms for its intent.
        tab.getView().findViewById(R.id.tv_search).performClick();
        OrderSearchActivity search = Screens.open(Screens.nextStarted(main, 5000));
        View chips = search.findViewById(R.id.qmui_float);
        Screens.waitFor(() -> Screens.texts(chips).contains("# 工作"), 10000);
        ((ViewGroup) chips).getChildAt(Screens.texts(chips).indexOf("# 工作")).performClick();
        // Kept because the same intent is later passed back to the search screen as the label
        // screen's result.
        android.content.Intent toLabel = Screens.nextStarted(search, 5000);
        LabelActivity label = Screens.open(toLabel);
        Screens.waitFor(() -> titles(label.findViewById(R.id.recycler_view)).contains("整理本周工作周报"), 10000);

        // Deleting asks for confirmation in a dialog. click walks the dialog's decor view to hit
        // "确定", and the label screen then finishes.
        label.findViewById(R.id.rel_del).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog, "确定");
        Screens.waitFor(label::isFinishing, 10000);

        // The deleted label's item leaves today, so the count drops from 2 to 1. The drawer loses
        // "# 工作" but keeps "# 学习".
        Screens.waitFor(() -> "今日事项（1）".equals(text(main, R.id.tv_jinri)), 10000);
        Screens.waitFor(() -> !labels().contains("# 工作") && labels().contains("# 学习"), 10000);
        // Hands the search screen the label screen's result by hand, as RESULT_OK with no data.
        // After that, its chips are expected to drop "# 工作".
        shadowOf(search).receiveResult(toLabel, android.app.Activity.RESULT_OK, null);
        Screens.waitFor(() -> !Screens.texts(chips).contains("# 工作") && Screens.texts(chips).contains("# 学习"), 10000);
        // Types "周报" into the first EditText under the top bar. The only item that matched was
        // deleted, so the visible results list is empty.
        edit(search.findViewById(R.id.qmui_top_bar)).setText("周报");
        Screens.waitFor(() -> search.findViewById(R.id.recycler_view).getVisibility() == View.VISIBLE, 10000);
        assertTrue(titles(search.findViewById(R.id.recycler_view)).isEmpty());

        // tv_total opens OrderDateActivity. Its list still has the walk but no longer has the
        // deleted item.
        tab.getView().findViewById(R.id.tv_total).performClick();
        OrderDateActivity calendar = Screens.open(Screens.nextStarted(main, 5000));
        Screens.waitFor(() -> titles(calendar.findViewById(R.id.recycler)).contains("晚饭后散步二十分钟"), 10000);
        assertFalse(titles(calendar.findViewById(R.id.recycler)).contains("整理本周工作周报"));
    }

    @Test
    public void changingOnlyTheTimeOfADailyItemKeepsItDaily() {
        Screens.login("13700000022");
        MainActivity main = openTab();
        Screens.waitFor(() -> "今日事项（2）".equals(text(main, R.id.tv_jinri)), 10000);
        // Opens the daily walk for editing, then its time picker.
        ViewGroup today = main.findViewById(R.id.recycler_jinri);
        // Clicks the content frame of every row whose texts include the walk. If none matches,
        // nothing is clicked and the dialog wait below fails to find a dialog.
        for (int i = 0; i < today.getChildCount(); i++) {
            if (Screens.texts(today.getChildAt(i)).contains("晚饭后散步二十分钟")) {
                today.getChildAt(i).findViewById(R.id.frame_content).performClick();
            }
        }
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000);
        View edit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        edit.findViewById(R.id.tv_clock).performClick();
        // The picker is another dialog, so the latest dialog is now the picker while edit still
        // points at the edit dialog's views.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Turns the year wheel (the wheels row's first) one year on and submits.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        NumberPicker year = (NumberPicker) wheels.getChildAt(0);
        year.setValue(1);
        // NumberPicker.setValue does not notify the change listener. The listener is therefore
        // called by hand, with old value 0 and new value 1, as a user scroll would.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, 0, 1);
        picker.findViewById(R.id.tv_submit).performClick();
        Screens.waitFor(() -> true, 0);
        // Commits the edit dialog, which still holds the changed time.
        edit.findViewById(R.id.img_commit).performClick();

        // Reloaded, the walk has left today and the plan shows it still repeating daily.
        Screens.waitFor(() -> "今日事项（1）".equals(text(main, R.id.tv_jinri)), 10000);
        // A plan row ending in "每天循环" shows that the daily repetition survived the date change.
        assertTrue(rows(main, R.id.recycler_jihua).stream().anyMatch(t -> t.endsWith("每天循环")));
    }

    /**
     * Drawer titles in model order, read straight from the fragment's list instead of from views.
     */
    private static List<String> labels() {
        List<String> titles = new java.util.ArrayList<>();
        for (com.raldaren.module_order.mainorder.model.OrderMenuModel row : tab.menuModelList) {
            titles.add(row.getTitle());
        }
        return titles;
    }

    /** The titles of the items a list's adapter holds (rows off screen included). */
    @SuppressWarnings("unchecked")
    private static List<String> titles(RecyclerView list) {
        // The adapter is cast to MyBaseRecyclerAdapter; any other adapter throws
        // ClassCastException. Items that are not OrderItemBean fail when the loop assigns them.
        List<String> out = new java.util.ArrayList<>();
        for (com.raldaren.module_order.mainorder.model.OrderItemBean item
                : ((com.raldaren.module_basic.adapter.MyBaseRecyclerAdapter<com.raldaren.module_order.mainorder.model.OrderItemBean>) list.getAdapter()).getList()) {
            out.add(item.getTitle());
        }
        return out;
    }

    /**
     * Depth-first search for the first EditText at or under root, returning null when there is
     * none. The loop condition keeps it from descending into views that are not ViewGroups.
     */
    private static android.widget.EditText edit(View root) {
        if (root instanceof android.widget.EditText) {
            return (android.widget.EditText) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            android.widget.EditText found = edit(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Clicks every TextView in the tree whose whole text equals word, not just the first. Buttons
     * count too, since Button extends TextView.
     */
    private static void click(View root, String word) {
        if (root instanceof TextView && word.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), word);
            }
        }
    }
}
