/*
 * Supplies the per-line transform for DeviceSignSupplier's list, so that a sign "Brand-Model-hash"
 * is shown as "    Brand".
 */
package net.beltatec.pay;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

// Formats one device sign as an indented line, cut before the first '-'.
final class SignLineFormatter extends Lambda<String> implements Function1<String, String> {
  public static final SignLineFormatter INSTANCE = new SignLineFormatter();

  SignLineFormatter() {
    super(1);
  }

  @NotNull
  @Override
  public final String invoke(@NotNull String it) {
    int index = StringsKt.indexOf((CharSequence) it, '-', 0, false);
    // A sign with no '-' is kept whole; a sign that starts with '-' yields only the four-space
    // indent.
    if (-1 != index) {
      it = it.substring(0, index);
    }
    return "    " + it;
  }
}
