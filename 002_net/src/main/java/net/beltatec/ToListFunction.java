package net.beltatec;

import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import net.beltatec.models.AppData;
import org.jetbrains.annotations.NotNull;

final class ToListFunction<T, R> implements Function {

    public static final ToListFunction INSTANCE = new ToListFunction();

    @Override
    public Object apply(Object list) {
        // Any emitted value that is not an ArrayList throws ClassCastException here.
        return this.toList((ArrayList) list);
    }

    @NotNull
    public final List<AppData> toList(@NotNull ArrayList<AppData> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Returns a copy, so later source changes never reach subscribers.
        return CollectionsKt.toList((Iterable) it);
    }
}
