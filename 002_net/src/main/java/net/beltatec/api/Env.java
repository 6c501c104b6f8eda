package net.beltatec.api;

import f.ac;
import f.l.b.ai;
import f.l.b.v;

import java.util.NoSuchElementException;

import org.c.a.d_2;

@ac(a = 1, b = {1, 1, 15}, c = {1, 0, 3}, d = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\0\n\u0002\u0010\u000e\n\u0002\b\u0007\b\u0086\u0001\u0018\0 \t2\b\u0012\u0004\u0012\u00020\u00000\u0001:\u0001\tB\u000f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006j\u0002\b\u0007j\u0002\b\b\u00a8\u0006\n", e = {"Lnet/beltatec/api/Env;",
        "", "env", "", "(Ljava/lang/String;ILjava/lang/String;)V", "getEnv", "()Ljava/lang/String;", "PRODUCT", "DEBUG",
        "Companion", "appnew_qq2Release"})
public enum Env {
    PRODUCT("Release"),
    DEBUG("Debug");

    public static final Companion Companion = new Companion(null);
    @d_2
    private final String env;

    private Env(@d_2 String env) {
        this.env = env;
    }

    @d_2
    public final String getEnv() {
        return this.env;
    }

    @ac(a = 1, b = {1, 1, 15}, c = {1, 0, 3}, d = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007", e = {"Lnet/beltatec/api/Env$Companion;", "",
            "()V", "forName", "Lnet/beltatec/api/Env;", "env", "", "appnew_qq2Release"})
    public static final class Companion {
        private Companion() {}

        public Companion(v marker) {
            this();
        }

        @d_2
        public final Env forName(@d_2 String env) {
            ai.f(env, "env");
            for (Env candidate : Env.values()) {
                if (ai.a((Object) candidate.getEnv(), (Object) env)) {
                    return candidate;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }
}
