/*
 * Shows a floating bar whose image flips between two frames as step events arrive, and opens the
 * step plugin when the bar is tapped. postStep moves the window into status 2 and posts one frame
 * change to the image view each time an event brings a new step time. stopRun puts the status back
 * to 0, so the next postStep checks for the image view again. onClick searches the shared plugin
 * list for the matching local entry and either launches it or shows a toast.
 */
package alvatix.plugin.running;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import net.alvatix.degtechlib.util.ToastHelper;
import net.beltatec.App;
import net.beltatec.LoadingActivity;
import net.beltatec.R;
import net.beltatec.applist.AppListVm;
import net.beltatec.models.AppItem;
import net.beltatec.models.LocalAppItem;
import net.beltatec.plugin.StepEvent;
import net.beltatec.ui.dialog.FloatingWindow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RunningWindow extends FloatingWindow implements View.OnClickListener{
   /**
    * Grows by one on each frame change and is taken modulo the frame array length to pick the
    * image, so with two frames it gives run2, run1, run2 and so on.
    */
   private int currentImageIndex;
    @NotNull
    private Integer[] animImageList = {R.mipmap.run1, R.mipmap.run2};
    /**
     * 2 means animating, as set in postStep; stopRun sets 0.
     */
    private int status;

    /**
     * Time of the last step event that advanced the animation; an event carrying the same value
     * changes nothing.
     */
    private long lastStepTime;

    public final long getLastStepTime() {
        return this.lastStepTime;
    }

    @Override
    @NotNull
    public View createView(@NotNull Context context) {

        // Inflated with no parent; this instance becomes the click handler, so a tap on the bar
        // runs onClick.
        View v = LayoutInflater.from(context).inflate(R.layout.running_float_bar, null);
        setOnClickListener(this);
        Intrinsics.checkExpressionValueIsNotNull(v, "v");
        return v;
    }

    public final void setCurrentImageIndex(int i) {
        this.currentImageIndex = i;
    }

    public final void setLastStepTime(long j) {
        this.lastStepTime = j;
    }

    /**
     * When the status is not yet 2, the image view is looked up once and the call returns early if
     * it is missing or not an ImageView; the frame then advances only when the event's step time
     * differs from the stored one.
     */
    public final void postStep(@NotNull StepEvent stepEvent) {
        Intrinsics.checkParameterIsNotNull(stepEvent, "step");
        if (this.status != 2) {
            this.status = 2;
            View rootView = getRootView();
            View findViewById;
            if (rootView != null) {
                findViewById = rootView.findViewById(R.id.iv_anim);
            } else {
                findViewById = null;
            }
            if (!(findViewById instanceof ImageView)) {
                return;
            }
        }
        if (this.lastStepTime != stepEvent.lastStepTime) {
            this.lastStepTime = stepEvent.lastStepTime;
            final View rootView2 = getRootView();
            if (rootView2 != null) {
                ImageView imageView2 = (ImageView)rootView2.findViewById(R.id.iv_anim);
                if (imageView2 != null) {
                    final ImageView imageView3 = imageView2;
                    // The frame change is posted to the view rather than run in place, so the
                    // index update and setImageResource happen together when the view processes
                    // its queue.
                    imageView2.post(new Runnable()  {
                        @Override
                        public final void run() {
                            Integer[] numArr = RunningWindow.this.getAnimImageList();
                            RunningWindow.this.setCurrentImageIndex(RunningWindow.this.getCurrentImageIndex() + 1);
                            imageView3.setImageResource(numArr[RunningWindow.this.getCurrentImageIndex() % RunningWindow.this.getAnimImageList().length]);
                        }
                    });
                }
            }
        }
    }
    /**
     * Launches the first local plugin entry whose package is net.beltatec.plugin and whose
     * process suffix is step; otherwise shows a short error toast.
     */
    @Override
    public void onClick(@Nullable View view) {
        Object obj;
        LocalAppItem localAppItem;
        // A null list, as well as a list with no match, leads to the toast path below.
        ArrayList arrayList = (ArrayList)AppListVm.INSTANCE.getPluginList().getValue();
        if (arrayList != null) {
            Iterable<AppItem> iterable = arrayList;
            Iterator<AppItem> it = iterable.iterator();
            // Look for the local plugin entry that runs the step process
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                Object next = it.next();
                AppItem appItem = (AppItem) next;
                // Entries that are not LocalAppItem become null here, so the null-safe comparisons
                // below do not match them and the search goes on.
                if (!(appItem instanceof LocalAppItem)) {
                    appItem = null;
                }
                LocalAppItem localAppItem2 = (LocalAppItem)appItem;
                String packageName = localAppItem2 != null ? localAppItem2.packageName : null;

                boolean isStepPlugin = false;
                // Intrinsics.areEqual compares null-safely, so an entry with a null package name
                // or suffix simply fails the match.
                if (Intrinsics.areEqual(packageName, "net.beltatec.plugin")) {
                    if (!(appItem instanceof LocalAppItem)) {
                        appItem = null;
                    }

                    LocalAppItem localAppItem3 = (LocalAppItem)appItem;
                    String processSuffix = localAppItem3 != null ? localAppItem3.processSuffix : null;
                    if (Intrinsics.areEqual(processSuffix, "step")) {
                        isStepPlugin = true;
                    }
                }
                if (isStepPlugin) {
                    obj = next;
                    break;
                }
            }
        } else {
            obj = null;
        }
        if (obj instanceof LocalAppItem) {
            localAppItem = (LocalAppItem) obj;
        } else {
            localAppItem = null;
        }
        if (localAppItem != null) {
            // The matched entry's own process suffix, "step", is passed on with its launcher
            // component.
            LoadingActivity.start(App.context, localAppItem.launcherComponent, 0, localAppItem.processSuffix);
            return;
        }
        ToastHelper toastHelper = ToastHelper.INSTANCE;
        // Without a view there is no context for the toast, so the tap does nothing.
        Context context = view != null ? view.getContext() : null;

        if (context != null) {
            toastHelper.showShort(context, "环境出错");
        } else {
            return;
        }
    }
    public final void setAnimImageList(@NotNull Integer[] numArr) {
        Intrinsics.checkParameterIsNotNull(numArr, "<set-?>");
        this.animImageList = numArr;
    }

    public final int getCurrentImageIndex() {
        return this.currentImageIndex;
    }

    public final void setStatus(int i) {
        this.status = i;
    }
    @NotNull
    public final Integer[] getAnimImageList() {
        return this.animImageList;
    }
    public final void stopRun() {
        setStatus(0);
    }


}
