// Stand-in for a Firebase Realtime Database reference: a path in the in-memory tree of
// FirebaseDatabase. setValue stores the object's Gson tree there (null removes it); a single-value
// listener is told at once what is stored there.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    private final JsonObject root;
    private final String path;

    DatabaseReference(JsonObject root, String path) {
        this.root = root;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(root, path + "/" + name);
    }

    public void setValue(Object value) {
        JsonObject parent = root;
        String last = null;
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (last != null) {
                if (!(parent.get(last) instanceof JsonObject)) {
                    parent.add(last, new JsonObject());
                }
                parent = parent.getAsJsonObject(last);
            }
            last = key;
        }
        if (value == null) {
            parent.remove(last);
        } else {
            parent.add(last, new Gson().toJsonTree(value));
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonElement node = root;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                node = node instanceof JsonObject ? ((JsonObject) node).get(key) : null;
            }
        }
        listener.onDataChange(new DataSnapshot(node));
    }
}
