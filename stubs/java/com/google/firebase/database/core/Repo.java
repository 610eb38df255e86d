/*
 * Stand-in for the realtime database's repo, here the server itself (no registry here serves the
 * library): one tree kept in memory, seeded from database.json on the class path. Values are stored
 * as the server stores JSON: whole numbers as Long, other numbers as Double, objects and arrays as
 * children (arrays keyed "0", "1", ...), and an empty object or null as nothing.
 */
package com.google.firebase.database.core;

import com.google.firebase.database.snapshot.Node;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Repo {
    private Object root;

    public Repo() {
        root = plain(JsonParser.parseReader(new InputStreamReader(
                Repo.class.getResourceAsStream("/database.json"), StandardCharsets.UTF_8)));
    }

    public synchronized Node read(Path path) {
        return new Node(root).getChild(path);
    }

    /**
     * Replaces the value at path; objects (maps or POJOs) are stored as their fields, through Gson.
     */
    public synchronized void write(Path path, Object value) {
        root = with(root, path.keys, 0, plain(new Gson().toJsonTree(value)));
    }

    private static Object with(Object node, List<String> keys, int index, Object value) {
        if (index == keys.size()) return value;
        Map<String, Object> children = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        String key = keys.get(index);
        Object child = with(children.get(key), keys, index + 1, value);
        if (child == null) children.remove(key);
        else children.put(key, child);
        return children.isEmpty() ? null : children;
    }

    private static Object plain(JsonElement element) {
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) return primitive.getAsBoolean();
            if (primitive.isString()) return primitive.getAsString();
            BigDecimal number = primitive.getAsBigDecimal();
            return number.stripTrailingZeros().scale() <= 0 ? (Object) number.longValue() : (Object) number.doubleValue();
        }
        Map<String, Object> children = new TreeMap<>();
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                Object child = plain(entry.getValue());
                if (child != null) children.put(entry.getKey(), child);
            }
        } else if (element.isJsonArray()) {
            for (int i = 0; i < element.getAsJsonArray().size(); i++) {
                Object child = plain(element.getAsJsonArray().get(i));
                if (child != null) children.put(String.valueOf(i), child);
            }
        }
        return children.isEmpty() ? null : children;
    }
}
