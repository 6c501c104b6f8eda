/*
 * Tests AppListFragment's rows and per-row actions over apps installed into VirtualCore. setUp
 * clears user 0's apps, unpacks an APK asset to a file, installs it, clones it to user 1, reloads
 * AppListVm and attaches the fragment, so the list holds two rows for one package. Rx io and
 * main-thread work run on the trampoline so loads finish synchronously. layout idles the main
 * looper and then measures and lays out the RecyclerView, so row can find bound holders. Actions
 * go through the dialog that row 1's is_enabled view opens.
 */
package net.beltatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.os.VEnvironment;
import com.lody.virtual.remote.InstallOptions;
import com.lody.virtual.remote.InstalledAppInfo;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import net.beltatec.applist.AppListVm;
import net.beltatec.applist.AssetApkInstaller;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** The app list over two clones (users 0 and 1) of the support pack's placeholder APK. */
@RunWith(RobolectricTestRunner.class)
public class AppListFragmentTest {
    /**
     * Package name of the asset APK; both rows belong to it.
     */
    private static final String PKG = "net.beltatec.arm64";
    private Context ctx;
    private AppCompatActivity activity;
    private RecyclerView rv;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        ctx = RuntimeEnvironment.getApplication();
        VirtualCore vc = VirtualCore.get();
        // Uninstalling user 0's apps first keeps packages left by earlier tests out of the list.
        for (InstalledAppInfo info : vc.getInstalledApps(0)) vc.uninstallPackage(info.packageName);
        File apk = new File(ctx.getFilesDir(), "clone.apk");
        AssetApkInstaller.INSTANCE.dumpAssetToFile(ctx, "app-arm64-plugin.apk", apk);
        // FORCE_UPDATE installs even when the package is still present.
        vc.installPackageSync(apk.getPath(), InstallOptions.makeOptions(false, InstallOptions.UpdateStrategy.FORCE_UPDATE));
        // Installing the same package as user 1 creates the second clone and so the second row.
        vc.installPackageAsUser(1, PKG);
        // Reloading after both installs makes the list the fragment receives include both clones.
        AppListVm.INSTANCE.reloadApplist();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AppListFragment.Companion.newInstance(1)).commitNow();
        // with synchronous schedulers the first list arrives before the adapter is set: emit again
        AppListVm.INSTANCE.dataChanged2();
        rv = activity.findViewById(R.id.rv);
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition returns null.
        layout();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        // The flag is static state on the installer singleton, so it is reset to keep it out of
        // the next test.
        AssetApkInstaller.INSTANCE.setHasTryOpen64BitPlugin(false);
    }

    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        // Exact 480 by 800 specs give the list a fixed size to lay its rows out in.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
    }

    /** Gives the host a launcher activity (pkg.Main) for the package; the plugin-list test uses it too. */
    static ComponentName hostLauncher(Context ctx, String pkg) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(main, filter);
        return main;
    }

    private View row(int pos) {
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Opens row 1's (user 1's) dialog and picks an item. */
    private void pickInDialog(int which) {
        row(1).findViewById(R.id.is_enabled).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Dialog items are used by index: 1 closes the clone, 2 asks to clear its data, 3 removes
        // it.
        dialog.getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsOneRowPerCloneWithTheCountBadge() {
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("arm64", ((TextView) row(0).findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(View.GONE, row(0).findViewById(R.id.cnt_label).getVisibility());
        TextView badge = row(1).findViewById(R.id.cnt_label);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Only the second clone's row shows the badge, and it reads 2.
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void tappingARow_launchesTheCloneThroughLoadingActivity() {
        // These two settings lead the tap to start LoadingActivity, which the next lines check.
        ShadowBuild.setSupported64BitAbis(new String[0]);
        AssetApkInstaller.INSTANCE.setHasTryOpen64BitPlugin(true);
        row(1).performClick();
        Intent loading = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());

        // LoadingActivity starts the host launcher registered here, marks the package as launched
        // for user 1, and finishes.
        ComponentName main = hostLauncher(ctx, PKG);
        LoadingActivity loadingActivity = Robolectric.buildActivity(LoadingActivity.class, loading).create().get();
        assertEquals(main, shadowOf(loadingActivity).getNextStartedActivity().getComponent());
        assertTrue(VirtualCore.get().getInstalledAppInfo(PKG, 0).isLaunched(1));
        assertTrue(loadingActivity.isFinishing());
    }

    @Test
    public void close_hostStopsTheRunningClone() {
        hostLauncher(ctx, PKG);
        VirtualCore.get().getLaunchIntent(PKG, 1);
        pickInDialog(1);
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Close stops the package through the host ActivityManager, which the shadow records as
        // the background package, and clears user 1's launched flag.
        assertEquals(PKG, shadowOf(am).getBackgroundPackage());
        assertFalse(VirtualCore.get().getInstalledAppInfo(PKG, 0).isLaunched(1));
    }

    @Test
    public void clearData_deletesTheClonesDataFolder() throws Exception {
        File dir = VEnvironment.getDataUserPackageDirectory(1, PKG);
        assertTrue(new File(dir, "data.db").createNewFile());
        File user0 = new File(VEnvironment.getDataUserPackageDirectory(0, PKG), "data.db");
        assertTrue(user0.createNewFile());
        pickInDialog(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The deletion may finish after the click returns, so the loop polls for up to 100 × 50 ms
        // = 5 s.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && dir.exists(); i++) Thread.sleep(50);
        assertFalse(dir.exists());
        // Only user 1's data directory goes; user 0's file remains.
        assertTrue(user0.exists());
    }

    @Test
    public void remove_uninstallsTheCloneAndItsRowGoes() {
        pickInDialog(3);
        // The list is laid out again so that the adapter count reflects the removed row.
        layout();
        assertFalse(VirtualCore.get().isAppInstalledAsUser(1, PKG));
        assertTrue(VirtualCore.get().isAppInstalledAsUser(0, PKG));
        // Remove uninstalls only user 1's clone, leaving the single row for user 0.
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
