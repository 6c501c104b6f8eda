package net.beltatec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;

import net.beltatec.applist.AssetApkInstaller;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The support-pack check: app-arm64-plugin.apk.version holds "1" and the APK's md5. */
@RunWith(RobolectricTestRunner.class)
public class AssetApkInstallerTest {
    private static final String PACK = "net.beltatec.arm64";
    private Context ctx;
    private File packApk;
    private File otherApk;

    @Before
    public void setUp() throws Exception {
        ctx = ApplicationProvider.getApplicationContext();
        packApk = new File(ctx.getFilesDir(), "pack.apk");
        otherApk = new File(ctx.getFilesDir(), "other.apk");
        AssetApkInstaller.INSTANCE.dumpAssetToFile(ctx, "app-arm64-plugin.apk", packApk);
        AssetApkInstaller.INSTANCE.dumpAssetToFile(ctx, "plugin.apk", otherApk);
    }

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
    public void versionAtLeastTheVersionLine_isInstalled() {
        installOnHost(1, otherApk);
        assertTrue(isInstalled("app-arm64-plugin.apk"));
    }

    @Test
    public void olderVersion_isInstalledOnlyWhenTheMd5LineMatches() {
        installOnHost(0, packApk);
        assertTrue(isInstalled("app-arm64-plugin.apk"));
        installOnHost(0, otherApk);
        assertFalse(isInstalled("app-arm64-plugin.apk"));
    }

    @Test
    public void notOnTheHostOrNoVersionFile_isNotInstalled() {
        assertFalse(isInstalled("app-arm64-plugin.apk"));
        installOnHost(1, packApk);
        assertFalse(isInstalled("missing.apk"));
    }
}
