package net.beltatec.plugin;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(k = 2, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0003", d2 = {"EVENT_STEP", "", "EVENT_STEP_CONFIG", "appnew_qq2Release"})
public final class PluginEvents {
    @NotNull
    public static final String EVENT_STEP = "step";
    @NotNull
    public static final String EVENT_STEP_CONFIG = "stepcfg";
}
