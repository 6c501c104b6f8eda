/*
 * Wraps the server's configuration reply. The raw JSON text is kept next to a parsed fastjson
 * object, and the typed getters read from the parsed object.
 */
package net.alvatix.degtechlib.tools.models;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The server config: configJson is a JSON text with payInfo, deviceLimit, whiteList (package
 * names) and pluginShowInfo; setting it (or config) parses it.
 */
public class GetOnlineConfigResponse extends BaseResponse {
    private String configJson;
    private long timestamp;
    /**
     * Starts empty, so the getters return null or false before any config is set.
     */
    private JSONObject cfg = new JSONObject();

    public String getConfigJson() {
        return configJson;
    }

    public void setConfigJson(String configJson) {
        // Both property names are routed through one parser, so whichever key the JSON reply uses
        // fills cfg.
        setConfig(configJson);
    }

    public String getConfig() {
        return configJson;
    }

    public void setConfig(String config) {
        configJson = config;
        // Malformed text makes JSON.parseObject throw, which leaves configJson already replaced.
        cfg = config == null ? new JSONObject() : JSON.parseObject(config);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public MemberPriceInfo getPayInfo() {
        // Null when the key is absent; otherwise mapped onto MemberPriceInfo's snake-case
        // properties.
        return cfg.getObject("payInfo", MemberPriceInfo.class);
    }

    public DeviceLimit getDeviceLimit() {
        return cfg.getObject("deviceLimit", DeviceLimit.class);
    }

    public JSONObject getPluginShowInfo() {
        return cfg.getJSONObject("pluginShowInfo");
    }

    public boolean isInWhiteList(String pkg) {
        JSONArray whiteList = cfg.getJSONArray("whiteList");
        // The match is exact on the package string; a missing list means no package is
        // whitelisted.
        return whiteList != null && whiteList.contains(pkg);
    }
}
