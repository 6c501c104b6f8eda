/*
 * Static pass-throughs to an MMKVPackagesConfiguer named app_settings, opened anew on each call so
 * that callers need only a Context.
 */
package net.beltatec.status;

import android.content.Context;

import net.alvatix.degtechlib.util.MMKVPackagesConfiguer;

/** The app's own settings (the server env cache and the like). */
public final class PrefUtil {
    /**
     * Every method opens this one name, so all keys share a single store.
     */
    private static final String PREF_NAME = "app_settings";

    private PrefUtil() {
    }

    private static MMKVPackagesConfiguer prefs(Context context) {
        return new MMKVPackagesConfiguer(PREF_NAME, context);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).putString(key, value);
    }

    public static long getLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).put(key, value);
    }
}
