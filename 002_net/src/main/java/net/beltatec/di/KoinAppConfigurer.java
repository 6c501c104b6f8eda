package net.beltatec.di;

import f.ac;
import f.b.u;
import f.bu;
import f.l.b.ai;
import f.l.b.aj;

@ac(
        a = 3,
        b = {1, 1, 15},
        c = {1, 0, 3},
        d = "\0\f\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u0002H\n\u00a2\u0006\u0002\b\u0003",
        e = {"<anonymous>", "", "Lorg/koin/core/KoinApplication;", "invoke"}
)
final class KoinAppConfigurer extends aj implements f.l.a.b_2 {
    final android.content.Context context;

    KoinAppConfigurer(android.content.Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Object invoke(Object o) {
        invoke((org.koin.b_2) null == null ? (org.koin.a.b_2) o : (org.koin.a.b_2) o);
        return bu.a;
    }

    public final void invoke(@org.c.a.d_2 org.koin.a.b_2 receiver) {
        ai.f(receiver, "$receiver");
        receiver.a((java.util.List<org.koin.a.f.a_2>) u.b(org.koin.b.c_2.a(false, false, (f.l.a.b_2) new ModuleInitializer(this), 3, (java.lang.Object) null), KoinModules.getViewModelModules()));
    }
}
