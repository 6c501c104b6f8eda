package net.beltatec.di;

import f.ac;
import f.l.a.m;
import f.l.b.ai;
import f.l.b.aj;

@ac(
        a = 3,
        b = {1, 1, 15},
        c = {1, 0, 3},
        d = "\0\u0012\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0004H\n\u00a2\u0006\u0002\b\u0005",
        e = {"<anonymous>", "Landroid/content/Context;", "Lorg/koin/core/scope/Scope;", "it", "Lorg/koin/core/parameter/DefinitionParameters;", "invoke"}
)
final class ContextDefinition extends aj<android.content.Context> implements m<org.koin.a.j.a_2, org.koin.a.g.a_2, android.content.Context> {
    final ModuleInitializer initializer;

    ContextDefinition(ModuleInitializer initializer) {
        super(2);
        this.initializer = initializer;
    }

    @Override
    @org.c.a.d_2
    public final android.content.Context invoke(@org.c.a.d_2 org.koin.a.j.a_2 receiver, @org.c.a.d_2 org.koin.a.g.a_2 it) {
        ai.f(receiver, "$receiver");
        ai.f(it, "it");
        return this.initializer.configurer.context;
    }
}
