// Part of the stand-in for the app's backend, which we do not have (stubs/server).
package com.melnefen.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The in-memory data: tables (users, shops, goods, adverts, addresses, …) of JSON objects whose values are strings,
 * seeded from seed.json. Image fields hold "/img/x.png"; the server prefixes its base URL when it answers.
 */
public final class Store {
    /** Rows in one page of a paged list. */
    public static final int PAGE_SIZE = 10;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** Goods and group orders share one sequence of ids, as the order requests name an order by its id alone. */
    private static final List<String> ORDER_TABLES = Arrays.asList("orders", "groupOrders");

    Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                all(table.getKey()).add(row.getAsJsonObject());
            }
        }
    }

    static Store fromSeed() {
        try (InputStream in = Server.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the classpath beside Server.class");
            }
            JsonElement seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            return new Store(seed.getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The live rows of a table (created empty when unknown). */
    public synchronized List<JsonObject> all(String table) {
        return tables.computeIfAbsent(table, name -> new ArrayList<>());
    }

    /** The first row whose field equals value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = findAll(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Every row whose field equals value. */
    public synchronized List<JsonObject> findAll(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : all(table)) {
            if (str(row, field).equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    /**
     * Adds a row under a new id (one more than the highest numeric id of the table, or of both order tables for an
     * order) and returns it.
     */
    public synchronized JsonObject insert(String table, JsonObject row) {
        long max = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (String numbered : ORDER_TABLES.contains(table) ? ORDER_TABLES : Collections.singletonList(table)) {
            rows.addAll(all(numbered));
        }
        for (JsonObject r : rows) {
            try {
                max = Math.max(max, Long.parseLong(str(r, "id")));
            } catch (NumberFormatException ignored) {
                // a non-numeric id does not take part in numbering
            }
        }
        row.addProperty("id", String.valueOf(max + 1));
        all(table).add(row);
        return row;
    }

    public JsonObject user(String id) {
        return find("users", "id", id);
    }

    public JsonObject userByPhone(String phone) {
        return find("users", "phone", phone);
    }

    /** The value of a configs row, "" when there is none. */
    public String config(String key) {
        JsonObject row = find("configs", "key", key);
        return row == null ? "" : str(row, "configvalue");
    }

    /** Makes and keeps a 6-digit SMS code for the phone. */
    public synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The last code sent to the phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized boolean smsCodeSent(String code) {
        return smsCodes.containsValue(code);
    }

    /** Keeps an uploaded file and returns the image field that points at it, "/img/upload&lt;n&gt;-&lt;name&gt;". */
    public synchronized String keepUpload(Request.Upload upload) {
        String name = "upload" + (uploads.size() + 1) + "-" + upload.filename.replaceAll("[^A-Za-z0-9._-]", "");
        uploads.put(name, upload.bytes);
        return "/img/" + name;
    }

    /** The bytes of an uploaded file, or null. */
    public synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    /** Page pageNo (from 1; anything else is page 1) of rows, PAGE_SIZE rows a page; empty past the end. */
    public static List<JsonObject> page(List<JsonObject> rows, String pageNo) {
        return page(rows, pageNo, PAGE_SIZE);
    }

    /** Page pageNo of rows, size rows a page. */
    public static List<JsonObject> page(List<JsonObject> rows, String pageNo, int size) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(pageNo));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** A new object with the given fields of row ("" for a missing one). */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject copy = new JsonObject();
        for (String field : fields) {
            copy.addProperty(field, str(row, field));
        }
        return copy;
    }

    /** A field as a string, "" when missing or null. */
    public static String str(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
