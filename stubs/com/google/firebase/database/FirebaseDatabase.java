// Stand-in for Firebase Realtime Database: one in-process JSON tree shared by every reference.
package com.google.firebase.database;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** Maps objects by their public, non-static fields, as the database does. */
    static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Only fields are mapped here, while the Realtime Database also maps public getters
            // and setters.
            return !f.hasModifier(Modifier.PUBLIC) || f.hasModifier(Modifier.STATIC);
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    /** The whole database; null when it is empty. */
    private static JsonElement root;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(segments(path));
    }

    /**
     * Keys are not checked in this stub, while the Realtime Database rejects paths that contain .
     * # $ [ or ].
     */
    static List<String> segments(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    static synchronized JsonElement read(List<String> path) {
        JsonElement node = root;
        for (String key : path) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node == null ? null : node.deepCopy();
    }

    static synchronized void write(List<String> path, JsonElement value) {
        root = put(root, path, 0, value);
    }

    /** Returns node with value stored at path[i..]; empty objects and nulls become null. */
    private static JsonElement put(JsonElement node, List<String> path, int i, JsonElement value) {
        if (i == path.size()) {
            boolean empty = value == null || value.isJsonNull()
                    || (value.isJsonObject() && value.getAsJsonObject().size() == 0);
            return empty ? null : value;
        }
        JsonObject obj = node != null && node.isJsonObject() ? node.getAsJsonObject() : new JsonObject();
        JsonElement child = put(obj.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            obj.remove(path.get(i));
        } else {
            obj.add(path.get(i), child);
        }
        return obj.size() == 0 ? null : obj;
    }
}
