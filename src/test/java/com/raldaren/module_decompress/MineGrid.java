package com.raldaren.module_decompress;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldaren.module_common.main.MainActivity;
import com.raldaren.yhxlapp.Screens;

import static com.raldaren.module_common.main.MainActivityTest.selectTab;

/** The mine tab's service grid, from which the decompress and focus screens are opened. */
public final class MineGrid {
    private MineGrid() {
    }

    /** Shows the mine tab, taps the service tile with that name and returns the intent it starts. */
    public static Intent tap(MainActivity main, String name) {
        selectTab(main, 3);
        RecyclerView grid = main.findViewById(com.raldaren.module_mine.R.id.recycler_service);
        View[] tile = new View[1];
        Screens.waitFor(() -> (tile[0] = find(grid, name)) != null, 10000);
        tile[0].performClick();
        return Screens.nextStarted(main, 5000);
    }

    private static View find(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Screens.texts(grid.getChildAt(i)).contains(name)) return grid.getChildAt(i);
        }
        return null;
    }
}
