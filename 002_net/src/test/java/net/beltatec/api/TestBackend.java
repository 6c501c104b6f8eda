/*
 * Points the app at a local BackendServer for Robolectric tests. start makes Rx io and main-thread
 * work run on the calling thread, stores host preferences that hold the server's port,
 * re-initialises ServerEnvMgr and signs out. stop closes the server and restores the default
 * schedulers.
 */
package net.beltatec.api;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import backend.BackendServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import net.beltatec.status.PrefUtil;

/** Test helper: the back-end stand-in on a free port, the app pointed at it, Rx run in line. */
public final class TestBackend {
    public static BackendServer start() throws IOException {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        BackendServer server = new BackendServer(0);
        Context ctx = RuntimeEnvironment.getApplication();
        // no trailing slash: Apis adds "/UserLogin" etc.
        String host = "http://127.0.0.1:" + server.getPort();
        PrefUtil.putString(ctx, "env.hosts", "{\"serverRelease\":\"" + host + "\", \"privacyPolicy\":\"" + host
                + "/privacy\", \"userAgreement\":\"" + host + "/agreement\", \"contact\":\"\", \"qna\":\"\"}");
        // Stored before initEnv on the next line, so initEnv finds the hosts in place.
        PrefUtil.putLong(ctx, "env.refresh.time", System.currentTimeMillis());
        ServerEnvMgr.INSTANCE.initEnv("", 86400L);
        // Drops any session an earlier test left in the Apis singleton.
        Apis.INSTANCE.logout();
        return server;
    }

    public static void stop(BackendServer server) {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Registers the phone with the SMS code the stand-in made; signs in. */
    public static LoginResponse register(String phone, String pwd) {
        Context ctx = RuntimeEnvironment.getApplication();
        Apis.INSTANCE.getCode("86", phone, ctx).blockingFirst();
        // getCode is blocked on first so the server has made the code before lastSmsCode reads it.
        return Apis.INSTANCE.register("86", phone, BackendServer.lastSmsCode(phone), pwd, ctx).blockingFirst();
    }
}
