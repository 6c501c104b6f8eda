package net.alvatix.degtechlib.plugin;

import android.content.pm.PackageInfo;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Implementations must return a non-null list.
 */
public interface PackageListFetcher {
  @NotNull
  List<PackageInfo> getPackages();
}
