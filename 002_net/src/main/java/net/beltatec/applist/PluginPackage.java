package net.beltatec.applist;

import f.ac;

@ac(a = 2, b = {1, 1, 15}, c = {1, 0, 3}, d = "\0\b\n\0\n\u0002\u0010\u000e\n\0\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0002", e = {"PLUGIN_PACKAGE_NAME",
        "", "appnew_qq2Release"})
public final class PluginPackage {
    @org.c.a.d_2
    public static final String PLUGIN_PACKAGE_NAME = "net.beltatec.plugin";
}
