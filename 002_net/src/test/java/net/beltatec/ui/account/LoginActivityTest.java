/*
 * Logs in through LoginActivity against the local BackendServer from TestBackend. setUp registers
 * an account and then signs out, so each test starts logged out. Because Rx runs on the calling
 * thread, the request finishes inside performClick, and the results are checked right after the
 * tap.
 */
package net.beltatec.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import net.beltatec.HideAppActivity;
import net.beltatec.R;
import net.beltatec.api.Apis;
import net.beltatec.api.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.register("13900000001", "abcd1234");
        Apis.INSTANCE.logout();
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    private LoginActivity typeAndTapLogin(String phone, String pwd) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_password)).setText(pwd);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    @Test
    public void login_signsInAndOpensTheMainScreen() {
        // With correct credentials the session is set, HideAppActivity is started and the login
        // screen finishes.
        LoginActivity a = typeAndTapLogin("13900000001", "abcd1234");
        assertTrue(Apis.INSTANCE.isLogin());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HideAppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongPassword_showsTheServerMessage() {
        // The toast shows the server's own message, and no screen is started.
        LoginActivity a = typeAndTapLogin("13900000001", "wrong1234");
        assertFalse(Apis.INSTANCE.isLogin());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
