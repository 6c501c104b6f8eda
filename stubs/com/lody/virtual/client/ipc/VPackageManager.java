// Stand-in for the virtual-app engine (not served): package info of the clones, read from their APKs.
package com.lody.virtual.client.ipc;

import android.content.pm.PackageInfo;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstalledAppInfo;

import java.util.ArrayList;
import java.util.List;

public class VPackageManager {
    private static final VPackageManager INSTANCE = new VPackageManager();

    public static VPackageManager get() {
        return INSTANCE;
    }

    /** Null when the package is not cloned for the user or its APK cannot be read. */
    public PackageInfo getPackageInfo(String pkg, int flags, int userId) {
        InstalledAppInfo app = VirtualCore.get().getInstalledAppInfo(pkg, 0);
        if (app == null || !app.users.contains(userId)) return null;
        String apkPath = app.apkPath;
        PackageInfo info = VirtualCore.get().getUnHookPackageManager().getPackageArchiveInfo(apkPath, flags);
        if (info != null && info.applicationInfo != null) {
            info.applicationInfo.sourceDir = apkPath;
            info.applicationInfo.publicSourceDir = apkPath;
        }
        return info;
    }

    public List<PackageInfo> getInstalledPackages(int flags, int userId) {
        List<PackageInfo> list = new ArrayList<>();
        for (InstalledAppInfo app : VirtualCore.get().getInstalledApps(0)) {
            PackageInfo info = getPackageInfo(app.packageName, flags, userId);
            if (info != null) list.add(info);
        }
        return list;
    }
}
