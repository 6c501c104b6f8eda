/*
 * Drives ListAppActivity under Robolectric over a fixture of fake packages. setUp registers
 * APK-shaped zips with the shadow PackageManager, both as installed packages and as archives under
 * external storage. The tests then open the screen in app mode (type 1) or plugin mode (type 2),
 * wait for the SD-card list and read each pager tab's adapter. The effect of tapping a row is
 * checked through VirtualCore, AppListVm and the result the activity sets. Rx schedulers are
 * swapped for the trampoline in setUp and reset in tearDown, so later tests get the defaults.
 */
package net.beltatec.install;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstalledAppInfo;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.alvatix.degtechlib.util.MMKVPackagesConfiguer;
import net.beltatec.R;
import net.beltatec.applist.AppListVm;
import net.beltatec.applist.AssetApkInstaller;
import net.beltatec.models.AppDisplayInfo;
import net.beltatec.models.AppItem;
import net.beltatec.models.LocalAppItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

/** The add screen over fake host packages and APK files on external storage. */
@RunWith(RobolectricTestRunner.class)
public class ListAppActivityTest {
    private Context ctx;
    private ListAppActivity activity;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        ctx = RuntimeEnvironment.getApplication();
        VirtualCore vc = VirtualCore.get();
        // VirtualCore keeps installs between tests, so it is emptied first; tappingAnApp counts
        // installed users from zero.
        for (InstalledAppInfo app : vc.getInstalledApps(0)) vc.uninstallPackage(app.packageName);
        host("com.example.notes", "Notes", false, false);
        host("com.example.alarm", "alarm", false, false);
        host("com.example.tool", "Sys Tool", true, false);
        // net.foxtools is a plain, non-system app, yet appMode expects it in no tab.
        host("net.foxtools", "Forced", false, false);
        // Hook and Sys Hook carry the plugin marker, so they show only in plugin mode.
        host("com.example.hook", "Hook", false, true);
        host("com.example.syshook", "Sys Hook", true, true);
        sdcard("game.apk", "com.example.game", "Game", false);
        sdcard("mod.apk", "com.example.mod", "Mod", true);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static PackageInfo info(String pkg, String label, boolean system, String path) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.versionName = "1.0";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        pi.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        // sourceDir points at the zip on disk, whose single entry is the only thing that tells a
        // plugin from an app in this fixture.
        pi.applicationInfo.sourceDir = path;
        return pi;
    }

    /** An APK-shaped zip; plugins carry assets/xposed_init. */
    private static String apk(File f, boolean plugin) throws Exception {
        // Download/ does not exist yet under external storage, so the parent folders are made
        // first.
        f.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f))) {
            zip.putNextEntry(new ZipEntry(plugin ? "assets/xposed_init" : "classes.dex"));
        }
        return f.getPath();
    }

    private void host(String pkg, String label, boolean system, boolean plugin) throws Exception {
        String path = apk(new File(ctx.getFilesDir(), pkg + ".apk"), plugin);
        shadowOf(ctx.getPackageManager()).installPackage(info(pkg, label, system, path));
    }

    private void sdcard(String name, String pkg, String label, boolean plugin) throws Exception {
        String path = apk(new File(Environment.getExternalStorageDirectory(), "Download/" + name), plugin);
        // Maps the file path to the PackageInfo that getPackageArchiveInfo returns for it;
        // sourceDir is left null here.
        shadowOf(ctx.getPackageManager()).setPackageArchiveInfo(path, info(pkg, label, false, null));
    }

    /** Opens the screen and waits for the loader thread's last list (the SD card's). */
    private void open(int type) throws Exception {
        Intent intent = new Intent(ctx, ListAppActivity.class).putExtra("type", type);
        ActivityController<ListAppActivity> controller = Robolectric.buildActivity(ListAppActivity.class, intent);
        activity = controller.setup().get();
        awaitLoad();
    }

    private void awaitLoad() throws Exception {
        // Polls up to 200 rounds of 20 ms, about 4 s, and idles the main looper each round so
        // results posted by the loader thread get delivered. If the SD-card list is still null
        // after that, the loop simply ends and the assertions that follow fail.
        for (int i = 0; i < 200 && activity.appLoader.getAppListInSdcard().getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private InstallAppListFragment tab(int pos) {
        ((ViewPager) activity.findViewById(R.id.clone_app_view_pager)).setCurrentItem(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return (InstallAppListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.clone_app_view_pager + ":" + pos);
    }

    private List<String> labels(int pos) {
        List<String> labels = new ArrayList<>();
        // Labels come from the adapter's current items, so they reflect whatever filter is
        // applied.
        for (AppDisplayInfo app : tab(pos).getAdapter().getItems()) labels.add(app.label.toString());
        return labels;
    }

    private static boolean has(List<AppItem> items, String pkg) {
        // Every item is cast to LocalAppItem; an item of another type would throw
        // ClassCastException here.
        for (AppItem item : items) if (pkg.equals(((LocalAppItem) item).packageName)) return true;
        return false;
    }

    private void tapFirstRow(int pos) {
        RecyclerView rv = tab(pos).getView().findViewById(R.id.rv);
        // A RecyclerView that has not been measured and laid out binds no view holders, so
        // findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        ShadowBuild.setSupported64BitAbis(new String[0]);
        AssetApkInstaller.INSTANCE.setHasTryOpen64BitPlugin(true);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling lets the work posted by the click finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appMode_listsInstalledSystemAndSdcardAppsWithoutPluginsOrForcedOnes() throws Exception {
        // Type 1 is app mode: tab 0 holds user apps, tab 1 system apps and tab 2 SD-card APKs.
        // alarm comes before Notes, so the order ignores case.
        open(1);
        assertEquals(List.of("alarm", "Notes"), labels(0));
        assertEquals(List.of("Sys Tool"), labels(1));
        assertEquals(List.of("Game"), labels(2));
    }

    @Test
    public void pluginMode_listsRecommendedInstalledAndSdcardPlugins() throws Exception {
        // Type 2 is plugin mode: tab 0 is the recommended list with both installed plugins, tab 1
        // only the non-system Hook, and tab 2 the SD-card plugin.
        open(2);
        assertTrue(tab(0) instanceof RecommendPluginListFragment);
        assertEquals(List.of("Hook", "Sys Hook"), labels(0));
        assertEquals(List.of("Hook"), labels(1));
        assertEquals(List.of("Mod"), labels(2));
    }

    @Test
    public void filter_matchesNamesIgnoringCase() throws Exception {
        open(1);
        ((EditText) activity.findViewById(R.id.et_filter)).setText("nOT");
        assertEquals(List.of("Notes"), labels(0));
        ((EditText) activity.findViewById(R.id.et_filter)).setText("");
        assertEquals(List.of("alarm", "Notes"), labels(0));
        // the storage grant gives the pager a new adapter; the filter reaches the tab it shows
        activity.appLoader.getAppListInSdcard().setValue(null);
        activity.onRequestPermissionsResult(0, new String[]{READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        awaitLoad();
        tab(1);
        ((EditText) activity.findViewById(R.id.et_filter)).setText("nOT");
        // Tab 1 holds only Sys Tool, which does not contain not, so the empty list shows that the
        // new adapter received the filter.
        assertEquals(List.of(), labels(1));
    }

    @Test
    public void tappingAnApp_clonesItIntoTheAppListAndCloses() throws Exception {
        open(1);
        // Row 0 of tab 0 is alarm, the first in the list.
        tapFirstRow(0);
        assertEquals(1, VirtualCore.get().getInstalledAppInfo("com.example.alarm", 0).getInstalledUsers().length);
        assertTrue(has(AppListVm.INSTANCE.getAppList().getValue(), "com.example.alarm"));
        // A clone also writes 1 for the package into the step MMKV configuration.
        assertEquals(1, new MMKVPackagesConfiguer("step", ctx).getInt("com.example.alarm", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // Opening again and tapping the same app adds a second user rather than a second package,
        // so the count goes from 1 to 2.
        open(1);
        tapFirstRow(0);
        assertEquals(2, VirtualCore.get().getInstalledAppInfo("com.example.alarm", 0).getInstalledUsers().length);
    }

    @Test
    public void tappingAPlugin_addsItToThePluginList() throws Exception {
        open(2);
        // Row 0 of plugin-mode tab 1 is Hook, the only non-system installed plugin.
        tapFirstRow(1);
        assertTrue(has(AppListVm.INSTANCE.getPluginList().getValue(), "com.example.hook"));
        assertTrue(activity.isFinishing());
    }
}
