// Stand-in for the virtual-app engine (not served): tells Google apps and services by package name.
package com.lody.virtual;

public class GmsSupport {
    public static boolean isGoogleAppOrService(String pkg) {
        return pkg.startsWith("com.google.android.") || pkg.equals("com.android.vending");
    }
}
