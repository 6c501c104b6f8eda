// Stand-in for the virtual-app engine (not served): keeps the cloned apps (package, APK path, users) in
// the host's shared preferences, parses APKs with the host PackageManager and hands launches and kills
// to the host.
package com.lody.virtual.client.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lody.virtual.remote.InstallOptions;
import com.lody.virtual.remote.InstallResult;
import com.lody.virtual.remote.InstalledAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VirtualCore {
    private static final VirtualCore INSTANCE = new VirtualCore();

    public static VirtualCore get() {
        return INSTANCE;
    }

    private Context context;

    /** Called once by the host application before anything else. */
    public void startup(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public String getHostPkg() {
        return getContext().getPackageName();
    }

    public PackageManager getUnHookPackageManager() {
        return getContext().getPackageManager();
    }

    /** Clones the APK for user 0, or points an existing clone at the new APK. */
    public synchronized InstallResult installPackageSync(String apkPath, InstallOptions options) {
        InstallResult result = new InstallResult();
        PackageInfo info = getUnHookPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (info == null) return result;
        InstalledAppInfo app = load(info.packageName);
        if (app == null) {
            app = new InstalledAppInfo(info.packageName, apkPath);
            app.users.add(0);
        }
        app.apkPath = apkPath;
        save(app);
        result.isSuccess = true;
        result.packageName = info.packageName;
        return result;
    }

    /** Adds one more clone (user) of an installed package. */
    public synchronized boolean installPackageAsUser(int userId, String pkg) {
        InstalledAppInfo app = load(pkg);
        if (app == null) return false;
        app.users.add(userId);
        save(app);
        return true;
    }

    public synchronized InstalledAppInfo getInstalledAppInfo(String pkg, int flags) {
        return load(pkg);
    }

    public synchronized List<InstalledAppInfo> getInstalledApps(int flags) {
        List<InstalledAppInfo> list = new ArrayList<>();
        for (String key : prefs().getAll().keySet()) {
            if (!key.contains("#")) list.add(load(key));
        }
        return list;
    }

    public synchronized boolean isAppInstalled(String pkg) {
        return load(pkg) != null;
    }

    public synchronized boolean isAppInstalledAsUser(int userId, String pkg) {
        InstalledAppInfo app = load(pkg);
        return app != null && app.users.contains(userId);
    }

    public synchronized boolean uninstallPackage(String pkg) {
        if (load(pkg) == null) return false;
        prefs().edit().remove(pkg).remove(pkg + "#users").remove(pkg + "#launched").apply();
        return true;
    }

    /** Removes one clone; the package goes with its last user. */
    public synchronized boolean uninstallPackageAsUser(String pkg, int userId) {
        InstalledAppInfo app = load(pkg);
        if (app == null || !app.users.remove(userId)) return false;
        app.launched.remove(userId);
        if (app.users.isEmpty()) return uninstallPackage(pkg);
        save(app);
        return true;
    }

    /** The clones run as the host's own apps: the host stops the package; the clone is no longer launched. */
    public synchronized void killApp(String pkg, int userId) {
        ((ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(pkg);
        InstalledAppInfo app = load(pkg);
        if (app != null && app.launched.remove(userId)) save(app);
    }

    /** The host's launch intent for the clone's package, or null; marks the clone launched. */
    public synchronized Intent getLaunchIntent(String pkg, int userId) {
        InstalledAppInfo app = load(pkg);
        if (app == null || !app.users.contains(userId)) return null;
        Intent intent = getUnHookPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) return null;
        app.launched.add(userId);
        save(app);
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences("virtual_core", Context.MODE_PRIVATE);
    }

    // keys: package -> APK path, package#users and package#launched -> user ids
    private InstalledAppInfo load(String pkg) {
        SharedPreferences p = prefs();
        String apkPath = p.getString(pkg, null);
        if (apkPath == null) return null;
        InstalledAppInfo app = new InstalledAppInfo(pkg, apkPath);
        Set<String> none = Collections.emptySet();
        for (String u : p.getStringSet(pkg + "#users", none)) app.users.add(Integer.valueOf(u));
        for (String u : p.getStringSet(pkg + "#launched", none)) app.launched.add(Integer.valueOf(u));
        return app;
    }

    private void save(InstalledAppInfo app) {
        prefs().edit().putString(app.packageName, app.apkPath)
                .putStringSet(app.packageName + "#users", strings(app.users))
                .putStringSet(app.packageName + "#launched", strings(app.launched)).apply();
    }

    private static Set<String> strings(Set<Integer> ids) {
        Set<String> set = new HashSet<>();
        for (Integer id : ids) set.add(String.valueOf(id));
        return set;
    }
}
