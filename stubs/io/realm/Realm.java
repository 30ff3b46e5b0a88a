// Stand-in for Realm Java (not served for this Realm generation; needs native code): an in-memory object store with the members the app calls.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A Realm over an in-memory store shared by every Realm opened with the same file name. Objects
 * written to it are copied field by field (fields marked {@link Ignore}, static, transient and
 * plain-List fields are not stored); queries return the stored (managed) copies, and
 * copyFromRealm hands out detached copies. A field marked {@link PrimaryKey} makes the
 * "OrUpdate" writes replace the stored object with the same key. Writes need a write
 * transaction; a cancelled transaction restores which objects each table held.
 */
public class Realm {

    private static final Object DEFAULT_MODULE = new Object();
    /**
     * Stored objects live only in this process's memory, keyed by file name, and are gone when the
     * process ends; Realm writes them to the file on disk.
     */
    private static final Map<String, Store> STORES = new HashMap<>();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    /**
     * Every instance opened with the same file name shares this Store, and no thread check is
     * made; Realm throws when an instance is used from a thread other than the one that opened it.
     */
    final Store store;
    private final RealmConfiguration configuration;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (STORES) {
            Store s = STORES.get(configuration.getRealmFileName());
            if (s == null) {
                s = new Store();
                STORES.put(configuration.getRealmFileName(), s);
            }
            this.store = s;
        }
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(configuration);
    }

    /** The module holding every model class of the app. */
    public static Object getDefaultModule() {
        return DEFAULT_MODULE;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Only a flag is set here, so the shared store stays readable and writable through this
     * instance afterwards; Realm throws IllegalStateException on use of a closed instance.
     */
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    // ----- transactions -----

    public void beginTransaction() {
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    public void cancelTransaction() {
        store.cancel();
    }

    public boolean isInTransaction() {
        return store.inTransaction;
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            if (e instanceof Error) {
                throw (Error) e;
            }
            throw new RuntimeException(e);
        }
    }

    /** Runs the transaction at once on this thread (there is no background writer here). */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransactionAsync(transaction, onSuccess, null);
    }

    /**
     * Both callbacks run on the calling thread before this method returns; Realm runs the
     * transaction on a background thread, delivers the callbacks later on the caller's looper
     * thread and returns a task that can be cancelled.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        try {
            executeTransaction(transaction);
        } catch (RuntimeException e) {
            if (onError == null) {
                throw e;
            }
            onError.onError(e);
            return;
        }
        if (onSuccess != null) {
            onSuccess.onSuccess();
        }
    }

    // ----- queries and copies -----

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz, null);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkObject(object);
        store.checkInTransaction();
        return store.manage(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkObject(object);
        store.checkInTransaction();
        return store.manage(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        if (objects == null) {
            return managed;
        }
        for (E object : objects) {
            managed.add(copyToRealm(object));
        }
        return managed;
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        if (objects == null) {
            return managed;
        }
        for (E object : objects) {
            managed.add(copyToRealmOrUpdate(object));
        }
        return managed;
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            insertOrUpdate(object);
        }
    }

    /** A detached copy of a managed object; later changes to either are not seen by the other. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkObject(realmObject);
        if (Store.holding(realmObject) == null) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return Store.detach(realmObject, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        if (realmObjects == null) {
            return new ArrayList<>(0);
        }
        List<E> copies = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        // Unlike the single-object form, items are not checked to be stored ones here, so
        // unmanaged objects are copied too; Realm throws IllegalArgumentException for them.
        for (E object : realmObjects) {
            checkObject(object);
            copies.add(Store.detach(object, done));
        }
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.checkInTransaction();
        store.table(clazz).clear();
    }

    public void deleteAll() {
        store.checkInTransaction();
        store.tables.clear();
    }

    private static void checkObject(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** The objects of one Realm file, by class. */
    static final class Store {
        final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        boolean inTransaction;
        private Map<Class<?>, List<Object>> snapshot;

        static Store holding(Object object) {
            synchronized (STORES) {
                for (Store s : STORES.values()) {
                    if (s.holds(object)) {
                        return s;
                    }
                }
            }
            return null;
        }

        boolean holds(Object object) {
            List<Object> table = tables.get(object.getClass());
            if (table == null) {
                return false;
            }
            for (Object o : table) {
                if (o == object) {
                    return true;
                }
            }
            return false;
        }

        @SuppressWarnings("unchecked")
        <E> List<E> table(Class<E> clazz) {
            List<Object> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            return (List<E>) table;
        }

        void begin() {
            if (inTransaction) {
                throw new IllegalStateException("The Realm is already in a write transaction");
            }
            // Only the table lists are copied, so a cancel brings back which objects were stored
            // but not field changes made to stored objects during the transaction; Realm rolls
            // those back as well.
            snapshot = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
                snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            inTransaction = true;
        }

        void commit() {
            if (!inTransaction) {
                throw new IllegalStateException("Changes cannot be committed because the Realm is not in a write transaction");
            }
            inTransaction = false;
            snapshot = null;
        }

        void cancel() {
            if (!inTransaction) {
                throw new IllegalStateException("Can't cancel a non-existing write transaction");
            }
            tables.clear();
            tables.putAll(snapshot);
            inTransaction = false;
            snapshot = null;
        }

        void checkInTransaction() {
            if (!inTransaction) {
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            }
        }

        void remove(Object object) {
            List<Object> table = tables.get(object.getClass());
            if (table == null) {
                return;
            }
            for (Iterator<Object> it = table.iterator(); it.hasNext(); ) {
                if (it.next() == object) {
                    it.remove();
                    return;
                }
            }
        }

        /** Stores a copy of object (and of the model objects it links to); returns the stored copy. */
        @SuppressWarnings("unchecked")
        <E> E manage(E object, boolean update) {
            if (holds(object)) {
                return object;
            }
            Class<E> clazz = (Class<E>) object.getClass();
            Field pk = primaryKey(clazz);
            E target = null;
            if (pk != null) {
                Object key = read(pk, object);
                for (E existing : table(clazz)) {
                    if (sameValue(read(pk, existing), key)) {
                        if (!update) {
                            throw new IllegalArgumentException("Primary key value already exists: " + key + " .");
                        }
                        target = existing;
                        break;
                    }
                }
            }
            boolean added = target == null;
            if (added) {
                target = newInstance(clazz);
                table(clazz).add(target);
            }
            for (Field f : persisted(clazz)) {
                Object value = read(f, object);
                if (value instanceof RealmModel) {
                    value = manage(value, update);
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object item : (RealmList<?>) value) {
                        list.add(item instanceof RealmModel ? manage(item, update) : item);
                    }
                    value = list;
                }
                write(f, target, value);
            }
            return target;
        }

        @SuppressWarnings("unchecked")
        static <E> E detach(E object, Map<Object, Object> done) {
            Object copy = done.get(object);
            if (copy != null) {
                return (E) copy;
            }
            Class<E> clazz = (Class<E>) object.getClass();
            E target = newInstance(clazz);
            done.put(object, target);
            for (Field f : persisted(clazz)) {
                Object value = read(f, object);
                if (value instanceof RealmModel) {
                    value = detach(value, done);
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object item : (RealmList<?>) value) {
                        list.add(item instanceof RealmModel ? detach(item, done) : item);
                    }
                    value = list;
                }
                write(f, target, value);
            }
            return target;
        }

        // ----- reflection over model fields -----

        private static final Map<Class<?>, List<Field>> PERSISTED = new HashMap<>();

        static List<Field> persisted(Class<?> clazz) {
            synchronized (PERSISTED) {
                List<Field> fields = PERSISTED.get(clazz);
                if (fields == null) {
                    fields = new ArrayList<>();
                    for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                        for (Field f : c.getDeclaredFields()) {
                            int m = f.getModifiers();
                            if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || f.isAnnotationPresent(Ignore.class)) {
                                continue;
                            }
                            if (List.class.isAssignableFrom(f.getType()) && !RealmList.class.isAssignableFrom(f.getType())) {
                                continue;
                            }
                            f.setAccessible(true);
                            fields.add(f);
                        }
                    }
                    PERSISTED.put(clazz, fields);
                }
                return fields;
            }
        }

        static Field primaryKey(Class<?> clazz) {
            for (Field f : persisted(clazz)) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    return f;
                }
            }
            return null;
        }

        static Field field(Class<?> clazz, String name) {
            for (Field f : persisted(clazz)) {
                if (f.getName().equals(name)) {
                    return f;
                }
            }
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
        }

        static Object get(Object object, String name) {
            return read(field(object.getClass(), name), object);
        }

        static Object read(Field f, Object object) {
            try {
                return f.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        static void write(Field f, Object object, Object value) {
            try {
                f.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        static <E> E newInstance(Class<E> clazz) {
            try {
                Constructor<E> c = clazz.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Could not create an instance of " + clazz.getName() + ": a public no-argument constructor is needed.", e);
            }
        }

        static boolean sameValue(Object a, Object b) {
            if (a == null || b == null) {
                return a == b;
            }
            if (a instanceof Number && b instanceof Number) {
                if (a instanceof Float || a instanceof Double || b instanceof Float || b instanceof Double) {
                    return ((Number) a).doubleValue() == ((Number) b).doubleValue();
                }
                return ((Number) a).longValue() == ((Number) b).longValue();
            }
            return a.equals(b);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        static <E> void sort(Class<?> clazz, List<E> items, String fieldName, Sort order) {
            final Field f = field(clazz, fieldName);
            Comparator<E> byField = new Comparator<E>() {
                @Override
                public int compare(E x, E y) {
                    Comparable a = (Comparable) read(f, x);
                    Comparable b = (Comparable) read(f, y);
                    if (a == null || b == null) {
                        return a == null ? (b == null ? 0 : -1) : 1;
                    }
                    return a.compareTo(b);
                }
            };
            Collections.sort(items, order == Sort.DESCENDING ? Collections.reverseOrder(byField) : byField);
        }
    }
}
