/*
 * Follows a WeChat login from the mine tab. Tapping login without ticking the agreement only shows
 * a toast. After ticking it, a new WeChat account must bind a phone number using an SMS code from
 * the test server, and a later WeChat login of the same account finishes at once with the same
 * user id.
 */
package com.raldaren.module_login.activity;

import android.content.Intent;
import android.widget.TextView;

import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.yhxlapp.R;
import com.raldaren.yhxlapp.Screens;
import com.raldaren.yhxlapp.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.raldaren.module_common.main.MainActivityTest.openMain;
import static com.raldaren.module_common.main.MainActivityTest.selectTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {

    /** Taps a view, then lets the main looper run (a bound click shuts further clicks until then). */
    private static void tap(NewLoginActivity login, int id) {
        login.findViewById(id).performClick();
        Screens.waitFor(() -> true, 0);
    }

    /** Ticks the agreement and taps WeChat; the WeChat account of this device answers. */
    private static void weChat(NewLoginActivity login) {
        tap(login, R.id.lin_agreement);
        tap(login, R.id.img_login);
    }

    @Test
    public void weChatBindsANewAccountToAPhoneAndLogsItStraightInNextTime() throws Exception {
        MainActivity main = openMain();
        selectTab(main, 3);
        main.findViewById(R.id.lin_mine).performClick();
        Intent[] next = new Intent[1];
        // The next started activity is captured inside the poll, because reading it also takes it
        // off the queue.
        Screens.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        NewLoginActivity login = Screens.open(next[0]);

        // With the agreement not ticked, the login tap must only show a toast.
        tap(login, R.id.img_login);
        assertEquals("请先阅读并同意用户隐私声明及服务协议", ShadowToast.getTextOfLatestToast());

        weChat(login);
        TextView title = login.findViewById(R.id.tv_denglu);
        Screens.waitFor(() -> "请绑定手机号".equals(title.getText().toString()), 10000);
        login.mEditPhone.setText("13700000062");
        tap(login, R.id.tv_login);
        Screens.waitFor(() -> login.mVerificationCode.isShown(), 10000);
        // The code is read from the test server for this phone; entering it is enough for the
        // login to finish, with no further tap.
        login.mVerificationCode.getEditText().setText(TestApp.server().smsCode("13700000062"));
        Screens.waitFor(login::isFinishing, 10000);
        String id = UserInfoUtil.getUserId();
        assertFalse(id.isEmpty());
        assertEquals("微信用户", UserInfoUtil.getNickName());

        // Clearing the stored user makes the second login start logged out; it must skip binding
        // and restore the first id.
        UserInfoUtil.clearUserInfo();
        NewLoginActivity again = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        weChat(again);
        Screens.waitFor(again::isFinishing, 10000);
        assertEquals(id, UserInfoUtil.getUserId());
    }
}
