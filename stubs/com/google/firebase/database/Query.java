// Stand-in for Firebase Realtime Database (not served by any registry): see README.
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

/** A location, optionally filtered to the children whose child {@code orderBy} equals a value. */
public class Query {
    final FirebaseDatabase database;
    final String path;
    final String orderBy;
    final Object equalTo;

    Query(FirebaseDatabase database, String path, String orderBy, Object equalTo) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String childKey) {
        return new Query(database, path, childKey, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value);
    }

    public Query equalTo(double value) {
        return new Query(database, path, orderBy, value);
    }

    public Query equalTo(boolean value) {
        return new Query(database, path, orderBy, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(this, listener, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(this, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(listener);
    }

    /** What this query sees of the given tree value at its location. */
    Object select(Object value) {
        // Without equalTo, children stay in key order, though the SDK orders them by the
        // orderByChild value.
        if (orderBy == null || equalTo == null || !(value instanceof Map)) return value;
        Map<String, Object> result = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = entry.getValue() instanceof Map ? ((Map<?, ?>) entry.getValue()).get(orderBy) : null;
            if (child != null && TreeMapper.sameValue(child, equalTo)) result.put((String) entry.getKey(), entry.getValue());
        }
        return result.isEmpty() ? null : result;
    }
}
