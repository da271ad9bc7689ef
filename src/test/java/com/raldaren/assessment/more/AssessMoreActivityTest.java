/*
 * Checks that AssessMoreActivity turns the server's type list into one labelled tab per type and
 * adds a page. The types are fetched first through the same API, so the test knows the expected
 * tab count and names before it builds the screen.
 */
package com.raldaren.assessment.more;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.raldaren.assessment.AssessMethodPath;
import com.raldaren.assessment.R;
import com.raldaren.assessment.main.model.TypeModel;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.raldaren.assessment.AssessScreens.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AssessMoreActivityTest {

    @Test
    public void theTypesArriveAsLabelledTabsEachWithItsPage() {
        List<TypeModel> types = api().getTypeList(ServerUrl.getUrl(AssessMethodPath.typelist)).blockingFirst().getData();
        AssessMoreActivity more = Robolectric.buildActivity(AssessMoreActivity.class).setup().get();
        TabLayout tabs = more.findViewById(R.id.tab_layout);
        // Tabs are added once the screen's own request returns, so the test polls until the counts
        // match.
        Screens.waitFor(() -> tabs.getTabCount() == types.size(), 10000);

        // The label is read from each tab's custom view, here the last one, compared with the last
        // type's name.
        String label = ((TextView) tabs.getTabAt(types.size() - 1).getCustomView().findViewById(R.id.tv_tab)).getText().toString();
        assertEquals(types.get(types.size() - 1).getTypeName(), label);
        assertTrue(tabs.getTabAt(0).isSelected());
        Screens.waitFor(() -> more.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AssessMoreFragment), 5000);
    }
}
