// Stand-in for the virtual-app engine (not served): the outcome of VirtualCore.installPackageSync.
package com.lody.virtual.remote;

public class InstallResult {
    public boolean isSuccess;
    public String packageName;
}
