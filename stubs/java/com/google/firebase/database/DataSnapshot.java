/*
 * Stand-in for the realtime database snapshot: the value read at a reference.
 */
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.database.snapshot.Node;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {
    public final Node a;
    public final DatabaseReference b;

    public DataSnapshot(Node node, DatabaseReference reference) {
        a = node;
        b = reference;
    }

    /**
     * The children, in key order.
     */
    public Iterable<DataSnapshot> a() {
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : a.keys()) {
            children.add(new DataSnapshot(a.a(new Path(key)), b.a(key)));
        }
        return children;
    }

    /**
     * True when there is a value here.
     */
    public boolean exists() {
        return !a.isEmpty();
    }

    /**
     * True when the child at path has a value; throws, as a child lookup does, for an invalid path.
     */
    public boolean hasChild(String path) {
        if (b.b.w() == null) {
            Validation.b(path);
        } else {
            Validation.a(path);
        }
        return !a.a(new Path(path)).isEmpty();
    }

    /**
     * The key, or null at the root.
     */
    public String b() {
        return b.b.last();
    }

    /**
     * The value: String, Long, Double, Boolean or Map, or null when there is none.
     */
    public Object c() {
        return a.getValue();
    }

    /**
     * The value as valueType, through Gson.
     */
    public <T> T getValue(Class<T> valueType) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(c()), valueType);
    }

    /**
     * The value as the indicator's type argument, through Gson.
     */
    public <T> T a(GenericTypeIndicator<T> indicator) {
        Gson gson = new Gson();
        ParameterizedType type = (ParameterizedType) indicator.getClass().getGenericSuperclass();
        return gson.fromJson(gson.toJsonTree(c()), type.getActualTypeArguments()[0]);
    }
}
