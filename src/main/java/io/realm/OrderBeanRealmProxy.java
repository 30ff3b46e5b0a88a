/*
 * Binds the OrderBean model to a Realm table named class_OrderBean with 22 columns: ten primitive
 * ones (int, long, float, double, boolean) and twelve String ones. Each instance reads and writes
 * its own Row through a ProxyState and a cached OrderBeanColumnInfo, and realm$injectObjectContext
 * fills both before any accessor can run. The static methods check a stored table against the
 * expected schema, fill objects from an org.json JSONObject or an Android JsonReader stream, copy
 * or insert unmanaged beans into a Realm, and build detached copies. Every one of these walks the
 * same 22 fields in the same order, so a new field has to be added to each list.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.aldator.domain.temporary.OrderBean;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.ColumnInfo;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderBeanRealmProxy extends OrderBean implements RealmObjectProxy, OrderBeanRealmProxyInterface {

    // Column indices of the OrderBean table
    static final class OrderBeanColumnInfo extends ColumnInfo {

        /**
         * Column indices resolved once by name in the constructor, then used by every accessor and
         * insert path instead of a lookup by name. They are plain longs, so a ColumnInfo made with
         * copy(boolean) holds its own values and does not follow later changes to this one.
         */
        long periodTextColumn;
        long idColumn;
        long activityIdColumn;
        long orderIdColumn;
        long expectedProfitColumn;
        long yieldRateColumn;
        long statusColumn;
        long amountColumn;
        long partnerColumn;
        long createTimeColumn;
        long expectDueDateColumn;
        long statusTextColumn;
        long statusColorColumn;
        long startDateColumn;
        long maskedBankNumColumn;
        long bankTextColumn;
        long deductionTextColumn;
        long orderAgreementUrlColumn;
        long assetContractUrlColumn;
        long guihuaMobileColumn;
        long isAuthenticatedColumn;
        long isRelatedColumn;

        /**
         * Resolves all 22 indices against the given table through addColumnDetails, pairing each
         * column name with the RealmFieldType that the schema builder and validateTable also
         * expect for it.
         */
        OrderBeanColumnInfo(SharedRealm realm, Table table) {
            // The 22 given to the superclass equals the number of addColumnDetails calls below.
            // Changing the field count means changing this number, FIELD_NAMES, the schema builder
            // and the per-field checks in validateTable together.
            super(22);
            this.periodTextColumn = this.addColumnDetails(table, "period_text", RealmFieldType.STRING);
            this.idColumn = this.addColumnDetails(table, "id_", RealmFieldType.INTEGER);
            this.activityIdColumn = this.addColumnDetails(table, "activity_id", RealmFieldType.INTEGER);
            this.orderIdColumn = this.addColumnDetails(table, "order_id", RealmFieldType.STRING);
            this.expectedProfitColumn = this.addColumnDetails(table, "expected_profit", RealmFieldType.FLOAT);
            this.yieldRateColumn = this.addColumnDetails(table, "yield_rate", RealmFieldType.DOUBLE);
            this.statusColumn = this.addColumnDetails(table, "status", RealmFieldType.STRING);
            this.amountColumn = this.addColumnDetails(table, "amount", RealmFieldType.INTEGER);
            this.partnerColumn = this.addColumnDetails(table, "partner", RealmFieldType.STRING);
            this.createTimeColumn = this.addColumnDetails(table, "create_time", RealmFieldType.INTEGER);
            this.expectDueDateColumn = this.addColumnDetails(table, "expect_due_date", RealmFieldType.INTEGER);
            this.statusTextColumn = this.addColumnDetails(table, "status_text", RealmFieldType.STRING);
            this.statusColorColumn = this.addColumnDetails(table, "status_color", RealmFieldType.STRING);
            this.startDateColumn = this.addColumnDetails(table, "start_date", RealmFieldType.INTEGER);
            this.maskedBankNumColumn = this.addColumnDetails(table, "masked_bank_num", RealmFieldType.STRING);
            this.bankTextColumn = this.addColumnDetails(table, "bank_text", RealmFieldType.STRING);
            this.deductionTextColumn = this.addColumnDetails(table, "deduction_text", RealmFieldType.STRING);
            this.orderAgreementUrlColumn = this.addColumnDetails(table, "order_agreement_url", RealmFieldType.STRING);
            this.assetContractUrlColumn = this.addColumnDetails(table, "asset_contract_url", RealmFieldType.STRING);
            this.guihuaMobileColumn = this.addColumnDetails(table, "guihuaMobile", RealmFieldType.STRING);
            this.isAuthenticatedColumn = this.addColumnDetails(table, "isAuthenticated", RealmFieldType.BOOLEAN);
            this.isRelatedColumn = this.addColumnDetails(table, "isRelated", RealmFieldType.BOOLEAN);
        }

        /**
         * Copy constructor: the superclass copies its own state with the mutable flag, then
         * copy(src, this) transfers the 22 indices. src must really be an OrderBeanColumnInfo,
         * because copy casts it.
         */
        OrderBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new OrderBeanColumnInfo with the same indices and the requested mutable flag,
         * built through the copy constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OrderBeanColumnInfo(this, mutable);
        }

        /**
         * Transfers all 22 indices from one column info to another. Both arguments are cast first,
         * so passing any other ColumnInfo subclass throws ClassCastException before a single field
         * changes.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final OrderBeanColumnInfo src = (OrderBeanColumnInfo) rawSrc;
            final OrderBeanColumnInfo dst = (OrderBeanColumnInfo) rawDst;
            dst.periodTextColumn = src.periodTextColumn;
            dst.idColumn = src.idColumn;
            dst.activityIdColumn = src.activityIdColumn;
            dst.orderIdColumn = src.orderIdColumn;
            dst.expectedProfitColumn = src.expectedProfitColumn;
            dst.yieldRateColumn = src.yieldRateColumn;
            dst.statusColumn = src.statusColumn;
            dst.amountColumn = src.amountColumn;
            dst.partnerColumn = src.partnerColumn;
            dst.createTimeColumn = src.createTimeColumn;
            dst.expectDueDateColumn = src.expectDueDateColumn;
            dst.statusTextColumn = src.statusTextColumn;
            dst.statusColorColumn = src.statusColorColumn;
            dst.startDateColumn = src.startDateColumn;
            dst.maskedBankNumColumn = src.maskedBankNumColumn;
            dst.bankTextColumn = src.bankTextColumn;
            dst.deductionTextColumn = src.deductionTextColumn;
            dst.orderAgreementUrlColumn = src.orderAgreementUrlColumn;
            dst.assetContractUrlColumn = src.assetContractUrlColumn;
            dst.guihuaMobileColumn = src.guihuaMobileColumn;
            dst.isAuthenticatedColumn = src.isAuthenticatedColumn;
            dst.isRelatedColumn = src.isRelatedColumn;
        }
    }

    /**
     * Column indices for this object's table. Only realm$injectObjectContext sets this, so it is
     * null until that call.
     */
    private OrderBeanColumnInfo columnInfo;
    /**
     * Per-object state for the realm and the Row. It stays null until realm$injectObjectContext
     * runs, and that null is also what lets the injection run exactly once.
     */
    private ProxyState<OrderBean> proxyState;
    /**
     * Column names in table order. The list is wrapped unmodifiable, so callers of getFieldNames
     * can read it but any add or remove throws UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The entries must match the 22 names used by OrderBeanColumnInfo and the schema builder,
        // character for character, including the odd ones such as id_ and guihuaMobile.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("period_text");
        fieldNames.add("id_");
        fieldNames.add("activity_id");
        fieldNames.add("order_id");
        fieldNames.add("expected_profit");
        fieldNames.add("yield_rate");
        fieldNames.add("status");
        fieldNames.add("amount");
        fieldNames.add("partner");
        fieldNames.add("create_time");
        fieldNames.add("expect_due_date");
        fieldNames.add("status_text");
        fieldNames.add("status_color");
        fieldNames.add("start_date");
        fieldNames.add("masked_bank_num");
        fieldNames.add("bank_text");
        fieldNames.add("deduction_text");
        fieldNames.add("order_agreement_url");
        fieldNames.add("asset_contract_url");
        fieldNames.add("guihuaMobile");
        fieldNames.add("isAuthenticated");
        fieldNames.add("isRelated");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    OrderBeanRealmProxy() {
        proxyState.g();
    }

    /**
     * Fills columnInfo and proxyState from the context returned by BaseRealm.objectContext.get().
     * The early return on a non-null proxyState makes a second call a no-op, so the context is
     * read at most once per object. Every getter and setter dereferences both fields, so this has
     * to run before any of them does.
     */
    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context's c() must hold an OrderBeanColumnInfo, otherwise this cast throws
        // ClassCastException before proxyState is set.
        this.columnInfo = (OrderBeanColumnInfo) context.c();
        // The ProxyState is created around this object first, and the four context values from
        // a(), b(), d() and e() are then handed to its a(...) overloads in that order. Once this
        // line has run, proxyState is non-null, so a later injection call returns early.
        this.proxyState = new ProxyState<OrderBean>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * Calls proxyState.a().e() and then reads the String column from the Row given by
     * proxyState.b(), using the index cached in columnInfo. The result can be null, because the
     * setter and both JSON readers accept null for this field.
     */
    @Override
    public String realmGet$period_text() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.periodTextColumn);
    }

    /**
     * Chooses between two write paths on proxyState.f(). When f() is true, the write happens only
     * if c() also returns true, and it goes straight to the Row's Table through a(column,
     * rowIndex, value, true). When f() is false, a().e() runs first and the Row's own setter is
     * used. With f() true and c() false, the value is dropped and no exception is raised.
     */
    @Override
    public void realmSet$period_text(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                // A null can't go through the String overload, so it takes the three-argument
                // a(column, rowIndex, true) form instead.
                if (value == null) {
                    row.getTable().a(columnInfo.periodTextColumn, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.periodTextColumn, row.getIndex(), value, true);
                }
            }
        } else {
            // On this path a().e() always runs before the write. A null then goes through setNull
            // and any other string through setString, so both setNull and setString act on the
            // same column index.
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.periodTextColumn);
            } else {
                proxyState.b().setString(columnInfo.periodTextColumn, value);
            }
        }
    }

    /**
     * Reads the INTEGER column as a long and narrows it to int. Values written through
     * realmSet$id_ come from an int, so they round-trip unchanged. A stored 4294967297 (2^32 + 1),
     * however, would come back as 1, because the cast keeps only the low 32 bits.
     */
    @Override
    public int realmGet$id_() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.idColumn);
    }

    /**
     * Uses the same two write paths as the String setters but has no null case, since an int can't
     * be null. The value widens to long for setLong with no loss.
     */
    @Override
    public void realmSet$id_(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.idColumn, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.idColumn, value);
        }
    }

    /**
     * Narrows to int like realmGet$id_. Both JSON readers reject a JSON null for activity_id
     * rather than storing it.
     */
    @Override
    public int realmGet$activity_id() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.activityIdColumn);
    }

    /**
     * Same two-path write as realmSet$id_. A value such as -1 is stored as given, because no range
     * check is made anywhere on this path.
     */
    @Override
    public void realmSet$activity_id(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.activityIdColumn, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.activityIdColumn, value);
        }
    }

    /**
     * May return null: realmSet$order_id accepts null, and both JSON readers pass a JSON null for
     * order_id straight through.
     */
    @Override
    public String realmGet$order_id() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.orderIdColumn);
    }

    /**
     * Same pattern as realmSet$period_text. The JSON readers call this with null when order_id is
     * JSON null, so the null branch is the one that handles that input.
     */
    @Override
    public void realmSet$order_id(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.orderIdColumn, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.orderIdColumn, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.orderIdColumn);
            } else {
                proxyState.b().setString(columnInfo.orderIdColumn, value);
            }
        }
    }

    /**
     * Returns the FLOAT column as stored. The JSON readers narrow a double to float before the
     * value reaches the setter, so an input of 16777217 is stored and read back as 16777216.0.
     */
    @Override
    public float realmGet$expected_profit() {
        proxyState.a().e();
        return proxyState.b().getFloat(columnInfo.expectedProfitColumn);
    }

    /**
     * No narrowing happens here: the float goes unchanged either to setFloat or to the Table's
     * a(...) overload.
     */
    @Override
    public void realmSet$expected_profit(float value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.expectedProfitColumn, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setFloat(columnInfo.expectedProfitColumn, value);
        }
    }

    /**
     * Reads the DOUBLE column. Unlike expected_profit, JSON input keeps full double precision on
     * the way in.
     */
    @Override
    public double realmGet$yield_rate() {
        proxyState.a().e();
        return proxyState.b().getDouble(columnInfo.yieldRateColumn);
    }

    /**
     * Same two-path write as the other primitive setters, with the double passed unchanged to
     * setDouble or to the Table's a(...) overload.
     */
    @Override
    public void realmSet$yield_rate(double value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.yieldRateColumn, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setDouble(columnInfo.yieldRateColumn, value);
        }
    }

    /**
     * status is one of the twelve String columns. Like period_text it can hold null, which
     * toString prints as the text null.
     */
    @Override
    public String realmGet$status() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.statusColumn);
    }

    /**
     * createOrUpdateUsingJsonObject calls this with null when status is JSON null, instead of
     * throwing as it does for the primitive fields, so the null branch below is reachable from
     * JSON input.
     */
    @Override
    public void realmSet$status(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.statusColumn, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.statusColumn, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.statusColumn);
            } else {
                proxyState.b().setString(columnInfo.statusColumn, value);
            }
        }
    }

    /**
     * amount is stored as INTEGER and returned as int. Every write path in this class starts from
     * an int (the setter, getInt or nextInt), so the narrowing cast is exact for values this class
     * wrote.
     */
    @Override
    public int realmGet$amount() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.amountColumn);
    }

    /**
     * JSON input reaches this setter through json.getInt or reader.nextInt. A fractional JSON
     * number such as 3.7 is therefore truncated to 3 on the JSONObject path, while the stream path
     * throws NumberFormatException before this call.
     */
    @Override
    public void realmSet$amount(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.amountColumn, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.amountColumn, value);
        }
    }

    /**
     * Returns the partner String from the Row; a null stored by the setter or by JSON null comes
     * back as null.
     */
    @Override
    public String realmGet$partner() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.partnerColumn);
    }

    /**
     * Same null-aware, two-path write as realmSet$period_text, applied to the partner column.
     */
    @Override
    public void realmSet$partner(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.partnerColumn, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.partnerColumn, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.partnerColumn);
            } else {
                proxyState.b().setString(columnInfo.partnerColumn, value);
            }
        }
    }

    /**
     * A long column read back as a long with no narrowing, so the full 64-bit range round-trips. A
     * value of 5000000000, for example, comes back exactly.
     */
    @Override
    public long realmGet$create_time() {
        proxyState.a().e();
        return proxyState.b().getLong(columnInfo.createTimeColumn);
    }

    /**
     * The long is passed unchanged to setLong or to the Table's a(...) overload. Both JSON readers
     * feed this setter from getLong or nextLong, never from an int reader.
     */
    @Override
    public void realmSet$create_time(long value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.createTimeColumn, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.createTimeColumn, value);
        }
    }

    /**
     * Reads expect_due_date with the same full-width long access as create_time.
     */
    @Override
    public long realmGet$expect_due_date() {
        proxyState.a().e();
        return proxyState.b().getLong(columnInfo.expectDueDateColumn);
    }

    /**
     * Same two-path long write as realmSet$create_time. Both JSON readers reject a JSON null for
     * this field before this setter is reached.
     */
    @Override
    public void realmSet$expect_due_date(long value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.expectDueDateColumn, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.expectDueDateColumn, value);
        }
    }

    /**
     * Returns status_text, which may be null for the same reasons as the other String columns.
     */
    @Override
    public String realmGet$status_text() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.statusTextColumn);
    }

    /**
     * Same null-aware, two-path write as realmSet$period_text, applied to the status_text column.
     */
    @Override
    public void realmSet$status_text(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.statusTextColumn, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.statusTextColumn, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.statusTextColumn);
            } else {
                proxyState.b().setString(columnInfo.statusTextColumn, value);
            }
        }
    }

    /**
     * Returns status_color as stored. Nothing in this class checks its format, so any string or
     * null written earlier comes back as it was.
     */
    @Override
    public String realmGet$status_color() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.statusColorColumn);
    }

    /**
     * Same null-aware, two-path write as realmSet$period_text; no validation of the string content
     * happens here.
     */
    @Override
    public void realmSet$status_color(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.statusColorColumn, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.statusColorColumn, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.statusColorColumn);
            } else {
                proxyState.b().setString(columnInfo.statusColorColumn, value);
            }
        }
    }

    /**
     * Reads start_date as a full 64-bit long, like create_time and expect_due_date.
     */
    @Override
    public long realmGet$start_date() {
        proxyState.a().e();
        return proxyState.b().getLong(columnInfo.startDateColumn);
    }

    /**
     * Same two-path long write as realmSet$create_time, applied to the start_date column.
     */
    @Override
    public void realmSet$start_date(long value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.startDateColumn, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.startDateColumn, value);
        }
    }

    /**
     * Returns masked_bank_num exactly as stored; this class neither changes nor checks its content
     * on the way out.
     */
    @Override
    public String realmGet$masked_bank_num() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.maskedBankNumColumn);
    }

    /**
     * Stores the string as given, or null; no transformation of the value happens on either write
     * path.
     */
    @Override
    public void realmSet$masked_bank_num(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.maskedBankNumColumn, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.maskedBankNumColumn, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.maskedBankNumColumn);
            } else {
                proxyState.b().setString(columnInfo.maskedBankNumColumn, value);
            }
        }
    }

    /**
     * Returns bank_text, which may be null for the same reasons as the other String columns.
     */
    @Override
    public String realmGet$bank_text() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.bankTextColumn);
    }

    /**
     * Same null-aware, two-path write as realmSet$period_text, applied to the bank_text column.
     */
    @Override
    public void realmSet$bank_text(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.bankTextColumn, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.bankTextColumn, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.bankTextColumn);
            } else {
                proxyState.b().setString(columnInfo.bankTextColumn, value);
            }
        }
    }

    /**
     * Returns deduction_text, which may be null.
     */
    @Override
    public String realmGet$deduction_text() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.deductionTextColumn);
    }

    /**
     * Same null-aware, two-path write as realmSet$period_text, applied to the deduction_text
     * column.
     */
    @Override
    public void realmSet$deduction_text(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.deductionTextColumn, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.deductionTextColumn, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.deductionTextColumn);
            } else {
                proxyState.b().setString(columnInfo.deductionTextColumn, value);
            }
        }
    }

    /**
     * Returns order_agreement_url as a plain String. Nothing here parses or checks it as a URL.
     */
    @Override
    public String realmGet$order_agreement_url() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.orderAgreementUrlColumn);
    }

    /**
     * Stores the value as an unchecked String, or null, through the usual two write paths.
     */
    @Override
    public void realmSet$order_agreement_url(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.orderAgreementUrlColumn, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.orderAgreementUrlColumn, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.orderAgreementUrlColumn);
            } else {
                proxyState.b().setString(columnInfo.orderAgreementUrlColumn, value);
            }
        }
    }

    /**
     * Returns asset_contract_url as a plain String, with no parsing or checking of its form.
     */
    @Override
    public String realmGet$asset_contract_url() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.assetContractUrlColumn);
    }

    /**
     * Same null-aware, two-path write as realmSet$order_agreement_url.
     */
    @Override
    public void realmSet$asset_contract_url(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.assetContractUrlColumn, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.assetContractUrlColumn, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.assetContractUrlColumn);
            } else {
                proxyState.b().setString(columnInfo.assetContractUrlColumn, value);
            }
        }
    }

    /**
     * Returns guihuaMobile. Unlike the other columns, this one uses a camel-case column name, and
     * every lookup here depends on that exact spelling.
     */
    @Override
    public String realmGet$guihuaMobile() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.guihuaMobileColumn);
    }

    /**
     * Same null-aware, two-path write as realmSet$period_text, against the column whose index was
     * resolved from the name guihuaMobile.
     */
    @Override
    public void realmSet$guihuaMobile(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.guihuaMobileColumn, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.guihuaMobileColumn, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.guihuaMobileColumn);
            } else {
                proxyState.b().setString(columnInfo.guihuaMobileColumn, value);
            }
        }
    }

    /**
     * Reads the BOOLEAN column; there is no null state, so the result is always true or false.
     */
    @Override
    public boolean realmGet$isAuthenticated() {
        proxyState.a().e();
        return (boolean) proxyState.b().getBoolean(columnInfo.isAuthenticatedColumn);
    }

    /**
     * Same two-path write as the other primitive setters. Both JSON readers throw on a JSON null
     * for this field before reaching it.
     */
    @Override
    public void realmSet$isAuthenticated(boolean value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.isAuthenticatedColumn, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setBoolean(columnInfo.isAuthenticatedColumn, value);
        }
    }

    /**
     * Reads isRelated the same way as isAuthenticated.
     */
    @Override
    public boolean realmGet$isRelated() {
        proxyState.a().e();
        return (boolean) proxyState.b().getBoolean(columnInfo.isRelatedColumn);
    }

    /**
     * Same two-path boolean write as realmSet$isAuthenticated.
     */
    @Override
    public void realmSet$isRelated(boolean value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.isRelatedColumn, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setBoolean(columnInfo.isRelatedColumn, value);
        }
    }

    /**
     * Returns the schema built once during class initialisation, so every caller gets the same
     * OsObjectSchemaInfo instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Set by a static field initializer, which runs in textual order after the FIELD_NAMES static
     * block above.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Declares the OrderBean class property by property, with the same 22 names and types as
     * OrderBeanColumnInfo. The fifth argument to builder.a is true for exactly the ten primitive
     * fields and false for the twelve String fields, and the second and third arguments are false
     * for all 22. This split matches validateTable, which rejects table.a() being true for the
     * primitive columns and being false for the String ones.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("OrderBean");
        builder.a("period_text", RealmFieldType.STRING, false, false, false);
        builder.a("id_", RealmFieldType.INTEGER, false, false, true);
        builder.a("activity_id", RealmFieldType.INTEGER, false, false, true);
        builder.a("order_id", RealmFieldType.STRING, false, false, false);
        builder.a("expected_profit", RealmFieldType.FLOAT, false, false, true);
        builder.a("yield_rate", RealmFieldType.DOUBLE, false, false, true);
        builder.a("status", RealmFieldType.STRING, false, false, false);
        builder.a("amount", RealmFieldType.INTEGER, false, false, true);
        builder.a("partner", RealmFieldType.STRING, false, false, false);
        builder.a("create_time", RealmFieldType.INTEGER, false, false, true);
        builder.a("expect_due_date", RealmFieldType.INTEGER, false, false, true);
        builder.a("status_text", RealmFieldType.STRING, false, false, false);
        builder.a("status_color", RealmFieldType.STRING, false, false, false);
        builder.a("start_date", RealmFieldType.INTEGER, false, false, true);
        builder.a("masked_bank_num", RealmFieldType.STRING, false, false, false);
        builder.a("bank_text", RealmFieldType.STRING, false, false, false);
        builder.a("deduction_text", RealmFieldType.STRING, false, false, false);
        builder.a("order_agreement_url", RealmFieldType.STRING, false, false, false);
        builder.a("asset_contract_url", RealmFieldType.STRING, false, false, false);
        builder.a("guihuaMobile", RealmFieldType.STRING, false, false, false);
        builder.a("isAuthenticated", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("isRelated", RealmFieldType.BOOLEAN, false, false, true);
        // The result of the no-argument a() call is what gets stored in expectedObjectSchemaInfo
        // and returned by getExpectedObjectSchemaInfo.
        return builder.a();
    }

    /**
     * Checks an existing class_OrderBean table against what this proxy needs and returns the
     * column indices on success; every mismatch ends in a RealmMigrationNeededException carrying
     * sharedRealm.g(). Checks run in a fixed order: presence of the table, column count, the
     * table.d() test, and then, for each field, presence, type and the table.a() test. The first
     * failure in that order is the one reported.
     */
    public static OrderBeanColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_OrderBean")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'OrderBean' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_OrderBean");
        final long columnCount = table.b();
        // Fewer than 22 columns always fails. More than 22 fails unless allowExtraColumns is true,
        // in which case it is only logged. With 24 columns and allowExtraColumns true, RealmLog.a
        // records "expected 22 but was 24" and the field checks still run, looking only for the 22
        // names they need.
        if (columnCount != 22) {
            if (columnCount < 22) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 22 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 22 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 22 but was " + columnCount);
            }
        }
        // Builds a String-to-RealmFieldType map over every column, extras included, from
        // table.b(i) and table.c(i). The per-field checks look names up here, so column position
        // doesn't matter, only name and type.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.b(i), table.c(i));
        }

        // Column indices are resolved before the per-field checks, because each table.a() check
        // below takes its index from this object.
        final OrderBeanColumnInfo columnInfo = new OrderBeanColumnInfo(sharedRealm, table);

        // If table.d() is true, validation stops here with a message naming the column that
        // table.b(table.c()) returns.
        if (table.d()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.b(table.c()) + " was removed.");
        }
        // The pattern repeats for each of the 22 fields: missing name, then wrong RealmFieldType,
        // then the table.a() test. For String fields such as period_text, table.a() must return
        // true, otherwise the "is required" message is thrown.
        if (!columnTypes.containsKey("period_text")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'period_text' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("period_text") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'period_text' in existing Realm file.");
        }
        if (!table.a(columnInfo.periodTextColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'period_text' is required. Either set @Required to field 'period_text' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("id_")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'id_' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id_") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'id_' in existing Realm file.");
        }
        // For primitive fields such as id_ the table.a() test is inverted: a true result throws,
        // with a message suggesting a boxed type.
        if (table.a(columnInfo.idColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'id_' does support null values in the existing Realm file. Use corresponding boxed type for field 'id_' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("activity_id")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'activity_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("activity_id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'activity_id' in existing Realm file.");
        }
        if (table.a(columnInfo.activityIdColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'activity_id' does support null values in the existing Realm file. Use corresponding boxed type for field 'activity_id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("order_id")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'order_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("order_id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'order_id' in existing Realm file.");
        }
        if (!table.a(columnInfo.orderIdColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'order_id' is required. Either set @Required to field 'order_id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("expected_profit")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'expected_profit' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // expected_profit must be exactly FLOAT. A DOUBLE column fails here, even though
        // yield_rate just below requires DOUBLE.
        if (columnTypes.get("expected_profit") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'float' for field 'expected_profit' in existing Realm file.");
        }
        if (table.a(columnInfo.expectedProfitColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'expected_profit' does support null values in the existing Realm file. Use corresponding boxed type for field 'expected_profit' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("yield_rate")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'yield_rate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("yield_rate") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'double' for field 'yield_rate' in existing Realm file.");
        }
        if (table.a(columnInfo.yieldRateColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'yield_rate' does support null values in the existing Realm file. Use corresponding boxed type for field 'yield_rate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("status") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'status' in existing Realm file.");
        }
        if (!table.a(columnInfo.statusColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'status' is required. Either set @Required to field 'status' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("amount")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'amount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("amount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'amount' in existing Realm file.");
        }
        if (table.a(columnInfo.amountColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'amount' does support null values in the existing Realm file. Use corresponding boxed type for field 'amount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("partner")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'partner' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("partner") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'partner' in existing Realm file.");
        }
        if (!table.a(columnInfo.partnerColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'partner' is required. Either set @Required to field 'partner' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("create_time")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'create_time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // create_time is a Java long, but the stored type checked is INTEGER, the same
        // RealmFieldType as the int fields. Only the message wording says long.
        if (columnTypes.get("create_time") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'long' for field 'create_time' in existing Realm file.");
        }
        if (table.a(columnInfo.createTimeColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'create_time' does support null values in the existing Realm file. Use corresponding boxed type for field 'create_time' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("expect_due_date")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'expect_due_date' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("expect_due_date") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'long' for field 'expect_due_date' in existing Realm file.");
        }
        if (table.a(columnInfo.expectDueDateColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'expect_due_date' does support null values in the existing Realm file. Use corresponding boxed type for field 'expect_due_date' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("status_text")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'status_text' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("status_text") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'status_text' in existing Realm file.");
        }
        if (!table.a(columnInfo.statusTextColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'status_text' is required. Either set @Required to field 'status_text' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("status_color")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'status_color' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("status_color") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'status_color' in existing Realm file.");
        }
        if (!table.a(columnInfo.statusColorColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'status_color' is required. Either set @Required to field 'status_color' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("start_date")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'start_date' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("start_date") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'long' for field 'start_date' in existing Realm file.");
        }
        if (table.a(columnInfo.startDateColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'start_date' does support null values in the existing Realm file. Use corresponding boxed type for field 'start_date' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("masked_bank_num")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'masked_bank_num' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("masked_bank_num") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'masked_bank_num' in existing Realm file.");
        }
        if (!table.a(columnInfo.maskedBankNumColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'masked_bank_num' is required. Either set @Required to field 'masked_bank_num' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("bank_text")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'bank_text' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bank_text") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'bank_text' in existing Realm file.");
        }
        if (!table.a(columnInfo.bankTextColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'bank_text' is required. Either set @Required to field 'bank_text' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("deduction_text")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'deduction_text' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("deduction_text") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'deduction_text' in existing Realm file.");
        }
        if (!table.a(columnInfo.deductionTextColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'deduction_text' is required. Either set @Required to field 'deduction_text' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("order_agreement_url")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'order_agreement_url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("order_agreement_url") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'order_agreement_url' in existing Realm file.");
        }
        if (!table.a(columnInfo.orderAgreementUrlColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'order_agreement_url' is required. Either set @Required to field 'order_agreement_url' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("asset_contract_url")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'asset_contract_url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("asset_contract_url") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'asset_contract_url' in existing Realm file.");
        }
        if (!table.a(columnInfo.assetContractUrlColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'asset_contract_url' is required. Either set @Required to field 'asset_contract_url' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("guihuaMobile")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'guihuaMobile' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("guihuaMobile") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'guihuaMobile' in existing Realm file.");
        }
        if (!table.a(columnInfo.guihuaMobileColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'guihuaMobile' is required. Either set @Required to field 'guihuaMobile' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isAuthenticated")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'isAuthenticated' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The two boolean fields close the list and follow the primitive rule: BOOLEAN type, and
        // table.a() must return false.
        if (columnTypes.get("isAuthenticated") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'isAuthenticated' in existing Realm file.");
        }
        if (table.a(columnInfo.isAuthenticatedColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'isAuthenticated' does support null values in the existing Realm file. Use corresponding boxed type for field 'isAuthenticated' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isRelated")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'isRelated' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isRelated") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'isRelated' in existing Realm file.");
        }
        if (table.a(columnInfo.isRelatedColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'isRelated' does support null values in the existing Realm file. Use corresponding boxed type for field 'isRelated' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when all 22 fields have passed. The returned object is the same one whose
        // indices were used for the table.a() checks.
        return columnInfo;
    }

    /**
     * Table names carry the class_ prefix, and validateTable looks up exactly this string, so the
     * two must change together.
     */
    public static String getTableName() {
        return "class_OrderBean";
    }

    /**
     * Returns the shared unmodifiable list itself rather than building a new one on each call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Gets an OrderBean from realm.a(OrderBean.class, true, emptyList) and sets only the keys
     * present in json. Absent keys leave fields as realm.a returned them, and keys outside the 22
     * names are ignored. JSON null is written as null for String fields and throws
     * IllegalArgumentException for primitive ones. Keys are handled in the fixed field order, so
     * when a later key throws, writes for earlier keys have already been made on obj.
     */
    @SuppressWarnings("cast")
    public static OrderBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded, so the list passed to realm.a is the shared empty list.
        final List<String> excludeFields = Collections.<String> emptyList();
        OrderBean obj = realm.a(OrderBean.class, true, excludeFields);
        if (json.has("period_text")) {
            if (json.isNull("period_text")) {
                ((OrderBeanRealmProxyInterface) obj).realmSet$period_text(null);
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$period_text((String) json.getString("period_text"));
            }
        }
        // has() and isNull() split three cases: the key is absent (skip it), the key is JSON null
        // (throw for this int field), or the key has a value (read it with getInt, which throws
        // JSONException if the value can't be read as an int).
        if (json.has("id_")) {
            if (json.isNull("id_")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id_' to null.");
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$id_((int) json.getInt("id_"));
            }
        }
        if (json.has("activity_id")) {
            if (json.isNull("activity_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'activity_id' to null.");
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$activity_id((int) json.getInt("activity_id"));
            }
        }
        if (json.has("order_id")) {
            if (json.isNull("order_id")) {
                ((OrderBeanRealmProxyInterface) obj).realmSet$order_id(null);
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$order_id((String) json.getString("order_id"));
            }
        }
        // getDouble is narrowed to float. For instance, 16777217 becomes 16777216.0f, because a
        // float can't hold every integer above 2^24.
        if (json.has("expected_profit")) {
            if (json.isNull("expected_profit")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'expected_profit' to null.");
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$expected_profit((float) json.getDouble("expected_profit"));
            }
        }
        if (json.has("yield_rate")) {
            if (json.isNull("yield_rate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'yield_rate' to null.");
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$yield_rate((double) json.getDouble("yield_rate"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                ((OrderBeanRealmProxyInterface) obj).realmSet$status(null);
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$status((String) json.getString("status"));
            }
        }
        if (json.has("amount")) {
            if (json.isNull("amount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'amount' to null.");
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$amount((int) json.getInt("amount"));
            }
        }
        if (json.has("partner")) {
            if (json.isNull("partner")) {
                ((OrderBeanRealmProxyInterface) obj).realmSet$partner(null);
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$partner((String) json.getString("partner"));
            }
        }
        // create_time is read with getLong, so a value such as 5000000000, beyond int range,
        // reaches the setter without narrowing.
        if (json.has("create_time")) {
            if (json.isNull("create_time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'create_time' to null.");
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$create_time((long) json.getLong("create_time"));
            }
        }
        if (json.has("expect_due_date")) {
            if (json.isNull("expect_due_date")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'expect_due_date' to null.");
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$expect_due_date((long) json.getLong("expect_due_date"));
            }
        }
        if (json.has("status_text")) {
            if (json.isNull("status_text")) {
                ((OrderBeanRealmProxyInterface) obj).realmSet$status_text(null);
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$status_text((String) json.getString("status_text"));
            }
        }
        if (json.has("status_color")) {
            if (json.isNull("status_color")) {
                ((OrderBeanRealmProxyInterface) obj).realmSet$status_color(null);
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$status_color((String) json.getString("status_color"));
            }
        }
        if (json.has("start_date")) {
            if (json.isNull("start_date")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'start_date' to null.");
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$start_date((long) json.getLong("start_date"));
            }
        }
        if (json.has("masked_bank_num")) {
            if (json.isNull("masked_bank_num")) {
                ((OrderBeanRealmProxyInterface) obj).realmSet$masked_bank_num(null);
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$masked_bank_num((String) json.getString("masked_bank_num"));
            }
        }
        if (json.has("bank_text")) {
            if (json.isNull("bank_text")) {
                ((OrderBeanRealmProxyInterface) obj).realmSet$bank_text(null);
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$bank_text((String) json.getString("bank_text"));
            }
        }
        if (json.has("deduction_text")) {
            if (json.isNull("deduction_text")) {
                ((OrderBeanRealmProxyInterface) obj).realmSet$deduction_text(null);
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$deduction_text((String) json.getString("deduction_text"));
            }
        }
        if (json.has("order_agreement_url")) {
            if (json.isNull("order_agreement_url")) {
                ((OrderBeanRealmProxyInterface) obj).realmSet$order_agreement_url(null);
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$order_agreement_url((String) json.getString("order_agreement_url"));
            }
        }
        if (json.has("asset_contract_url")) {
            if (json.isNull("asset_contract_url")) {
                ((OrderBeanRealmProxyInterface) obj).realmSet$asset_contract_url(null);
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$asset_contract_url((String) json.getString("asset_contract_url"));
            }
        }
        if (json.has("guihuaMobile")) {
            if (json.isNull("guihuaMobile")) {
                ((OrderBeanRealmProxyInterface) obj).realmSet$guihuaMobile(null);
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$guihuaMobile((String) json.getString("guihuaMobile"));
            }
        }
        // The boolean fields follow the same null rule as the numeric ones: present and JSON null
        // throws, absent is skipped.
        if (json.has("isAuthenticated")) {
            if (json.isNull("isAuthenticated")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAuthenticated' to null.");
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$isAuthenticated((boolean) json.getBoolean("isAuthenticated"));
            }
        }
        if (json.has("isRelated")) {
            if (json.isNull("isRelated")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRelated' to null.");
            } else {
                ((OrderBeanRealmProxyInterface) obj).realmSet$isRelated((boolean) json.getBoolean("isRelated"));
            }
        }
        // Returns the same object realm.a produced, now carrying whatever values json supplied.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new plain OrderBean, then passes it to
     * realm.a(obj) and returns that result, so nothing reaches realm.a until the whole object has
     * been read. Unlike the JSONObject variant, there is no has() step: every name is visited
     * once, in stream order. If a name repeats, the later value overwrites the earlier one.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static OrderBean createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        OrderBean obj = new OrderBean();
        reader.beginObject();
        // Loops over names until the object ends. Each branch consumes exactly one value so that
        // the next nextName() lines up, and the null branches do this with skipValue.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("period_text")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderBeanRealmProxyInterface) obj).realmSet$period_text(null);
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$period_text((String) reader.nextString());
                }
            } else if (name.equals("id_")) {
                // A JSON null for id_ throws IllegalArgumentException and abandons the partly
                // filled plain object, so nothing reaches realm.a. nextInt throws
                // NumberFormatException for a value such as 3.5 that isn't an exact int.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_' to null.");
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$id_((int) reader.nextInt());
                }
            } else if (name.equals("activity_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'activity_id' to null.");
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$activity_id((int) reader.nextInt());
                }
            } else if (name.equals("order_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderBeanRealmProxyInterface) obj).realmSet$order_id(null);
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$order_id((String) reader.nextString());
                }
            } else if (name.equals("expected_profit")) {
                // Reads with nextDouble and then casts to float, the same narrowing as the
                // JSONObject path.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'expected_profit' to null.");
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$expected_profit((float) reader.nextDouble());
                }
            } else if (name.equals("yield_rate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'yield_rate' to null.");
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$yield_rate((double) reader.nextDouble());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderBeanRealmProxyInterface) obj).realmSet$status(null);
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$status((String) reader.nextString());
                }
            } else if (name.equals("amount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'amount' to null.");
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$amount((int) reader.nextInt());
                }
            } else if (name.equals("partner")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderBeanRealmProxyInterface) obj).realmSet$partner(null);
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$partner((String) reader.nextString());
                }
            } else if (name.equals("create_time")) {
                // nextLong keeps the full 64-bit value for create_time, and expect_due_date and
                // start_date below are read the same way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'create_time' to null.");
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$create_time((long) reader.nextLong());
                }
            } else if (name.equals("expect_due_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'expect_due_date' to null.");
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$expect_due_date((long) reader.nextLong());
                }
            } else if (name.equals("status_text")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderBeanRealmProxyInterface) obj).realmSet$status_text(null);
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$status_text((String) reader.nextString());
                }
            } else if (name.equals("status_color")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderBeanRealmProxyInterface) obj).realmSet$status_color(null);
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$status_color((String) reader.nextString());
                }
            } else if (name.equals("start_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'start_date' to null.");
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$start_date((long) reader.nextLong());
                }
            } else if (name.equals("masked_bank_num")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderBeanRealmProxyInterface) obj).realmSet$masked_bank_num(null);
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$masked_bank_num((String) reader.nextString());
                }
            } else if (name.equals("bank_text")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderBeanRealmProxyInterface) obj).realmSet$bank_text(null);
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$bank_text((String) reader.nextString());
                }
            } else if (name.equals("deduction_text")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderBeanRealmProxyInterface) obj).realmSet$deduction_text(null);
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$deduction_text((String) reader.nextString());
                }
            } else if (name.equals("order_agreement_url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderBeanRealmProxyInterface) obj).realmSet$order_agreement_url(null);
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$order_agreement_url((String) reader.nextString());
                }
            } else if (name.equals("asset_contract_url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderBeanRealmProxyInterface) obj).realmSet$asset_contract_url(null);
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$asset_contract_url((String) reader.nextString());
                }
            } else if (name.equals("guihuaMobile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderBeanRealmProxyInterface) obj).realmSet$guihuaMobile(null);
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$guihuaMobile((String) reader.nextString());
                }
            } else if (name.equals("isAuthenticated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isAuthenticated' to null.");
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$isAuthenticated((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isRelated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isRelated' to null.");
                } else {
                    ((OrderBeanRealmProxyInterface) obj).realmSet$isRelated((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included, so extra keys in the input don't break the loop.
                reader.skipValue();
            }
        }
        // endObject expects the closing brace, and the loop only exits once hasNext() is false,
        // which puts the reader exactly there.
        reader.endObject();
        // The plain object built above is passed to realm.a, and its return value, not obj itself,
        // is what the caller receives.
        return realm.a(obj);
    }

    /**
     * Has three outcomes. It throws IllegalArgumentException when object is a proxy whose
     * proxyState.a() is non-null and whose field c differs from realm.c. It returns object itself
     * when that proxyState.a().g() equals realm.g(). Otherwise it returns the cached result for
     * object, or calls copy. Because the c comparison runs first, an object that fails it is
     * rejected even if its g() would match.
     */
    public static OrderBean copyOrUpdate(Realm realm, OrderBean object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().a() != null && ((RealmObjectProxy) object).realmGet$proxyState().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().a() != null && ((RealmObjectProxy) object).realmGet$proxyState().a().g().equals(realm.g())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so passing the same unmanaged bean twice in one
        // operation yields one result, not two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OrderBean) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Gets an object from realm.a(OrderBean.class, false, emptyList) and copies the 22 values
     * across through the interface getters and setters, so each write takes the setter logic
     * above. A source already present in cache returns its earlier result without any copying.
     */
    public static OrderBean copy(Realm realm, OrderBean newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (OrderBean) cachedRealmObject;
        } else {
            OrderBean realmObject = realm.a(OrderBean.class, false, Collections.<String> emptyList());
            // The cache entry is stored before the fields are copied, so any later lookup of
            // newObject finds this object. realmObject must be a RealmObjectProxy for this cast to
            // succeed.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$period_text(((OrderBeanRealmProxyInterface) newObject).realmGet$period_text());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$id_(((OrderBeanRealmProxyInterface) newObject).realmGet$id_());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$activity_id(((OrderBeanRealmProxyInterface) newObject).realmGet$activity_id());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$order_id(((OrderBeanRealmProxyInterface) newObject).realmGet$order_id());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$expected_profit(((OrderBeanRealmProxyInterface) newObject).realmGet$expected_profit());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$yield_rate(((OrderBeanRealmProxyInterface) newObject).realmGet$yield_rate());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$status(((OrderBeanRealmProxyInterface) newObject).realmGet$status());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$amount(((OrderBeanRealmProxyInterface) newObject).realmGet$amount());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$partner(((OrderBeanRealmProxyInterface) newObject).realmGet$partner());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$create_time(((OrderBeanRealmProxyInterface) newObject).realmGet$create_time());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$expect_due_date(((OrderBeanRealmProxyInterface) newObject).realmGet$expect_due_date());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$status_text(((OrderBeanRealmProxyInterface) newObject).realmGet$status_text());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$status_color(((OrderBeanRealmProxyInterface) newObject).realmGet$status_color());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$start_date(((OrderBeanRealmProxyInterface) newObject).realmGet$start_date());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$masked_bank_num(((OrderBeanRealmProxyInterface) newObject).realmGet$masked_bank_num());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$bank_text(((OrderBeanRealmProxyInterface) newObject).realmGet$bank_text());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$deduction_text(((OrderBeanRealmProxyInterface) newObject).realmGet$deduction_text());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$order_agreement_url(((OrderBeanRealmProxyInterface) newObject).realmGet$order_agreement_url());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$asset_contract_url(((OrderBeanRealmProxyInterface) newObject).realmGet$asset_contract_url());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$guihuaMobile(((OrderBeanRealmProxyInterface) newObject).realmGet$guihuaMobile());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$isAuthenticated(((OrderBeanRealmProxyInterface) newObject).realmGet$isAuthenticated());
            ((OrderBeanRealmProxyInterface) realmObject).realmSet$isRelated(((OrderBeanRealmProxyInterface) newObject).realmGet$isRelated());
            // Returns the object from realm.a; newObject itself is only read here, never written.
            return realmObject;
        }
    }

    /**
     * Writes one bean as a row with the Table.native setters and returns its row index. A proxy
     * already tied to this realm (same g()) is not written again, and its existing index from
     * proxyState.b() is returned. Otherwise an index comes from OsObject.b(table) and is stored in
     * cache. Every primitive column is then written, but a String column only when its value is
     * non-null.
     */
    public static long insert(Realm realm, OrderBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().a() != null && ((RealmObjectProxy) object).realmGet$proxyState().a().g().equals(realm.g())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().b().getIndex();
        }
        // The table, its native pointer and the column info are fetched once and reused for all 22
        // writes.
        Table table = realm.b(OrderBean.class);
        long tableNativePtr = table.getNativePtr();
        // Column info comes from realm.schema rather than from the bean, so this path doesn't
        // depend on realm$injectObjectContext having run on object.
        OrderBeanColumnInfo columnInfo = (OrderBeanColumnInfo) realm.schema.c(OrderBean.class);
        long rowIndex = OsObject.b(table);
        // The cache maps the source bean to the same index that this method returns.
        cache.put(object, Long.valueOf(rowIndex));
        // A null String is skipped outright here, leaving the column unwritten, whereas
        // insertOrUpdate writes an explicit null.
        String realmGet$period_text = ((OrderBeanRealmProxyInterface) object).realmGet$period_text();
        if (realmGet$period_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.periodTextColumn, rowIndex, realmGet$period_text, false);
        }
        // Primitive getters can't return null, so these columns are written without a check; id_
        // and activity_id widen from int to long.
        Table.nativeSetLong(tableNativePtr, columnInfo.idColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$id_(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.activityIdColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$activity_id(), false);
        String realmGet$order_id = ((OrderBeanRealmProxyInterface) object).realmGet$order_id();
        if (realmGet$order_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderIdColumn, rowIndex, realmGet$order_id, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.expectedProfitColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$expected_profit(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.yieldRateColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$yield_rate(), false);
        String realmGet$status = ((OrderBeanRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColumn, rowIndex, realmGet$status, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.amountColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$amount(), false);
        String realmGet$partner = ((OrderBeanRealmProxyInterface) object).realmGet$partner();
        if (realmGet$partner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.partnerColumn, rowIndex, realmGet$partner, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$create_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.expectDueDateColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$expect_due_date(), false);
        String realmGet$status_text = ((OrderBeanRealmProxyInterface) object).realmGet$status_text();
        if (realmGet$status_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusTextColumn, rowIndex, realmGet$status_text, false);
        }
        String realmGet$status_color = ((OrderBeanRealmProxyInterface) object).realmGet$status_color();
        if (realmGet$status_color != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColorColumn, rowIndex, realmGet$status_color, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.startDateColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$start_date(), false);
        String realmGet$masked_bank_num = ((OrderBeanRealmProxyInterface) object).realmGet$masked_bank_num();
        if (realmGet$masked_bank_num != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.maskedBankNumColumn, rowIndex, realmGet$masked_bank_num, false);
        }
        String realmGet$bank_text = ((OrderBeanRealmProxyInterface) object).realmGet$bank_text();
        if (realmGet$bank_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bankTextColumn, rowIndex, realmGet$bank_text, false);
        }
        String realmGet$deduction_text = ((OrderBeanRealmProxyInterface) object).realmGet$deduction_text();
        if (realmGet$deduction_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deductionTextColumn, rowIndex, realmGet$deduction_text, false);
        }
        String realmGet$order_agreement_url = ((OrderBeanRealmProxyInterface) object).realmGet$order_agreement_url();
        if (realmGet$order_agreement_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderAgreementUrlColumn, rowIndex, realmGet$order_agreement_url, false);
        }
        String realmGet$asset_contract_url = ((OrderBeanRealmProxyInterface) object).realmGet$asset_contract_url();
        if (realmGet$asset_contract_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetContractUrlColumn, rowIndex, realmGet$asset_contract_url, false);
        }
        String realmGet$guihuaMobile = ((OrderBeanRealmProxyInterface) object).realmGet$guihuaMobile();
        if (realmGet$guihuaMobile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guihuaMobileColumn, rowIndex, realmGet$guihuaMobile, false);
        }
        // The two boolean columns are written last, matching their position in FIELD_NAMES.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAuthenticatedColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$isAuthenticated(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRelatedColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$isRelated(), false);
        // The index returned is the one OsObject.b produced above, the same value stored in cache.
        return rowIndex;
    }

    /**
     * Batch form of insert that looks up the table, pointer and column info once for the whole
     * batch. A bean already in cache is skipped, which also drops repeats within the same
     * iterator. A proxy of this realm is recorded with its current row index and not written.
     * Anything else gets an index from OsObject.b(table) and the same write sequence as the
     * single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.b(OrderBean.class);
        long tableNativePtr = table.getNativePtr();
        OrderBeanColumnInfo columnInfo = (OrderBeanColumnInfo) realm.schema.c(OrderBean.class);
        OrderBean object = null;
        while (objects.hasNext()) {
            // Each element is cast to OrderBean, so an iterator holding any other model type
            // throws ClassCastException at the first such element.
            object = (OrderBean) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().a() != null && ((RealmObjectProxy) object).realmGet$proxyState().a().g().equals(realm.g())) {
                    cache.put(object, Long.valueOf(((RealmObjectProxy) object).realmGet$proxyState().b().getIndex()));
                } else {
                    // The cache entry is made before the column writes, so an exception partway
                    // through still leaves this bean recorded.
                    long rowIndex = OsObject.b(table);
                    cache.put(object, Long.valueOf(rowIndex));
                    String realmGet$period_text = ((OrderBeanRealmProxyInterface) object).realmGet$period_text();
                    if (realmGet$period_text != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.periodTextColumn, rowIndex, realmGet$period_text, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.idColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$id_(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.activityIdColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$activity_id(), false);
                    String realmGet$order_id = ((OrderBeanRealmProxyInterface) object).realmGet$order_id();
                    if (realmGet$order_id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.orderIdColumn, rowIndex, realmGet$order_id, false);
                    }
                    Table.nativeSetFloat(tableNativePtr, columnInfo.expectedProfitColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$expected_profit(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.yieldRateColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$yield_rate(), false);
                    String realmGet$status = ((OrderBeanRealmProxyInterface) object).realmGet$status();
                    if (realmGet$status != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.statusColumn, rowIndex, realmGet$status, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.amountColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$amount(), false);
                    String realmGet$partner = ((OrderBeanRealmProxyInterface) object).realmGet$partner();
                    if (realmGet$partner != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.partnerColumn, rowIndex, realmGet$partner, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$create_time(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.expectDueDateColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$expect_due_date(), false);
                    String realmGet$status_text = ((OrderBeanRealmProxyInterface) object).realmGet$status_text();
                    if (realmGet$status_text != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.statusTextColumn, rowIndex, realmGet$status_text, false);
                    }
                    String realmGet$status_color = ((OrderBeanRealmProxyInterface) object).realmGet$status_color();
                    if (realmGet$status_color != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.statusColorColumn, rowIndex, realmGet$status_color, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.startDateColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$start_date(), false);
                    String realmGet$masked_bank_num = ((OrderBeanRealmProxyInterface) object).realmGet$masked_bank_num();
                    if (realmGet$masked_bank_num != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.maskedBankNumColumn, rowIndex, realmGet$masked_bank_num, false);
                    }
                    String realmGet$bank_text = ((OrderBeanRealmProxyInterface) object).realmGet$bank_text();
                    if (realmGet$bank_text != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.bankTextColumn, rowIndex, realmGet$bank_text, false);
                    }
                    String realmGet$deduction_text = ((OrderBeanRealmProxyInterface) object).realmGet$deduction_text();
                    if (realmGet$deduction_text != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.deductionTextColumn, rowIndex, realmGet$deduction_text, false);
                    }
                    String realmGet$order_agreement_url = ((OrderBeanRealmProxyInterface) object).realmGet$order_agreement_url();
                    if (realmGet$order_agreement_url != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.orderAgreementUrlColumn, rowIndex, realmGet$order_agreement_url, false);
                    }
                    String realmGet$asset_contract_url = ((OrderBeanRealmProxyInterface) object).realmGet$asset_contract_url();
                    if (realmGet$asset_contract_url != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.assetContractUrlColumn, rowIndex, realmGet$asset_contract_url, false);
                    }
                    String realmGet$guihuaMobile = ((OrderBeanRealmProxyInterface) object).realmGet$guihuaMobile();
                    if (realmGet$guihuaMobile != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.guihuaMobileColumn, rowIndex, realmGet$guihuaMobile, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isAuthenticatedColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$isAuthenticated(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isRelatedColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$isRelated(), false);
                }
            }
        }
    }

    /**
     * Same control flow as insert(Realm, OrderBean, Map), including taking an index from
     * OsObject.b(table) on every non-proxy call; no lookup by any field value happens here. The
     * only difference is in the String columns: a null value is written with Table.nativeSetNull
     * instead of being skipped.
     */
    public static long insertOrUpdate(Realm realm, OrderBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().a() != null && ((RealmObjectProxy) object).realmGet$proxyState().a().g().equals(realm.g())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().b().getIndex();
        }
        Table table = realm.b(OrderBean.class);
        long tableNativePtr = table.getNativePtr();
        OrderBeanColumnInfo columnInfo = (OrderBeanColumnInfo) realm.schema.c(OrderBean.class);
        long rowIndex = OsObject.b(table);
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$period_text = ((OrderBeanRealmProxyInterface) object).realmGet$period_text();
        if (realmGet$period_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.periodTextColumn, rowIndex, realmGet$period_text, false);
        } else {
            // Explicit null write for period_text, where insert would leave the column unwritten.
            // The same else branch follows each String column below.
            Table.nativeSetNull(tableNativePtr, columnInfo.periodTextColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.idColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$id_(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.activityIdColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$activity_id(), false);
        String realmGet$order_id = ((OrderBeanRealmProxyInterface) object).realmGet$order_id();
        if (realmGet$order_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderIdColumn, rowIndex, realmGet$order_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderIdColumn, rowIndex, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.expectedProfitColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$expected_profit(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.yieldRateColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$yield_rate(), false);
        String realmGet$status = ((OrderBeanRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColumn, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.amountColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$amount(), false);
        String realmGet$partner = ((OrderBeanRealmProxyInterface) object).realmGet$partner();
        if (realmGet$partner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.partnerColumn, rowIndex, realmGet$partner, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.partnerColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$create_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.expectDueDateColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$expect_due_date(), false);
        String realmGet$status_text = ((OrderBeanRealmProxyInterface) object).realmGet$status_text();
        if (realmGet$status_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusTextColumn, rowIndex, realmGet$status_text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusTextColumn, rowIndex, false);
        }
        String realmGet$status_color = ((OrderBeanRealmProxyInterface) object).realmGet$status_color();
        if (realmGet$status_color != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColorColumn, rowIndex, realmGet$status_color, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusColorColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.startDateColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$start_date(), false);
        String realmGet$masked_bank_num = ((OrderBeanRealmProxyInterface) object).realmGet$masked_bank_num();
        if (realmGet$masked_bank_num != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.maskedBankNumColumn, rowIndex, realmGet$masked_bank_num, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maskedBankNumColumn, rowIndex, false);
        }
        String realmGet$bank_text = ((OrderBeanRealmProxyInterface) object).realmGet$bank_text();
        if (realmGet$bank_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bankTextColumn, rowIndex, realmGet$bank_text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bankTextColumn, rowIndex, false);
        }
        String realmGet$deduction_text = ((OrderBeanRealmProxyInterface) object).realmGet$deduction_text();
        if (realmGet$deduction_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deductionTextColumn, rowIndex, realmGet$deduction_text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deductionTextColumn, rowIndex, false);
        }
        String realmGet$order_agreement_url = ((OrderBeanRealmProxyInterface) object).realmGet$order_agreement_url();
        if (realmGet$order_agreement_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderAgreementUrlColumn, rowIndex, realmGet$order_agreement_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderAgreementUrlColumn, rowIndex, false);
        }
        String realmGet$asset_contract_url = ((OrderBeanRealmProxyInterface) object).realmGet$asset_contract_url();
        if (realmGet$asset_contract_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetContractUrlColumn, rowIndex, realmGet$asset_contract_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.assetContractUrlColumn, rowIndex, false);
        }
        String realmGet$guihuaMobile = ((OrderBeanRealmProxyInterface) object).realmGet$guihuaMobile();
        if (realmGet$guihuaMobile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guihuaMobileColumn, rowIndex, realmGet$guihuaMobile, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.guihuaMobileColumn, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAuthenticatedColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$isAuthenticated(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRelatedColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$isRelated(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache, skip and proxy rules as the batch insert.
     * It differs from that method only by the nativeSetNull writes for null Strings.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.b(OrderBean.class);
        long tableNativePtr = table.getNativePtr();
        OrderBeanColumnInfo columnInfo = (OrderBeanColumnInfo) realm.schema.c(OrderBean.class);
        OrderBean object = null;
        while (objects.hasNext()) {
            object = (OrderBean) objects.next();
            // A bean already in cache is skipped entirely, so listing it twice in the iterator
            // writes it once.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().a() != null && ((RealmObjectProxy) object).realmGet$proxyState().a().g().equals(realm.g())) {
                    cache.put(object, Long.valueOf(((RealmObjectProxy) object).realmGet$proxyState().b().getIndex()));
                } else {
                    long rowIndex = OsObject.b(table);
                    cache.put(object, Long.valueOf(rowIndex));
                    String realmGet$period_text = ((OrderBeanRealmProxyInterface) object).realmGet$period_text();
                    if (realmGet$period_text != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.periodTextColumn, rowIndex, realmGet$period_text, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.periodTextColumn, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.idColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$id_(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.activityIdColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$activity_id(), false);
                    String realmGet$order_id = ((OrderBeanRealmProxyInterface) object).realmGet$order_id();
                    if (realmGet$order_id != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.orderIdColumn, rowIndex, realmGet$order_id, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.orderIdColumn, rowIndex, false);
                    }
                    Table.nativeSetFloat(tableNativePtr, columnInfo.expectedProfitColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$expected_profit(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.yieldRateColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$yield_rate(), false);
                    String realmGet$status = ((OrderBeanRealmProxyInterface) object).realmGet$status();
                    if (realmGet$status != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.statusColumn, rowIndex, realmGet$status, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.statusColumn, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.amountColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$amount(), false);
                    String realmGet$partner = ((OrderBeanRealmProxyInterface) object).realmGet$partner();
                    if (realmGet$partner != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.partnerColumn, rowIndex, realmGet$partner, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.partnerColumn, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$create_time(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.expectDueDateColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$expect_due_date(), false);
                    String realmGet$status_text = ((OrderBeanRealmProxyInterface) object).realmGet$status_text();
                    if (realmGet$status_text != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.statusTextColumn, rowIndex, realmGet$status_text, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.statusTextColumn, rowIndex, false);
                    }
                    String realmGet$status_color = ((OrderBeanRealmProxyInterface) object).realmGet$status_color();
                    if (realmGet$status_color != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.statusColorColumn, rowIndex, realmGet$status_color, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.statusColorColumn, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.startDateColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$start_date(), false);
                    String realmGet$masked_bank_num = ((OrderBeanRealmProxyInterface) object).realmGet$masked_bank_num();
                    if (realmGet$masked_bank_num != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.maskedBankNumColumn, rowIndex, realmGet$masked_bank_num, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.maskedBankNumColumn, rowIndex, false);
                    }
                    String realmGet$bank_text = ((OrderBeanRealmProxyInterface) object).realmGet$bank_text();
                    if (realmGet$bank_text != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.bankTextColumn, rowIndex, realmGet$bank_text, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.bankTextColumn, rowIndex, false);
                    }
                    String realmGet$deduction_text = ((OrderBeanRealmProxyInterface) object).realmGet$deduction_text();
                    if (realmGet$deduction_text != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.deductionTextColumn, rowIndex, realmGet$deduction_text, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.deductionTextColumn, rowIndex, false);
                    }
                    String realmGet$order_agreement_url = ((OrderBeanRealmProxyInterface) object).realmGet$order_agreement_url();
                    if (realmGet$order_agreement_url != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.orderAgreementUrlColumn, rowIndex, realmGet$order_agreement_url, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.orderAgreementUrlColumn, rowIndex, false);
                    }
                    String realmGet$asset_contract_url = ((OrderBeanRealmProxyInterface) object).realmGet$asset_contract_url();
                    if (realmGet$asset_contract_url != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.assetContractUrlColumn, rowIndex, realmGet$asset_contract_url, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.assetContractUrlColumn, rowIndex, false);
                    }
                    String realmGet$guihuaMobile = ((OrderBeanRealmProxyInterface) object).realmGet$guihuaMobile();
                    if (realmGet$guihuaMobile != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.guihuaMobileColumn, rowIndex, realmGet$guihuaMobile, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.guihuaMobileColumn, rowIndex, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isAuthenticatedColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$isAuthenticated(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isRelatedColumn, rowIndex, ((OrderBeanRealmProxyInterface) object).realmGet$isRelated(), false);
                }
            }
        }
    }

    /**
     * Produces a plain OrderBean holding the 22 values read from realmObject, using cache so that
     * each source maps to one copy across the call tree. Returns null when realmObject is null or
     * currentDepth exceeds maxDepth. With maxDepth 1, for example, depths 0 and 1 are copied and
     * depth 2 returns null.
     */
    public static OrderBean createDetachedCopy(OrderBean realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A cache hit is reused as is when it was first reached at the same or a shallower depth:
        // cached at minDepth 1, a request at depth 2 returns the cached copy untouched. A hit from
        // a shallower depth, such as 0, refills the same object and lowers minDepth to 0.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OrderBean unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new OrderBean();
            // A first visit stores the current depth as the entry's minDepth, together with the
            // new plain object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (OrderBean) cachedObject.object;
            }
            unmanagedObject = (OrderBean) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$period_text(((OrderBeanRealmProxyInterface) realmObject).realmGet$period_text());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$id_(((OrderBeanRealmProxyInterface) realmObject).realmGet$id_());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$activity_id(((OrderBeanRealmProxyInterface) realmObject).realmGet$activity_id());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$order_id(((OrderBeanRealmProxyInterface) realmObject).realmGet$order_id());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$expected_profit(((OrderBeanRealmProxyInterface) realmObject).realmGet$expected_profit());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$yield_rate(((OrderBeanRealmProxyInterface) realmObject).realmGet$yield_rate());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$status(((OrderBeanRealmProxyInterface) realmObject).realmGet$status());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$amount(((OrderBeanRealmProxyInterface) realmObject).realmGet$amount());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$partner(((OrderBeanRealmProxyInterface) realmObject).realmGet$partner());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$create_time(((OrderBeanRealmProxyInterface) realmObject).realmGet$create_time());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$expect_due_date(((OrderBeanRealmProxyInterface) realmObject).realmGet$expect_due_date());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$status_text(((OrderBeanRealmProxyInterface) realmObject).realmGet$status_text());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$status_color(((OrderBeanRealmProxyInterface) realmObject).realmGet$status_color());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$start_date(((OrderBeanRealmProxyInterface) realmObject).realmGet$start_date());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$masked_bank_num(((OrderBeanRealmProxyInterface) realmObject).realmGet$masked_bank_num());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$bank_text(((OrderBeanRealmProxyInterface) realmObject).realmGet$bank_text());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$deduction_text(((OrderBeanRealmProxyInterface) realmObject).realmGet$deduction_text());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$order_agreement_url(((OrderBeanRealmProxyInterface) realmObject).realmGet$order_agreement_url());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$asset_contract_url(((OrderBeanRealmProxyInterface) realmObject).realmGet$asset_contract_url());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$guihuaMobile(((OrderBeanRealmProxyInterface) realmObject).realmGet$guihuaMobile());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$isAuthenticated(((OrderBeanRealmProxyInterface) realmObject).realmGet$isAuthenticated());
        ((OrderBeanRealmProxyInterface) unmanagedObject).realmSet$isRelated(((OrderBeanRealmProxyInterface) realmObject).realmGet$isRelated());
        // Every path that reaches this line has just written all 22 fields, so the copy matches
        // realmObject's values at the time of the call.
        return unmanagedObject;
    }

    /**
     * Formats the 22 fields as {name:value} pairs joined by commas inside "OrderBean =
     * proxy[...]", for example OrderBean = proxy[{period_text:null},{id_:7},...]. An invalid
     * object prints just "Invalid object" and no getter is called. Each non-null String getter
     * runs twice, once for the null test and once for the append.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OrderBean = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("period_text");
        stringBuilder.append(":");
        // A null String prints as the text null, so a stored null and a stored string "null" look
        // the same in this output.
        stringBuilder.append(realmGet$period_text() != null ? realmGet$period_text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("id_");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$id_());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("activity_id");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$activity_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("order_id");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$order_id() != null ? realmGet$order_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("expected_profit");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$expected_profit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("yield_rate");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$yield_rate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("status");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("amount");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$amount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("partner");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$partner() != null ? realmGet$partner() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("create_time");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$create_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("expect_due_date");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$expect_due_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("status_text");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$status_text() != null ? realmGet$status_text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("status_color");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$status_color() != null ? realmGet$status_color() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("start_date");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$start_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("masked_bank_num");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$masked_bank_num() != null ? realmGet$masked_bank_num() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("bank_text");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$bank_text() != null ? realmGet$bank_text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("deduction_text");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$deduction_text() != null ? realmGet$deduction_text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("order_agreement_url");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$order_agreement_url() != null ? realmGet$order_agreement_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("asset_contract_url");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$asset_contract_url() != null ? realmGet$asset_contract_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("guihuaMobile");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$guihuaMobile() != null ? realmGet$guihuaMobile() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isAuthenticated");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$isAuthenticated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isRelated");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$isRelated());
        stringBuilder.append("}");
        // The closing bracket follows the last pair directly, with no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the same ProxyState instance that the static helpers read through the
     * RealmObjectProxy interface, for example in copyOrUpdate and insert.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the same three inputs that equals compares: the string from proxyState.a().g(), the
     * table name from getTable().i(), and the row index, so equal proxies hash alike. The hash
     * starts at 17 and is multiplied by 31 at each step. With both strings null and rowIndex 5, it
     * goes 17, then 527, then 16337, then 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().g();
        String tableName = proxyState.b().getTable().i();
        long rowIndex = proxyState.b().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index by XOR of its two halves. For rowIndex 2^32 + 3, this gives (2^32
        // + 3) ^ 1 = 2^32 + 2, which the int cast turns into 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Checks identity first, then requires an exact class match, so a plain OrderBean never equals
     * a proxy. The g() strings, the table names and the row indices must then all agree. Field
     * values are never compared: two rows with identical data are unequal, while one row seen
     * through two proxies is equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderBeanRealmProxy aOrderBean = (OrderBeanRealmProxy)o;

        String path = proxyState.a().g();
        String otherPath = aOrderBean.proxyState.a().g();
        // Null-safe comparison: two null strings count as equal, but one null and one non-null do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().getTable().i();
        String otherTableName = aOrderBean.proxyState.b().getTable().i();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With the same path and table, a different row index still means a different object.
        if (proxyState.b().getIndex() != aOrderBean.proxyState.b().getIndex()) return false;

        return true;
    }
}
