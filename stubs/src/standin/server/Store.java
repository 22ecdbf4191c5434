/*
 * Stand-in for the database behind the travel-club backend (customer-web and supplier-web share it).
 * Plain in-memory tables: each maps a string id to a row, a LinkedHashMap of field -> value, with ids
 * and flags as strings and amounts and times as numbers (Long or Double). Pictures uploaded through
 * the Aliyun OSS API (bucket "yotoclub") are kept in objects().
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class Store {

    private final Map<String, Map<String, Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() * 100);

    public synchronized Map<String, Map<String, Object>> table(String name) {
        Map<String, Map<String, Object>> t = tables.get(name);
        if (t == null) {
            t = new LinkedHashMap<>();
            tables.put(name, t);
        }
        return t;
    }

    public Map<String, Map<String, Object>> users() { return table("users"); }
    /** Verify codes by phone: {id = phone, phone, type, code, createTime}. */
    public Map<String, Map<String, Object>> codes() { return table("codes"); }
    /** Trip lines: lineType "1" fixed (published by a manager), "2" custom (made by a grab). */
    public Map<String, Map<String, Object>> lines() { return table("lines"); }
    /** Customers' travel requests. */
    public Map<String, Map<String, Object>> publishes() { return table("publishes"); }
    /** Managers' grabs of requests: {publishId, tripLineId, supplierId}. */
    public Map<String, Map<String, Object>> competes() { return table("competes"); }
    public Map<String, Map<String, Object>> orders() { return table("orders"); }
    /** customer -> trip line: {userId, tripLineId}. */
    public Map<String, Map<String, Object>> lineCollections() { return table("lineCollections"); }
    /** customer -> manager: {userId, bscId}. */
    public Map<String, Map<String, Object>> supplierCollections() { return table("supplierCollections"); }
    /** manager -> request: {userId, publishId}. */
    public Map<String, Map<String, Object>> publishCollections() { return table("publishCollections"); }
    public Map<String, Map<String, Object>> comments() { return table("comments"); }
    public Map<String, Map<String, Object>> invoices() { return table("invoices"); }
    /** Deposit history: {userId, historyType, historyCount, payType, createTime}. */
    public Map<String, Map<String, Object>> deposits() { return table("deposits"); }
    public Map<String, Map<String, Object>> complaints() { return table("complaints"); }
    /** Ping++ charges made for orders and deposits; never paid: Ping++ is a stand-in that answers unpaid. */
    public Map<String, Map<String, Object>> charges() { return table("charges"); }
    /** OSS bucket "yotoclub": object key -> bytes. */
    public Map<String, byte[]> objects() { return objects; }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Puts the row under its "id", giving it a new id first when it has none. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        if (row.get("id") == null) {
            row.put("id", newId());
        }
        table(table).put(row.get("id").toString(), row);
        return row;
    }

    /** Empties every table and the bucket. */
    public synchronized void clear() {
        tables.clear();
        objects.clear();
    }

    /** Loads a seed file: {"users":[row, ...], "lines":[...], ...}; each row carries its string id. */
    @SuppressWarnings("unchecked")
    public synchronized void load(String file) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        Map<String, Object> seed = (Map<String, Object>) plain(new JsonParser().parse(text));
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            for (Object row : (List<Object>) e.getValue()) {
                insert(e.getKey(), (Map<String, Object>) row);
            }
        }
    }

    /** JSON to plain Java: objects to LinkedHashMap, arrays to ArrayList, whole numbers to Long. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return p.getAsBoolean();
            }
            if (p.isNumber()) {
                String t = p.getAsString();
                return t.matches("-?\\d{1,18}") ? (Object) Long.parseLong(t) : (Object) p.getAsDouble();
            }
            return p.getAsString();
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) {
                list.add(plain(x));
            }
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> x : ((JsonObject) e).entrySet()) {
            map.put(x.getKey(), plain(x.getValue()));
        }
        return map;
    }
}
