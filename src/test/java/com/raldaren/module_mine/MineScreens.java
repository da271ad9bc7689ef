package com.raldaren.module_mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldaren.module_common.main.MainActivity;
import com.raldaren.yhxlapp.Screens;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.raldaren.module_common.main.MainActivityTest.openMain;
import static com.raldaren.module_common.main.MainActivityTest.selectTab;

/** What the mine tab's tests share: opening the tab, following its screens, tapping texts. */
final class MineScreens {
    private MineScreens() {
    }

    /** The fragment of this type, once the screen or one of its fragments has added it. */
    static <T extends Fragment> T fragment(AppCompatActivity a, Class<T> type) {
        Object[] found = new Object[1];
        Screens.waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) found[0] = f;
                for (Fragment child : f.getChildFragmentManager().getFragments()) if (type.isInstance(child)) found[0] = child;
            }
            return found[0] != null;
        }, 10000);
        return type.cast(found[0]);
    }

    /** The mine tab, with the phone's user logged in (null: logged out) and the user centre loaded. */
    static MainActivity mineTab(String phone) {
        if (phone != null) Screens.login(phone);
        MainActivity main = openMain();
        selectTab(main, 3);
        if (phone != null) {
            TextView nickname = main.findViewById(R.id.tv_nickname);
            Screens.waitFor(() -> !"注册/登录".equals(nickname.getText().toString()), 10000);
        }
        return main;
    }

    /** Opens the screen that the activity started last. */
    static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        return Screens.open(Screens.nextStarted(from, 5000));
    }

    /** The view showing exactly this text. */
    static View find(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing this text, or its nearest clickable parent. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text + " in " + Screens.texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Screens.waitFor(() -> true, 0);
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps a text in the dialog shown last. */
    static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** Waits until the dialog shown last shows the text. */
    static void waitDialog(String text) {
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null, 10000);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the view shows the text. */
    static void waitText(View view, String text) {
        Screens.waitFor(() -> text.equals(((TextView) view).getText().toString()), 10000);
    }

    /** Waits until a toast with the text was shown. */
    static void waitToast(String text) {
        Screens.waitFor(() -> text.equals(toast()), 10000);
    }

    /** The class name of the intent the activity started last. */
    static String started(Activity activity) {
        Intent next = Screens.nextStarted(activity, 5000);
        return next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }
}
