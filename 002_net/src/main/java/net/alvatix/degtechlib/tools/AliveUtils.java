/*
 * Stores and evaluates a VIP expiry time in a per-user key-value store. setAliveInfo must be
 * called with the server's time and expiry before isAlive can return true, because a missing
 * expiry reads as 0. clearAliveInfo resets both keys together.
 */
package net.alvatix.degtechlib.tools;

import android.content.Context;

import net.alvatix.degtechlib.plugin.PluginConstantsKt;
import net.alvatix.degtechlib.util.MMKVPackagesConfiguer;

/**
 * VIP expiry as the server last told it. The offset of the server's clock from the local one is
 * kept with it, so "alive" means the expiry lies ahead of the server's time, whatever the local
 * clock is set to.
 */
public final class AliveUtils {
    private static final String KEY_EXPIRE_TIME = "user.expiretime";
    private static final String KEY_TIME_OFFSET = "user.server_time_offset";

    private AliveUtils() {
    }

    public static void setAliveInfo(long currentTime, long expireTime, MMKVPackagesConfiguer cfg) {
        cfg.put(KEY_EXPIRE_TIME, expireTime);
        // Stored as a Long through put, so getLong can read it. For example, server time 1000 with
        // local time 900 gives an offset of 100.
        cfg.put(KEY_TIME_OFFSET, currentTime - System.currentTimeMillis());
    }

    public static void clearAliveInfo(MMKVPackagesConfiguer cfg) {
        cfg.remove(KEY_EXPIRE_TIME);
        cfg.remove(KEY_TIME_OFFSET);
    }

    /** A null cfg means the user store "config.usr". */
    public static boolean isAlive(Context context, MMKVPackagesConfiguer cfg) {
        if (cfg == null) {
            cfg = new MMKVPackagesConfiguer(PluginConstantsKt.CONFIG_USR, context);
        }
        // Continuing the example, local time 950 gives server time 1050, so the user is alive only
        // while the expiry exceeds 1050.
        return cfg.getLong(KEY_EXPIRE_TIME, 0L) > System.currentTimeMillis() + cfg.getLong(KEY_TIME_OFFSET, 0L);
    }
}
