package net.alvatix.degtechlib.config;

import static net.alvatix.degtechlib.plugin.PluginConstantsKt.CONFIG_USR;
import static net.alvatix.degtechlib.plugin.PluginConstantsKt.PREF_KEY_SERVER_CONFIG;

import android.content.Context;

import net.alvatix.degtechlib.tools.models.GetOnlineConfigResponse;
import net.alvatix.degtechlib.util.MMKVPackagesConfiguer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Load server config from user config
 * @param context  app or activity context
 * @param muserConfiger the user config instance, use default one if null
 * @return server config get from userconfiger from user configer, null if not exists
 */
public final class ServerConfigKt {
  /**
   * A null configurer is replaced by one opened on CONFIG_USR. The stored string is wrapped
   * unparsed; null is returned only when nothing is stored.
   */
  @Nullable
  public static final GetOnlineConfigResponse loadServerConfig(
      @NotNull Context context,
      @Nullable MMKVPackagesConfiguer muserConfiger
  ){
    MMKVPackagesConfiguer userConfiger = muserConfiger;
    if(muserConfiger == null) {
      userConfiger = new MMKVPackagesConfiguer(CONFIG_USR, context);
    }
    String config = userConfiger.getString(PREF_KEY_SERVER_CONFIG, null);
    if(config != null){
      GetOnlineConfigResponse resp = new GetOnlineConfigResponse();
      resp.setConfig(config);
      return resp;
    }
    return null;
  }
}
