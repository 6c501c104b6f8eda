/*
 * Drives a BaseListFragment subclass through its list states by hand-feeding results from a
 * PublishSubject. setUp moves Rx io work onto the calling thread and attaches the fragment to a
 * live activity, which starts the first load. emit then pushes a list or an error into the current
 * subject and drains the main looper, so the view updates before the assertions. assertShown
 * checks that the fragment's state agrees with the visibility of its loading and empty views.
 * Before each further load a test swaps in a fresh subject.
 */
package net.alvatix.degtechlib.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest {
    /** Loads from the subject the test drives, into a header/footer adapter with plain rows. */
    public static class ListFragment extends BaseListFragment {
        /**
         * Reassigned by the tests before each triggered load. After an error the old subject would
         * fail any new subscriber at once, which is why the error test needs a fresh one.
         */
        PublishSubject<List<?>> source = PublishSubject.create();

        @Override
        public Observable<List<?>> getLoadDataTask(boolean isRefresh, int currentLen) {
            // take(1) ends each load after its first list, so one emit completes one request.
            return source.take(1);
        }

        @Override
        public void onViewCreated(View view, android.os.Bundle state) {
            super.onViewCreated(view, state);
            // The rows are bare Views because the tests only count items and read the adapter's
            // list; no row content is ever bound.
            getBinding().getRecyclerView().setAdapter(new BindingHeaderFooterAdapter<Object, androidx.databinding.ViewDataBinding>(getContext()) {
                @Override
                protected BindingViewHolder<Object, androidx.databinding.ViewDataBinding> createDataViewHolder(ViewGroup parent, int viewType) {
                    return new BindingViewHolder<>(new View(parent.getContext()));
                }
            });
        }
    }

    private ListFragment fragment;

    @Before
    public void setUp() {
        // Running io work on the trampoline keeps each load on the test thread, so an emit is
        // handled before emit returns, apart from work posted to the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new ListFragment();
        // commitNow takes the fragment through view creation at once, leaving it in LOADING and
        // waiting on source.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the override does not leak into other test classes.
        RxJavaPlugins.reset();
    }

    private void emit(Object value) {
        if (value instanceof Throwable) {
            fragment.source.onError((Throwable) value);
        } else {
            fragment.source.onNext((List<?>) value);
        }
        // Idling the main looper runs posted view updates, so the assertions see the finished
        // state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertShown(ListViewState state, int loading, int empty) {
        assertEquals(state, fragment.getState());
        assertEquals(loading, fragment.getBinding().getLoadingView().getVisibility());
        assertEquals(empty, fragment.getBinding().getEmptyView().getVisibility());
    }

    @Test
    public void loadingThenData() {
        assertShown(ListViewState.LOADING, View.VISIBLE, View.GONE);
        emit(Arrays.asList("a", "b"));
        assertShown(ListViewState.DATA, View.GONE, View.GONE);
        assertEquals(2, fragment.getBinding().getRecyclerView().getAdapter().getItemCount());
        // a failure after data has arrived changes nothing
        fragment.loadDataFailed();
        assertShown(ListViewState.DATA, View.GONE, View.GONE);
    }

    @Test
    public void furtherPageAddsToTheRowsAndRefreshReplacesThem() {
        emit(Arrays.asList("Alpha", "Beta"));
        fragment.source = PublishSubject.create();
        // false with a current length of 2 asks for the page after the two rows already shown, and
        // its result is appended to them.
        fragment.triggerLoadData(false, 2);
        emit(Collections.singletonList("Gamma"));
        BindingHeaderFooterAdapter<?, ?> adapter = (BindingHeaderFooterAdapter<?, ?>) fragment.getBinding().getRecyclerView().getAdapter();
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), adapter.getItems());
        fragment.source = PublishSubject.create();
        // true with length 0 is a refresh, so the single new row replaces all three.
        fragment.triggerLoadData(true, 0);
        emit(Collections.singletonList("Delta"));
        assertEquals(Collections.singletonList("Delta"), adapter.getItems());
    }

    @Test
    public void emptyListShowsEmptyText() {
        emit(Collections.emptyList());
        assertShown(ListViewState.EMPTY, View.GONE, View.VISIBLE);
        fragment.setEmptyText("nothing");
        assertEquals("nothing", fragment.getBinding().getEmptyView().getText().toString());
    }

    @Test
    public void errorWhileLoadingShowsFailedThenRefreshLoads() {
        emit(new RuntimeException("offline"));
        // A failed first load hides the loading view and shows the empty view.
        assertShown(ListViewState.FAILED, View.GONE, View.VISIBLE);
        // Setting LOADING directly only flips the views back; the load itself starts with the
        // explicit trigger below.
        fragment.setStateAndUpdateView(ListViewState.LOADING);
        assertShown(ListViewState.LOADING, View.VISIBLE, View.GONE);
        fragment.source = PublishSubject.create();
        fragment.triggerLoadData(true, 0);
        emit(Collections.singletonList("x"));
        assertShown(ListViewState.DATA, View.GONE, View.GONE);
    }
}
