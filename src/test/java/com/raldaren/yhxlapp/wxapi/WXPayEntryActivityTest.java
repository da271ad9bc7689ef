package com.raldaren.yhxlapp.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_common.dialog.PayDialog;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_login.LoginMethodPath;
import com.raldaren.module_member.MemberServerApi;
import com.raldaren.module_member.NewMemberActivity;
import com.raldaren.yhxlapp.R;
import com.raldaren.yhxlapp.Screens;
import com.raldaren.yhxlapp.TestApp;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static com.raldaren.module_common.main.MainActivityTest.openMain;
import static com.raldaren.module_common.main.MainActivityTest.selectTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * What the WeChat app sends back after a payment, in the form the WeChat SDK checks: its
     * token, the message content with the SDK's own checksum, and the response's bundle.
     */
    private static WXPayEntryActivity weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        assertTrue(entry.isFinishing());
        return entry;
    }

    private static PayDialog payDialog(NewMemberActivity member) {
        for (Fragment f : member.getSupportFragmentManager().getFragments()) {
            if (f instanceof PayDialog && f.isAdded()) {
                return (PayDialog) f;
            }
        }
        return null;
    }

    /** Pays the checked plan by WeChat from the member screen: the order goes to the WeChat SDK. */
    private static void payByWeChat(NewMemberActivity member) {
        member.findViewById(R.id.tv_pay).performClick();
        Screens.waitFor(() -> payDialog(member) != null, 5000);
        View sheet = payDialog(member).getDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.radio_weixin).performClick();
        sheet.findViewById(R.id.tv_pay).performClick();
        Screens.waitFor(() -> payDialog(member) == null, 10000);
    }

    @Test
    public void weChatsAnswerReachesTheMemberScreen() throws Exception {
        Screens.login("13700000071");
        MainActivity main = openMain();
        selectTab(main, 3);
        TextView name = main.findViewById(R.id.tv_nickname);
        Screens.waitFor(() -> "用户0071".equals(name.getText().toString()), 10000);
        main.findViewById(R.id.lin_vip).performClick();
        NewMemberActivity member = Screens.open(Screens.nextStarted(main, 5000));
        RecyclerView plans = member.findViewById(R.id.recy_price);
        Screens.waitFor(() -> plans.getChildCount() == 3, 10000);

        payByWeChat(member);
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        Screens.waitFor(() -> true, 0);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(member.isFinishing());
        String id = UserInfoUtil.getUserId();
        assertEquals(Collections.singletonList("20 2 1 18.00 unpaid"), TestApp.server().orders(id));
        Map<String, Object> form = new HashMap<>();
        form.put("id", id);
        assertEquals(1, KRetrofitFactory.createService(MemberServerApi.class)
                .inUserCenter(ServerUrl.getUrl(LoginMethodPath.userInfo), form).blockingFirst().getData().getStatus());

        weChatAnswers(BaseResp.ErrCode.ERR_COMM);
        Screens.waitFor(() -> true, 0);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(member.isFinishing());

        payByWeChat(member);
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        Screens.waitFor(() -> true, 0);
        assertTrue(member.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }
}
