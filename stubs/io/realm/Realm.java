/*
 * Stands in for Realm's io.realm.Realm (the Realm Java database; its native library loads only on
 * Android devices). An in-memory store shared by every instance of the process: objects are kept
 * per class, created in a write transaction, found with where(...) and removed with
 * RealmResults.deleteAllFromRealm().
 */
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<Class<?>, List<Object>> STORE = new HashMap<>();

    private boolean inTransaction;
    private boolean closed;

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changes cannot be committed outside a write transaction");
        }
        inTransaction = false;
    }

    public void close() {
        inTransaction = false;
        closed = true;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkWrite();
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            synchronized (STORE) {
                STORE.computeIfAbsent(clazz, c -> new ArrayList<>()).add(object);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an object of " + clazz.getName(), e);
        }
    }

    /** The stored objects of a class, in insertion order (a copy of the list, not of the objects). */
    List<Object> objects(Class<?> clazz) {
        synchronized (STORE) {
            List<Object> list = STORE.get(clazz);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    void delete(Class<?> clazz, List<?> objects) {
        checkWrite();
        synchronized (STORE) {
            List<Object> list = STORE.get(clazz);
            if (list != null) {
                list.removeIf(stored -> objects.stream().anyMatch(o -> o == stored));
            }
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private void checkWrite() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction");
        }
    }
}
