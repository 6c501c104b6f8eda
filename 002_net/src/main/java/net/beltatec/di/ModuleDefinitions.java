package net.beltatec.di;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import net.beltatec.api.ServerEnv;

@Metadata(
        k = 3,
        mv = {1, 1, 15},
        bv = {1, 0, 3},
        d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u0002H\n\u00a2\u0006\u0002\b\u0003",
        d2 = {"<anonymous>", "", "Lorg/koin/core/module/Module;", "invoke"}
)
final class ModuleDefinitions extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final ModuleDefinitions INSTANCE = new ModuleDefinitions();

    ModuleDefinitions() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((org.koin.core.module.Module) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@org.jetbrains.annotations.NotNull org.koin.core.module.Module receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        org.koin.core.qualifier.Qualifier qualifier = org.koin.core.qualifier.QualifierKt.named("agreement");
        Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, MyPrivacyViewModel> privacyDefinition = PrivacyViewModelFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier noQualifier = (org.koin.core.qualifier.Qualifier) null;
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Factory;
        org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(MyPrivacyViewModel.class), qualifier, privacyDefinition, kind, kotlin.collections.CollectionsKt.emptyList(), receiver.makeOptions(false, false), new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
        org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), beanDefinition);
        org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(beanDefinition);
        Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ServerEnv> serverEnvDefinition = ServerEnvFactory.INSTANCE;
        beanDefinition = new org.koin.core.definition.BeanDefinition(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(ServerEnv.class), noQualifier, serverEnvDefinition, kind, kotlin.collections.CollectionsKt.emptyList(), receiver.makeOptions(false, false), new org.koin.core.definition.Properties(new java.util.concurrent.ConcurrentHashMap<>()));
        org.koin.core.module.ModuleKt.addDefinition(receiver.getDefinitions(), beanDefinition);
    }
}
