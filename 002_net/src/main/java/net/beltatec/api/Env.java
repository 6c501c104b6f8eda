package net.beltatec.api;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

@Metadata(k = 1, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\0\n\u0002\u0010\u000e\n\u0002\b\u0007\b\u0086\u0001\u0018\0 \t2\b\u0012\u0004\u0012\u00020\u00000\u0001:\u0001\tB\u000f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006j\u0002\b\u0007j\u0002\b\b\u00a8\u0006\n", d2 = {"Lnet/beltatec/api/Env;",
        "", "env", "", "(Ljava/lang/String;ILjava/lang/String;)V", "getEnv", "()Ljava/lang/String;", "PRODUCT", "DEBUG",
        "Companion", "appnew_qq2Release"})
public enum Env {
    PRODUCT("Release"),
    DEBUG("Debug");

    public static final Companion Companion = new Companion(null);

    /** Kotlin callers reach the companion's forName through this static, as @JvmStatic would give. */
    @NotNull
    public static Env forName(@NotNull String env) {
        return Companion.forName(env);
    }
    @NotNull
    private final String env;

    private Env(@NotNull String env) {
        this.env = env;
    }

    @NotNull
    public final String getEnv() {
        return this.env;
    }

    @Metadata(k = 1, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007", d2 = {"Lnet/beltatec/api/Env$Companion;", "",
            "()V", "forName", "Lnet/beltatec/api/Env;", "env", "", "appnew_qq2Release"})
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final Env forName(@NotNull String env) {
            Intrinsics.checkParameterIsNotNull(env, "env");
            for (Env candidate : Env.values()) {
                if (Intrinsics.areEqual(candidate.getEnv(), env)) {
                    return candidate;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }
}
