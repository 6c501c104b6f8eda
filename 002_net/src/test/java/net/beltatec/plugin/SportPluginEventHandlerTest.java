/*
 * Sends step events through RemoteEventListener under the process suffix step and checks the
 * floating bar this adds to the window manager. step posts one event, idles the main looper so the
 * handler runs, and returns the views the shadow window manager holds. frame reads which mipmap
 * the bar's animation image was made from.
 */
package net.beltatec.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import net.beltatec.LoadingActivity;
import net.beltatec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Step events written by the step plugin reach the floating bar. */
@RunWith(RobolectricTestRunner.class)
public class SportPluginEventHandlerTest {
    private List<View> step(long time) {
        RemoteEventListener.INSTANCE.notifyEvent("step", PluginEvents.EVENT_STEP, new StepEvent(time));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl wm = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    private int frame(List<View> views) {
        ImageView anim = views.get(0).findViewById(R.id.iv_anim);
        return shadowOf(anim.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aStepEventShowsTheBar_andANewTimeMovesItsFrame() {
        List<View> views = step(1000L);
        assertEquals(1, views.size());
        assertEquals(R.mipmap.run2, frame(views));
        // A repeated time keeps frame run2 and adds no second bar, while a new time swaps it to
        // run1.
        assertEquals(R.mipmap.run2, frame(step(1000L)));
        views = step(2000L);
        assertEquals(1, views.size());
        assertEquals(R.mipmap.run1, frame(views));

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point count as a tap, which opens LoadingActivity carrying
        // the suffix the event was sent with.
        views.get(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        views.get(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("step", open.getStringExtra("processSuffix"));
    }
}
