/*
 * Checks how outcomes of the network layer reach the user. A server error status becomes a toast
 * with the server's text, and an unreachable host becomes the fixed connection toast. A rejected
 * session on the splash screen leads to the login screen, and a TLS server with a different
 * certificate is refused by the client that KRetrofitFactory builds. The first two tests reach the
 * network through the login screen's phone entry, via a shared helper.
 */
package com.raldaren.module_basic.mvpbase;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_login.R;
import com.raldaren.module_login.activity.NewLoginActivity;
import com.raldaren.module_login.server.SplashServerApi;
import com.raldaren.module_login.splash.SplashActivity;
import com.raldaren.yhxlapp.Screens;
import com.raldaren.yhxlapp.TestApp;
import com.tuo.customview.VerificationCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.net.ServerSocket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules every request goes through: the pinned TLS client, the reply envelope and the
 * error messages the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseRulesTest {

    /**
     * Fills the phone field inside the clearable edit box, ticks the checkbox, then taps the login
     * button so a code is requested for that number.
     */
    private static NewLoginActivity loginWithCodeSentTo(String phone) {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_clear).findViewById(R.id.edit_text)).setText(phone);
        login.findViewById(R.id.checkbox).performClick();
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    @Test
    public void anErrorStatusShowsTheServersMessage() {
        NewLoginActivity login = loginWithCodeSentTo("13700000002");
        VerificationCodeView code = login.findViewById(R.id.vertical);
        Screens.waitFor(() -> code.isShown(), 10000);

        // Picks a code that cannot match the one the test server issued for this number: if that
        // code is 000000 the test types 111111, otherwise it types 000000.
        String wrong = "000000".equals(TestApp.server().smsCode("13700000002")) ? "111111" : "000000";
        code.getEditText().setText(wrong);

        Screens.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void aNetworkFailureShowsTheConnectionMessage() throws Exception {
        // Opening a server socket on port 0 lets the system choose a free port. Closing it at once
        // leaves that port with no listener, so the app's requests to it fail to connect.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        ServerUrl.serverHost = "127.0.0.1:" + closed;
        loginWithCodeSentTo("13700000003");
        Screens.waitFor(() -> "网络连接异常，请检查您的网络状态，或稍后再试".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void anExpiredLoginOpensTheLoginScreen() {
        // A user id and session id are stored and both splash preference flags are set before the
        // splash screen is built, so the screen starts in a logged-in state with a session the
        // test expects to be rejected.
        UserInfoUtil.setUserId("424242");
        UserInfoUtil.setSessionId("expired");
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.getInstance(context).putSP("isAllow", true);
        SharedPreferencesUtil.getInstance(context).putSP("isFirst", false);

        Robolectric.buildActivity(SplashActivity.class).setup();

        List<String> started = new ArrayList<>();
        Screens.waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so every poll drains the
            // queue into started. The list keeps intents from earlier polls, so the login screen
            // is still found if other screens were started before it.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(next.getComponent().getClassName());
            }
            return started.contains(NewLoginActivity.class.getName());
        }, 10000);
    }

    @Test
    public void aServerWithAnotherCertificateIsRefused() throws Exception {
        // The server side loads its own key store from the test resources, whose certificate is
        // not the one the client is pinned to.
        KeyStore keys = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream("src/test/resources/other.jks")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLSv1.2", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        SSLServerSocket server = (SSLServerSocket) ssl.getServerSocketFactory().createServerSocket(0);
        // Limits the server to a single TLS 1.2 cipher suite for the handshake.
        server.setEnabledCipherSuites(new String[]{"TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256"});
        // The accept thread runs the server's half of the handshake. Its exception is expected
        // when the client aborts, so it is swallowed.
        Thread accept = new Thread(() -> {
            try (SSLSocket socket = (SSLSocket) server.accept()) {
                socket.startHandshake();
            } catch (Exception refused) {
                // the client drops the handshake
            }
        });
        accept.start();
        try {
            // blockingFirst turns the asynchronous request into a direct call, so a failure
            // reaches this thread as a RuntimeException.
            KRetrofitFactory.createService(SplashServerApi.class)
                    .welcomeSpeech("https://127.0.0.1:" + server.getLocalPort() + "/api/home/welcomeSpeech")
                    .blockingFirst();
            fail("the pinned client accepted another certificate");
        } catch (RuntimeException e) {
            // Walks getCause to the end of the chain. The root message must contain client's, and
            // it is also used as the assertion text so any other failure shows up in the report.
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(String.valueOf(cause.getMessage()), String.valueOf(cause.getMessage()).contains("client's"));
        } finally {
            // Closing the server socket unblocks accept if no client ever connected, and the join
            // waits a bounded time for the thread to end.
            server.close();
            accept.join(5000);
        }
    }
}
