/*
 * Tests PluginListFragment hosted in a bare AppCompatActivity, whose rows are the five built-in
 * plugins followed by plugins installed in the engine. setUp runs io and main-thread work inline
 * on trampoline and puts computation work on the test clock, so the list's delays fire only when
 * layout() advances it. It also clears user 0's clones and enables "checkin", so row 0 ("step")
 * starts disabled and row 1 starts enabled. show() reloads the list, adds the fragment and lays it
 * out; pick() opens a row's state dialog and chooses item 1 (toggle) or 2 (remove). tearDown
 * resets the Rx hooks, since they are global across tests.
 */
package net.beltatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstallOptions;
import com.lody.virtual.remote.InstalledAppInfo;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.beltatec.api.ServerEnvMgr;
import net.beltatec.applist.AppListVm;
import net.beltatec.applist.AssetApkInstaller;
import net.beltatec.helper.PackageHelper;
import net.beltatec.status.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The plugin list: the five built-in plugins of net.beltatec.plugin, plus installed plugins. */
@RunWith(RobolectricTestRunner.class)
public class PluginListFragmentTest {
    private Context ctx;
    private ActivityController<AppCompatActivity> screen;
    private AppCompatActivity activity;
    private RecyclerView rv;
    /**
     * One second covers both delays, which is why layout() advances the clock by exactly that.
     */
    private final TestScheduler clock = new TestScheduler(); // the list's 1 s delay, the trial check's 500 ms

    @Before
    public void setUp() {
        // Trampoline runs scheduled work on the calling thread, so every step is done by the time
        // the call returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        ctx = RuntimeEnvironment.getApplication();
        VirtualCore vc = VirtualCore.get();
        for (InstalledAppInfo info : vc.getInstalledApps(0)) vc.uninstallPackage(info.packageName);
        // Gives the two first rows opposite states for the assertions below.
        PackageHelper.INSTANCE.enable("checkin");
    }

