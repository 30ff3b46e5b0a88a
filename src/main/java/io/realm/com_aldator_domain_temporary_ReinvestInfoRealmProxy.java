/*
 * Realm proxy that backs each ReinvestInfo field with a column in the ReinvestInfo table, so reads
 * and writes go to the stored row rather than to Java fields. The nine column indices are looked
 * up once into ReinvestInfoColumnInfo and shared by every accessor through the columnInfo field.
 * Each accessor works through proxyState, which realm$injectObjectContext must fill before any
 * getter or setter runs. The static helpers move data in and out: JSON objects and streams into
 * managed rows, unmanaged objects into a Realm (copy, insert, insertOrUpdate), and managed rows
 * back into detached objects. Equality and hashing use the Realm file path, the table name and the
 * row index.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.aldator.domain.temporary.ReinvestInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model so code holding a ReinvestInfo reference transparently gets managed
 * behaviour; the accessor methods override the model's realmGet$/realmSet$ pair for each field.
 */
public class com_aldator_domain_temporary_ReinvestInfoRealmProxy extends ReinvestInfo
    implements RealmObjectProxy, com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface {

  /**
   * Holds the column index of each ReinvestInfo property as resolved from the live schema.
   * Accessors and the bulk insert helpers read these indices instead of fixed positions, so they
   * keep working whatever order the columns have in the stored table.
   */
  static final class ReinvestInfoColumnInfo extends ColumnInfo {

    /**
     * Each index field below starts at zero and is only meaningful after the constructor, or copy,
     * has filled it from a schema.
     */
    long baseRateIndex;
    long addRateIndex;
    long periodIndex;
    long amountIndex;
    long expectInterestIndex;
    long productTitleIndex;
    long startTimeIndex;
    long endTimeIndex;
    long isEditableIndex;

    /**
     * Resolves every column by name from the "ReinvestInfo" object schema. The first and second
     * arguments to addColumnDetails are the same here because each Java field uses the same name
     * as its stored column.
     */
    ReinvestInfoColumnInfo(OsSchemaInfo schemaInfo) {
      // The capacity of nine matches the nine addColumnDetails calls that follow; adding a
      // property means raising this count as well.
      super(9);
      // The name looked up here must match the one given to the schema builder in
      // createExpectedObjectSchemaInfo and the value returned by getSimpleClassName.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ReinvestInfo");
      this.baseRateIndex = addColumnDetails("base_rate", "base_rate", objectSchemaInfo);
      this.addRateIndex = addColumnDetails("add_rate", "add_rate", objectSchemaInfo);
      this.periodIndex = addColumnDetails("period", "period", objectSchemaInfo);
      this.amountIndex = addColumnDetails("amount", "amount", objectSchemaInfo);
      this.expectInterestIndex = addColumnDetails("expect_interest", "expect_interest", objectSchemaInfo);
      this.productTitleIndex = addColumnDetails("product_title", "product_title", objectSchemaInfo);
      this.startTimeIndex = addColumnDetails("start_time", "start_time", objectSchemaInfo);
      this.endTimeIndex = addColumnDetails("end_time", "end_time", objectSchemaInfo);
      this.isEditableIndex = addColumnDetails("is_editable", "is_editable", objectSchemaInfo);
    }

    /**
     * Overwrites every index in dst with the one in src, so an existing column-info instance can
     * take on another's layout without being replaced. Both arguments must be
     * ReinvestInfoColumnInfo, or the casts below throw ClassCastException.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final com_aldator_domain_temporary_ReinvestInfoRealmProxy.ReinvestInfoColumnInfo src = (com_aldator_domain_temporary_ReinvestInfoRealmProxy.ReinvestInfoColumnInfo) rawSrc;
      final com_aldator_domain_temporary_ReinvestInfoRealmProxy.ReinvestInfoColumnInfo dst = (com_aldator_domain_temporary_ReinvestInfoRealmProxy.ReinvestInfoColumnInfo) rawDst;
      dst.baseRateIndex = src.baseRateIndex;
      dst.addRateIndex = src.addRateIndex;
      dst.periodIndex = src.periodIndex;
      dst.amountIndex = src.amountIndex;
      dst.expectInterestIndex = src.expectInterestIndex;
      dst.productTitleIndex = src.productTitleIndex;
      dst.startTimeIndex = src.startTimeIndex;
      dst.endTimeIndex = src.endTimeIndex;
      dst.isEditableIndex = src.isEditableIndex;
    }
  }

  /**
   * Built once when the class is loaded and then shared; getExpectedObjectSchemaInfo hands out
   * this same instance on every call.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  /**
   * Links this proxy to its Realm, its row and the construction flags. It has no initializer here
   * and is only assigned in realm$injectObjectContext.
   */
  private ProxyState<ReinvestInfo> proxyState;
  /**
   * Set alongside proxyState in realm$injectObjectContext; every accessor uses it to map a field
   * to its column.
   */
  private com_aldator_domain_temporary_ReinvestInfoRealmProxy.ReinvestInfoColumnInfo columnInfo;

  /**
   * proxyState must already be non-null when this line runs, since it is only assigned in
   * realm$injectObjectContext. Marking construction as finished switches every setter from the
   * construction branch to the normal write branch.
   */
  com_aldator_domain_temporary_ReinvestInfoRealmProxy() {
    this.proxyState.setConstructionFinished();
  }

  /**
   * Copies the Realm, row, default-value flag and excluded fields out of the per-thread object
   * context into a new ProxyState. The early return makes repeated calls no-ops, so the first
   * injection is the one that is kept.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }

    // The context is read from BaseRealm.objectContext on the calling thread, so the Realm must
    // have placed this object's row there before the proxy is built.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (com_aldator_domain_temporary_ReinvestInfoRealmProxy.ReinvestInfoColumnInfo) context.getColumnInfo();

    proxyState = new ProxyState<ReinvestInfo>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // This flag decides, in each setter's construction branch, whether writes made before
    // construction finishes are stored or dropped.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Every getter follows the same pattern: validate the owning Realm, then read the column for
   * this field straight from the row, so the value always reflects the stored data rather than a
   * cached Java field.
   */
  @SuppressWarnings("cast")
  @Override
  public float realmGet$base_rate() {
    proxyState.getRealm$realm().checkIfValid();
    // The float column is read directly; the cast only restates the return type.
    return (float) proxyState.getRow$realm().getFloat(columnInfo.baseRateIndex);
  }

  /**
   * Every setter has two branches. During construction, writes are dropped unless default values
   * are accepted, and accepted writes go through the row's table. After construction, the Realm is
   * validated and the row is written directly.
   */
  @Override
  public void realmSet$base_rate(float value) {
    // True only until the constructor calls setConstructionFinished, so this branch covers setter
    // calls made before construction completes.
    if (proxyState.isUnderConstruction()) {
      // copy creates its target with default values rejected, so writes made during construction
      // are dropped there and the row keeps the values that copy writes next.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setFloat(columnInfo.baseRateIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setFloat(columnInfo.baseRateIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public float realmGet$add_rate() {
    proxyState.getRealm$realm().checkIfValid();
    return (float) proxyState.getRow$realm().getFloat(columnInfo.addRateIndex);
  }

  @Override
  public void realmSet$add_rate(float value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setFloat(columnInfo.addRateIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setFloat(columnInfo.addRateIndex, value);
    }
  }

  /**
   * period is stored as a 64-bit integer column but exposed as int.
   */
  @SuppressWarnings("cast")
  @Override
  public int realmGet$period() {
    proxyState.getRealm$realm().checkIfValid();
    // The narrowing cast keeps only the low 32 bits: a stored 4294967297 (2^32 + 1) comes back as
    // 1, and 2147483648 comes back as -2147483648.
    return (int) proxyState.getRow$realm().getLong(columnInfo.periodIndex);
  }

  /**
   * The int widens to long without loss, so every int value round-trips through this column
   * unchanged.
   */
  @Override
  public void realmSet$period(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.periodIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setLong(columnInfo.periodIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public float realmGet$amount() {
    proxyState.getRealm$realm().checkIfValid();
    return (float) proxyState.getRow$realm().getFloat(columnInfo.amountIndex);
  }

  @Override
  public void realmSet$amount(float value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setFloat(columnInfo.amountIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setFloat(columnInfo.amountIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public float realmGet$expect_interest() {
    proxyState.getRealm$realm().checkIfValid();
    return (float) proxyState.getRow$realm().getFloat(columnInfo.expectInterestIndex);
  }

  @Override
  public void realmSet$expect_interest(float value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setFloat(columnInfo.expectInterestIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setFloat(columnInfo.expectInterestIndex, value);
    }
  }

  /**
   * product_title is the only field here whose getter can return null, because its column is the
   * only nullable one in the schema below.
   */
  @SuppressWarnings("cast")
  @Override
  public String realmGet$product_title() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.productTitleIndex);
  }

  /**
   * Same two-branch shape as the other setters, but null is written with setNull instead of being
   * passed to setString, in both the construction and the normal path.
   */
  @Override
  public void realmSet$product_title(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // A null title is stored as a column null, so the getter later returns null rather than an
      // empty string.
      if (value == null) {
        row.getTable().setNull(columnInfo.productTitleIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.productTitleIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.productTitleIndex);
      } else {
        proxyState.getRow$realm().setString(columnInfo.productTitleIndex, value);
      }
    }
  }

  /**
   * start_time and end_time are full 64-bit columns, so their getters and setters need no
   * narrowing.
   */
  @SuppressWarnings("cast")
  @Override
  public long realmGet$start_time() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.startTimeIndex);
  }

  @Override
  public void realmSet$start_time(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.startTimeIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setLong(columnInfo.startTimeIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public long realmGet$end_time() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.endTimeIndex);
  }

  @Override
  public void realmSet$end_time(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.endTimeIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setLong(columnInfo.endTimeIndex, value);
    }
  }

  /**
   * The boolean column is read directly; as with the other primitive getters, the cast only
   * restates the return type.
   */
  @SuppressWarnings("cast")
  @Override
  public boolean realmGet$is_editable() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isEditableIndex);
  }

  @Override
  public void realmSet$is_editable(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.isEditableIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setBoolean(columnInfo.isEditableIndex, value);
    }
  }

  /**
   * Describes the table this proxy expects: nine persisted properties with their Realm types. The
   * leading two false flags are the same for all nine entries.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The count of nine matches the nine addPersistedProperty calls below.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ReinvestInfo", 9, 0);
    builder.addPersistedProperty("base_rate", RealmFieldType.FLOAT, false, false, true);
    builder.addPersistedProperty("add_rate", RealmFieldType.FLOAT, false, false, true);
    builder.addPersistedProperty("period", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("amount", RealmFieldType.FLOAT, false, false, true);
    builder.addPersistedProperty("expect_interest", RealmFieldType.FLOAT, false, false, true);
    // product_title is the only property whose last flag is false, and it is also the only field
    // that the setters and JSON readers accept as null. The other eight reject null.
    builder.addPersistedProperty("product_title", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("start_time", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("end_time", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("is_editable", RealmFieldType.BOOLEAN, false, false, true);
    return builder.build();
  }

  /**
   * Returns the shared instance built once when the class loads, not a fresh schema on each call.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Each call builds a new ReinvestInfoColumnInfo, resolving all nine column indices against the
   * given schema.
   */
  public static com_aldator_domain_temporary_ReinvestInfoRealmProxy.ReinvestInfoColumnInfo createColumnInfo(
      OsSchemaInfo osSchemaInfo) {
    return new com_aldator_domain_temporary_ReinvestInfoRealmProxy.ReinvestInfoColumnInfo(osSchemaInfo);
  }

  /**
   * Creates a managed row first and then sets only the keys present in the JSON; absent keys leave
   * the row's initial values untouched. The update flag is not read in this method. A null on any
   * field except product_title throws IllegalArgumentException, and the row created above stays in
   * the Realm.
   */
  public static ReinvestInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // The true argument accepts default values, so writes made while the object is being
    // constructed are kept. The setters below run after construction and write the row directly.
    final ReinvestInfo obj = realm.createObjectInternal(ReinvestInfo.class, true, Collections.<String>emptyList());
    final com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface objProxy = (com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface) obj;
    // has() is true even for an explicit JSON null, which is why isNull is checked next:
    // {"base_rate":null} throws, while leaving the key out keeps the row's initial value.
    if (json.has("base_rate")) {
      if (json.isNull("base_rate")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'base_rate' to null.");
      } else {
        // The JSON number is read as a double and narrowed to float, so 0.1 is stored as the
        // nearest float, about 0.100000001.
        objProxy.realmSet$base_rate((float) json.getDouble("base_rate"));
      }
    }
    if (json.has("add_rate")) {
      if (json.isNull("add_rate")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'add_rate' to null.");
      } else {
        objProxy.realmSet$add_rate((float) json.getDouble("add_rate"));
      }
    }
    if (json.has("period")) {
      if (json.isNull("period")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'period' to null.");
      } else {
        objProxy.realmSet$period((int) json.getInt("period"));
      }
    }
    if (json.has("amount")) {
      if (json.isNull("amount")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'amount' to null.");
      } else {
        objProxy.realmSet$amount((float) json.getDouble("amount"));
      }
    }
    if (json.has("expect_interest")) {
      if (json.isNull("expect_interest")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'expect_interest' to null.");
      } else {
        objProxy.realmSet$expect_interest((float) json.getDouble("expect_interest"));
      }
    }
    // A null title is allowed and clears the column, unlike the checks on every other field.
    if (json.has("product_title")) {
      if (json.isNull("product_title")) {
        objProxy.realmSet$product_title(null);
      } else {
        objProxy.realmSet$product_title((String) json.getString("product_title"));
      }
    }
    if (json.has("start_time")) {
      if (json.isNull("start_time")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'start_time' to null.");
      } else {
        objProxy.realmSet$start_time((long) json.getLong("start_time"));
      }
    }
    if (json.has("end_time")) {
      if (json.isNull("end_time")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'end_time' to null.");
      } else {
        objProxy.realmSet$end_time((long) json.getLong("end_time"));
      }
    }
    if (json.has("is_editable")) {
      if (json.isNull("is_editable")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'is_editable' to null.");
      } else {
        objProxy.realmSet$is_editable((boolean) json.getBoolean("is_editable"));
      }
    }
    return obj;
  }

  /**
   * Reads the stream into a plain, unmanaged ReinvestInfo and copies it into the Realm only after
   * the whole object is read. Nothing is written if parsing fails partway through.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static ReinvestInfo createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // A plain model instance, so the setters below just fill Java fields and do not touch any row.
    final ReinvestInfo obj = new ReinvestInfo();
    final com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface objProxy = (com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("base_rate")) {
        // On a null for a non-nullable field, the value is consumed before throwing so the reader
        // is positioned past it.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'base_rate' to null.");
        } else {
          objProxy.realmSet$base_rate((float) reader.nextDouble());
        }
      } else if (name.equals("add_rate")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'add_rate' to null.");
        } else {
          objProxy.realmSet$add_rate((float) reader.nextDouble());
        }
      } else if (name.equals("period")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'period' to null.");
        } else {
          objProxy.realmSet$period((int) reader.nextInt());
        }
      } else if (name.equals("amount")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'amount' to null.");
        } else {
          objProxy.realmSet$amount((float) reader.nextDouble());
        }
      } else if (name.equals("expect_interest")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'expect_interest' to null.");
        } else {
          objProxy.realmSet$expect_interest((float) reader.nextDouble());
        }
      } else if (name.equals("product_title")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$product_title(null);
        } else {
          objProxy.realmSet$product_title((String) reader.nextString());
        }
      } else if (name.equals("start_time")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'start_time' to null.");
        } else {
          objProxy.realmSet$start_time((long) reader.nextLong());
        }
      } else if (name.equals("end_time")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'end_time' to null.");
        } else {
          objProxy.realmSet$end_time((long) reader.nextLong());
        }
      } else if (name.equals("is_editable")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'is_editable' to null.");
        } else {
          objProxy.realmSet$is_editable((boolean) reader.nextBoolean());
        }
      } else {
        // Keys not in the schema are skipped together with their whole value, including nested
        // objects and arrays, so extra fields in the input are ignored.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Returns the managed copy produced by copyToRealm, not the plain object built above.
    return realm.copyToRealm(obj);
  }

  /**
   * Returns managed objects from the same Realm file unchanged and rejects objects owned by a
   * Realm on another thread. Otherwise it reuses the copy already recorded in cache for this
   * object or creates one through copy. The update flag is only passed through.
   */
  public static ReinvestInfo copyOrUpdate(Realm realm, ReinvestInfo object, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    // Only proxies attached to a Realm take part in these checks; plain instances and proxies
    // without a Realm fall through to the cache lookup and copy.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      // Thread ids are compared before paths, so an object from another thread is rejected even
      // when it belongs to the same file.
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // Same file on the same thread means the object is already managed here, so no copy is made.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    final BaseRealm.RealmObjectContext threadContext = BaseRealm.objectContext.get();
    // cache maps source objects to the managed copies already made during this operation, so the
    // same source passed twice yields one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ReinvestInfo) cachedRealmObject;
    } else {
      return copy(realm, object, update, cache);
    }
  }

  /**
   * Creates a new managed row and copies all nine fields into it through the setters. Because the
   * row is created after construction with defaults rejected, the copied values are what end up
   * stored.
   */
  public static ReinvestInfo copy(Realm realm, ReinvestInfo newObject,
      boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ReinvestInfo) cachedRealmObject;
    } else {
      // rejecting default values
      ReinvestInfo realmObject = realm.createObjectInternal(ReinvestInfo.class, false, Collections.<String>emptyList());
      // The copy is recorded before any field is copied, so any later lookup of the same source in
      // this cache returns this row instead of creating another.
      cache.put(newObject, (RealmObjectProxy) realmObject);

      com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface realmObjectSource = (com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface) newObject;
      com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface realmObjectCopy = (com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface) realmObject;

      // Each line reads a field through the source's getter and writes it through the target
      // proxy's setter, which validates the Realm and writes the column.
      realmObjectCopy.realmSet$base_rate(realmObjectSource.realmGet$base_rate());
      realmObjectCopy.realmSet$add_rate(realmObjectSource.realmGet$add_rate());
      realmObjectCopy.realmSet$period(realmObjectSource.realmGet$period());
      realmObjectCopy.realmSet$amount(realmObjectSource.realmGet$amount());
      realmObjectCopy.realmSet$expect_interest(realmObjectSource.realmGet$expect_interest());
      realmObjectCopy.realmSet$product_title(realmObjectSource.realmGet$product_title());
      realmObjectCopy.realmSet$start_time(realmObjectSource.realmGet$start_time());
      realmObjectCopy.realmSet$end_time(realmObjectSource.realmGet$end_time());
      realmObjectCopy.realmSet$is_editable(realmObjectSource.realmGet$is_editable());
      return realmObject;
    }
  }

  /**
   * Writes one object straight into the native table without creating a proxy and returns its row
   * index. An object already managed by a Realm at the same path is not written again; its
   * existing index is returned.
   */
  public static long insert(Realm realm, ReinvestInfo object, Map<RealmModel,Long> cache) {
    // Unlike copyOrUpdate, only the Realm path is compared here; no thread id check is made.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(ReinvestInfo.class);
    long tableNativePtr = table.getNativePtr();
    com_aldator_domain_temporary_ReinvestInfoRealmProxy.ReinvestInfoColumnInfo columnInfo = (com_aldator_domain_temporary_ReinvestInfoRealmProxy.ReinvestInfoColumnInfo) realm.getSchema().getColumnInfo(ReinvestInfo.class);
    // A new row is created for every object that reaches this point; nothing here looks for an
    // existing matching row.
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface objectSource = (com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface) object;
    Table.nativeSetFloat(tableNativePtr, columnInfo.baseRateIndex, rowIndex, objectSource.realmGet$base_rate(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.addRateIndex, rowIndex, objectSource.realmGet$add_rate(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.periodIndex, rowIndex, objectSource.realmGet$period(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.amountIndex, rowIndex, objectSource.realmGet$amount(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.expectInterestIndex, rowIndex, objectSource.realmGet$expect_interest(), false);
    // A null title is not written at all, so the column keeps the value the new row was created
    // with; insertOrUpdate instead writes an explicit null.
    String realmGet$product_title = objectSource.realmGet$product_title();
    if (realmGet$product_title != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.productTitleIndex, rowIndex, realmGet$product_title, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex, objectSource.realmGet$start_time(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.endTimeIndex, rowIndex, objectSource.realmGet$end_time(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isEditableIndex, rowIndex, objectSource.realmGet$is_editable(), false);
    return rowIndex;
  }

  /**
   * Bulk form of insert: the table pointer and column info are fetched once and reused for every
   * object in the iterator. An empty iterator writes nothing.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(ReinvestInfo.class);
    long tableNativePtr = table.getNativePtr();
    com_aldator_domain_temporary_ReinvestInfoRealmProxy.ReinvestInfoColumnInfo columnInfo = (com_aldator_domain_temporary_ReinvestInfoRealmProxy.ReinvestInfoColumnInfo) realm.getSchema().getColumnInfo(ReinvestInfo.class);
    ReinvestInfo object = null;
    while (objects.hasNext()) {
      object = (ReinvestInfo) objects.next();
      // Objects already in cache are skipped, so an iterator yielding a, b, a creates two rows,
      // not three.
      if(!cache.containsKey(object)) {
        // Objects already managed at this path are recorded with their existing row index and not
        // written again.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
        }
        else {
          long rowIndex = OsObject.createRow(table);
          cache.put(object, rowIndex);
          com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface objectSource = (com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface) object;
          Table.nativeSetFloat(tableNativePtr, columnInfo.baseRateIndex, rowIndex, objectSource.realmGet$base_rate(), false);
          Table.nativeSetFloat(tableNativePtr, columnInfo.addRateIndex, rowIndex, objectSource.realmGet$add_rate(), false);
          Table.nativeSetLong(tableNativePtr, columnInfo.periodIndex, rowIndex, objectSource.realmGet$period(), false);
          Table.nativeSetFloat(tableNativePtr, columnInfo.amountIndex, rowIndex, objectSource.realmGet$amount(), false);
          Table.nativeSetFloat(tableNativePtr, columnInfo.expectInterestIndex, rowIndex, objectSource.realmGet$expect_interest(), false);
          String realmGet$product_title = objectSource.realmGet$product_title();
          if (realmGet$product_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productTitleIndex, rowIndex, realmGet$product_title, false);
          }
          Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex, objectSource.realmGet$start_time(), false);
          Table.nativeSetLong(tableNativePtr, columnInfo.endTimeIndex, rowIndex, objectSource.realmGet$end_time(), false);
          Table.nativeSetBoolean(tableNativePtr, columnInfo.isEditableIndex, rowIndex, objectSource.realmGet$is_editable(), false);
        }
      }
    }
  }

  /**
   * Same as single insert except that a null product_title is written as an explicit null. This
   * still creates a new row for every unmanaged object and never looks up an existing one.
   */
  public static long insertOrUpdate(Realm realm, ReinvestInfo object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(ReinvestInfo.class);
    long tableNativePtr = table.getNativePtr();
    com_aldator_domain_temporary_ReinvestInfoRealmProxy.ReinvestInfoColumnInfo columnInfo = (com_aldator_domain_temporary_ReinvestInfoRealmProxy.ReinvestInfoColumnInfo) realm.getSchema().getColumnInfo(ReinvestInfo.class);
    // The row index is cached before the fields are written, so callers sharing this cache map
    // this object to this row.
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface objectSource = (com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface) object;
    Table.nativeSetFloat(tableNativePtr, columnInfo.baseRateIndex, rowIndex, objectSource.realmGet$base_rate(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.addRateIndex, rowIndex, objectSource.realmGet$add_rate(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.periodIndex, rowIndex, objectSource.realmGet$period(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.amountIndex, rowIndex, objectSource.realmGet$amount(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.expectInterestIndex, rowIndex, objectSource.realmGet$expect_interest(), false);
    // Both branches write the title column, so the stored value always matches the source, null
    // included.
    String realmGet$product_title = objectSource.realmGet$product_title();
    if (realmGet$product_title != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.productTitleIndex, rowIndex, realmGet$product_title, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.productTitleIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex, objectSource.realmGet$start_time(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.endTimeIndex, rowIndex, objectSource.realmGet$end_time(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isEditableIndex, rowIndex, objectSource.realmGet$is_editable(), false);
    return rowIndex;
  }

  /**
   * Bulk form of insertOrUpdate, with the same cache-based skipping of repeated objects and the
   * same explicit null for a missing title.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(ReinvestInfo.class);
    long tableNativePtr = table.getNativePtr();
    com_aldator_domain_temporary_ReinvestInfoRealmProxy.ReinvestInfoColumnInfo columnInfo = (com_aldator_domain_temporary_ReinvestInfoRealmProxy.ReinvestInfoColumnInfo) realm.getSchema().getColumnInfo(ReinvestInfo.class);
    ReinvestInfo object = null;
    while (objects.hasNext()) {
      object = (ReinvestInfo) objects.next();
      // The first occurrence of an object decides its row; later occurrences in the same iterator,
      // or ones cached by an earlier call, are ignored.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
        } else {
          long rowIndex = OsObject.createRow(table);
          cache.put(object, rowIndex);
          com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface objectSource = (com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface) object;
          Table.nativeSetFloat(tableNativePtr, columnInfo.baseRateIndex, rowIndex, objectSource.realmGet$base_rate(), false);
          Table.nativeSetFloat(tableNativePtr, columnInfo.addRateIndex, rowIndex, objectSource.realmGet$add_rate(), false);
          Table.nativeSetLong(tableNativePtr, columnInfo.periodIndex, rowIndex, objectSource.realmGet$period(), false);
          Table.nativeSetFloat(tableNativePtr, columnInfo.amountIndex, rowIndex, objectSource.realmGet$amount(), false);
          Table.nativeSetFloat(tableNativePtr, columnInfo.expectInterestIndex, rowIndex, objectSource.realmGet$expect_interest(), false);
          String realmGet$product_title = objectSource.realmGet$product_title();
          if (realmGet$product_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productTitleIndex, rowIndex, realmGet$product_title, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productTitleIndex, rowIndex, false);
          }
          Table.nativeSetLong(tableNativePtr, columnInfo.startTimeIndex, rowIndex, objectSource.realmGet$start_time(), false);
          Table.nativeSetLong(tableNativePtr, columnInfo.endTimeIndex, rowIndex, objectSource.realmGet$end_time(), false);
          Table.nativeSetBoolean(tableNativePtr, columnInfo.isEditableIndex, rowIndex, objectSource.realmGet$is_editable(), false);
        }
      }
    }
  }

  /**
   * Builds a plain ReinvestInfo holding the current values of a managed row, so the result stays
   * readable after the Realm closes. The cache, keyed by source, keeps one copy per row and
   * records the shallowest depth at which it was filled.
   */
  public static ReinvestInfo createDetachedCopy(ReinvestInfo realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Beyond maxDepth the result is null: with maxDepth 0, a call at currentDepth 1 returns null,
    // while a call at depth 0 returns a copy.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    ReinvestInfo unmanagedObject;
    // The first time a source is reached, a new copy is created and recorded with the current
    // depth as its minimum.
    if (cachedObject == null) {
      unmanagedObject = new ReinvestInfo();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse the cached object; refill it when it is now reached at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // If the copy was made at depth 1 and the object is reached again at depth 2, the existing
        // copy is returned as it is.
        return (ReinvestInfo) cachedObject.object;
      } else {
        // Reached at a shallower depth than before (for example 0 after 2), the same instance is
        // refilled and the recorded depth lowered to 0.
        unmanagedObject = (ReinvestInfo) cachedObject.object;
        cachedObject.minDepth = currentDepth;
      }
    }
    // Reads go through the managed proxy, so each getter validates the Realm; the writes only set
    // the plain object's Java fields.
    com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface unmanagedCopy = (com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface) unmanagedObject;
    com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface realmSource = (com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface) realmObject;
    unmanagedCopy.realmSet$base_rate(realmSource.realmGet$base_rate());
    unmanagedCopy.realmSet$add_rate(realmSource.realmGet$add_rate());
    unmanagedCopy.realmSet$period(realmSource.realmGet$period());
    unmanagedCopy.realmSet$amount(realmSource.realmGet$amount());
    unmanagedCopy.realmSet$expect_interest(realmSource.realmGet$expect_interest());
    unmanagedCopy.realmSet$product_title(realmSource.realmGet$product_title());
    unmanagedCopy.realmSet$start_time(realmSource.realmGet$start_time());
    unmanagedCopy.realmSet$end_time(realmSource.realmGet$end_time());
    unmanagedCopy.realmSet$is_editable(realmSource.realmGet$is_editable());

    return unmanagedObject;
  }

  /**
   * Returns "Invalid object" for a deleted row or closed Realm; otherwise lists every field in
   * schema order, for example "ReinvestInfo = proxy[{base_rate:1.5},{add_rate:0.0},...]".
   */
  @Override
  public String toString() {
    // Checked first because every getter below would otherwise throw on an invalid object.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("ReinvestInfo = proxy[");
    stringBuilder.append("{base_rate:");
    stringBuilder.append(realmGet$base_rate());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{add_rate:");
    stringBuilder.append(realmGet$add_rate());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{period:");
    stringBuilder.append(realmGet$period());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{amount:");
    stringBuilder.append(realmGet$amount());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{expect_interest:");
    stringBuilder.append(realmGet$expect_interest());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{product_title:");
    // A null title is printed as the word null.
    stringBuilder.append(realmGet$product_title() != null ? realmGet$product_title() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{start_time:");
    stringBuilder.append(realmGet$start_time());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{end_time:");
    stringBuilder.append(realmGet$end_time());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{is_editable:");
    stringBuilder.append(realmGet$is_editable());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Lets the static helpers and other Realm code reach this proxy's Realm and row, as in the path
   * and row-index checks in copyOrUpdate and insert.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Combines the same three values that equals compares (Realm path, table name, row index), so
   * two equal proxies always hash alike.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into 32 bits by XOR-ing its high and low halves; for row index 5 the
    // high half is 0 and this term adds 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when they point to the same row index of the same table in the same
   * Realm file, even if they are different Java instances.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The exact class is compared, so a proxy is never equal to a plain ReinvestInfo or to a proxy
    // of another model.
    if (o == null || getClass() != o.getClass()) return false;

    com_aldator_domain_temporary_ReinvestInfoRealmProxy aReinvestInfo = (com_aldator_domain_temporary_ReinvestInfoRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aReinvestInfo.proxyState.getRealm$realm().getPath();
    // The null-safe comparison treats two null paths as equal and a null path paired with a
    // non-null one as unequal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aReinvestInfo.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Checked last, after the path and table name already match.
    if (proxyState.getRow$realm().getIndex() != aReinvestInfo.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }

  /**
   * Must stay equal to the name used in the schema builder and in the column-info lookup, since
   * all three refer to the same table.
   */
  public static String getSimpleClassName() {
    return "ReinvestInfo";
  }
}
