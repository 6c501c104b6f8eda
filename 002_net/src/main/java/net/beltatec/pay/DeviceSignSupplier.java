/*
 * Builds the list of devices already tied to the last login by joining the login response's device
 * signs with newlines, each formatted by SignLineFormatter, and returns an empty string when there
 * is no login or no sign set.
 */
package net.beltatec.pay;

import java.util.HashSet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import net.beltatec.api.Apis;
import net.beltatec.api.LoginResponse;

import org.jetbrains.annotations.NotNull;

final class DeviceSignSupplier extends Lambda<String> implements Function0<String> {
  public static final DeviceSignSupplier INSTANCE = new DeviceSignSupplier();

  DeviceSignSupplier() {
    super(0);
  }

  @NotNull
  @Override
  public final String invoke() {
    LoginResponse lastLoginInfo = Apis.INSTANCE.getLastLoginInfo();
    HashSet<String> deviceSignList =
        null != lastLoginInfo ? lastLoginInfo.getDeviceSignList() : null;
    String joinToString;
    // A limit of -1 means no truncation, so the "..." marker is never added; line order follows
    // HashSet iteration, not insertion.
    return ((null != deviceSignList) && (null != (joinToString = CollectionsKt.joinToString((Iterable) deviceSignList, (CharSequence) "\n", "", "", -1, "...",
        (Function1) SignLineFormatter.INSTANCE)))) ? joinToString : "";
  }
}
