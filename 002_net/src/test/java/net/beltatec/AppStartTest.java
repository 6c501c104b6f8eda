/*
 * Robolectric tests that drive the app's start end to end against the local back end that setUp
 * starts through TestBackend and tearDown stops. launch() lets SplashActivity wait out its delay,
 * answers the permission screen with OK and returns the intent the splash starts next, without
 * starting it. The first test clears the server config and expects the sign-in screen, with the
 * config fetched, stored and in use. The second registers a user and installs one clone into the
 * engine, then follows the main screen's list from one row to two through the add screen.
 */
package net.beltatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstallOptions;
import com.lody.virtual.remote.InstalledAppInfo;


import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import net.alvatix.degtechlib.base.PermissionRequestActivity;
import net.beltatec.api.Apis;
import net.beltatec.api.TestBackend;
import net.beltatec.applist.AppListVm;
import net.beltatec.applist.AssetApkInstaller;
import net.beltatec.di.MyPrivacyViewModel;
import net.beltatec.di.SplashConfig;
import net.beltatec.status.InjectKt;
import net.beltatec.ui.account.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The start as a user meets it: the launcher, then sign-in or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Set by setUp and handed back to TestBackend.stop in tearDown, so each test gets its own back
     * end.
     */
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Grants every permission on the splash config's list to the application before any
        // activity is built.
        shadowOf(app).grantPermissions(SplashConfig.getRequiredPermissionList().toArray(new String[0]));
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    /** Runs the launcher through its delay and the permission screen; returns the screen it opens. */
    private Intent launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by exactly the splash delay so the splash's delayed step runs;
        // with less time nothing has been started, and reading .intent below would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashConfig.splashDelay));
        ShadowActivity shadow = shadowOf(splash);
        Intent permissions = shadow.getNextStartedActivityForResult().intent;
        assertEquals(PermissionRequestActivity.class.getName(), permissions.getComponent().getClassName());
        // Delivers RESULT_OK to the splash as if the permission screen had returned; the splash is
        // then expected to finish and to have started its next screen.
        shadow.receiveResult(permissions, Activity.RESULT_OK, null);
        assertTrue(splash.isFinishing());
        return shadow.getNextStartedActivity();
    }

    @Test
    public void freshInstallGoesToLogin() {
        // With no config held in memory, reaching the assertions below shows that the start
        // fetched it again.
        Apis.INSTANCE.setServerConfig(null);
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        // the online config was fetched from the back end, kept, and is in use at once
        assertTrue(new net.alvatix.degtechlib.util.MMKVPackagesConfiguer("config.usr", app).getString("ser.cfg", null).contains("pay_list"));
        assertTrue(Apis.INSTANCE.getServerConfig().isInWhiteList("net.beltatec.freeplugin"));
        // the Koin the App started serves its definitions by type and name
        assertEquals(MyPrivacyViewModel.class, InjectKt.getObj("agreement", MyPrivacyViewModel.class).getClass());
    }

    @Test
    public void signedInGoesToMainScreenWithClones() throws Exception {
        // Leaves the app signed in, which is why launch() ends at HideAppActivity and not at
        // sign-in.
        TestBackend.register("13800000001", "secret1");
        VirtualCore vc = VirtualCore.get();
        // Clears user 0's clones left by earlier tests in this JVM, so the first count below is
        // exactly 1.
        for (InstalledAppInfo info : vc.getInstalledApps(0)) vc.uninstallPackage(info.packageName);
        File apk = new File(app.getFilesDir(), "clone.apk");
        // The engine installs from a file path, so the bundled APK is copied out of the assets
        // first.
        AssetApkInstaller.INSTANCE.dumpAssetToFile(app, "app-arm64-plugin.apk", apk);
        // FORCE_UPDATE lets the install go ahead even if the package is still present from another
        // test.
        vc.installPackageSync(apk.getPath(), InstallOptions.makeOptions(false, InstallOptions.UpdateStrategy.FORCE_UPDATE));
        // a new process would load the list at first use; this JVM loaded it in an earlier test
        AppListVm.INSTANCE.reloadApplist();

        Intent main = launch();
        assertEquals(HideAppActivity.class.getName(), main.getComponent().getClassName());
        // the list arrives through the main looper, as on a device, once the fragment's adapter exists
        RxAndroidPlugins.reset();
        // The list's timeout runs on the computation scheduler; with this clock it fires only when
        // the test advances it.
        TestScheduler clock = new TestScheduler(); // the list's 3 s timeout
        // Installed before the activity is built, so the subscription made while it starts picks
        // up the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        HideAppActivity activity = Robolectric.buildActivity(HideAppActivity.class, main).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The one clone installed above for user 0.
        assertEquals(1, rows(rv));

        // the add screen clones one more after the list's subscription timed out, and returns OK
        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        // Starts the add screen for a result; the test does that screen's work itself on the next
        // lines.
        activity.findViewById(R.id.btn_add_plugin).performClick();
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Cloning the same package for user 1 gives the second row.
        vc.installPackageAsUser(1, "net.beltatec.arm64");
        AppListVm.INSTANCE.reloadApplist();
        // The OK result makes the activity load the list again; the count then shows it was
        // refreshed after the first subscription had timed out.
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, null);
        assertEquals(2, rows(rv));
    }

    /**
     * Idles the main looper so pending list updates are delivered, lays the list out at a fixed
     * 480×800 as a screen would, then reads the adapter's count.
     */
    private static int rows(RecyclerView rv) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.getAdapter().getItemCount();
    }
}
