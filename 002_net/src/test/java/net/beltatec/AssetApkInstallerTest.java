/*
 * Tests the support-pack check and its install prompt for package net.beltatec.arm64. setUp copies
 * two bundled assets into the files dir: pack.apk, the support pack itself, and other.apk, a
 * different APK. installOnHost registers a fake host package with a chosen versionCode whose
 * sourceDir points at one of these files, so each test sets which side of the version and MD5
 * checks the package falls on. The first test reports an arm64 device and follows the confirm
 * dialog to the system installer intent.
 */
package net.beltatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;


import java.io.File;

import net.beltatec.applist.AssetApkInstaller;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** The support-pack check: app-arm64-plugin.apk.version holds "1" and the APK's md5. */
@RunWith(RobolectricTestRunner.class)
public class AssetApkInstallerTest {
    private static final String PACK = "net.beltatec.arm64";
    private Context ctx;
    private File packApk;
    private File otherApk;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        packApk = new File(ctx.getFilesDir(), "pack.apk");
        otherApk = new File(ctx.getFilesDir(), "other.apk");
        AssetApkInstaller.INSTANCE.dumpAssetToFile(ctx, "app-arm64-plugin.apk", packApk);
        AssetApkInstaller.INSTANCE.dumpAssetToFile(ctx, "plugin.apk", otherApk);
    }

    /**
     * The sourceDir is the file whose MD5 is checked: with versionCode 0, pack.apk passes and
     * other.apk does not.
     */
    private void installOnHost(int versionCode, File apk) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = PACK;
        pi.versionCode = versionCode;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = PACK;
        pi.applicationInfo.sourceDir = apk.getPath();
        shadowOf(ctx.getPackageManager()).installPackage(pi);
    }

    private boolean isInstalled(String asset) {
        return AssetApkInstaller.INSTANCE.isInstalled(ctx, PACK, asset, false);
    }

    @Test
    public void missingPack_installHandsItToTheSystemInstaller() {
        // Reports an arm64 ABI, so the device needs the arm64 pack.
        ShadowBuild.setSupported64BitAbis(new String[]{"arm64-v8a"});
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first value emitted is false because the pack is not installed yet; the dialog then
        // asks the user to install it.
        assertFalse(AssetApkInstaller.INSTANCE.installSupportPack(activity).blockingFirst());
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The installer is started for a result.
        Intent install = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The content URI is built from the net.beltatec.fileprovider authority, the "apk" path
        // and the asset's file name.
        assertEquals("content://net.beltatec.fileprovider/apk/app-arm64-plugin.apk", install.getData().toString());
        // Without the read grant the installer could not open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void versionAtLeastTheVersionLine_isInstalled() {
        // versionCode 1 meets the version line "1", so the check passes even though the file is
        // other.apk: MD5 is not consulted.
        installOnHost(1, otherApk);
        assertTrue(isInstalled("app-arm64-plugin.apk"));
    }

    @Test
    public void olderVersion_isInstalledOnlyWhenTheMd5LineMatches() {
        // Version 0 is below the line, so the result falls to the MD5 of sourceDir: a match for
        // pack.apk, a mismatch for other.apk.
        installOnHost(0, packApk);
        assertTrue(isInstalled("app-arm64-plugin.apk"));
        installOnHost(0, otherApk);
        assertFalse(isInstalled("app-arm64-plugin.apk"));
    }

    @Test
    public void notOnTheHostOrNoVersionFile_isNotInstalled() {
        // Nothing is installed on the host yet.
        assertFalse(isInstalled("app-arm64-plugin.apk"));
        installOnHost(1, packApk);
        // The host package exists, but the asset "missing.apk" has no version file, so the check
        // fails.
        assertFalse(isInstalled("missing.apk"));
    }
}
