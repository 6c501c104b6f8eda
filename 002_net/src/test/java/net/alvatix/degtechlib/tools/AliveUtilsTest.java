/*
 * Tests AliveUtils, which stores a server time and an expiry in an MMKVPackagesConfiguer and
 * judges liveness by the expiry against the server's clock, not the device's. Each test writes
 * with setAliveInfo and then reads with isAlive. Passing null as the store makes isAlive use
 * config.usr.
 */
package net.alvatix.degtechlib.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import net.alvatix.degtechlib.util.MMKVPackagesConfiguer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AliveUtilsTest {
    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3600_000L;
    private final Context context = RuntimeEnvironment.getApplication();
    private final MMKVPackagesConfiguer cfg = new MMKVPackagesConfiguer("alive.test", context);

    @Test
    public void aliveWhileExpiryIsAheadOfServerTime() {
        long now = System.currentTimeMillis();
        // An expiry one hour after the server time is alive; one a second before it is not.
        AliveUtils.setAliveInfo(now, now + HOUR, cfg);
        assertTrue(AliveUtils.isAlive(context, cfg));
        AliveUtils.setAliveInfo(now, now - 1000, cfg);
        assertFalse(AliveUtils.isAlive(context, cfg));
    }

    @Test
    public void judgedOnServerClockNotLocalClock() {
        long local = System.currentTimeMillis();
        // server 2 h ahead: an expiry 1 h ahead of the local clock has already passed there
        AliveUtils.setAliveInfo(local + 2 * HOUR, local + HOUR, cfg);
        assertFalse(AliveUtils.isAlive(context, cfg));
        // server 2 h behind: an expiry 1 h behind the local clock is still ahead there
        AliveUtils.setAliveInfo(local - 2 * HOUR, local - HOUR, cfg);
        assertTrue(AliveUtils.isAlive(context, cfg));
    }

    @Test
    public void clearedIsNotAliveAndDefaultStoreIsConfigUsr() {
        long now = System.currentTimeMillis();
        MMKVPackagesConfiguer usr = new MMKVPackagesConfiguer("config.usr", context);
        AliveUtils.setAliveInfo(now, now + HOUR, usr);
        // A null store reads config.usr, where the info was just written.
        assertTrue(AliveUtils.isAlive(context, null));
        AliveUtils.clearAliveInfo(usr);
        assertFalse(AliveUtils.isAlive(context, null));
        assertFalse(AliveUtils.isAlive(context, cfg));
    }
}
