// Stand-in for the app's back end (accounts, SMS codes, sessions, online config, trial check):
// a local HTTP server on 127.0.0.1 speaking the app's protocol (com.http.HttpRequester:
// 3DES-wrapped JSON, signed POSTs). No VIP and no trial: keep-alive reports expireTime 0,
// ModuleStartup answers allowTrial false. Point the env's server at http://127.0.0.1:PORT with no
// trailing '/': "//Api" paths find no context in the JDK server.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.alvatix.degtechlib.util.Md5Util;
import net.alvatix.degtechlib.util.TripleDesCipher;

public final class BackendServer {
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    /** Starts on the given port; 0 picks a free one. */
    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code made for the phone, or null. */
    public static String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("back end stand-in on http://127.0.0.1:" + s.getPort());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String path = ex.getRequestURI().getPath();
            String api = path.substring(path.lastIndexOf('/') + 1);
            if (!q.containsKey("v") || !q.containsKey("d") || !q.containsKey("lang")) {
                reply(ex, 400, "missing common parameters");
            } else if ("GET".equals(ex.getRequestMethod())) {
                JSONObject r = get(api);
                if (r == null) reply(ex, 404, api); else reply(ex, 200, TripleDesCipher.encrypt(null, r.toJSONString()));
            } else {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String ts = q.get("ts"), token = q.get("token");
                String json = TripleDesCipher.decryptToString(null, body);
                if (ts == null || token == null || json == null
                        || !Md5Util.md5(ts + token + body).toUpperCase().substring(7, 27).equals(ex.getRequestHeaders().getFirst("match"))) {
                    reply(ex, 403, "bad signature");
                    return;
                }
                JSONObject r = post(api, JSON.parseObject(json));
                if (r == null) reply(ex, 404, api); else reply(ex, 200, TripleDesCipher.encrypt(null, r.toJSONString()));
            }
        } finally {
            ex.close();
        }
    }

    private JSONObject get(String api) throws IOException {
        long now = System.currentTimeMillis();
        switch (api) {
            case "OnlineConfig":
                File f = configFile();
                return ok().fluentPut("configJson", new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
                        .fluentPut("timestamp", f.lastModified());
            case "CurrentTime":
                return ok().fluentPut("currentTime", now).fluentPut("timestamp", now);
            default:
                return null;
        }
    }

    private JSONObject post(String api, JSONObject req) {
        String phone = req.getString("phone");
        switch (api) {
            case "MobileSms":
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("SMS code for " + phone + ": " + code);
                return ok();
            case "CheckMobile":
                return ok().fluentPut("registered", accounts.containsKey(phone));
            case "UserReg":
                if (!codeOk(req)) return error(2, "验证码错误");
                if (accounts.containsKey(phone)) return error(3, "手机号已注册");
                accounts.put(phone, req.getString("pwd"));
                return session(phone);
            case "UserLogin":
                if (!accounts.containsKey(phone)) return error(4, "手机号未注册");
                if (!accounts.get(phone).equals(req.getString("pwd"))) return error(1, "密码错误");
                return session(phone);
            case "ResetPwd":
                if (!codeOk(req)) return error(2, "验证码错误");
                if (!accounts.containsKey(phone)) return error(4, "手机号未注册");
                accounts.put(phone, req.getString("pwd"));
                return ok();
            case "KeepAlive":
                if (!sessions.containsKey(String.valueOf(req.getString("sid")))) return error(405, "登录已失效");
                return ok().fluentPut("expireTime", 0L).fluentPut("currentTime", System.currentTimeMillis());
            case "ModuleStartup":
                return ok().fluentPut("allowTrial", false);
            default:
                return null;
        }
    }

    /** The code must be the last one sent to the phone; it is used up. */
    private boolean codeOk(JSONObject req) {
        String code = req.getString("code");
        return code != null && smsCodes.remove(req.getString("phone"), code);
    }

    private JSONObject session(String phone) {
        String sid = UUID.randomUUID().toString();
        sessions.put(sid, phone);
        return ok().fluentPut("mobile", phone).fluentPut("state", 0L).fluentPut("deviceSignList", new JSONArray())
                .fluentPut("sid", sid).fluentPut("expireTime", 0L);
    }

    private static JSONObject ok() {
        return new JSONObject(true).fluentPut("result", 0);
    }

    private static JSONObject error(int result, String msg) {
        return new JSONObject(true).fluentPut("result", result).fluentPut("msg", msg);
    }

    /** stubs/backend/online_config.json, from the project root or a module directory. */
    private static File configFile() {
        File f = new File("stubs/backend/online_config.json");
        return f.exists() ? f : new File("../stubs/backend/online_config.json");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) {
            for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) m.put(p.substring(0, i), p.substring(i + 1));
            }
        }
        return m;
    }

    private static void reply(HttpExchange ex, int status, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
