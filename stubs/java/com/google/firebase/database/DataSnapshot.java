/*
 * Stand-in for the realtime database snapshot: the value read at a reference.
 */
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.snapshot.IndexedNode;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {
    public final IndexedNode a;
    public final DatabaseReference b;

    public DataSnapshot(IndexedNode node, DatabaseReference reference) {
        a = node;
        b = reference;
    }

    /**
     * The children, in key order.
     */
    public Iterable<DataSnapshot> a() {
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : a.c_4.keys()) {
            children.add(new DataSnapshot(new IndexedNode(a.c_4.a(new Path(key))), b.a(key)));
        }
        return children;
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
        return a.c_4.getValue();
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
