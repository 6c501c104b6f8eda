package net.beltatec.di;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
        k = 2,
        mv = {1, 1, 15},
        bv = {1, 0, 3},
        d1 = "\0\u0016\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u001a\u000e\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007\"\u0011\u0010\0\u001a\u00020\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u0002\u0010\u0003\u00a8\u0006\b",
        d2 = {"viewModelModules", "Lorg/koin/core/module/Module;", "getViewModelModules", "()Lorg/koin/core/module/Module;", "startKoin", "", "context", "Landroid/content/Context;", "appnew_qq2Release"}
)
public final class KoinModules {
    @org.jetbrains.annotations.NotNull
    private static final org.koin.core.module.Module viewModelModules = org.koin.dsl.ModuleKt.module(false, false, (kotlin.jvm.functions.Function1) ModuleDefinitions.INSTANCE);

    @org.jetbrains.annotations.NotNull
    public static final org.koin.core.module.Module getViewModelModules() {
        return KoinModules.viewModelModules;
    }

    public static final void startKoin(@org.jetbrains.annotations.NotNull android.content.Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        org.koin.core.context.GlobalContextExtKt.startKoin(org.koin.core.context.GlobalContext.INSTANCE, (kotlin.jvm.functions.Function1) new KoinAppConfigurer(context));
    }
}
