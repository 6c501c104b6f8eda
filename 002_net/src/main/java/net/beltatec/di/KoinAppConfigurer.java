package net.beltatec.di;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(
        k = 3,
        mv = {1, 1, 15},
        bv = {1, 0, 3},
        d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u0002H\n\u00a2\u0006\u0002\b\u0003",
        d2 = {"<anonymous>", "", "Lorg/koin/core/KoinApplication;", "invoke"}
)
final class KoinAppConfigurer extends Lambda implements kotlin.jvm.functions.Function1 {
    final android.content.Context context;

    KoinAppConfigurer(android.content.Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Object invoke(Object o) {
        invoke((org.koin.core.KoinApplication) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@org.jetbrains.annotations.NotNull org.koin.core.KoinApplication receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.modules((java.util.List<org.koin.core.module.Module>) CollectionsKt.listOf(org.koin.dsl.ModuleKt.module(false, false, (kotlin.jvm.functions.Function1) new ModuleInitializer(this)), KoinModules.getViewModelModules()));
    }
}
