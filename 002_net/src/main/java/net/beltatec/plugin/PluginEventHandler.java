package net.beltatec.plugin;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(k = 1, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0005H&\u00a8\u0006\u0007", d2 = {"Lnet/beltatec/intwithplugin/PluginEventHandler;", "", "handleEvent", "", "event", "", "data", "appnew_qq2Release"})
public interface PluginEventHandler {
    void handleEvent(@NotNull String event, @NotNull String data);
}
