package net.beltatec.di;

import f.ac;
import f.l.a.m;
import f.l.b.ai;
import f.l.b.aj;

import net.beltatec.api.Env;
import net.beltatec.api.ServerEnv;

@ac(
        a = 3,
        b = {1, 1, 15},
        c = {1, 0, 3},
        d = "\0\u0012\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0004H\n\u00a2\u0006\u0002\b\u0005",
        e = {"<anonymous>", "Lnet/beltatec/api/ServerEnv;", "Lorg/koin/core/scope/Scope;", "it", "Lorg/koin/core/parameter/DefinitionParameters;", "invoke"}
)
final class ServerEnvFactory extends aj<ServerEnv> implements m<org.koin.a.j.a_2, org.koin.a.g.a_2, ServerEnv> {
    public static final ServerEnvFactory INSTANCE = new ServerEnvFactory();

    ServerEnvFactory() {
        super(2);
    }

    @Override
    @org.c.a.d_2
    public final ServerEnv invoke(@org.c.a.d_2 org.koin.a.j.a_2 receiver, @org.c.a.d_2 org.koin.a.g.a_2 it) {
        ai.f(receiver, "$receiver");
        ai.f(it, "it");
        return new ServerEnv(Env.PRODUCT, SplashConfig.getDefaultEnvConfig());
    }
}
