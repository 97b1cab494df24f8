package com.brivivia.stub;

import com.brivivia.framework.util.DesUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** One command table of a request, with the request's common query and the store. */
public class Call {
    public final StubServer server;
    public final Store store;
    public final Map<String, String> query;
    public final JsonObject table;
    /** Keys the answer adds beside cmd, code and data (208's coinstate), or a message in place of "成功". */
    public final JsonObject extra = new JsonObject();

    Call(StubServer server, Map<String, String> query, JsonObject table) {
        this.server = server;
        this.store = server.store;
        this.query = query;
        this.table = table;
    }

    /** A parameter of the table, else of the common query, else null. */
    public String str(String key) {
        JsonElement value = table.get(key);
        if (value != null && !value.isJsonNull()) {
            return value.getAsString();
        }
        return query.get(key);
    }

    public int num(String key, int fallback) {
        String value = str(key);
        return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
    }

    /** A parameter the client sent through EncodeUtils.encode (DES, Base64), in plain text. */
    public String decoded(String key) {
        String value = str(key);
        if (value == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(DesUtils.keyText.getBytes(StandardCharsets.UTF_8))));
            return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new StubServer.Fail(100002, "参数错误");
        }
    }

    /**
     * The logged-in user: by the table's token (encoded) or the query's (Base64). No match answers
     * the token-invalid code, which sends the client to log-in.
     */
    public JsonObject user() {
        String token = table.has("token") ? decoded("token") : null;
        if (token == null && query.containsKey("token")) {
            token = new String(Base64.getDecoder().decode(query.get("token")), StandardCharsets.UTF_8);
        }
        JsonObject user = token == null ? null : store.find("users", "token", token);
        if (user == null) {
            throw new StubServer.Fail(StubServer.TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return user;
    }

    /**
     * One page of rows as the client's PageResult: {total, page, pagesize, hasnext, lastid, list,
     * ext}. The page follows "page" and "pagesize" (10 by default); lastid is the last row's id.
     */
    public JsonObject page(JsonArray rows) {
        int page = Math.max(1, num("page", 1));
        int size = num("pagesize", 10);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", rows.size());
        result.addProperty("page", page);
        result.addProperty("pagesize", size);
        result.addProperty("hasnext", page * size < rows.size() ? 1 : 0);
        JsonElement lastId = list.size() == 0 ? null : list.get(list.size() - 1).getAsJsonObject().get("id");
        result.addProperty("lastid", lastId == null ? "0" : lastId.getAsString());
        result.add("list", list);
        result.addProperty("ext", "");
        return result;
    }

    /** A copy of the row without the named fields (e.g. a user without password and token). */
    public static JsonObject without(JsonObject row, String... fields) {
        JsonObject copy = row.deepCopy();
        for (String field : fields) {
            copy.remove(field);
        }
        return copy;
    }
}
