package net.beltatec.di;

import kotlin.Metadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(
        k = 3,
        mv = {1, 1, 15},
        bv = {1, 0, 3},
        d1 = "\0\u0012\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0004H\n\u00a2\u0006\u0002\b\u0005",
        d2 = {"<anonymous>", "Landroid/content/Context;", "Lorg/koin/core/scope/Scope;", "it", "Lorg/koin/core/parameter/DefinitionParameters;", "invoke"}
)
final class ContextDefinition extends Lambda<android.content.Context> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, android.content.Context> {
    final ModuleInitializer initializer;

    ContextDefinition(ModuleInitializer initializer) {
        super(2);
        this.initializer = initializer;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final android.content.Context invoke(@org.jetbrains.annotations.NotNull org.koin.core.scope.Scope receiver, @org.jetbrains.annotations.NotNull org.koin.core.parameter.DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        return this.initializer.configurer.context;
    }
}
