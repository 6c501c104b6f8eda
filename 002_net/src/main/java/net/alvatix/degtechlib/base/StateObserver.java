package net.alvatix.degtechlib.base;

import androidx.lifecycle.Observer;

import kotlin.Metadata;

@Metadata(k = 3, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005", d2 = {"<anonymous>", "", "it", "Lnet/alvatix/degtechlib/base/ListViewState;", "kotlin.jvm.PlatformType", "onChanged"})
final class StateObserver<T> implements Observer<ListViewState> {
    public static final StateObserver INSTANCE = new StateObserver<>();

    // Ignores state changes.
    @Override
    public final void onChanged(ListViewState it) {
    }
}
