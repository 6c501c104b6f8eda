package net.beltatec.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import f.ac;
import f.b.ax;
import f.l.b.ai;
import f.l.b.v;

import java.util.HashMap;
import java.util.Map;

import org.c.a.d_2;

@ac(a = 1, b = {1, 1, 15}, c = {1, 0, 3}, d = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010$\n\u0002\b\u0013\u0018\u00002\u00020\u0001B\u0019\b\u0016\u0012\b\b\u0002\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006B#\u0012\b\b\u0002\u0010\u0002\u001a\u00020\u0003\u0012\u0012\u0010\u0007\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00010\b\u00a2\u0006\u0002\u0010\tJ\u000e\u0010\u0018\u001a\u00020\u00002\u0006\u0010\u0002\u001a\u00020\u0003J\u000e\u0010\u0019\u001a\u00020\u00052\u0006\u0010\u001a\u001a\u00020\u0005R\u001a\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00010\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0011\u0010\u000b\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000fR\u0011\u0010\u0010\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\rR\u0011\u0010\u0012\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\rR\u0011\u0010\u0014\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\rR\u0011\u0010\u0016\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0017\u0010\r\u00a8\u0006\u001b", e = {"Lnet/beltatec/api/ServerEnv;",
        "", "env", "Lnet/beltatec/api/Env;", "cfgsJSON", "", "(Lnet/beltatec/api/Env;Ljava/lang/String;)V", "cfgs",
        "", "(Lnet/beltatec/api/Env;Ljava/util/Map;)V", "configs", "contact", "getContact", "()Ljava/lang/String;",
        "getEnv", "()Lnet/beltatec/api/Env;", "privacyPolicy", "getPrivacyPolicy", "qna", "getQna", "server",
        "getServer", "userAgreement", "getUserAgreement", "copyAs", "get", "key", "appnew_qq2Release"})
public final class ServerEnv {
    @d_2
    private final String contact;
    private final Map<String, Object> configs;
    @d_2
    private final Env env;
    @d_2
    private final String privacyPolicy;
    @d_2
    private final String qna;
    @d_2
    private final String server;
    @d_2
    private final String userAgreement;

    public ServerEnv(@d_2 Env env2, @d_2 String cfgsJSON) {
        this(env2, ax.c((Map) parseConfigs(env2, cfgsJSON)));
    }

    public ServerEnv(Env env2, String str, int i, v vVar) {
        this((i & 1) != 0 ? Env.PRODUCT : env2, str);
    }

    public ServerEnv(@d_2 Env env2, @d_2 Map<String, ? extends Object> cfgs) {
        ai.f(env2, "env");
        ai.f(cfgs, "cfgs");
        this.env = env2;
        this.configs = (Map<String, Object>) cfgs;
        this.server = get("server");
        this.privacyPolicy = get("privacyPolicy");
        this.userAgreement = get("userAgreement");
        this.contact = get("contact");
        this.qna = get("qna");
    }

    public ServerEnv(Env env2, Map map, int i, v vVar) {
        this((i & 1) != 0 ? Env.PRODUCT : env2, map);
    }

    // Argument checks and parsing that must run before delegating to the map constructor.
    private static JSONObject parseConfigs(Env env2, String cfgsJSON) {
        ai.f(env2, "env");
        ai.f(cfgsJSON, "cfgsJSON");
        JSONObject object = JSON.parseObject(cfgsJSON);
        ai.b(object, "JSON.parseObject(cfgsJSON)");
        return object;
    }

    @d_2
    public final String get(@d_2 String key) {
        ai.f(key, "key");
        Object res = this.configs.get(key + this.env.getEnv());
        if (res == null) {
            res = this.configs.get(key);
        }
        if (res == null) {
            ai.a();
        }
        return res.toString();
    }

    @d_2
    public final String getContact() {
        return this.contact;
    }

    @d_2
    public final Env getEnv() {
        return this.env;
    }

    @d_2
    public final String getPrivacyPolicy() {
        return this.privacyPolicy;
    }

    @d_2
    public final String getQna() {
        return this.qna;
    }

    @d_2
    public final String getServer() {
        return this.server;
    }

    @d_2
    public final String getUserAgreement() {
        return this.userAgreement;
    }

    @d_2
    public final ServerEnv copyAs(@d_2 Env env2) {
        ai.f(env2, "env");
        return new ServerEnv(env2, (Map) new HashMap(this.configs));
    }
}
