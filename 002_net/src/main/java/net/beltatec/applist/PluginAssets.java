package net.beltatec.applist;

import kotlin.Metadata;

@Metadata(k = 2, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0003", d2 = {"PLUGIN_ASSET_NAME",
        "", "SUPPORT_PACK_ASSET_NAME", "appnew_qq2Release"})
public final class PluginAssets {
    @org.jetbrains.annotations.NotNull
    public static final String PLUGIN_ASSET_NAME = "app-arm64-plugin.apk";
    @org.jetbrains.annotations.NotNull
    public static final String SUPPORT_PACK_ASSET_NAME = "plugin.apk";
}
