package net.beltatec.plugin;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.crossbowffs.remotepreferences.RemotePreferences;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.regex.Matcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(k = 1, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0V\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0018\u001a\u00020\u00192\u0006\u0010\u001a\u001a\u00020\u00042\u0006\u0010\u001b\u001a\u00020\u0010J\u001e\u0010\u001c\u001a\u00020\u00192\u0006\u0010\u001a\u001a\u00020\u00042\u0006\u0010\u001d\u001a\u00020\u00042\u0006\u0010\u001e\u001a\u00020\u0004J\u0014\u0010\u001f\u001a\u00020\u00192\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\bJ1\u0010 \u001a\u0004\u0018\u0001H!\"\u0004\b\0\u0010!2\u0006\u0010\u001a\u001a\u00020\u00042\u0006\u0010\u001d\u001a\u00020\u00042\f\u0010\"\u001a\b\u0012\u0004\u0012\u0002H!0#\u00a2\u0006\u0002\u0010$J\u001e\u0010%\u001a\u00020\u00192\u0006\u0010\u001a\u001a\u00020\u00042\u0006\u0010\u001d\u001a\u00020\u00042\u0006\u0010&\u001a\u00020'J\u001c\u0010(\u001a\u00020\u00192\b\u0010)\u001a\u0004\u0018\u00010*2\b\u0010+\u001a\u0004\u0018\u00010\u0004H\u0016R\u0014\u0010\u0003\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\"\u0010\u0007\u001a\n\u0012\u0004\u0012\u00020\t\u0018\u00010\bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u000b\"\u0004\b\f\u0010\rR*\u0010\u000e\u001a\u001e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u00100\u000fj\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u0010`\u0011X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001e\u0010\u0012\u001a\u0004\u0018\u00010\u00138FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017\u00a8\u0006,", d2 = {"Lnet/beltatec/intwithplugin/RemoteEventListener;", "Landroid/content/SharedPreferences$OnSharedPreferenceChangeListener;", "()V", "TAG", "", "getTAG", "()Ljava/lang/String;", "contextFetcher", "Lkotlin/Function0;", "Landroid/content/Context;", "getContextFetcher", "()Lkotlin/jvm/functions/Function0;", "setContextFetcher", "(Lkotlin/jvm/functions/Function0;)V", "eventHandlers", "Ljava/util/HashMap;", "Lnet/beltatec/intwithplugin/PluginEventHandler;", "Lkotlin/collections/HashMap;", "pref", "Lcom/crossbowffs/remotepreferences/RemotePreferences;", "getPref", "()Lcom/crossbowffs/remotepreferences/RemotePreferences;", "setPref", "(Lcom/crossbowffs/remotepreferences/RemotePreferences;)V", "addListener", "", "plugin", "h", "handleEvent", "event", "value", "init", "loadEventContent", "T", "cls", "Ljava/lang/Class;", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;", "notifyEvent", "data", "", "onSharedPreferenceChanged", "sharedPreferences", "Landroid/content/SharedPreferences;", "key", "appnew_qq2Release"})
public final class RemoteEventListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Nullable
    private static Function0<? extends Context> contextFetcher;
    @Nullable
    private static RemotePreferences pref;
    public static final RemoteEventListener INSTANCE = new RemoteEventListener();
    @NotNull
    private static String TAG = "RemoteEventListener";
    private static final HashMap<String, PluginEventHandler> eventHandlers = new HashMap<>();

    private RemoteEventListener() {
    }

    @NotNull
    public final String getTAG() {
        return TAG;
    }

    /**
     * Creates the remote preferences on first use and listens for their changes.
     */
    @Nullable
    public final RemotePreferences getPref() {
        RemotePreferences current = pref;
        if (current != null) {
            return current;
        }
        Function0<? extends Context> fetcher = contextFetcher;
        if (fetcher != null) {
            Context context = (Context) fetcher.invoke();
            if (context != null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    pref = new RemotePreferences(applicationContext, "net.beltatec.preferences", "main_prefs");
                    RemotePreferences created = pref;
                    if (created != null) {
                        created.registerOnSharedPreferenceChangeListener(this);
                    }
                    return pref;
                }
            }
        }
        return null;
    }

    public final void setPref(@Nullable RemotePreferences preferences) {
        pref = preferences;
    }

    @Nullable
    public final Function0<Context> getContextFetcher() {
        return (Function0<Context>) contextFetcher;
    }

    public final void setContextFetcher(@Nullable Function0<? extends Context> fetcher) {
        contextFetcher = fetcher;
    }

    public final void updateContextFetcher(@NotNull Function0<? extends Context> fetcher) {
        Intrinsics.checkParameterIsNotNull(fetcher, "contextFetcher");
        contextFetcher = fetcher;
    }

    @Nullable
    public final <T> T loadEventContent(@NotNull String plugin, @NotNull String event, @NotNull Class<T> cls) {
        Intrinsics.checkParameterIsNotNull(plugin, "plugin");
        Intrinsics.checkParameterIsNotNull(event, "event");
        Intrinsics.checkParameterIsNotNull(cls, "cls");
        try {
            RemotePreferences preferences = getPref();
            String json = "{}";
            String stored = preferences != null ? preferences.getString(EventNames.getPrefix() + '_' + plugin + '_' + event, "") : null;
            if (stored != null) {
                json = stored;
            }
            return (T) JSON.parseObject(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public final void notifyEvent(@NotNull String plugin, @NotNull String event, @NotNull Object data) {
        Intrinsics.checkParameterIsNotNull(plugin, "plugin");
        Intrinsics.checkParameterIsNotNull(event, "event");
        Intrinsics.checkParameterIsNotNull(data, "data");
        RemotePreferences preferences = getPref();
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            if (edit != null) {
                SharedPreferences.Editor putString = edit.putString(EventNames.getPrefix() + '_' + plugin + '_' + event, JSON.toJSONString(data));
                if (putString != null) {
                    putString.apply();
                }
            }
        }
    }

    public final void dispatchEvent(@NotNull String plugin, @NotNull String event, @NotNull String value) {
        Intrinsics.checkParameterIsNotNull(plugin, "plugin");
        Intrinsics.checkParameterIsNotNull(event, "event");
        Intrinsics.checkParameterIsNotNull(value, "value");
        PluginEventHandler eventHandler = eventHandlers.get(plugin);
        if (eventHandler != null) {
            eventHandler.handleEvent(event, value);
        }
    }

    public final void addListener(@NotNull String plugin, @NotNull PluginEventHandler handler) {
        Intrinsics.checkParameterIsNotNull(plugin, "plugin");
        Intrinsics.checkParameterIsNotNull(handler, "h");
        synchronized (getClass()) {
            eventHandlers.put(plugin, handler);
        }
    }

    @Override
    public void onSharedPreferenceChanged(@Nullable SharedPreferences sharedPreferences, @Nullable String key) {
        String plugin;
        String event;
        if (key == null) {
            return;
        }
        Matcher matcher = EventNames.getPattern().matcher(key);
        if (matcher.find() && sharedPreferences != null) {
            String value = sharedPreferences.getString(key, "");
            if ((value == null || StringsKt.isBlank(value)) || (plugin = matcher.group(1)) == null || (event = matcher.group(2)) == null) {
                return;
            }
            dispatchEvent(plugin, event, value);
        }
    }
}
