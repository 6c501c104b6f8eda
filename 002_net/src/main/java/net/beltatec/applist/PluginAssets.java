package net.beltatec.applist;

import f.ac;

@ac(a = 2, b = {1, 1, 15}, c = {1, 0, 3}, d = "\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0003", e = {"PLUGIN_ASSET_NAME",
        "", "SUPPORT_PACK_ASSET_NAME", "appnew_qq2Release"})
public final class PluginAssets {
    @org.c.a.d_2
    public static final String PLUGIN_ASSET_NAME = "app-arm64-plugin.apk";
    @org.c.a.d_2
    public static final String SUPPORT_PACK_ASSET_NAME = "plugin.apk";
}
