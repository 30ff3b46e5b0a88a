/*
 * Backs a SearchBean with one row of a Realm table. Each realmGet$ or realmSet$ override reads or
 * writes one column of that row through proxyState, using the column indices that a_2 looks up by
 * property name. realm$injectObjectContext has to run before any accessor, because it is what
 * fills columnInfo and proxyState. The static helpers move data between plain and managed objects:
 * copy-or-update finds a row by name and overwrites it, or creates a row through b(), and a
 * depth-limited method builds detached copies. equals and hashCode identify a proxy by its realm's
 * g() value, its table's h() value and its row index.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

public class com_aldator_talicaiclient_model_bean_SearchBeanRealmProxy extends com.aldator.talicaiclient.model.bean.SearchBean
        implements com_aldator_talicaiclient_model_bean_SearchBeanRealmProxyInterface, io.realm.internal.RealmObjectProxy {

    // Column indices of the SearchBean table
    static final class a_2 extends ColumnInfo {
        /**
         * Each long holds the column index of one property, set in the constructor in schema
         * order: a is id, b name, c icon, d link, e userId, f type, g updateTime and h itemType.
         */
        long a;
        long b;
        long c;
        long d;
        long e;
        long f;
        long g;
        long h;

        /**
         * Resolves all eight indices against the SearchBean entry of the schema info. The 8 passed
         * to super equals the number of lookups below and the 8 given to the schema builder in
         * b().
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("SearchBean");
            this.a = this.a("id", "id", objectSchemaInfo);
            this.b = this.a("name", "name", objectSchemaInfo);
            this.c = this.a("icon", "icon", objectSchemaInfo);
            this.d = this.a("link", "link", objectSchemaInfo);
            this.e = this.a("userId", "userId", objectSchemaInfo);
            this.f = this.a("type", "type", objectSchemaInfo);
            this.g = this.a("updateTime", "updateTime", objectSchemaInfo);
            this.h = this.a("itemType", "itemType", objectSchemaInfo);
        }

        /**
         * Copies every index from src into dst. Both must be a_2 instances, or the casts throw
         * ClassCastException, and a field added to the class must also be added here or dst keeps
         * its old value.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.a = srcInfo.a;
            dstInfo.b = srcInfo.b;
            dstInfo.c = srcInfo.c;
            dstInfo.d = srcInfo.d;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
        }
    }

    /**
     * Built once when the class loads, by b(), and returned unchanged by every call to a().
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = b();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them without a check.
     */
    private a_2 columnInfo;
    private ProxyState<com.aldator.talicaiclient.model.bean.SearchBean> proxyState;

    com_aldator_talicaiclient_model_bean_SearchBeanRealmProxy() {
        proxyState.g();
    }

    /**
     * Runs at most once per proxy: a second call finds proxyState already set and keeps the first
     * context. It takes the column info from the BaseRealm.f_3 context and copies four values from
     * that context into the new ProxyState.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f_3.get();
        // The context must carry a_2 column info, or this cast throws ClassCastException.
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * Every getter first calls proxyState.a().e() and then reads its column of proxyState.b() at
     * the index held in columnInfo.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.a);
    }

    /**
     * String setters take one of two paths. If proxyState.f() is true, the value goes through the
     * row's Table with the row index and a true flag. Otherwise it goes through the Row itself
     * after proxyState.a().e(). On both paths null is written as a null cell instead of being
     * passed to a string write, and icon, link and userId follow the same shape.
     */
    @Override
    public void realmSet$id(java.lang.String value) {
        if (proxyState.f()) {
            // When proxyState.c() is false, the call returns and the value is dropped without any
            // error.
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.getTable().a(columnInfo.a, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.a, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().setNull(columnInfo.a);
        } else {
            proxyState.b().setString(columnInfo.a, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.b);
    }

    /**
     * On the f() path the value is silently ignored, and on the other path the setter always
     * throws, so a managed row's name never changes here. b() therefore supplies name when it
     * creates the row, and the field-copy methods skip name.
     */
    @Override
    public void realmSet$name(java.lang.String value) {
        if (proxyState.f()) {
            // Primary key cannot be changed
            return;
        }
        proxyState.a().e();
        throw new RealmException("Primary key field 'name' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$icon() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.c);
    }

    @Override
    public void realmSet$icon(java.lang.String value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.getTable().a(columnInfo.c, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.c, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().setNull(columnInfo.c);
        } else {
            proxyState.b().setString(columnInfo.c, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$link() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.d);
    }

    @Override
    public void realmSet$link(java.lang.String value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.getTable().a(columnInfo.d, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.d, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().setNull(columnInfo.d);
        } else {
            proxyState.b().setString(columnInfo.d, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$userId() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.e);
    }

    @Override
    public void realmSet$userId(java.lang.String value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.getTable().a(columnInfo.e, row.getIndex(), true);
            } else {
                row.getTable().a(columnInfo.e, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().setNull(columnInfo.e);
        } else {
            proxyState.b().setString(columnInfo.e, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$type() {
        proxyState.a().e();
        // The column is read as a long and narrowed to int, so a stored 2147483648 would come back
        // as -2147483648; itemType is read the same way.
        return (int) proxyState.b().getLong(columnInfo.f);
    }

    @Override
    public void realmSet$type(int value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            // The int is widened to long on both paths, so any int value comes back unchanged
            // through the getter.
            row.getTable().a(columnInfo.f, row.getIndex(), value, true);
            return;
        }
        proxyState.a().e();
        proxyState.b().setLong(columnInfo.f, (long) value);
    }

    /**
     * updateTime is long from storage to getter, so unlike type and itemType it is never narrowed.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$updateTime() {
        proxyState.a().e();
        return (long) proxyState.b().getLong(columnInfo.g);
    }

    @Override
    public void realmSet$updateTime(long value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.getTable().a(columnInfo.g, row.getIndex(), value, true);
            return;
        }
        proxyState.a().e();
        proxyState.b().setLong(columnInfo.g, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$itemType() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.h);
    }

    @Override
    public void realmSet$itemType(int value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.getTable().a(columnInfo.h, row.getIndex(), value, true);
            return;
        }
        proxyState.a().e();
        proxyState.b().setLong(columnInfo.h, (long) value);
    }

    /**
     * Builds the expected schema for SearchBean from eight string or integer properties. name is
     * the only property with its second and third flags set, which matches its role as the lookup
     * key in the copy helpers.
     */
    private static OsObjectSchemaInfo b() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SearchBean", 8, 0);
        builder.a("id", RealmFieldType.STRING, false, false, false);
        builder.a("name", RealmFieldType.STRING, true, true, false);
        builder.a("icon", RealmFieldType.STRING, false, false, false);
        builder.a("link", RealmFieldType.STRING, false, false, false);
        builder.a("userId", RealmFieldType.STRING, false, false, false);
        // The three integer properties are the only ones with the last flag set.
        builder.a("type", RealmFieldType.INTEGER, false, false, true);
        builder.a("updateTime", RealmFieldType.INTEGER, false, false, true);
        builder.a("itemType", RealmFieldType.INTEGER, false, false, true);
        return builder.a();
    }

    public static OsObjectSchemaInfo a() {
        return expectedObjectSchemaInfo;
    }

    public static a_2 a(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Returns a managed SearchBean for object. An object already bound to a realm with an equal
     * g() value comes back as is. Otherwise a cache entry wins. With update set, a row with a
     * matching name is looked up and, if one is found, overwritten field by field; if not, b()
     * creates a new row. Example: with update true and no row named "x", rowIndex is -1, canUpdate
     * becomes false and b() makes a fresh row.
     */
    public static com.aldator.talicaiclient.model.bean.SearchBean a(Realm realm, com.aldator.talicaiclient.model.bean.SearchBean object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy &&
                ((RealmObjectProxy)object).realmGet$proxyState().a() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().a();
            // An object whose realm has a different c_3 is refused before the cache is consulted.
            if (otherRealm.c_3 != realm.c_3) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.g().equals(realm.g())) {
                return object;
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.f_3.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.aldator.talicaiclient.model.bean.SearchBean) cachedRealmObject;
        } else {
            com.aldator.talicaiclient.model.bean.SearchBean realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                // Look up an existing row by the primary key "name"
                Table table = realm.b(com.aldator.talicaiclient.model.bean.SearchBean.class);
                long pkColumnIndex = ((a_2) realm.k().c(com.aldator.talicaiclient.model.bean.SearchBean.class)).b;
                String value = ((com_aldator_talicaiclient_model_bean_SearchBeanRealmProxyInterface) object).realmGet$name();
                long rowIndex;
                // A null name is looked up with table.h and a non-null name with table.a; a result
                // of -1L is treated below as no match.
                if (value == null) {
                    rowIndex = table.h(pkColumnIndex);
                } else {
                    rowIndex = table.a(pkColumnIndex, value);
                }
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // The context is filled before the proxy is constructed and cleared in the
                        // finally block, so it is reset even if construction throws.
                        objectContext.a(realm, table.e(rowIndex), realm.k().c(com.aldator.talicaiclient.model.bean.SearchBean.class), false, Collections.<String> emptyList());
                        realmObject = new com_aldator_talicaiclient_model_bean_SearchBeanRealmProxy();
                        // The proxy is cached before its fields are copied, so later lookups of
                        // the same source object during this copy reuse it.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.f();
                    }
                }
            }
            // canUpdate is true only when update was requested and a row was found; in that case
            // realmObject is non-null and gets overwritten, and otherwise b() creates a row.
            return (canUpdate) ? a(realm, realmObject, object, cache)
                    : b(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row for newObject unless cache already maps it, then copies every
     * field except name. name is passed in at creation because the managed name setter throws
     * afterwards.
     */
    public static com.aldator.talicaiclient.model.bean.SearchBean b(Realm realm, com.aldator.talicaiclient.model.bean.SearchBean newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.aldator.talicaiclient.model.bean.SearchBean) cachedRealmObject;
        } else {
            com.aldator.talicaiclient.model.bean.SearchBean realmObject = realm.a(com.aldator.talicaiclient.model.bean.SearchBean.class, ((com_aldator_talicaiclient_model_bean_SearchBeanRealmProxyInterface) newObject).realmGet$name(), false, Collections.<String>emptyList());
            // The new object is cached before the field copies, in the same order as in a(realm,
            // object, update, cache).
            cache.put(newObject, (RealmObjectProxy) realmObject);
            com_aldator_talicaiclient_model_bean_SearchBeanRealmProxyInterface realmObjectSource = (com_aldator_talicaiclient_model_bean_SearchBeanRealmProxyInterface) newObject;
            com_aldator_talicaiclient_model_bean_SearchBeanRealmProxyInterface realmObjectCopy = (com_aldator_talicaiclient_model_bean_SearchBeanRealmProxyInterface) realmObject;
            realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
            realmObjectCopy.realmSet$icon(realmObjectSource.realmGet$icon());
            realmObjectCopy.realmSet$link(realmObjectSource.realmGet$link());
            realmObjectCopy.realmSet$userId(realmObjectSource.realmGet$userId());
            realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
            realmObjectCopy.realmSet$updateTime(realmObjectSource.realmGet$updateTime());
            realmObjectCopy.realmSet$itemType(realmObjectSource.realmGet$itemType());
            return realmObject;
        }
    }

    /**
     * Builds a plain SearchBean holding realmObject's values, limited by maxDepth. cache maps each
     * source object to its copy and to the shallowest depth at which it was copied.
     */
    public static com.aldator.talicaiclient.model.bean.SearchBean a(com.aldator.talicaiclient.model.bean.SearchBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond the depth limit, or for a null source, the method returns null instead of a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.aldator.talicaiclient.model.bean.SearchBean unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.aldator.talicaiclient.model.bean.SearchBean();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already made at this depth or shallower is returned untouched. If it was made
            // deeper, the same copy is reused, its recorded depth is lowered and its fields are
            // written again; for example, a source first copied at depth 3 and met again at depth
            // 1 ends with depth 1 recorded.
            if (currentDepth >= cachedObject.a) {
                return (com.aldator.talicaiclient.model.bean.SearchBean) cachedObject.b;
            }
            unmanagedObject = (com.aldator.talicaiclient.model.bean.SearchBean) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        com_aldator_talicaiclient_model_bean_SearchBeanRealmProxyInterface unmanagedCopy = (com_aldator_talicaiclient_model_bean_SearchBeanRealmProxyInterface) unmanagedObject;
        com_aldator_talicaiclient_model_bean_SearchBeanRealmProxyInterface realmSource = (com_aldator_talicaiclient_model_bean_SearchBeanRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        // unmanagedObject is the plain SearchBean created above, not this proxy, so copying name
        // here does not reach this class's throwing setter.
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$icon(realmSource.realmGet$icon());
        unmanagedCopy.realmSet$link(realmSource.realmGet$link());
        unmanagedCopy.realmSet$userId(realmSource.realmGet$userId());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());
        unmanagedCopy.realmSet$itemType(realmSource.realmGet$itemType());
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with newObject's values. name is skipped because the row
     * was found by that value and the managed setter would throw.
     */
    static com.aldator.talicaiclient.model.bean.SearchBean a(Realm realm, com.aldator.talicaiclient.model.bean.SearchBean realmObject, com.aldator.talicaiclient.model.bean.SearchBean newObject, Map<RealmModel, RealmObjectProxy> cache) {
        com_aldator_talicaiclient_model_bean_SearchBeanRealmProxyInterface realmObjectTarget = (com_aldator_talicaiclient_model_bean_SearchBeanRealmProxyInterface) realmObject;
        com_aldator_talicaiclient_model_bean_SearchBeanRealmProxyInterface realmObjectSource = (com_aldator_talicaiclient_model_bean_SearchBeanRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectTarget.realmSet$icon(realmObjectSource.realmGet$icon());
        realmObjectTarget.realmSet$link(realmObjectSource.realmGet$link());
        realmObjectTarget.realmSet$userId(realmObjectSource.realmGet$userId());
        realmObjectTarget.realmSet$type(realmObjectSource.realmGet$type());
        realmObjectTarget.realmSet$updateTime(realmObjectSource.realmGet$updateTime());
        realmObjectTarget.realmSet$itemType(realmObjectSource.realmGet$itemType());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object is never read, since every getter touches its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output looks like SearchBean = proxy[{id:null},{name:abc},...,{itemType:2}], with
        // null strings written as the word null.
        StringBuilder stringBuilder = new StringBuilder("SearchBean = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{icon:");
        stringBuilder.append(realmGet$icon() != null ? realmGet$icon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link:");
        stringBuilder.append(realmGet$link() != null ? realmGet$link() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        stringBuilder.append(realmGet$updateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemType:");
        stringBuilder.append(realmGet$itemType());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the realm's g() value, the table's h() value and the row index using the usual 17
     * and 31 factors, folding the long index into an int by xoring its high and low halves. equals
     * compares the same three values, so equal proxies always hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().g();
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        String tableName = proxyState.b().getTable().h();
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        long rowIndex = proxyState.b().getIndex();
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of exactly this proxy class can be equal, so a plain SearchBean
        // with the same values never is.
        if (o == null || getClass() != o.getClass()) return false;

        com_aldator_talicaiclient_model_bean_SearchBeanRealmProxy aSearchBean = (com_aldator_talicaiclient_model_bean_SearchBeanRealmProxy)o;

        String path = proxyState.a().g();
        String otherPath = aSearchBean.proxyState.a().g();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().getTable().h();
        String otherTableName = aSearchBean.proxyState.b().getTable().h();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().getIndex() != aSearchBean.proxyState.b().getIndex()) return false;

        return true;
    }

}
