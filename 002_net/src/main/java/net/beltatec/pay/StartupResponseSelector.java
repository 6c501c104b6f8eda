/*
 * Serves as the combiner for combineLatest in checkStartPluginPayInfo, returning the server
 * response unchanged and discarding the delay timer's value so only the response reaches
 * subscribers.
 */
package net.beltatec.pay;

import io.reactivex.functions.BiFunction;

import net.beltatec.api.ModuleStartupCheckResponse;

import org.jetbrains.annotations.NotNull;

final class StartupResponseSelector implements BiFunction<ModuleStartupCheckResponse, Integer, ModuleStartupCheckResponse> {
  public static final StartupResponseSelector INSTANCE = new StartupResponseSelector();

  StartupResponseSelector() {
  }

  @NotNull
  @Override
  public final ModuleStartupCheckResponse apply(@NotNull ModuleStartupCheckResponse response,
      Integer unused) {
    return response;
  }
}
