package net.beltatec.status;

import kotlin.Metadata;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

@Metadata(
        k = 2,
        mv = {1, 1, 15},
        bv = {1, 0, 3},
        d1 = "\0\f\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0002\u001a$\u0010\0\u001a\u0004\u0018\u0001H\u0001\"\u0006\b\0\u0010\u0001\u0018\u00012\n\b\u0002\u0010\u0002\u001a\u0004\u0018\u00010\u0003H\u0086\b\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005",
        d2 = {"getObj", "T", "name", "", "(Ljava/lang/String;)Ljava/lang/Object;", "appnew_qq2Release"}
)
public final class InjectKt {
    /** Resolves an object of the given type from the root Koin scope, qualified by name unless the name is null or blank. */
    @org.jetbrains.annotations.Nullable
    public static final <T> T getObj(@org.jetbrains.annotations.Nullable String name, @org.jetbrains.annotations.NotNull Class<T> type) {
        boolean unnamed = name == null || StringsKt.isBlank(name);
        org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.get();
        org.koin.core.qualifier.Qualifier qualifier = unnamed ? null : org.koin.core.qualifier.QualifierKt.named(name);
        kotlin.jvm.functions.Function0 parameters = null;
        org.koin.core.scope.Scope rootScope = koin.getScopeRegistry().getRootScope();
        return (T) rootScope.get(Reflection.getOrCreateKotlinClass(type), qualifier, parameters);
    }

    public static Object getObj$default(String name, Class type, int mask, Object marker) {
        if ((mask & 1) != 0) {
            name = null;
        }
        return getObj(name, type);
    }
}
