/*
 * Adapts a list conversion to RxJava's Function interface; the shared INSTANCE turns each emitted
 * ArrayList of AppItem into a Kotlin List.
 */
package net.beltatec;

import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import net.beltatec.models.AppItem;
import org.jetbrains.annotations.NotNull;

final class ToListFunction<T, R> implements Function {

    public static final ToListFunction INSTANCE = new ToListFunction();

    @Override
    public Object apply(Object list) {
        // The cast throws ClassCastException when an emitted value is not an ArrayList.
        return this.toList((ArrayList) list);
    }

    @NotNull
    public final List<AppItem> toList(@NotNull ArrayList<AppItem> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Kotlin's toList builds a new list from the elements rather than returning the same
        // ArrayList.
        return CollectionsKt.toList((Iterable) it);
    }
}
