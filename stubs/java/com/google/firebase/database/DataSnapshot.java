/*
 * Stand-in for the realtime database's snapshot (no registry here serves the library): the value
 * read at a reference.
 */
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.snapshot.Node;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {
    private final Node node;
    private final DatabaseReference query;

    public DataSnapshot(Node node, DatabaseReference query) {
        this.node = node;
        this.query = query;
    }

    /**
     * The children, in key order.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : node.keys()) {
            children.add(new DataSnapshot(node.getChild(new Path(key)), query.child(key)));
        }
        return children;
    }

    /**
     * True when there is a value here.
     */
    public boolean exists() {
        return !node.isEmpty();
    }

    /**
     * True when the child at path has a value; throws, as a child lookup does, for an invalid path.
     */
    public boolean hasChild(String path) {
        query.validateChildPath(path);
        return !node.getChild(new Path(path)).isEmpty();
    }

    /**
     * The key, or null at the root.
     */
    public String getKey() {
        return query.path.getBack();
    }

    /**
     * The value: String, Long, Double, Boolean or Map, or null when there is none.
     */
    public Object getValue() {
        return node.getValue();
    }

    /**
     * The value as valueType, through Gson.
     */
    public <T> T getValue(Class<T> valueType) {
        return convert(valueType);
    }

    /**
     * The value as the indicator's type argument, through Gson.
     */
    public <T> T getValue(GenericTypeIndicator<T> indicator) {
        ParameterizedType type = (ParameterizedType) indicator.getClass().getGenericSuperclass();
        return convert(type.getActualTypeArguments()[0]);
    }

    private <T> T convert(Type type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(getValue()), type);
    }
}
