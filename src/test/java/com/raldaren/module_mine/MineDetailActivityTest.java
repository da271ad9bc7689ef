/*
 * Tests the profile screen and the screens reached from it. `profile` opens it from the mine tab's
 * header and waits until the nickname is filled in; `reopenedProfile` builds a fresh instance, so
 * saved values are read back rather than taken from the screen that edited them. The tests cover
 * nickname, sex and birthday edited through dialogs, and an avatar picked through a faked gallery
 * result and checked by pixel colour. They also cover a new phone bound with the test server's SMS
 * code, and WeChat binding. `firstEdit` is also used by `MineServicesTest`.
 */
package com.raldaren.module_mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.raldaren.module_common.dialog.QRCodeDialog;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_mine.MineDetail.ChangePhoneActivity;
import com.raldaren.module_mine.MineDetail.MineDetailActivity;
import com.raldaren.module_mine.MineDetail.PhoneDetail;
import com.raldaren.yhxlapp.Screens;
import com.raldaren.yhxlapp.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.raldaren.yhxlapp.Screens.text;
import static com.raldaren.module_mine.MineScreens.follow;
import static com.raldaren.module_mine.MineScreens.mineTab;
import static com.raldaren.module_mine.MineScreens.tapInDialog;
import static com.raldaren.module_mine.MineScreens.waitText;
import static com.raldaren.module_mine.MineScreens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineDetailActivityTest {
    /** The colour of the picture "in the gallery": no placeholder has it. */
    private static final int PICKED = Color.rgb(20, 90, 200);

    private static MineDetailActivity profile(MainActivity main) throws ClassNotFoundException {
        main.findViewById(R.id.lin_mine).performClick();
        MineDetailActivity detail = follow(main);
        // A non-empty nick field is the sign that the screen's user data has loaded.
        Screens.waitFor(() -> text(detail, R.id.tv_nick).length() > 0, 10000);
        return detail;
    }

    private static MineDetailActivity reopenedProfile() {
        // `setup` drives the new activity through create, start and resume, so it loads the
        // profile on its own.
        MineDetailActivity detail = Robolectric.buildActivity(MineDetailActivity.class).setup().get();
        Screens.waitFor(() -> text(detail, R.id.tv_nick).length() > 0, 10000);
        return detail;
    }

    @Test
    public void theProfileShowsTheUserAndSavesNicknameSexAndBirthday() throws Exception {
        MainActivity main = mineTab("13700000001");
        MineDetailActivity detail = profile(main);
        assertEquals("木棉", text(detail, R.id.tv_nick));
        assertEquals("女", text(detail, R.id.tv_sex));
        // The birthday first shows unpadded; after saving through the date picker it reads back
        // zero-padded, as asserted below.
        assertEquals("1995-6-18", text(detail, R.id.tv_birthday));
        assertEquals("13700000001", text(detail, R.id.tv_phone));
        assertEquals("未绑定", text(detail, R.id.tv_wechart));
        assertEquals("青禾科技有限公司", text(detail, R.id.tv_unit));
        assertEquals("400-800-1001", text(detail, R.id.tv_consult_phone));

        detail.findViewById(R.id.lin_nick).performClick();
        // The nickname dialog's field is found as the first `EditText` in its window.
        editIn(ShadowDialog.getLatestDialog()).setText("小木");
        tapInDialog("确定");
        detail.findViewById(R.id.lin_sex).performClick();
        tapInDialog("男");
        detail.findViewById(R.id.lin_birthday).performClick();
        // Confirming the date picker unchanged saves the same date.
        tapInDialog("确定");
        // The main screen's header changes straight after confirming, without reopening anything.
        assertEquals("小木", text(main, R.id.tv_nickname));

        Thread.sleep(500);
        MineDetailActivity again = reopenedProfile();
        Screens.waitFor(() -> "小木".equals(text(again, R.id.tv_nick)), 10000);
        assertEquals("男", text(again, R.id.tv_sex));
        assertEquals("1995-06-18", text(again, R.id.tv_birthday));
    }

    private static EditText editIn(Dialog dialog) {
        return firstEdit(dialog.getWindow().getDecorView());
    }

    /**
     * Searches depth first in child order; returns the view itself if it is an `EditText`,
     * otherwise the first match in its subtree, or null.
     */
    static EditText firstEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstEdit(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Whether the middle of the view's picture has the picked colour (give or take the JPEG the crop writes). */
    private static boolean showsPicked(ImageView view) {
        // Any drawable that isn't a bitmap, such as a placeholder, counts as not picked.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Only the centre pixel is sampled; for example a decoded (22, 88, 203) differs by 2 + 2 +
        // 3 = 7, under 12, so it matches.
        int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Math.abs(Color.red(c) - Color.red(PICKED)) + Math.abs(Color.green(c) - Color.green(PICKED))
                + Math.abs(Color.blue(c) - Color.blue(PICKED)) < 12;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedAvatarIsUploadedAndShownAndTheUnitShowsItsCode() throws Exception {
        // Storage permissions are granted up front so the avatar tap reaches the gallery pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = mineTab("13700000002");
        MineDetailActivity detail = profile(main);
        String before = UserInfoUtil.getUserImage();

        detail.findViewById(R.id.img_user).performClick();
        // The avatar tap must start a pick for result, and the fake gallery answer is delivered
        // for that intent.
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(detail.getCacheDir(), "gallery.png");
        // An 8 by 8 bitmap filled with `PICKED` is written losslessly as PNG into the cache dir,
        // and the result's data points at that file.
        Bitmap gallery = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        gallery.eraseColor(PICKED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            gallery.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The stored avatar path changes to an uploaded one once the upload answers, and it must
        // differ from the earlier one.
        Screens.waitFor(() -> UserInfoUtil.getUserImage() != null && UserInfoUtil.getUserImage().contains("/upload/avatar/"), 10000);
        assertTrue(!UserInfoUtil.getUserImage().equals(before));
        Screens.waitFor(() -> showsPicked(detail.findViewById(R.id.img_user)), 10000);
        // The new picture must reach both the profile and the main screen's header.
        Screens.waitFor(() -> showsPicked(main.findViewById(R.id.img_user)), 10000);

        detail.findViewById(R.id.lin_unit).performClick();
        Screens.waitFor(() -> true, 0);
        // The unit row opens a QR code dialog fragment.
        assertNotNull(findQr(detail));
    }

    private static QRCodeDialog findQr(MineDetailActivity detail) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof QRCodeDialog) return (QRCodeDialog) f;
        }
        return null;
    }

    @Test
    public void aNewPhoneIsBoundWithItsCodeWhileABadNumberOrCodeIsRefused() throws Exception {
        MineDetailActivity detail = profile(mineTab("13700000030"));
        detail.findViewById(R.id.lin_phone).performClick();
        PhoneDetail phone = follow(detail);
        assertEquals("当前手机号： 13700000030", text(phone, R.id.tv_phone));
        phone.findViewById(R.id.tv_button).performClick();
        ChangePhoneActivity change = follow(phone);
        EditText field = firstEdit(change.findViewById(R.id.edit_phone));

        // A ten-digit number is refused with a toast.
        field.setText("2360000000");
        change.findViewById(R.id.tv_button).performClick();
        waitToast("请输入正确的手机号");

        field.setText("13600000030");
        change.findViewById(R.id.tv_button).performClick();
        // The test server records the code it sent to the new number, and the button then turns
        // into the confirm step.
        Screens.waitFor(() -> TestApp.server().smsCode("13600000030") != null, 10000);
        assertEquals("确定", text(change, R.id.tv_button));
        // A wrong code is chosen that always differs from the real one: 111111 if the sent code is
        // 000000, otherwise 000000.
        field.setText("000000".equals(TestApp.server().smsCode("13600000030")) ? "111111" : "000000");
        change.findViewById(R.id.tv_button).performClick();
        waitToast("验证码错误");

        field.setText(TestApp.server().smsCode("13600000030"));
        change.findViewById(R.id.tv_button).performClick();
        // A correct code finishes both the phone screen and the change screen, and a fresh profile
        // shows the new number.
        Screens.waitFor(phone::isFinishing, 10000);
        assertTrue(change.isFinishing());
        assertEquals("13600000030", text(reopenedProfile(), R.id.tv_phone));
    }

    @Test
    public void weChatIsBoundThroughItsSignIn() throws Exception {
        MineDetailActivity detail = profile(mineTab("13700000005"));
        assertEquals("未绑定", text(detail, R.id.tv_wechart));
        // The label switches to bound on this screen and is still bound on a freshly opened
        // profile.
        detail.findViewById(R.id.lin_wechat).performClick();
        waitText(detail.findViewById(R.id.tv_wechart), "已绑定");
        assertEquals("已绑定", text(reopenedProfile(), R.id.tv_wechart));
    }
}
