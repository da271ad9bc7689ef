/*
 * Opens the launcher activity named by the package manager and accepts the first dialog fragment,
 * if there is one. It then follows up to three further started screens, opening and printing each
 * and paging through the guide when one appears. A 15-second wait with no new screen ends the walk
 * early. The shot counter is shared by every show call, so the files are numbered in the order
 * taken, screens and dialogs alike.
 */
package com.raldaren.yhxlapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raldaren.module_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start, run under Robolectric: the stand-in server (through TestApp), the
 * application and its launcher screen, then the screens the app opens by itself. The privacy
 * dialog and the last guide page wait for a tap, which this gives as a first-time user would.
 * Prints what each screen shows and writes target/screenshots/NN-name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Increased before each screenshot, so the first file is numbered 01.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = Screens.open(launcher);
        show(screen);
        DialogFragment privacy = dialog((FragmentActivity) screen);
        // Null when the launcher screen holds no dialog fragment; the walk then goes on without a
        // tap.
        if (privacy != null) {
            privacy.getView().findViewById(R.id.tv_agree).performClick();
        }
        for (int i = 0; i < 3; i++) {
            Intent next;
            try {
                next = Screens.nextStarted(screen, 15000);
            } catch (AssertionError none) {
                break;
            }
            screen = Screens.open(next);
            // The condition is already true, so this idles the main looper for 50 ms once and
            // returns.
            Screens.waitFor(() -> true, 0);
            show(screen);
            ViewPager guide = screen.findViewById(R.id.viewpager);
            // A four-page pager counts as the guide unless the screen is MainActivity, whose pager
            // is left alone.
            if (guide != null && guide.getAdapter().getCount() == 4 && !(screen instanceof com.raldaren.module_common.main.MainActivity)) {
                // Jumps to the last page without animation, then idles so its fragment exists
                // before instantiateItem returns it.
                guide.setCurrentItem(3, false);
                Screens.waitFor(() -> true, 0);
                Fragment last = (Fragment) guide.getAdapter().instantiateItem(guide, 3);
                last.getView().findViewById(com.raldaren.module_login.R.id.image_view).performClick();
            }
        }
    }

    /**
     * Returns the first DialogFragment in the fragment manager's order, or null if there is none.
     */
    private DialogFragment dialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    private void show(Activity screen) throws Exception {
        String name = screen.getClass().getSimpleName();
        System.out.println("== " + name + ": " + Screens.texts(screen.getWindow().getDecorView()));
        // The name is two-digit padded: the third shot of MainActivity writes 03-MainActivity.png.
        System.out.println("   screenshot " + Screens.screenshot(screen.getWindow().getDecorView(), String.format("%02d-%s", ++shot, name)));
        if (screen instanceof FragmentActivity) {
            DialogFragment dialog = dialog((FragmentActivity) screen);
            // getDialog may be null for a fragment not shown as a dialog; that case prints nothing
            // more.
            Dialog window = dialog == null ? null : dialog.getDialog();
            if (window != null) {
                View decor = window.getWindow().getDecorView();
                String dialogName = dialog.getClass().getSimpleName();
                System.out.println("== " + dialogName + ": " + Screens.texts(decor));
                System.out.println("   screenshot " + Screens.screenshot(decor, String.format("%02d-%s", ++shot, dialogName)));
            }
        }
    }
}
