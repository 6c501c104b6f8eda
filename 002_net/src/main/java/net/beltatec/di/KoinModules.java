package net.beltatec.di;

import f.ac;
import f.l.b.ai;

@ac(
        a = 2,
        b = {1, 1, 15},
        c = {1, 0, 3},
        d = "\0\u0016\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u001a\u000e\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007\"\u0011\u0010\0\u001a\u00020\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u0002\u0010\u0003\u00a8\u0006\b",
        e = {"viewModelModules", "Lorg/koin/core/module/Module;", "getViewModelModules", "()Lorg/koin/core/module/Module;", "startKoin", "", "context", "Landroid/content/Context;", "appnew_qq2Release"}
)
public final class KoinModules {
    @org.c.a.d_2
    private static final org.koin.a.f.a_2 viewModelModules = org.koin.b.c_2.a(false, false, (f.l.a.b_2) ModuleDefinitions.INSTANCE, 3, (java.lang.Object) null);

    @org.c.a.d_2
    public static final org.koin.a.f.a_2 getViewModelModules() {
        return KoinModules.viewModelModules;
    }

    public static final void startKoin(@org.c.a.d_2 android.content.Context context) {
        ai.f(context, "context");
        org.koin.a.a.b_2.a((f.l.a.b_2) new KoinAppConfigurer(context));
    }
}
