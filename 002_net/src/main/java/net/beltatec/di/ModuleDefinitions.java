package net.beltatec.di;

import f.ac;
import f.bu;
import f.l.a.m;
import f.l.b.ai;
import f.l.b.aj;
import f.l.b.bh;

import net.beltatec.api.ServerEnv;

@ac(
        a = 3,
        b = {1, 1, 15},
        c = {1, 0, 3},
        d = "\0\f\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u0002H\n\u00a2\u0006\u0002\b\u0003",
        e = {"<anonymous>", "", "Lorg/koin/core/module/Module;", "invoke"}
)
final class ModuleDefinitions extends aj implements f.l.a.b_2 {
    public static final ModuleDefinitions INSTANCE = new ModuleDefinitions();

    ModuleDefinitions() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((org.koin.a.f.a_2) o);
        return bu.a;
    }

    public final void invoke(@org.c.a.d_2 org.koin.a.f.a_2 receiver) {
        ai.f(receiver, "$receiver");
        org.koin.a.h.a_2 qualifier = (org.koin.a.h.a_2) org.koin.a.h.b_2.a("agreement");
        m<org.koin.a.j.a_2, org.koin.a.g.a_2, MyPrivacyViewModel> definition = (m<org.koin.a.j.a_2, org.koin.a.g.a_2, MyPrivacyViewModel>) PrivacyViewModelFactory.INSTANCE;
        org.koin.a.b.d_2 scopeDef = org.koin.a.b.d_2.a;
        org.koin.a.h.a_2 noQualifier = (org.koin.a.h.a_2) null;
        org.koin.a.b.e_2 kind = org.koin.a.b.e_2.Factory;
        org.koin.a.b.a_2 beanDefinition = new org.koin.a.b.a_2(qualifier, noQualifier, bh.b(MyPrivacyViewModel.class));
        beanDefinition.a(definition);
        beanDefinition.a(kind);
        receiver.a(beanDefinition, new org.koin.a.b.f_2(false, false, 1, null));
        org.koin.android.d.a.a_2.a(beanDefinition);
        m<org.koin.a.j.a_2, org.koin.a.g.a_2, ServerEnv> definition2 = (m<org.koin.a.j.a_2, org.koin.a.g.a_2, ServerEnv>) ServerEnvFactory.INSTANCE;
        org.koin.a.b.d_2 scopeDef2 = org.koin.a.b.d_2.a;
        org.koin.a.b.e_2 kind2 = org.koin.a.b.e_2.Factory;
        beanDefinition = new org.koin.a.b.a_2(noQualifier, noQualifier, bh.b(ServerEnv.class));
        beanDefinition.a(definition2);
        beanDefinition.a(kind2);
        receiver.a(beanDefinition, new org.koin.a.b.f_2(false, false, 1, null));
    }
}
