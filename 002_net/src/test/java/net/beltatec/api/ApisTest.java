/*
 * Tests the Apis singleton against the local back end that TestBackend starts and stops around
 * each test. The session, login info, sid, login version and time of the last keep-alive live in
 * the "config.usr" MMKV store, which cfg() opens anew each time so the latest stored values are
 * read. assertResult subscribes with test() and expects the first error to be an HttpCallException
 * carrying the server's result code. The tests cover register, login and password reset with SMS
 * codes, mobile checks, the keep-alive window and its sign-out path, logout and the re-login
 * version threshold.
 */
package net.beltatec.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.http.HttpCallException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import backend.BackendServer;
import io.reactivex.Observable;
import net.alvatix.degtechlib.util.MMKVPackagesConfiguer;
import net.beltatec.status.AppStatusChecker;
import net.beltatec.ui.account.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class ApisTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final Apis apis = Apis.INSTANCE;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    private MMKVPackagesConfiguer cfg() {
        return new MMKVPackagesConfiguer("config.usr", ctx);
    }

    private static void assertResult(int result, Observable<?> call) {
        // If the call succeeded there is no error and get(0) throws; any other error type fails
        // the cast.
        Throwable e = call.test().errors().get(0);
        assertEquals(result, ((HttpCallException) e).getR().getResult());
    }

    @Test
    public void register_withTheSmsCode_signsIn() {
        String phone = "13800000001";
        // The back end records the code it would send, which lastSmsCode then returns.
        apis.getCode("86", phone, ctx).blockingFirst();
        // A wrong code gives result 2 and does not sign in.
        assertResult(2, apis.register("86", phone, "x", "abcd1234", ctx));
        LoginResponse r = apis.register("86", phone, BackendServer.lastSmsCode(phone), "abcd1234", ctx).blockingFirst();
        assertTrue(apis.isLogin());
        assertEquals(r.getSid(), apis.getSid());
        assertEquals(phone, apis.getLastLoginInfo().getMobile());
        assertEquals(phone, cfg().getObjFromJSONString("user.logininfo", LoginResponse.class).getMobile());
    }

    @Test
    public void login_rightAndWrongPassword() {
        TestBackend.register("13800000002", "abcd1234");
        // Registering leaves a session, so the user is signed out first for the login to be
        // tested.
        apis.logout();
        assertResult(1, apis.login("86", "13800000002", "wrong1234", ctx));
        assertFalse(apis.isLogin());
        apis.login("86", "13800000002", "abcd1234", ctx).blockingFirst();
        assertTrue(apis.isLogin());
    }

    @Test
    public void resetPwd_withTheSmsCode() {
        String phone = "13800000003";
        TestBackend.register(phone, "abcd1234");
        apis.getCode("86", phone, ctx).blockingFirst();
        apis.resetPwd("86", phone, BackendServer.lastSmsCode(phone), "newpwd123").blockingFirst();
        // After the reset the old password fails with result 1.
        assertResult(1, apis.login("86", phone, "abcd1234", ctx));
        apis.login("86", phone, "newpwd123", ctx).blockingFirst();
        assertTrue(apis.isLogin());
    }

    @Test
    public void checkMobile_forRegisterAndReset() {
        String phone = "13800000004";
        // The last argument selects the check: true for registration, which passes for a new
        // number and gives 3 once it is taken; false for reset, which gives 4 for an unknown
        // number and passes once it is registered.
        apis.checkMobile(ctx, "86", phone, true).blockingFirst();
        assertResult(4, apis.checkMobile(ctx, "86", phone, false));
        TestBackend.register(phone, "abcd1234");
        assertResult(3, apis.checkMobile(ctx, "86", phone, true));
        apis.checkMobile(ctx, "86", phone, false).blockingFirst();
    }

    @Test
    public void keepAlive_tenMinuteWindow_andExpiry0ClearsSignsAndBit2() {
        TestBackend.register("13800000005", "abcd1234");
        AppStatusChecker.INSTANCE.setRunningActivities(1);
        LoginResponse li = apis.getLastLoginInfo();
        // State 7 has the 1, 2 and 4 bits set; the answer clears the 2 bit, giving 5, and empties
        // the sign list.
        li.setState(7);
        li.setDeviceSignList(new HashSet<>(Arrays.asList("dev")));
        // true sends the request regardless of the window.
        assertTrue(apis.checkAlive(true).blockingFirst().getCurrentTime() > 0);
        assertEquals(5, li.getState());
        assertTrue(li.getDeviceSignList().isEmpty());
        assertEquals(5, cfg().getObjFromJSONString("user.logininfo", LoginResponse.class).getState());
        // within ten minutes no request goes out: the answer is a blank one
        assertEquals(0, apis.checkAlive(false).blockingFirst().getCurrentTime());
        // Backdates the last check by 660000 ms (11 minutes), past the ten-minute window, so a
        // real request goes out.
        cfg().put("user.chk_alive_time", System.currentTimeMillis() - 660000);
        assertTrue(apis.checkAlive(false).blockingFirst().getCurrentTime() > 0);
    }

    @Test
    public void keepAlive_405_signsOutAndOpensLogin() throws Exception {
        TestBackend.register("13800000006", "abcd1234");
        // A sid the back end does not know leads to the sign-out path under test.
        cfg().put("user.sid", "gone");
        AppStatusChecker.INSTANCE.setRunningActivities(1);
        // Uses the app's own success and error handlers, which do the sign-out and open the login
        // screen.
        apis.checkAlive(true).subscribe(LoginFlowKt.getHandleCheckAliveSuccess(), LoginFlowKt.getHandleCheckAliveError());
        boolean loginOpened = false;
        // The handlers run asynchronously: up to 100 rounds 50 ms apart, each idling the main
        // looper and draining every started activity.
        for (int i = 0; i < 100 && !loginOpened; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                loginOpened |= LoginActivity.class.getName().equals(next.getComponent().getClassName());
            }
            if (!loginOpened) Thread.sleep(50);
        }
        assertTrue(loginOpened);
        assertFalse(apis.isLogin());
        assertNull(apis.getLastLoginInfo());
    }

    @Test
    public void logout_clearsTheSession() {
        TestBackend.register("13800000007", "abcd1234");
        apis.logout();
        assertFalse(apis.isLogin());
        assertNull(apis.getLastLoginInfo());
        assertNull(cfg().getString("user.logininfo", null));
    }

    @Test
    public void needReLogin_belowLoginVersion50() {
        MMKVPackagesConfiguer cfg = cfg();
        // With a sid stored, the answer depends on the stored login version: 49 is below 50 and
        // needs a re-login, 50 does not, and isLogin follows the same threshold.
        cfg.put("user.sid", "s");
        cfg.put("user.loginver", 49);
        assertTrue(apis.needReLogin(cfg));
        assertFalse(apis.isLogin());
        cfg.put("user.loginver", 50);
        assertFalse(apis.needReLogin(cfg));
        assertTrue(apis.isLogin());
    }
}