    @After
    public void tearDown() {
        // The handlers are static; other test classes would otherwise inherit the trampoline and
        // the clock.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private void show() {
        // Reloaded before the screen is built, so the fragment sees anything installed just
        // before.
        AppListVm.INSTANCE.reloadApplist();
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = screen.get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PluginListFragment.Companion.newInstance(2)).commitNow();
        rv = activity.findViewById(R.id.rv);
        layout();
    }

    private void layout() {
        // Fires the list's delay and any pending trial check before the looper is idled and the
        // list laid out.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
    }

    private TextView text(int row, int id) {
        // Only rows that have been laid out have a view holder, so call this after layout().
        return rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /** Opens the row's dialog and picks an item. */
    private void pick(int row, int which) {
        text(row, R.id.is_enabled).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The position and the id are both which, as the dialog's items carry no ids of their own.
        dialog.getListView().performItemClick(null, which, which);
        // Lets the delayed checks that follow a choice run, and rebinds the rows.
        layout();
    }

    @Test
    public void listsTheBuiltinPluginsWithTheirState() {
        show();
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals("运动步数", text(0, R.id.tv_app_name).getText().toString());
        assertEquals("已禁用\ue61c", text(0, R.id.is_enabled).getText().toString());
        assertEquals("定位打卡", text(1, R.id.tv_app_name).getText().toString());
        assertEquals("已启用\ue61c", text(1, R.id.is_enabled).getText().toString());
    }

    @Test
    public void tap_opensThePluginInTheEngine_andOnReturnOffersToEnableIt() {
        // With no 64-bit ABIs and the 64-bit try flag already set, the tap is expected to start
        // LoadingActivity directly.
        ShadowBuild.setSupported64BitAbis(new String[0]);
        AssetApkInstaller.INSTANCE.setHasTryOpen64BitPlugin(true);
        show();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), open.getComponent().getClassName());
        // Row 0 is opened with the suffix "step".
        assertEquals("step", open.getStringExtra("processSuffix"));
        // The tap also installs the main plugin.
        assertTrue(AssetApkInstaller.INSTANCE.isMainPluginInstalled(ctx));

        // Leaving and returning to the screen is what makes it offer to enable the plugin it
        // opened, named in the message.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        TextView message = offer.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("运动步数"));
    }

    @Test
    public void enable_onAFreeAccount_endsAtTheTrialRefusal() throws Exception {
        BackendServer server = new BackendServer(0);
        try {
            // Points serverRelease at this test server, with the other hosts empty.
            PrefUtil.putString(ctx, "env.hosts", "{\"serverRelease\":\"http://127.0.0.1:" + server.getPort()
                    + "\", \"privacyPolicy\":\"\", \"userAgreement\":\"\", \"contact\":\"\", \"qna\":\"\"}");
            // Stores a refresh time of now alongside the hosts before initEnv reads them.
            PrefUtil.putLong(ctx, "env.refresh.time", System.currentTimeMillis());
            ServerEnvMgr.INSTANCE.initEnv("", 86400L);
            show();
            // Enabling "step" asks the server for a trial, which a free account is refused.
            pick(0, 1);
        } finally {
            // The server is stopped even if a step fails; the assertions after it only read state
            // already recorded.
            server.stop();
        }
        assertEquals(ctx.getString(R.string.try_use_not_enabled), ShadowToast.getTextOfLatestToast());
        assertFalse(PackageHelper.INSTANCE.isEnabled("step"));
        // The row still shows the disabled state after the refusal.
        assertEquals("已禁用\ue61c", text(0, R.id.is_enabled).getText().toString());
    }

    @Test
    public void disable_turnsThePluginOff() {
        show();
        // Item 1 toggles the state, so the enabled "checkin" is switched off.
        pick(1, 1);
        assertFalse(PackageHelper.INSTANCE.isEnabled("checkin"));
        assertEquals("已禁用\ue61c", text(1, R.id.is_enabled).getText().toString());
    }

    @Test
    public void longPress_disablesTheBuiltinPlugin() {
        show();
        rv.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertFalse(PackageHelper.INSTANCE.isEnabled("checkin"));
    }

    /** Clones a plugin APK (com.example.ext) into the engine: the list's sixth row. */
    private void installExtPlugin() throws Exception {
        // An archive whose only entry is assets/xposed_init is enough for the list to add it as a
        // sixth row.
        File apk = new File(ctx.getFilesDir(), "ext.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/xposed_init"));
        }
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.ext";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        // Lets the package manager report a package name for the fake archive, which the engine
        // install needs.
        shadowOf(ctx.getPackageManager()).setPackageArchiveInfo(apk.getPath(), pi);
        VirtualCore.get().installPackageSync(apk.getPath(), InstallOptions.makeOptions(false, InstallOptions.UpdateStrategy.FORCE_UPDATE));
        show();
    }

    @Test
    public void tap_opensAnInstalledPluginByItsPackage() throws Exception {
        ShadowBuild.setSupported64BitAbis(new String[0]);
        AssetApkInstaller.INSTANCE.setHasTryOpen64BitPlugin(true);
        installExtPlugin();
        // Computed before the tap: the component that LoadingActivity is expected to start for the
        // plugin.
        ComponentName main = AppListFragmentTest.hostLauncher(ctx, "com.example.ext");
        rv.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // Only create() is run: LoadingActivity starts the plugin's component while being created.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, open).create().get();
        assertEquals(main, shadowOf(loading).getNextStartedActivity().getComponent());
    }

    @Test
    public void remove_keepsNetBeltatecPlugins_andUninstallsOthers() throws Exception {
        installExtPlugin();
        assertEquals(6, rv.getAdapter().getItemCount());

        // Row 0 is built in: removing it only shows a toast and leaves the count at 6.
        pick(0, 2);
        assertEquals("该插件不能移除", ShadowToast.getTextOfLatestToast());
        assertEquals(6, rv.getAdapter().getItemCount());

        // Row 5 is the installed plugin: removing it uninstalls it from the engine and the list
        // drops to 5.
        pick(5, 2);
        assertFalse(VirtualCore.get().isAppInstalled("com.example.ext"));
        assertEquals(5, rv.getAdapter().getItemCount());
    }
}
