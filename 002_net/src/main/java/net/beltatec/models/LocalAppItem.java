/*
 * One app installed in the virtual environment, as shown in the app list. The constructor fills
 * the package, APK path and "new" flag from InstalledAppInfo, then loads the label and icon
 * through the host PackageManager. id() and getProcessKey() derive keys from packageName and
 * processSuffix, but with different rules for blank suffixes.
 */
package net.beltatec.models;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.lody.virtual.remote.InstalledAppInfo;

public class LocalAppItem implements AppItem {
    public String packageName;
    public int userId = 0;
    public String label;
    public String tag;
    public Drawable icon;
    public boolean isNew;
    public boolean selected; //选中状态

    public PackageInfo packageInfo;
    public String apkPath;
    public boolean isHidden;
    public ComponentName launcherComponent;
    /**
     * Optional; changes both id() and getProcessKey() when set.
     */
    public String processSuffix;

    public LocalAppItem() {
    }

    public LocalAppItem(Context context, InstalledAppInfo installedAppInfo) {
        packageName = installedAppInfo.packageName;
        // "New" means not yet launched for user 0, whatever userId is later set to.
        isNew = !installedAppInfo.isLaunched(0);
        apkPath = installedAppInfo.getApkPath();
        // Needs at least one installed user, since the first entry of getInstalledUsers() picks
        // the ApplicationInfo.
        ApplicationInfo applicationInfo = installedAppInfo.getApplicationInfo(installedAppInfo.getInstalledUsers()[0]);
        loadAppLabelAndIcon(context, applicationInfo);
    }

    /**
     * this method will load app label and icon
     */
    private void loadAppLabelAndIcon(Context context, ApplicationInfo info) {
        // With no ApplicationInfo, label and icon stay null.
        if (info == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        // Any failure is only printed. If loadLabel succeeded before loadIcon failed, the label is
        // kept and the icon stays null.
        try {
            CharSequence label = info.loadLabel(pm);
            if (label != null) {
                this.label = label.toString();
            }
            icon = info.loadIcon(pm);
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean isNew() {
        return isNew;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean canOpen() {
        return true;
    }

    @Override
    public boolean canUninstall() {
        return true;
    }

    @Override
    public boolean canClone() {
        return true;
    }

    @Override
    public boolean canEdit() {
        return true;
    }

    /** The plugin id for built-in plugins, else the package name. */
    public String id() {
        // A non-null suffix wins even when blank. With packageName "a.b" and suffix "  ", id()
        // returns "  " but getProcessKey() returns "a.b".
        return processSuffix != null ? processSuffix : packageName;
    }

    public String getProcessKey() {
        // Only a non-blank suffix is appended. For example, "a.b" with suffix "p" gives "a.b:p".
        if (processSuffix != null && !processSuffix.trim().isEmpty()) {
            return packageName + ":" + processSuffix;
        }
        return this.packageName;
    }
}
