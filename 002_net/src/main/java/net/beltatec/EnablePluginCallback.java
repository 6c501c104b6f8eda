/*
 * Fixes a LocalAppItem to a one-argument function so both can be passed on as a no-argument Kotlin
 * function; invoke calls enable, which applies the function to the item.
 */
package net.beltatec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import net.beltatec.models.LocalAppItem;

final class EnablePluginCallback extends Lambda implements Function0 {
    final Function1 doEnablePlugin;
    final LocalAppItem pkg;

    EnablePluginCallback(Function1 doEnablePlugin, LocalAppItem pkg) {
        // super(0) declares an arity of zero, matching Function0.
        super(0);
        this.doEnablePlugin = doEnablePlugin;
        this.pkg = pkg;
    }

    @Override
    public Object invoke() {
        this.enable();
        return Unit.INSTANCE;
    }

    public final void enable() {
        this.doEnablePlugin.invoke(this.pkg);
    }
}
