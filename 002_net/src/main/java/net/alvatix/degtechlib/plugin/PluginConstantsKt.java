package net.alvatix.degtechlib.plugin;

import org.jetbrains.annotations.NotNull;

public final class PluginConstantsKt {
  @NotNull
  public static final String PLUGIN_PACKAEG = "net.beltatec.plugin";
  @NotNull
  public static final String PLUGIN_STEP = "step";
  @NotNull
  public static final String PLUGIN_CHECKIN = "checkin";
  @NotNull
  public static final String PLUGIN_HOLDMSG = "holdmsg";
  @NotNull
  public static final String PLUGIN_HIDE_APP = "hideapp";
  @NotNull
  public static final String PLUGIN_MOCKMODEL = "mockmodel";
  @NotNull
  public static final String PREF_KEY_APPLIST_IN_SAND = "app_in_vapp";
  @NotNull
  public static final String CONFIG_SYS = "config.sys";
  @NotNull
  public static final String CONFIG_USR = "config.usr";
  @NotNull
  public static final String PREF_KEY_SERVER_CONFIG = "ser.cfg";
  /**
   * Same values as the PLUGIN_* constants above.
   */
  @NotNull
  private static final String[] BUILTIN_PLUGIN_LIST;

  /**
   * Returns the shared array; writes by a caller change it for every user.
   */
  @NotNull
  public static final String[] getBUILTIN_PLUGIN_LIST() {
    return BUILTIN_PLUGIN_LIST;
  }

  static {
    BUILTIN_PLUGIN_LIST = new String[]{"step", "checkin", "holdmsg", "hideapp", "mockmodel"};
  }
}
