package com.raldaren.assessment.main;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.raldaren.assessment.R;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.yhxlapp.Screens;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import static com.raldaren.module_common.main.MainActivityTest.openMain;
import static com.raldaren.module_common.main.MainActivityTest.selectTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AssessmentMainFragmentTest {

    private static int count(MainActivity main, int recycler) {
        RecyclerView list = main.findViewById(recycler);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String tabText(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab)).getText().toString();
    }

    @Test
    public void theTabShowsCarouselRecommendationsTypesAndTheSelectedTypesList() throws Exception {
        MainActivity main = openMain();
        selectTab(main, 1);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        Screens.waitFor(() -> tabs.getTabCount() == 5 && count(main, R.id.recycle_view) > 0 && count(main, R.id.recy_test) > 0, 10000);

        assertEquals("想测", tabText(tabs, 0));
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("情绪", tabText(tabs, 1));
        assertEquals(2, count(main, R.id.recycle_view));
        Banner banner = main.findViewById(R.id.banner);
        assertTrue(banner.getChildCount() > 0);

        tabs.getTabAt(4).select();
        Screens.waitFor(() -> count(main, R.id.recycle_view) == 1, 10000);

        SwipeRefreshLayout refresh = main.findViewById(R.id.swipeRefresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        Screens.waitFor(() -> !refresh.isRefreshing() && tabs.getSelectedTabPosition() == 1 && count(main, R.id.recycle_view) == 2, 10000);
    }

    @Test
    public void withoutTheServerTheCachedContentIsShown() throws Exception {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putSP("assess-TypeModel", "[{\"id\":\"7\",\"typeName\":\"缓存分类\",\"img\":\"\"},{\"id\":\"8\",\"typeName\":\"第二分类\",\"img\":\"\"}]");
        prefs.putSP("assess-RecommendMode", "[{\"id\":\"70\",\"title\":\"缓存推荐\",\"img\":\"\",\"intro\":\"\",\"tagName\":\"\"}]");
        try (ServerSocket closed = new ServerSocket(0)) {
            ServerUrl.serverHost = "127.0.0.1:" + closed.getLocalPort();
        }
        MainActivity main = openMain();
        selectTab(main, 1);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        Screens.waitFor(() -> tabs.getTabCount() == 3 && count(main, R.id.recy_test) == 1, 10000);
        assertEquals("缓存分类", tabText(tabs, 1));
    }

    @Test
    public void anEmptyCachedTypeListStillShowsTheWantToTestTab() throws Exception {
        // No assessment types cached and no server: only the made-up 想测 tab exists
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("assess-TypeModel", "[]");
        try (ServerSocket closed = new ServerSocket(0)) {
            ServerUrl.serverHost = "127.0.0.1:" + closed.getLocalPort();
        }
        MainActivity main = openMain();
        selectTab(main, 1);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        Screens.waitFor(() -> tabs.getTabCount() == 1, 10000);
        assertEquals("想测", tabText(tabs, 0));
    }
}
