package net.beltatec.plugin;

import f.ac;

import org.c.a.d_2;

@ac(a = 1, b = {1, 1, 15}, c = {1, 0, 3}, d = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0005H&\u00a8\u0006\u0007", e = {"Lnet/beltatec/intwithplugin/PluginEventHandler;", "", "handleEvent", "", "event", "", "data", "appnew_qq2Release"})
public interface PluginEventHandler {
    void handleEvent(@d_2 String event, @d_2 String data);
}
