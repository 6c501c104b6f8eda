/*
 * Opens VersionDialog over a bare AppCompatActivity and reads its version text. show sets the
 * server environment, pushes an expiry time into Apis, then builds and shows the dialog and idles
 * the main looper. tearDown removes the VirtualCore installs a test made, since they outlive the
 * test.
 */
package net.beltatec.ui.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstalledAppInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.beltatec.HideAppActivity;
import net.beltatec.R;
import net.beltatec.api.Apis;
import net.beltatec.api.Env;
import net.beltatec.api.ServerEnv;
import net.beltatec.api.ServerEnvMgr;
import net.beltatec.applist.AssetApkInstaller;
import net.beltatec.status.PrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The version dialog over an AppCompatActivity, as the main screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class VersionDialogTest {
    /**
     * Field initialisers run for every test, because JUnit makes a new instance for each one, so
     * each test gets a fresh activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final Context ctx = activity.getApplicationContext();

    @After
    public void tearDown() {
        for (InstalledAppInfo info : VirtualCore.get().getInstalledApps(0)) VirtualCore.get().uninstallPackage(info.packageName);
    }

    private VersionDialog show(Env env, long expire) {
        // Each host is a one-letter value, so a URL read back, such as the privacy policy p, shows
        // which key it came from.
        ServerEnvMgr.INSTANCE.setCurrentEnv(new ServerEnv(env,
                "{serverRelease:'r', serverDebug:'d', privacyPolicy:'p', userAgreement:'u', contact:'c', qna:'q'}"));
        Apis.INSTANCE.getExpireTime().onNext(expire);
        VersionDialog d = new VersionDialog(activity);
        d.show();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    @Test
    public void showsVersionsTestServerMarkAndVipExpiry() {
        // Installing plugin.apk from assets gives the plugin version 1.0. DEBUG adds the
        // test-server mark, and an expiry a day ahead adds its date formatted yyyy-MM-dd in the
        // default time zone.
        AssetApkInstaller.INSTANCE.installAppFromAsset(ctx, "plugin.apk", true);
        long expire = System.currentTimeMillis() + 86400000L;
        VersionDialog d = show(Env.DEBUG, expire);
        assertEquals("主版本号：1.0(测试服)\n插件版本号：1.0\n正式版到期时间："
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date(expire)), ((TextView) d.findViewById(R.id.tv_ver1)).getText().toString());
        assertEquals("p", d.getPrivacyViewModel().getPrivacyPolicyUrl());
    }

    @Test
    public void mainScreensRightButtonOpensIt() {
        HideAppActivity main = Robolectric.buildActivity(HideAppActivity.class).setup().get();
        TextView about = main.findViewById(R.id.btn_right);
        assertEquals("关于", about.getText().toString());
        about.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VersionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void release_noPlugin_pastExpiry_logoSwitchesServerOnlyWithNetAppinfo() {
        VersionDialog d = show(Env.PRODUCT, System.currentTimeMillis() - 1000);
        // With no plugin the plugin version reads 0, and with the expiry passed the date line is
        // absent.
        assertEquals("主版本号：1.0\n插件版本号：0", ((TextView) d.findViewById(R.id.tv_ver1)).getText().toString());
        d.findViewById(R.id.logo_image).performClick();
        // While net.appinfo is not installed, the logo tap opens nothing new.
        assertSame(d, ShadowDialog.getLatestDialog());

        PackageInfo info = new PackageInfo();
        info.packageName = "net.appinfo";
        info.versionCode = 1;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.sourceDir = ctx.getFilesDir().getPath(); // present on disk
        // Once net.appinfo is installed, the tap opens a single-choice list with Release checked,
        // and picking row 1 stores Debug as env.current.
        shadowOf(ctx.getPackageManager()).installPackage(info);
        d.findViewById(R.id.logo_image).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Release", list.getItemAtPosition(list.getCheckedItemPosition()));
        list.performItemClick(null, 1, 1);
        assertEquals("Debug", PrefUtil.getString(ctx, "env.current", null));
    }
}
