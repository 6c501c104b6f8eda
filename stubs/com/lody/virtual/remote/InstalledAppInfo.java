// Stand-in for the virtual-app engine (not served): a cloned app as VirtualCore keeps it.
package com.lody.virtual.remote;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.lody.virtual.client.ipc.VPackageManager;

import java.util.Set;
import java.util.TreeSet;

public class InstalledAppInfo {
    public String packageName;
    public String apkPath;
    /** Read and saved by VirtualCore. */
    public final Set<Integer> users = new TreeSet<>();
    public final Set<Integer> launched = new TreeSet<>();

    public InstalledAppInfo(String packageName, String apkPath) {
        this.packageName = packageName;
        this.apkPath = apkPath;
    }

    public String getApkPath() {
        return apkPath;
    }

    /** User ids, ascending. */
    public int[] getInstalledUsers() {
        return users.stream().mapToInt(Integer::intValue).toArray();
    }

    public boolean isLaunched(int userId) {
        return launched.contains(userId);
    }

    public PackageInfo getPackageInfo(int userId) {
        return VPackageManager.get().getPackageInfo(packageName, 0, userId);
    }

    public ApplicationInfo getApplicationInfo(int userId) {
        PackageInfo info = getPackageInfo(userId);
        return info == null ? null : info.applicationInfo;
    }
}
