/*
 * Pairs a virtual app with a user id and an optional VLocation for a location list. The
 * constructor loads the label and icon through the host PackageManager. sortOrder and location are
 * never set here, so callers fill them after construction.
 */
package net.beltatec.models;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.lody.virtual.remote.InstalledAppInfo;
import com.lody.virtual.remote.vloc.VLocation;

@Deprecated
public class LocationData {
    public String packageName;
    public int userId;
    public String label;
    public Drawable icon;
    public int sortOrder;
    public VLocation location;

    /**
     * this constructor will load app label and icon
     * @param installedInfo app info
     * @param userId
     */
    public LocationData(Context context, InstalledAppInfo installedInfo, int userId) {
        this.packageName = installedInfo.packageName;
        this.userId = userId;
        // Label and icon come from the first installed user's ApplicationInfo, not from userId, so
        // at least one installed user is required.
        ApplicationInfo applicationInfo = installedInfo.getApplicationInfo(installedInfo.getInstalledUsers()[0]);
        loadAppLabelAndIcon(context, applicationInfo);
    }

    public LocationData() {
    }

    private void loadAppLabelAndIcon(Context context, ApplicationInfo info) {
        // A null ApplicationInfo leaves label and icon null.
        if (info == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        // Failures are only printed; a label loaded before an icon failure is kept.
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
    public String toString() {
        // Leaves out label, icon and sortOrder.
        return "LocationData{" +
                "packageName='" + packageName + '\'' +
                ", userId=" + userId +
                ", location=" + location +
                '}';
    }

}
