package net.beltatec;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstalledAppInfo;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import net.beltatec.applist.AssetApkInstaller;
import net.beltatec.db.Db;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plugins call the provider through the content resolver, from binder threads (workers here). */
@RunWith(RobolectricTestRunner.class)
public class ConfigProviderTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Drops the singleton so that the next test's getInstance opens a new database.
        Db.setInstance(null); // its file goes with the test
    }

    /** Room refuses the main thread. */
    private static <T> T onWorker(Callable<T> job) throws Exception {
        // task.get() blocks the test thread until the job ends and rethrows any failure, wrapped
        // in an ExecutionException.
        FutureTask<T> task = new FutureTask<>(job);
        new Thread(task).start();
        return task.get();
    }

    private Bundle call(String method, String key, String pkg, int uid, String value) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("pkg", pkg);
        extras.putInt("uid", uid);
        extras.putString("value", value);
        return onWorker(() -> ctx.getContentResolver().call(Uri.parse("content://net.beltatec.config"), method, key, extras));
    }

    /** Database writes run on their own thread: waits for the expected answer. */
    private void await(String key, String pkg, int uid, String expected) throws Exception {
        // Polls up to 100 times, 20 ms apart (about 2 s); the assertion that follows gives the
        // failure message if the value never arrives.
        for (int i = 0; i < 100 && !Objects.equals(expected, call("get", key, pkg, uid, null).getString("ret")); i++) Thread.sleep(20);
        assertEquals(expected, call("get", key, pkg, uid, null).getString("ret"));
    }

    @Test
    public void withoutPackageAndUser_valuesLiveInSharedPreferences() throws Exception {
        call("put", "k", null, 0, "v");
        // The SharedPreferences write is visible at once, before any polling.
        assertEquals("v", ctx.getSharedPreferences("provider_mmkv", 0).getString("k", null));
        await("k", null, 0, "v");
        call("del", "k", null, 0, null);
        await("k", null, 0, null);
        call("put", "k", null, 0, "v");
        // "clear" also removes the SharedPreferences values.
        call("clear", null, null, 0, null);
        await("k", null, 0, null);
    }

    @Test
    public void withPackageAndUser_valuesLiveInTheDatabase() throws Exception {
        call("put", "k", "p", 1, "a");
        await("k", "p", 1, "a");
        call("put", "k", "p", 1, "b");
        await("k", "p", 1, "b");
        // A second put for the same key, package and user replaced the row rather than adding one.
        assertEquals(1, (int) onWorker(() -> Db.companion.getInstance(ctx).getPrefDao().all().size()));
        // The database value is not visible without the package and user.
        await("k", null, 0, null);
        call("put", "k2", "p", 1, "c");
        call("put", "k", "p", 2, "d");
        // "delete" removes a single key here; "del" and "rm" act the same way in the other calls.
        call("delete", "k", "p", 1, null);
        await("k", "p", 1, null);
        await("k2", "p", 1, "c");
        call("rm", null, "p", 1, null); // no key: all of the package's and user's
        await("k2", "p", 1, null);
        // User 2's row survives rm for user 1.
        await("k", "p", 2, "d");
        // "clear" also empties the database.
        call("clear", null, null, 0, null);
        await("k", "p", 2, null);
    }

    @Test
    public void pluginAppList_givesTheClonesPackagesAndUsers() throws Exception {
        VirtualCore vc = VirtualCore.get();
        for (InstalledAppInfo info : vc.getInstalledApps(0)) vc.uninstallPackage(info.packageName);
        // Puts the pack into user 0 of the engine, so together with user 1 below it yields two
        // entries.
        AssetApkInstaller.INSTANCE.installAppFromAsset(ctx, "app-arm64-plugin.apk", true);
        vc.installPackageAsUser(1, "net.beltatec.arm64");
        // The reserved key "__plugin__applvapp" returns the clone list rather than a stored value.
        Bundle b = call("get", "__plugin__applvapp", null, 0, null);
        // The two JSON arrays pair up by index: the package at i runs as the uid at i.
        assertEquals("[\"net.beltatec.arm64\",\"net.beltatec.arm64\"]", b.getString("ret"));
        assertEquals("[0,1]", b.getString("uids"));
    }
}
