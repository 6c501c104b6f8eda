// Stand-in for the virtual-app engine (not served): options of VirtualCore.installPackageSync.
package com.lody.virtual.remote;

public class InstallOptions {
    public enum UpdateStrategy { FORCE_UPDATE }

    public boolean notify;
    public UpdateStrategy updateStrategy;

    public static InstallOptions makeOptions(boolean notify, UpdateStrategy updateStrategy) {
        InstallOptions options = new InstallOptions();
        options.notify = notify;
        options.updateStrategy = updateStrategy;
        return options;
    }
}
