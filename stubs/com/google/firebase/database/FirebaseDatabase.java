// Stand-in for Firebase Realtime Database (not served by any registry): see README.
// One in-memory JSON tree per process, loaded from the file that the system property
// firebase.database.file names (none: an empty tree). Reads under a path listed in
// firebase.database.denied (comma-separated) fail with PERMISSION_DENIED, as security rules
// would. Callbacks and task completions arrive on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public final class FirebaseDatabase {
    /** Children sort as the real database orders keys: integer keys first, by value, then strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = asInt(a), y = asInt(b);
        if (x != null && y != null) return Long.compare(x, y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private static FirebaseDatabase instance;
    private static String instanceFile;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;
    private long lastPushTime;
    private long pushCounter;

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    /** The process's database; a new one when the file setting names another file. */
    public static synchronized FirebaseDatabase getInstance() {
        String file = System.getProperty("firebase.database.file");
        if (instance == null || !Objects.equals(file, instanceFile)) {
            Object tree = null;
            if (file != null) {
                try (Reader reader = new FileReader(file)) {
                    tree = TreeMapper.fromJson(JsonParser.parseReader(reader));
                } catch (IOException e) {
                    throw new DatabaseException("Cannot read " + file + ": " + e.getMessage());
                }
            }
            instance = new FirebaseDatabase(tree);
            instanceFile = file;
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, join("", path));
    }

    static List<String> segments(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) if (!part.isEmpty()) parts.add(part);
        return parts;
    }

    static String join(String path, String child) {
        List<String> parts = segments(path);
        parts.addAll(segments(child));
        return String.join("/", parts);
    }

    private static Long asInt(String key) {
        try {
            long value = Long.parseLong(key);
            return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE && String.valueOf(value).equals(key) ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean denied(String path) {
        for (String prefix : System.getProperty("firebase.database.denied", "").split(",")) {
            String p = join("", prefix);
            if (!prefix.trim().isEmpty() && (path.equals(p) || path.startsWith(p + "/"))) return true;
        }
        return false;
    }

    /**
     * The last 12 characters count up from zero within one millisecond, so keys are predictable;
     * SDK push IDs fill them randomly and only increment within the same millisecond.
     */
    synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
        lastPushTime = now;
        StringBuilder key = new StringBuilder();
        for (int i = 7; i >= 0; i--) key.append(PUSH_CHARS.charAt((int) ((now >>> (6 * i)) % 64)));
        for (int i = 11; i >= 0; i--) key.append(PUSH_CHARS.charAt((int) ((pushCounter >>> (6 * i)) % 64)));
        return key.toString();
    }

    private Object valueAt(String path) {
        Object node = root;
        for (String part : segments(path)) node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        return node;
    }

    @SuppressWarnings("unchecked")
    private void put(String path, Object value) {
        List<String> parts = segments(path);
        if (parts.isEmpty()) {
            root = value;
            return;
        }
        if (!(root instanceof Map)) root = new TreeMap<String, Object>(KEY_ORDER);
        List<Map<String, Object>> chain = new ArrayList<>();
        Map<String, Object> node = (Map<String, Object>) root;
        for (String part : parts.subList(0, parts.size() - 1)) {
            chain.add(node);
            Object next = node.get(part);
            if (!(next instanceof Map)) {
                next = new TreeMap<String, Object>(KEY_ORDER);
                node.put(part, next);
            }
            node = (Map<String, Object>) next;
        }
        String last = parts.get(parts.size() - 1);
        if (value == null) node.remove(last); else node.put(last, value);
        // Empty parents vanish, as in the real tree.
        for (int i = chain.size() - 1; i >= 0 && node.isEmpty(); i--) {
            chain.get(i).remove(parts.get(i));
            node = chain.get(i);
        }
        if (root instanceof Map && ((Map<?, ?>) root).isEmpty()) root = null;
    }

    Task<Void> write(String path, Map<String, ?> values) {
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            if (denied(path)) {
                main.post(() -> result.setException(new DatabaseException("Permission denied")));
                return result.getTask();
            }
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                put(join(path, entry.getKey()), TreeMapper.toTree(entry.getValue()));
            }
            for (Registration registration : registrations) registration.collect(events);
        }
        main.post(() -> {
            for (Runnable event : events) event.run();
            result.setResult(null);
        });
        return result.getTask();
    }

    void listen(Query query, Object listener, boolean once) {
        Registration registration = new Registration(query, listener);
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            if (denied(query.path)) {
                DatabaseError error = new DatabaseError(DatabaseError.PERMISSION_DENIED, "Permission denied");
                main.post(() -> {
                    if (listener instanceof ValueEventListener) ((ValueEventListener) listener).onCancelled(error);
                    else ((ChildEventListener) listener).onCancelled(error);
                });
                return;
            }
            if (!once) registrations.add(registration);
            registration.collect(events);
        }
        main.post(() -> {
            for (Runnable event : events) event.run();
        });
    }

    /**
     * The listener is dropped from every query it was added to, whatever query removeEventListener
     * was called on; the SDK removes it only from that query.
     */
    synchronized void unlisten(Object listener) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.listener == listener) {
                registrations.remove(registration);
                registration.active = false;
            }
        }
    }

    /** One listener on one query; remembers what it last reported so it only hears of changes. */
    private final class Registration {
        final Query query;
        final Object listener;
        boolean active = true;
        Object seen;
        boolean reported;

        Registration(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }

        void collect(List<Runnable> events) {
            Object now = TreeMapper.copy(query.select(valueAt(query.path)));
            if (reported && Objects.equals(now, seen)) return;
            Object before = seen;
            seen = now;
            boolean first = !reported;
            reported = true;
            String key = segments(query.path).isEmpty() ? null : segments(query.path).get(segments(query.path).size() - 1);
            if (listener instanceof ValueEventListener) {
                DataSnapshot snapshot = new DataSnapshot(key, now);
                events.add(() -> {
                    if (active) ((ValueEventListener) listener).onDataChange(snapshot);
                });
                return;
            }
            ChildEventListener children = (ChildEventListener) listener;
            // onChildMoved is never called here, and removals are queued after additions and
            // changes. The SDK reports removals first and raises moves when a child's place in an
            // ordered query changes.
            Map<?, ?> old = first || !(before instanceof Map) ? new TreeMap<>() : (Map<?, ?>) before;
            Map<?, ?> cur = now instanceof Map ? (Map<?, ?>) now : new TreeMap<>();
            String previous = null;
            for (Map.Entry<?, ?> entry : cur.entrySet()) {
                DataSnapshot child = new DataSnapshot((String) entry.getKey(), entry.getValue());
                String prev = previous;
                if (!old.containsKey(entry.getKey())) {
                    events.add(() -> { if (active) children.onChildAdded(child, prev); });
                } else if (!Objects.equals(old.get(entry.getKey()), entry.getValue())) {
                    events.add(() -> { if (active) children.onChildChanged(child, prev); });
                }
                previous = (String) entry.getKey();
            }
            for (Map.Entry<?, ?> entry : old.entrySet()) {
                if (!cur.containsKey(entry.getKey())) {
                    DataSnapshot child = new DataSnapshot((String) entry.getKey(), entry.getValue());
                    events.add(() -> { if (active) children.onChildRemoved(child); });
                }
            }
        }
    }
}
