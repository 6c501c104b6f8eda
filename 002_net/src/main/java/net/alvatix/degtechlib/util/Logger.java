/*
 * Writes debug, info and error lines to android.util.Log, prefixing each tag with a channel name.
 * For example, channel "app" and tag "Net" give "app/Net". get() and getInstance() share one
 * instance, while get(String), tag, withTag and of each build a new Logger.
 */
package net.alvatix.degtechlib.util;

import android.util.Log;

/** Log lines of one channel, written with android.util.Log under the tag "channel/tag". */
public final class Logger {
    /** The default channel; Kotlin reads it as Logger.instance, Java through getInstance(). */
    public static final Logger instance = new Logger("app");

    private final String channel;

    public Logger(String channel) {
        this.channel = channel;
    }

    public static Logger getInstance() {
        return instance;
    }

    public static Logger get() {
        return instance;
    }

    public static Logger get(String channel) {
        return new Logger(channel);
    }

    public static Logger tag(String channel) {
        return new Logger(channel);
    }

    public static Logger withTag(String channel) {
        return new Logger(channel);
    }

    public static Logger of(String channel) {
        return new Logger(channel);
    }

    public void d(String tag, String msg) {
        // debug and log both forward here, so all three share one priority.
        Log.d(channel + "/" + tag, msg);
    }

    public void debug(String tag, String msg) {
        d(tag, msg);
    }

    public void log(String tag, String msg) {
        d(tag, msg);
    }

    public void info(String tag, String msg) {
        Log.i(channel + "/" + tag, msg);
    }

    public void error(String tag, String msg, Throwable t) {
        Log.e(channel + "/" + tag, msg, t);
    }
}
