package net.beltatec.plugin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import alvatix.plugin.running.RunningWindow;
import net.beltatec.App;
import net.beltatec.ui.dialog.FloatingWindow;

@Metadata(k = 1, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\fH\u0016J\b\u0010\u000e\u001a\u00020\nH\u0002J\u0010\u0010\u000f\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0010H\u0002R\u001c\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\b\u00a8\u0006\u0011", d2 = {"Lnet/beltatec/intwithplugin/SportPluginEventHandler;", "Lnet/beltatec/intwithplugin/PluginEventHandler;", "()V", "runningWidow", "Lbitwow/com/myxplugin/ui/RunningWindow;", "getRunningWidow", "()Lbitwow/com/myxplugin/ui/RunningWindow;", "setRunningWidow", "(Lbitwow/com/myxplugin/ui/RunningWindow;)V", "handleEvent", "", "event", "", "data", "hideRunningWidow", "showRunningWindow", "Lnet/beltatec/intwithplugin/StepEvent;", "appnew_qq2Release"})
public final class SportPluginEventHandler implements PluginEventHandler {
    @Nullable
    private RunningWindow runningWindow;

    @Nullable
    public final RunningWindow getRunningWidow() {
        return this.runningWindow;
    }

    public final void setRunningWidow(@Nullable RunningWindow runningWindow) {
        this.runningWindow = runningWindow;
    }

    private final void showRunningWindow(StepEvent stepEvent) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public final void run() {
                RunningWindow runningWidow = SportPluginEventHandler.this.getRunningWidow();
                if (runningWidow == null || !runningWidow.isShow()) {
                    SportPluginEventHandler sportPluginEventHandler = SportPluginEventHandler.this;
                    runningWidow = sportPluginEventHandler.getRunningWidow();
                    sportPluginEventHandler.setRunningWidow(runningWidow == null ? new RunningWindow() : runningWidow);
                    // Try each value from 2000 to 2040 until the window is showing
                    for (int i = 2000; i <= 2040; i++) {
                        try {
                            runningWidow = SportPluginEventHandler.this.getRunningWidow();
                            if (runningWidow != null) {
                                Context appContext = App.context;
                                Intrinsics.checkExpressionValueIsNotNull(appContext, "App.context");
                                runningWidow.show(appContext, i);
                            }
                            runningWidow = SportPluginEventHandler.this.getRunningWidow();
                            if (runningWidow != null && runningWidow.isShow()) {
                                break;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                runningWidow = SportPluginEventHandler.this.getRunningWidow();
                if (runningWidow != null) {
                    runningWidow.postStep(stepEvent);
                }
            }
        });
        handler.post(NoOpRunnable.INSTANCE);
    }

    private final void hideRunningWidow() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                if (SportPluginEventHandler.this.getRunningWidow() == null) {
                    SportPluginEventHandler.this.setRunningWidow(new RunningWindow());
                    RunningWindow runningWidow = SportPluginEventHandler.this.getRunningWidow();
                    if (runningWidow != null) {
                        Context appContext = App.context;
                        Intrinsics.checkExpressionValueIsNotNull(appContext, "App.context");
                        runningWidow.show(appContext, 0);
                    }
                }
                RunningWindow runningWidow = SportPluginEventHandler.this.getRunningWidow();
                if (runningWidow != null) {
                    runningWidow.stopRun();
                }
            }
        });
    }

    @Override
    public void handleEvent(@NotNull String event, @NotNull String data) {
        try {
            Intrinsics.checkParameterIsNotNull(event, "event");
            Intrinsics.checkParameterIsNotNull(data, "data");
            switch (event.hashCode()) {
                case 3540684:
                    if (event.equals(PluginEvents.EVENT_STEP)) {
                        StepEvent stepEvent = JSON.parseObject(data, StepEvent.class);
                        Context appContext = App.context;
                        Intrinsics.checkExpressionValueIsNotNull(appContext, "App.context");
                        PackageManager packageManager = appContext.getPackageManager();
                        int versionCode = packageManager.getPackageInfo(appContext.getPackageName(), 0).versionCode;
                        showRunningWindow(stepEvent);
                    }
                    return;
                default:
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
