/*
 * Stores OrderBean objects as rows of a Realm table, with the realmGet$ and realmSet$ overrides
 * each reading or writing one column through the Row held in proxyState, using the column indexes
 * cached in OrderBeanColumnInfo. Static methods describe the expected table layout, create managed
 * objects from a parsed JSONObject or a streaming JsonReader, copy unmanaged objects into a Realm,
 * write rows straight through native Table calls, and build detached unmanaged copies down to a
 * depth limit. The single reinvest_info link is passed to the ReinvestConfigBean proxy in these
 * paths along with the same cache map, so an object met twice maps to one row or one copy. An
 * instance needs realm$injectObjectContext to fill columnInfo and proxyState before its accessors
 * run, and its setters write default values until construction is marked finished. Equality and
 * hashing use the Realm path, the table name and the row index rather than field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.aldator.domain.temporary.OrderBean;
import com.aldator.domain.temporary.ReinvestConfigBean;

import io.realm.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses OrderBean so a managed object can be handed out wherever an OrderBean is expected;
 * the overrides below keep the object's state in the table row, so reading a property here means a
 * row lookup rather than a Java field read, and a write changes the stored row at once.
 */
public class com_aldator_domain_temporary_OrderBeanRealmProxy extends OrderBean
    implements RealmObjectProxy, com_aldator_domain_temporary_OrderBeanRealmProxyInterface {

    /**
     * Maps the 31 OrderBean properties to their column indexes in the schema of one Realm; the
     * accessors of a proxy read indexes from its own instance, and the insert methods fetch one
     * from the Realm's schema, so the numbers must match the table actually being read.
     */
    static final class OrderBeanColumnInfo extends ColumnInfo {
        /**
         * Each long below holds the index that addColumnDetails returned for the property it is
         * named after; the values are set once in the constructor and may later be overwritten by
         * copyColumnInfoFrom.
         */
        long periodTextIndex;
        long idIndex;
        long activityIdIndex;
        long orderIdIndex;
        long expectedProfitIndex;
        long yieldRateIndex;
        long statusIndex;
        long amountIndex;
        long partnerIndex;
        long createTimeIndex;
        long expectDueDateIndex;
        long statusTextIndex;
        long statusColorIndex;
        long startDateIndex;
        long maskedBankNumIndex;
        long bankTextIndex;
        long deductionTextIndex;
        long orderAgreementUrlIndex;
        long assetContractUrlIndex;
        long eSignAgreementUrlIndex;
        long dcServiceAgreementUrlIndex;
        long guihuaMobileIndex;
        long isAuthenticatedIndex;
        long isRelatedIndex;
        long roundNoIndex;
        long gfPwdUrlIndex;
        long gfCodeIndex;
        long gfErrMsgIndex;
        long gfErrnoIndex;
        /**
         * Index of the link column pointing at a ReinvestConfigBean row, the one column that is
         * neither a primitive nor a string; it is read with isNullLink and getLink instead of a
         * value getter.
         */
        long reinvestInfoIndex;
        long backMethodTextIndex;

        OrderBeanColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for 31 column entries, the same count as the properties registered
            // below and the 31 passed to the schema builder in createExpectedObjectSchemaInfo.
            super(31);
            // Looks up the table layout by the name "OrderBean", the same string used by
            // getSimpleClassName and the schema builder, so a rename must change all three
            // together.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OrderBean");
            // Each call passes the same name twice, once as the Java-side name and once as the
            // stored column name, and keeps the returned index; with identical names there is no
            // renaming between model properties and file columns.
            this.periodTextIndex = addColumnDetails("period_text", "period_text", objectSchemaInfo);
            this.idIndex = addColumnDetails("id_", "id_", objectSchemaInfo);
            this.activityIdIndex = addColumnDetails("activity_id", "activity_id", objectSchemaInfo);
            this.orderIdIndex = addColumnDetails("order_id", "order_id", objectSchemaInfo);
            this.expectedProfitIndex = addColumnDetails("expected_profit", "expected_profit", objectSchemaInfo);
            this.yieldRateIndex = addColumnDetails("yield_rate", "yield_rate", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.amountIndex = addColumnDetails("amount", "amount", objectSchemaInfo);
            this.partnerIndex = addColumnDetails("partner", "partner", objectSchemaInfo);
            this.createTimeIndex = addColumnDetails("create_time", "create_time", objectSchemaInfo);
            this.expectDueDateIndex = addColumnDetails("expect_due_date", "expect_due_date", objectSchemaInfo);
            this.statusTextIndex = addColumnDetails("status_text", "status_text", objectSchemaInfo);
            this.statusColorIndex = addColumnDetails("status_color", "status_color", objectSchemaInfo);
            this.startDateIndex = addColumnDetails("start_date", "start_date", objectSchemaInfo);
            this.maskedBankNumIndex = addColumnDetails("masked_bank_num", "masked_bank_num", objectSchemaInfo);
            this.bankTextIndex = addColumnDetails("bank_text", "bank_text", objectSchemaInfo);
            this.deductionTextIndex = addColumnDetails("deduction_text", "deduction_text", objectSchemaInfo);
            this.orderAgreementUrlIndex = addColumnDetails("order_agreement_url", "order_agreement_url", objectSchemaInfo);
            this.assetContractUrlIndex = addColumnDetails("asset_contract_url", "asset_contract_url", objectSchemaInfo);
            this.eSignAgreementUrlIndex = addColumnDetails("e_sign_agreement_url", "e_sign_agreement_url", objectSchemaInfo);
            this.dcServiceAgreementUrlIndex = addColumnDetails("dc_service_agreement_url", "dc_service_agreement_url", objectSchemaInfo);
            this.guihuaMobileIndex = addColumnDetails("guihuaMobile", "guihuaMobile", objectSchemaInfo);
            this.isAuthenticatedIndex = addColumnDetails("isAuthenticated", "isAuthenticated", objectSchemaInfo);
            this.isRelatedIndex = addColumnDetails("isRelated", "isRelated", objectSchemaInfo);
            this.roundNoIndex = addColumnDetails("round_no", "round_no", objectSchemaInfo);
            this.gfPwdUrlIndex = addColumnDetails("gf_pwd_url", "gf_pwd_url", objectSchemaInfo);
            this.gfCodeIndex = addColumnDetails("gf_code", "gf_code", objectSchemaInfo);
            this.gfErrMsgIndex = addColumnDetails("gf_err_msg", "gf_err_msg", objectSchemaInfo);
            this.gfErrnoIndex = addColumnDetails("gf_errno", "gf_errno", objectSchemaInfo);
            this.reinvestInfoIndex = addColumnDetails("reinvest_info", "reinvest_info", objectSchemaInfo);
            this.backMethodTextIndex = addColumnDetails("back_method_text", "back_method_text", objectSchemaInfo);
        }

        @Override
        protected final void copyColumnInfoFrom(ColumnInfo src, ColumnInfo dst) {
            // Both casts assume the arguments are OrderBeanColumnInfo instances; passing another
            // ColumnInfo subtype throws ClassCastException before any index is copied.
            final OrderBeanColumnInfo srcInfo = (OrderBeanColumnInfo) src;
            final OrderBeanColumnInfo dstInfo = (OrderBeanColumnInfo) dst;
            dstInfo.periodTextIndex = srcInfo.periodTextIndex;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.activityIdIndex = srcInfo.activityIdIndex;
            dstInfo.orderIdIndex = srcInfo.orderIdIndex;
            dstInfo.expectedProfitIndex = srcInfo.expectedProfitIndex;
            dstInfo.yieldRateIndex = srcInfo.yieldRateIndex;
            dstInfo.statusIndex = srcInfo.statusIndex;
            dstInfo.amountIndex = srcInfo.amountIndex;
            dstInfo.partnerIndex = srcInfo.partnerIndex;
            dstInfo.createTimeIndex = srcInfo.createTimeIndex;
            dstInfo.expectDueDateIndex = srcInfo.expectDueDateIndex;
            dstInfo.statusTextIndex = srcInfo.statusTextIndex;
            dstInfo.statusColorIndex = srcInfo.statusColorIndex;
            dstInfo.startDateIndex = srcInfo.startDateIndex;
            dstInfo.maskedBankNumIndex = srcInfo.maskedBankNumIndex;
            dstInfo.bankTextIndex = srcInfo.bankTextIndex;
            dstInfo.deductionTextIndex = srcInfo.deductionTextIndex;
            dstInfo.orderAgreementUrlIndex = srcInfo.orderAgreementUrlIndex;
            dstInfo.assetContractUrlIndex = srcInfo.assetContractUrlIndex;
            dstInfo.eSignAgreementUrlIndex = srcInfo.eSignAgreementUrlIndex;
            dstInfo.dcServiceAgreementUrlIndex = srcInfo.dcServiceAgreementUrlIndex;
            dstInfo.guihuaMobileIndex = srcInfo.guihuaMobileIndex;
            dstInfo.isAuthenticatedIndex = srcInfo.isAuthenticatedIndex;
            dstInfo.isRelatedIndex = srcInfo.isRelatedIndex;
            dstInfo.roundNoIndex = srcInfo.roundNoIndex;
            dstInfo.gfPwdUrlIndex = srcInfo.gfPwdUrlIndex;
            dstInfo.gfCodeIndex = srcInfo.gfCodeIndex;
            dstInfo.gfErrMsgIndex = srcInfo.gfErrMsgIndex;
            dstInfo.gfErrnoIndex = srcInfo.gfErrnoIndex;
            dstInfo.reinvestInfoIndex = srcInfo.reinvestInfoIndex;
            dstInfo.backMethodTextIndex = srcInfo.backMethodTextIndex;
        }
    }

    /**
     * Built once when the class is initialised and shared by every caller of
     * getExpectedObjectSchemaInfo, so the layout description is not rebuilt for each Realm that is
     * opened.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for the Realm this instance belongs to, copied from the object context at
     * injection; the accessors below take their indexes from this field.
     */
    private OrderBeanColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the Row, the under-construction flag, whether default values are
     * accepted and the names of excluded fields; it stays null until realm$injectObjectContext
     * runs.
     */
    private ProxyState<OrderBean> proxyState;

    /**
     * Package-private, so instances are created from within io.realm rather than by application
     * code.
     */
    com_aldator_domain_temporary_OrderBeanRealmProxy() {
        // Requires proxyState to be non-null already; the field has no initializer, so a value
        // assigned while the superclass constructor runs is kept, and this call then ends the
        // phase in which setters write default values.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns at once when proxyState already exists, so a repeated call keeps the first Realm
        // and Row instead of reading a context that may since describe another object.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast succeeds only when the context's ColumnInfo came from createColumnInfo in this
        // class; a ColumnInfo for another model throws ClassCastException here.
        this.columnInfo = (OrderBeanColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<OrderBean>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue and excludeFields are consulted by the setters only while the object
        // is still under construction; after setConstructionFinished they no longer affect writes.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the column from the row on each call, so the result reflects the current content of
     * the Realm rather than a cached value; a null cell comes back as null because period_text is
     * a nullable string.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$period_text() {
        // checkIfValid is called first so that a closed Realm or a call from a thread other than
        // the Realm's fails with an exception before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.periodTextIndex);
    }

    /**
     * Has two paths: while the object is under construction the value is written as a default, or
     * dropped when defaults are not accepted; afterwards it is an ordinary write that validates
     * the Realm and, like any Realm write, needs an open write transaction.
     */
    @Override
    public void realmSet$period_text(String value) {
        // Any setter call made before setConstructionFinished, such as one made from the
        // superclass constructor, lands in this branch.
        if (proxyState.isUnderConstruction()) {
            // With defaults rejected, as when copy creates the row with acceptDefaultValue false,
            // the call is ignored so that only the values copied afterwards end up in the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // In this branch writes go through the Table with the row index instead of through the
            // Row, passing true as the last argument so the table records them as default-value
            // writes; no checkIfValid is done here.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null is stored as a null cell, which the schema permits because period_text is
                // registered as not required.
                row.getTable().setNull(columnInfo.periodTextIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.periodTextIndex, row.getIndex(), value, true);
            return;
        }

        // Outside construction the Realm is validated before writing, so a write on a closed or
        // wrong-thread Realm throws before any column changes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // setNull is used for null because setString in this method is only ever handed a
            // non-null value.
            proxyState.getRow$realm().setNull(columnInfo.periodTextIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.periodTextIndex, value);
    }

    /**
     * id_ is stored in a 64-bit integer column and narrowed to int on read; a stored value outside
     * int range, for example 4294967297, would read back as 1 because the cast keeps the low 32
     * bits.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$id_() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The int is widened to long for setLong, so any int value round-trips unchanged; there is no
     * null branch because the column is required in the schema.
     */
    @Override
    public void realmSet$id_(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    /**
     * activity_id uses the same long-to-int narrowing on read as id_, so values written through
     * realmSet$activity_id come back exactly.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$activity_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.activityIdIndex);
    }

    /**
     * Same two-path write as the other setters; during construction the value reaches the table as
     * a default-value long write, otherwise through the Row after the validity check.
     */
    @Override
    public void realmSet$activity_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.activityIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.activityIdIndex, value);
    }

    /**
     * Nullable string column; an empty string is stored as an empty string and stays distinct from
     * null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$order_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orderIdIndex);
    }

    /**
     * Mirrors realmSet$period_text: a null clears the cell, a non-null string replaces it, and
     * during construction both are flagged as default writes when defaults are accepted.
     */
    @Override
    public void realmSet$order_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.orderIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.orderIdIndex, value);
    }

    /**
     * Float column read as float; the (float) cast changes nothing since getFloat already returns
     * float, which is what the "cast" warning suppression covers.
     */
    @Override
    @SuppressWarnings("cast")
    public float realmGet$expected_profit() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.expectedProfitIndex);
    }

    /**
     * Kept at float precision, so a value such as 0.1 is held as the nearest float, about
     * 0.100000001, and read back as that float rather than the exact decimal.
     */
    @Override
    public void realmSet$expected_profit(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.expectedProfitIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.expectedProfitIndex, value);
    }

    /**
     * Double column; unlike expected_profit and amount it keeps full double precision.
     */
    @Override
    @SuppressWarnings("cast")
    public double realmGet$yield_rate() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.yieldRateIndex);
    }

    /**
     * Writes the double unchanged; the column is required, so no null path exists and NaN or
     * infinities are stored as ordinary double values.
     */
    @Override
    public void realmSet$yield_rate(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.yieldRateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.yieldRateIndex, value);
    }

    /**
     * Nullable string read from the row; null means the cell was never set or was explicitly
     * cleared.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    /**
     * Follows the same null handling as the other string setters: setNull for null, setString
     * otherwise, in both the construction and the normal path.
     */
    @Override
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.statusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
    }

    /**
     * Float column like expected_profit, with the same loss of precision for values that have no
     * exact float form.
     */
    @Override
    @SuppressWarnings("cast")
    public float realmGet$amount() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.amountIndex);
    }

    /**
     * Required float column; the value is written at float precision in both the construction and
     * the normal path.
     */
    @Override
    public void realmSet$amount(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.amountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.amountIndex, value);
    }

    /**
     * Nullable string column read straight from the row without any conversion.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$partner() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.partnerIndex);
    }

    /**
     * During construction a null is written as a null default rather than being skipped, so an
     * explicit null from the superclass constructor still clears the cell.
     */
    @Override
    public void realmSet$partner(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.partnerIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.partnerIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.partnerIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.partnerIndex, value);
    }

    /**
     * Long column returned without narrowing, so the full 64-bit range written by
     * realmSet$create_time comes back unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$create_time() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createTimeIndex);
    }

    /**
     * Required long column; the value passes straight to setLong with no conversion or range
     * check.
     */
    @Override
    public void realmSet$create_time(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createTimeIndex, value);
    }

    /**
     * Read like create_time: a 64-bit integer returned as long with no conversion.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$expect_due_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.expectDueDateIndex);
    }

    /**
     * Same write path as realmSet$create_time, targeting the expect_due_date column index.
     */
    @Override
    public void realmSet$expect_due_date(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.expectDueDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.expectDueDateIndex, value);
    }

    /**
     * Nullable string column read on each call from the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$status_text() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusTextIndex);
    }

    /**
     * Same two-path string write as the other nullable string setters, targeting status_text.
     */
    @Override
    public void realmSet$status_text(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusTextIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.statusTextIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusTextIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.statusTextIndex, value);
    }

    /**
     * Nullable string column; the getter returns whatever text was stored, with no format check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$status_color() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusColorIndex);
    }

    /**
     * Stores the string as given; nothing here validates its content, so any text, including an
     * empty string, is accepted.
     */
    @Override
    public void realmSet$status_color(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusColorIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.statusColorIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusColorIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.statusColorIndex, value);
    }

    /**
     * 64-bit integer column read without narrowing.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$start_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.startDateIndex);
    }

    /**
     * Required long column written with setLong in both paths.
     */
    @Override
    public void realmSet$start_date(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.startDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.startDateIndex, value);
    }

    /**
     * Nullable string column read directly from the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$masked_bank_num() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.maskedBankNumIndex);
    }

    /**
     * Writes the string exactly as supplied; no masking or other transformation is applied in this
     * setter.
     */
    @Override
    public void realmSet$masked_bank_num(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.maskedBankNumIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.maskedBankNumIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.maskedBankNumIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.maskedBankNumIndex, value);
    }

    /**
     * Nullable string column read on each call.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$bank_text() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bankTextIndex);
    }

    /**
     * Same null handling as the other string setters, targeting the bank_text column.
     */
    @Override
    public void realmSet$bank_text(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bankTextIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.bankTextIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bankTextIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.bankTextIndex, value);
    }

    /**
     * Nullable string column read directly from the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$deduction_text() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deductionTextIndex);
    }

    /**
     * Two-path string write: default write during construction, validated write afterwards.
     */
    @Override
    public void realmSet$deduction_text(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deductionTextIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.deductionTextIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deductionTextIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.deductionTextIndex, value);
    }

    /**
     * Nullable string column; the text is returned as stored, with no parsing as a URL.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$order_agreement_url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orderAgreementUrlIndex);
    }

    /**
     * Stores the string without checking that it is a well-formed URL.
     */
    @Override
    public void realmSet$order_agreement_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderAgreementUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.orderAgreementUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderAgreementUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.orderAgreementUrlIndex, value);
    }

    /**
     * Nullable string column read on each call.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$asset_contract_url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.assetContractUrlIndex);
    }

    /**
     * Same null handling as the other string setters, targeting asset_contract_url.
     */
    @Override
    public void realmSet$asset_contract_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.assetContractUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.assetContractUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.assetContractUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.assetContractUrlIndex, value);
    }

    /**
     * Nullable string column read directly from the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$e_sign_agreement_url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.eSignAgreementUrlIndex);
    }

    /**
     * Two-path string write targeting the e_sign_agreement_url column.
     */
    @Override
    public void realmSet$e_sign_agreement_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.eSignAgreementUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.eSignAgreementUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.eSignAgreementUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.eSignAgreementUrlIndex, value);
    }

    /**
     * Nullable string column read on each call.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$dc_service_agreement_url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dcServiceAgreementUrlIndex);
    }

    /**
     * Same null handling as the other string setters, targeting dc_service_agreement_url.
     */
    @Override
    public void realmSet$dc_service_agreement_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dcServiceAgreementUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.dcServiceAgreementUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dcServiceAgreementUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dcServiceAgreementUrlIndex, value);
    }

    /**
     * Nullable string column read directly from the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$guihuaMobile() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.guihuaMobileIndex);
    }

    /**
     * Writes the string as supplied, with a null clearing the cell.
     */
    @Override
    public void realmSet$guihuaMobile(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.guihuaMobileIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.guihuaMobileIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.guihuaMobileIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.guihuaMobileIndex, value);
    }

    /**
     * Required boolean column, so there is no null state to report.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isAuthenticated() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isAuthenticatedIndex);
    }

    /**
     * Writes the boolean with setBoolean in both paths; there is no null branch because the column
     * is required.
     */
    @Override
    public void realmSet$isAuthenticated(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isAuthenticatedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isAuthenticatedIndex, value);
    }

    /**
     * Required boolean column read on each call.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isRelated() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isRelatedIndex);
    }

    /**
     * Same write path as realmSet$isAuthenticated, targeting the isRelated column.
     */
    @Override
    public void realmSet$isRelated(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isRelatedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isRelatedIndex, value);
    }

    /**
     * Integer column narrowed to int on read, like id_ and activity_id.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$round_no() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.roundNoIndex);
    }

    /**
     * The int is widened to long before storage, so it round-trips exactly.
     */
    @Override
    public void realmSet$round_no(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.roundNoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.roundNoIndex, value);
    }

    /**
     * Nullable string column read directly from the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gf_pwd_url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gfPwdUrlIndex);
    }

    /**
     * Same null handling as the other string setters, targeting gf_pwd_url.
     */
    @Override
    public void realmSet$gf_pwd_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gfPwdUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.gfPwdUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gfPwdUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.gfPwdUrlIndex, value);
    }

    /**
     * Nullable string column read on each call.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gf_code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gfCodeIndex);
    }

    /**
     * Two-path string write targeting the gf_code column.
     */
    @Override
    public void realmSet$gf_code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gfCodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.gfCodeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gfCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.gfCodeIndex, value);
    }

    /**
     * Nullable string column read directly from the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gf_err_msg() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gfErrMsgIndex);
    }

    /**
     * Same null handling as the other string setters, targeting gf_err_msg.
     */
    @Override
    public void realmSet$gf_err_msg(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gfErrMsgIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.gfErrMsgIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gfErrMsgIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.gfErrMsgIndex, value);
    }

    /**
     * Stored as a nullable string, not a number, so values keep whatever text form they were
     * written in.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$gf_errno() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gfErrnoIndex);
    }

    /**
     * Writes the text unchanged; no numeric parsing happens here.
     */
    @Override
    public void realmSet$gf_errno(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gfErrnoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.gfErrnoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gfErrnoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.gfErrnoIndex, value);
    }

    /**
     * Returns null when the link cell is empty; otherwise it resolves the linked row through the
     * Realm, so the result is a managed ReinvestConfigBean tied to the same Realm as this object.
     */
    @Override
    @SuppressWarnings("cast")
    public ReinvestConfigBean realmGet$reinvest_info() {
        proxyState.getRealm$realm().checkIfValid();
        // isNullLink is checked before getLink so an unset link returns null instead of resolving
        // a row index.
        if (proxyState.getRow$realm().isNullLink(columnInfo.reinvestInfoIndex)) {
            return null;
        }
        // Asks the Realm for a ReinvestConfigBean at the linked row index, with default values not
        // accepted and no excluded fields, since the object being returned already exists in the
        // table.
        return (com.aldator.domain.temporary.ReinvestConfigBean) proxyState.getRealm$realm().get(com.aldator.domain.temporary.ReinvestConfigBean.class, proxyState.getRow$realm().getLink(columnInfo.reinvestInfoIndex), false, Collections.<String>emptyList());
    }

    /**
     * Unlike the value setters, this one must turn the argument into a row reference; during
     * construction it can copy an unmanaged value into the Realm first, afterwards it expects a
     * managed value.
     */
    @Override
    public void realmSet$reinvest_info(ReinvestConfigBean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // When the JSON creation path has listed reinvest_info as excluded, the default value
            // is skipped here, because that path sets the link itself from the JSON afterwards.
            if (proxyState.getExcludeFields$realm().contains("reinvest_info")) {
                return;
            }
            // An unmanaged default value is first copied in with copyToRealm so the link can point
            // at a real row; the cast requires the owning BaseRealm to be a Realm instance.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            // A null value empties the link through the Row; no table row is created or deleted.
            if (value == null) {
                row.nullifyLink(columnInfo.reinvestInfoIndex);
                return;
            }
            // checkValidObject runs before the cast to RealmObjectProxy that reads the target's
            // row index.
            proxyState.checkValidObject(value);
            // Links by the row index of the target's own row, with true marking the write as a
            // default value.
            row.getTable().setLink(columnInfo.reinvestInfoIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // Outside construction no copyToRealm happens, so the value passed here is expected to be
        // managed by this Realm already.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.reinvestInfoIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Points the link at the target's row index; the target itself is not modified.
        proxyState.getRow$realm().setLink(columnInfo.reinvestInfoIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Nullable string column read directly from the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$back_method_text() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.backMethodTextIndex);
    }

    /**
     * Same two-path null handling as the other string setters, targeting back_method_text.
     */
    @Override
    public void realmSet$back_method_text(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.backMethodTextIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.backMethodTextIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backMethodTextIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.backMethodTextIndex, value);
    }

    /**
     * Describes the table this class expects: 31 persisted columns and no computed ones, in the
     * same order as OrderBeanColumnInfo registers them.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The arguments are the class name, the count of persisted properties (31) and the count
        // of computed properties (0).
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("OrderBean", 31, 0);
        // The three booleans are primary key, indexed and required; string columns pass false for
        // required so they accept null.
        builder.addPersistedProperty("period_text", RealmFieldType.STRING, false, false, false);
        // Primitive columns pass true for required, matching the JSON readers, which reject null
        // for these fields with IllegalArgumentException.
        builder.addPersistedProperty("id_", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("activity_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("order_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("expected_profit", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("yield_rate", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("amount", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("partner", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("create_time", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("expect_due_date", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("status_text", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("status_color", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("start_date", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("masked_bank_num", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bank_text", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("deduction_text", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("order_agreement_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("asset_contract_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("e_sign_agreement_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dc_service_agreement_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("guihuaMobile", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isAuthenticated", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isRelated", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("round_no", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("gf_pwd_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("gf_code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("gf_err_msg", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("gf_errno", RealmFieldType.STRING, false, false, false);
        // The link column names its target table "ReinvestConfigBean"; no nullability flag is
        // passed for it, and a null link is represented by an empty link cell.
        builder.addPersistedLinkProperty("reinvest_info", RealmFieldType.OBJECT, "ReinvestConfigBean");
        builder.addPersistedProperty("back_method_text", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared description built at class initialisation rather than a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates column info for the Realm described by schemaInfo; the result is what
     * realm$injectObjectContext later casts back to OrderBeanColumnInfo.
     */
    public static OrderBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OrderBeanColumnInfo(schemaInfo);
    }

    /**
     * Must match the name used in the schema lookup and in the schema builder.
     */
    public static String getSimpleClassName() {
        return "OrderBean";
    }

    /**
     * Creates a new managed OrderBean and fills it from the keys present in json; keys that are
     * absent leave the column as the row received it during construction, and the update flag is
     * only forwarded to the nested ReinvestConfigBean creation.
     */
    public static OrderBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects properties that construction must not fill with defaults; the capacity of 1
        // fits the one link property that can be listed.
        final List<String> excludeFields = new ArrayList<String>(1);
        // When the JSON carries reinvest_info, construction skips its default so no default
        // ReinvestConfigBean is copied into the Realm just to be replaced by the JSON value below.
        if (json.has("reinvest_info")) {
            excludeFields.add("reinvest_info");
        }
        // Creates the row with default values accepted, so values set by the OrderBean constructor
        // are written unless listed in excludeFields.
        OrderBean obj = realm.createObjectInternal(OrderBean.class, true, excludeFields);

        // Setters are called through the proxy interface, so from here on they write to the new
        // row directly.
        final com_aldator_domain_temporary_OrderBeanRealmProxyInterface objProxy = (com_aldator_domain_temporary_OrderBeanRealmProxyInterface) obj;
        // Each key follows the same pattern: absent means untouched, JSON null clears a nullable
        // column, any other value is converted and written.
        if (json.has("period_text")) {
            if (json.isNull("period_text")) {
                objProxy.realmSet$period_text(null);
            } else {
                // getString coerces a non-string value such as the number 12 into the text "12".
                objProxy.realmSet$period_text((String) json.getString("period_text"));
            }
        }
        if (json.has("id_")) {
            if (json.isNull("id_")) {
                // A JSON null for a required column throws; by then the row has been created and
                // the keys handled before this one have already been written to it.
                throw new IllegalArgumentException("Trying to set non-nullable field 'id_' to null.");
            } else {
                // getInt coerces numeric values, so 3.7 becomes 3 and a numeric string such as
                // "12" becomes 12; text that is not numeric raises JSONException.
                objProxy.realmSet$id_((int) json.getInt("id_"));
            }
        }
        if (json.has("activity_id")) {
            if (json.isNull("activity_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'activity_id' to null.");
            } else {
                objProxy.realmSet$activity_id((int) json.getInt("activity_id"));
            }
        }
        if (json.has("order_id")) {
            if (json.isNull("order_id")) {
                objProxy.realmSet$order_id(null);
            } else {
                objProxy.realmSet$order_id((String) json.getString("order_id"));
            }
        }
        if (json.has("expected_profit")) {
            if (json.isNull("expected_profit")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'expected_profit' to null.");
            } else {
                // The JSON number is read as a double and then rounded to the nearest float, so
                // 0.1 is stored as about 0.100000001.
                objProxy.realmSet$expected_profit((float) json.getDouble("expected_profit"));
            }
        }
        if (json.has("yield_rate")) {
            if (json.isNull("yield_rate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'yield_rate' to null.");
            } else {
                objProxy.realmSet$yield_rate((double) json.getDouble("yield_rate"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                objProxy.realmSet$status(null);
            } else {
                objProxy.realmSet$status((String) json.getString("status"));
            }
        }
        if (json.has("amount")) {
            if (json.isNull("amount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'amount' to null.");
            } else {
                objProxy.realmSet$amount((float) json.getDouble("amount"));
            }
        }
        if (json.has("partner")) {
            if (json.isNull("partner")) {
                objProxy.realmSet$partner(null);
            } else {
                objProxy.realmSet$partner((String) json.getString("partner"));
            }
        }
        if (json.has("create_time")) {
            if (json.isNull("create_time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'create_time' to null.");
            } else {
                // Read as a long, so values beyond int range such as 4294967296 are kept in full.
                objProxy.realmSet$create_time((long) json.getLong("create_time"));
            }
        }
        if (json.has("expect_due_date")) {
            if (json.isNull("expect_due_date")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'expect_due_date' to null.");
            } else {
                objProxy.realmSet$expect_due_date((long) json.getLong("expect_due_date"));
            }
        }
        if (json.has("status_text")) {
            if (json.isNull("status_text")) {
                objProxy.realmSet$status_text(null);
            } else {
                objProxy.realmSet$status_text((String) json.getString("status_text"));
            }
        }
        if (json.has("status_color")) {
            if (json.isNull("status_color")) {
                objProxy.realmSet$status_color(null);
            } else {
                objProxy.realmSet$status_color((String) json.getString("status_color"));
            }
        }
        if (json.has("start_date")) {
            if (json.isNull("start_date")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'start_date' to null.");
            } else {
                objProxy.realmSet$start_date((long) json.getLong("start_date"));
            }
        }
        if (json.has("masked_bank_num")) {
            if (json.isNull("masked_bank_num")) {
                objProxy.realmSet$masked_bank_num(null);
            } else {
                objProxy.realmSet$masked_bank_num((String) json.getString("masked_bank_num"));
            }
        }
        if (json.has("bank_text")) {
            if (json.isNull("bank_text")) {
                objProxy.realmSet$bank_text(null);
            } else {
                objProxy.realmSet$bank_text((String) json.getString("bank_text"));
            }
        }
        if (json.has("deduction_text")) {
            if (json.isNull("deduction_text")) {
                objProxy.realmSet$deduction_text(null);
            } else {
                objProxy.realmSet$deduction_text((String) json.getString("deduction_text"));
            }
        }
        if (json.has("order_agreement_url")) {
            if (json.isNull("order_agreement_url")) {
                objProxy.realmSet$order_agreement_url(null);
            } else {
                objProxy.realmSet$order_agreement_url((String) json.getString("order_agreement_url"));
            }
        }
        if (json.has("asset_contract_url")) {
            if (json.isNull("asset_contract_url")) {
                objProxy.realmSet$asset_contract_url(null);
            } else {
                objProxy.realmSet$asset_contract_url((String) json.getString("asset_contract_url"));
            }
        }
        if (json.has("e_sign_agreement_url")) {
            if (json.isNull("e_sign_agreement_url")) {
                objProxy.realmSet$e_sign_agreement_url(null);
            } else {
                objProxy.realmSet$e_sign_agreement_url((String) json.getString("e_sign_agreement_url"));
            }
        }
        if (json.has("dc_service_agreement_url")) {
            if (json.isNull("dc_service_agreement_url")) {
                objProxy.realmSet$dc_service_agreement_url(null);
            } else {
                objProxy.realmSet$dc_service_agreement_url((String) json.getString("dc_service_agreement_url"));
            }
        }
        if (json.has("guihuaMobile")) {
            if (json.isNull("guihuaMobile")) {
                objProxy.realmSet$guihuaMobile(null);
            } else {
                objProxy.realmSet$guihuaMobile((String) json.getString("guihuaMobile"));
            }
        }
        // A JSON null is rejected because the boolean column is required.
        if (json.has("isAuthenticated")) {
            if (json.isNull("isAuthenticated")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAuthenticated' to null.");
            } else {
                objProxy.realmSet$isAuthenticated((boolean) json.getBoolean("isAuthenticated"));
            }
        }
        if (json.has("isRelated")) {
            if (json.isNull("isRelated")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRelated' to null.");
            } else {
                objProxy.realmSet$isRelated((boolean) json.getBoolean("isRelated"));
            }
        }
        if (json.has("round_no")) {
            if (json.isNull("round_no")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'round_no' to null.");
            } else {
                objProxy.realmSet$round_no((int) json.getInt("round_no"));
            }
        }
        if (json.has("gf_pwd_url")) {
            if (json.isNull("gf_pwd_url")) {
                objProxy.realmSet$gf_pwd_url(null);
            } else {
                objProxy.realmSet$gf_pwd_url((String) json.getString("gf_pwd_url"));
            }
        }
        if (json.has("gf_code")) {
            if (json.isNull("gf_code")) {
                objProxy.realmSet$gf_code(null);
            } else {
                objProxy.realmSet$gf_code((String) json.getString("gf_code"));
            }
        }
        if (json.has("gf_err_msg")) {
            if (json.isNull("gf_err_msg")) {
                objProxy.realmSet$gf_err_msg(null);
            } else {
                objProxy.realmSet$gf_err_msg((String) json.getString("gf_err_msg"));
            }
        }
        if (json.has("gf_errno")) {
            if (json.isNull("gf_errno")) {
                objProxy.realmSet$gf_errno(null);
            } else {
                objProxy.realmSet$gf_errno((String) json.getString("gf_errno"));
            }
        }
        if (json.has("reinvest_info")) {
            if (json.isNull("reinvest_info")) {
                objProxy.realmSet$reinvest_info(null);
            } else {
                // The nested object is created first through the ReinvestConfigBean proxy with the
                // same Realm and update flag, then linked; since it is managed by this Realm, the
                // setter's normal path accepts it.
                ReinvestConfigBean reinvest_infoObj = com_aldator_domain_temporary_ReinvestConfigBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("reinvest_info"), update);
                objProxy.realmSet$reinvest_info(reinvest_infoObj);
            }
        }
        if (json.has("back_method_text")) {
            if (json.isNull("back_method_text")) {
                objProxy.realmSet$back_method_text(null);
            } else {
                objProxy.realmSet$back_method_text((String) json.getString("back_method_text"));
            }
        }
        // Returns the managed object; the JSON values are already in the Realm at this point.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged OrderBean and copies it into the
     * Realm at the end, so no OrderBean row exists until the final copyToRealm and an exception
     * part way leaves no OrderBean row behind.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static OrderBean createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain unmanaged object collects the values, so these setter calls change Java state
        // only.
        OrderBean obj = new OrderBean();
        final com_aldator_domain_temporary_OrderBeanRealmProxyInterface objProxy = (com_aldator_domain_temporary_OrderBeanRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject throws if the next
        // token is something else.
        reader.beginObject();
        // Keys are handled in stream order; if a key appears twice, the later value overwrites the
        // earlier one.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("period_text")) {
                // A JSON null is consumed with skipValue before the field is cleared, keeping the
                // reader in step with the token stream.
                if (reader.peek() != JsonToken.NULL) {
                    // nextString also returns the text form of a number token, so 12 becomes "12".
                    objProxy.realmSet$period_text((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$period_text(null);
                }
            } else if (name.equals("id_")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader is already past
                    // the offending value when the exception propagates.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id_' to null.");
                } else {
                    // nextInt accepts numeric tokens and numeric strings that fit exactly in an
                    // int; 3.5 or a value beyond int range makes it throw NumberFormatException.
                    objProxy.realmSet$id_((int) reader.nextInt());
                }
            } else if (name.equals("activity_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'activity_id' to null.");
                } else {
                    objProxy.realmSet$activity_id((int) reader.nextInt());
                }
            } else if (name.equals("order_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$order_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$order_id(null);
                }
            } else if (name.equals("expected_profit")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'expected_profit' to null.");
                } else {
                    // Read as a double, then narrowed to float before it is stored in the
                    // unmanaged object.
                    objProxy.realmSet$expected_profit((float) reader.nextDouble());
                }
            } else if (name.equals("yield_rate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'yield_rate' to null.");
                } else {
                    objProxy.realmSet$yield_rate((double) reader.nextDouble());
                }
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                }
            } else if (name.equals("amount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'amount' to null.");
                } else {
                    objProxy.realmSet$amount((float) reader.nextDouble());
                }
            } else if (name.equals("partner")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$partner((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$partner(null);
                }
            } else if (name.equals("create_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'create_time' to null.");
                } else {
                    // nextLong reads the full 64-bit value without narrowing.
                    objProxy.realmSet$create_time((long) reader.nextLong());
                }
            } else if (name.equals("expect_due_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'expect_due_date' to null.");
                } else {
                    objProxy.realmSet$expect_due_date((long) reader.nextLong());
                }
            } else if (name.equals("status_text")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$status_text((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$status_text(null);
                }
            } else if (name.equals("status_color")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$status_color((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$status_color(null);
                }
            } else if (name.equals("start_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'start_date' to null.");
                } else {
                    objProxy.realmSet$start_date((long) reader.nextLong());
                }
            } else if (name.equals("masked_bank_num")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$masked_bank_num((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$masked_bank_num(null);
                }
            } else if (name.equals("bank_text")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$bank_text((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$bank_text(null);
                }
            } else if (name.equals("deduction_text")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$deduction_text((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$deduction_text(null);
                }
            } else if (name.equals("order_agreement_url")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$order_agreement_url((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$order_agreement_url(null);
                }
            } else if (name.equals("asset_contract_url")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$asset_contract_url((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$asset_contract_url(null);
                }
            } else if (name.equals("e_sign_agreement_url")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$e_sign_agreement_url((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$e_sign_agreement_url(null);
                }
            } else if (name.equals("dc_service_agreement_url")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$dc_service_agreement_url((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$dc_service_agreement_url(null);
                }
            } else if (name.equals("guihuaMobile")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$guihuaMobile((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$guihuaMobile(null);
                }
            } else if (name.equals("isAuthenticated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isAuthenticated' to null.");
                } else {
                    // nextBoolean requires a JSON true or false token; a string such as "true"
                    // makes it throw.
                    objProxy.realmSet$isAuthenticated((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isRelated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isRelated' to null.");
                } else {
                    objProxy.realmSet$isRelated((boolean) reader.nextBoolean());
                }
            } else if (name.equals("round_no")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'round_no' to null.");
                } else {
                    objProxy.realmSet$round_no((int) reader.nextInt());
                }
            } else if (name.equals("gf_pwd_url")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$gf_pwd_url((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$gf_pwd_url(null);
                }
            } else if (name.equals("gf_code")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$gf_code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$gf_code(null);
                }
            } else if (name.equals("gf_err_msg")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$gf_err_msg((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$gf_err_msg(null);
                }
            } else if (name.equals("gf_errno")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$gf_errno((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$gf_errno(null);
                }
            } else if (name.equals("reinvest_info")) {
                // A null link is consumed and cleared rather than rejected, since the link column
                // may be empty.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$reinvest_info(null);
                } else {
                    // The nested object is read from the same reader, so the reader continues
                    // after the nested object's closing brace once this returns.
                    ReinvestConfigBean reinvest_infoObj = com_aldator_domain_temporary_ReinvestConfigBeanRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$reinvest_info(reinvest_infoObj);
                }
            } else if (name.equals("back_method_text")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$back_method_text((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$back_method_text(null);
                }
            } else {
                // Unknown keys are skipped, including nested objects or arrays, so extra server
                // fields do not break parsing.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace; it throws if the object still has unread content.
        reader.endObject();
        // copyToRealm turns the unmanaged object, including its reinvest_info link, into managed
        // rows and returns the managed OrderBean.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the managed OrderBean for object in this Realm: the object itself when it already
     * belongs to this Realm's file, a cached copy when this call tree has seen it, otherwise a new
     * copy; the update flag is only passed down to the link copy.
     */
    public static OrderBean copyOrUpdate(Realm realm, OrderBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only proxies can already be managed, so unmanaged OrderBean instances skip straight to
        // the cache lookup.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            // A proxy whose proxyState has no Realm is treated like an unmanaged object and falls
            // through to copying.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)cachedRealmObject).realmGet$proxyState().getRealm$realm();
                // Objects from a Realm instance opened on another thread are rejected outright
                // instead of being read across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this Realm, so it is returned
                // unchanged without any write.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed objects created during this copy, so one
        // source reached through several links becomes one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OrderBean) cachedRealmObject;
        } else {
            // A proxy from a different Realm file on the same thread also reaches this copy, which
            // reads its values through its own getters.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row and copies all 31 properties from newObject into it; the cache is checked
     * first so a repeated source returns the copy made earlier in this operation.
     */
    public static OrderBean copy(Realm realm, OrderBean newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (OrderBean) cachedRealmObject;
        } else {
            // Creates the row with default values rejected, so the OrderBean constructor's
            // defaults do not reach the row and only the source values below are written.
            OrderBean realmObject = realm.createObjectInternal(OrderBean.class, false, Collections.<String>emptyList());
            // The new object is cached before its fields are copied, so a link that leads back to
            // newObject during copying resolves to this copy instead of starting another.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            final com_aldator_domain_temporary_OrderBeanRealmProxyInterface realmObjectSource = (com_aldator_domain_temporary_OrderBeanRealmProxyInterface) newObject;
            final com_aldator_domain_temporary_OrderBeanRealmProxyInterface realmObjectCopy = (com_aldator_domain_temporary_OrderBeanRealmProxyInterface) realmObject;
            // Each value goes through the source's getter and the copy's setter, so when the
            // source is a proxy the value is read from its row and written to the new one.
            realmObjectCopy.realmSet$period_text(realmObjectSource.realmGet$period_text());
            realmObjectCopy.realmSet$id_(realmObjectSource.realmGet$id_());
            realmObjectCopy.realmSet$activity_id(realmObjectSource.realmGet$activity_id());
            realmObjectCopy.realmSet$order_id(realmObjectSource.realmGet$order_id());
            realmObjectCopy.realmSet$expected_profit(realmObjectSource.realmGet$expected_profit());
            realmObjectCopy.realmSet$yield_rate(realmObjectSource.realmGet$yield_rate());
            realmObjectCopy.realmSet$status(realmObjectSource.realmGet$status());
            realmObjectCopy.realmSet$amount(realmObjectSource.realmGet$amount());
            realmObjectCopy.realmSet$partner(realmObjectSource.realmGet$partner());
            realmObjectCopy.realmSet$create_time(realmObjectSource.realmGet$create_time());
            realmObjectCopy.realmSet$expect_due_date(realmObjectSource.realmGet$expect_due_date());
            realmObjectCopy.realmSet$status_text(realmObjectSource.realmGet$status_text());
            realmObjectCopy.realmSet$status_color(realmObjectSource.realmGet$status_color());
            realmObjectCopy.realmSet$start_date(realmObjectSource.realmGet$start_date());
            realmObjectCopy.realmSet$masked_bank_num(realmObjectSource.realmGet$masked_bank_num());
            realmObjectCopy.realmSet$bank_text(realmObjectSource.realmGet$bank_text());
            realmObjectCopy.realmSet$deduction_text(realmObjectSource.realmGet$deduction_text());
            realmObjectCopy.realmSet$order_agreement_url(realmObjectSource.realmGet$order_agreement_url());
            realmObjectCopy.realmSet$asset_contract_url(realmObjectSource.realmGet$asset_contract_url());
            realmObjectCopy.realmSet$e_sign_agreement_url(realmObjectSource.realmGet$e_sign_agreement_url());
            realmObjectCopy.realmSet$dc_service_agreement_url(realmObjectSource.realmGet$dc_service_agreement_url());
            realmObjectCopy.realmSet$guihuaMobile(realmObjectSource.realmGet$guihuaMobile());
            realmObjectCopy.realmSet$isAuthenticated(realmObjectSource.realmGet$isAuthenticated());
            realmObjectCopy.realmSet$isRelated(realmObjectSource.realmGet$isRelated());
            realmObjectCopy.realmSet$round_no(realmObjectSource.realmGet$round_no());
            realmObjectCopy.realmSet$gf_pwd_url(realmObjectSource.realmGet$gf_pwd_url());
            realmObjectCopy.realmSet$gf_code(realmObjectSource.realmGet$gf_code());
            realmObjectCopy.realmSet$gf_err_msg(realmObjectSource.realmGet$gf_err_msg());
            realmObjectCopy.realmSet$gf_errno(realmObjectSource.realmGet$gf_errno());

            // The link needs more than a value copy: the linked object has to exist in this Realm
            // before it can be referenced.
            ReinvestConfigBean reinvest_infoObj = realmObjectSource.realmGet$reinvest_info();
            if (reinvest_infoObj == null) {
                realmObjectCopy.realmSet$reinvest_info(null);
            } else {
                // A ReinvestConfigBean already copied in this operation is reused, so two
                // OrderBean objects sharing one source point at one managed row.
                ReinvestConfigBean cachereinvest_info = (ReinvestConfigBean) cache.get(reinvest_infoObj);
                if (cachereinvest_info != null) {
                    realmObjectCopy.realmSet$reinvest_info(cachereinvest_info);
                } else {
                    // Otherwise the ReinvestConfigBean proxy copies or reuses the linked object
                    // with the same cache, and the result is linked.
                    realmObjectCopy.realmSet$reinvest_info(com_aldator_domain_temporary_ReinvestConfigBeanRealmProxy.copyOrUpdate(realm, reinvest_infoObj, update, cache));
                }
            }
            // back_method_text is copied after the link because it comes after it in the property
            // order.
            realmObjectCopy.realmSet$back_method_text(realmObjectSource.realmGet$back_method_text());
            return realmObject;
        }
    }

    /**
     * Writes one object as a new row through native Table calls without creating a managed proxy,
     * and returns its row index; null strings and a null link are skipped rather than written.
     */
    public static long insert(Realm realm, OrderBean object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm's file is not written again; its existing row
        // index is returned instead.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table and column info come from the Realm rather than from the object, because an
        // unmanaged object has no column info of its own.
        Table table = realm.getTable(OrderBean.class);
        // The native pointer is fetched once and reused for the static native setter calls below.
        long tableNativePtr = table.getNativePtr();
        OrderBeanColumnInfo columnInfo = (OrderBeanColumnInfo) realm.getSchema().getColumnInfo(OrderBean.class);
        // Creates an empty row in the OrderBean table and keeps its index for the writes that
        // follow.
        long rowIndex = OsObject.createRow(table);
        // The row index is cached before the link is followed, so a later lookup of the same
        // object in this cache finds this row instead of inserting another.
        cache.put(object, rowIndex);
        String realmGet$period_text = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$period_text();
        // A null string is not written, leaving the column as the freshly created row holds it.
        if (realmGet$period_text != null) {
            // The final false marks these as ordinary writes rather than default-value writes.
            Table.nativeSetString(tableNativePtr, columnInfo.periodTextIndex, rowIndex, realmGet$period_text, false);
        }
        // Primitive values are written unconditionally, since required columns have no null state
        // to skip.
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$id_(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.activityIdIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$activity_id(), false);
        String realmGet$order_id = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$order_id();
        if (realmGet$order_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderIdIndex, rowIndex, realmGet$order_id, false);
        }
        // Float and double columns use their own native setters so the value is stored at its
        // declared precision.
        Table.nativeSetFloat(tableNativePtr, columnInfo.expectedProfitIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$expected_profit(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.yieldRateIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$yield_rate(), false);
        String realmGet$status = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.amountIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$amount(), false);
        String realmGet$partner = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$partner();
        if (realmGet$partner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.partnerIndex, rowIndex, realmGet$partner, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$create_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.expectDueDateIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$expect_due_date(), false);
        String realmGet$status_text = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$status_text();
        if (realmGet$status_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusTextIndex, rowIndex, realmGet$status_text, false);
        }
        String realmGet$status_color = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$status_color();
        if (realmGet$status_color != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColorIndex, rowIndex, realmGet$status_color, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.startDateIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$start_date(), false);
        String realmGet$masked_bank_num = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$masked_bank_num();
        if (realmGet$masked_bank_num != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.maskedBankNumIndex, rowIndex, realmGet$masked_bank_num, false);
        }
        String realmGet$bank_text = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$bank_text();
        if (realmGet$bank_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bankTextIndex, rowIndex, realmGet$bank_text, false);
        }
        String realmGet$deduction_text = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$deduction_text();
        if (realmGet$deduction_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deductionTextIndex, rowIndex, realmGet$deduction_text, false);
        }
        String realmGet$order_agreement_url = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$order_agreement_url();
        if (realmGet$order_agreement_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderAgreementUrlIndex, rowIndex, realmGet$order_agreement_url, false);
        }
        String realmGet$asset_contract_url = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$asset_contract_url();
        if (realmGet$asset_contract_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetContractUrlIndex, rowIndex, realmGet$asset_contract_url, false);
        }
        String realmGet$e_sign_agreement_url = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$e_sign_agreement_url();
        if (realmGet$e_sign_agreement_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eSignAgreementUrlIndex, rowIndex, realmGet$e_sign_agreement_url, false);
        }
        String realmGet$dc_service_agreement_url = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$dc_service_agreement_url();
        if (realmGet$dc_service_agreement_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dcServiceAgreementUrlIndex, rowIndex, realmGet$dc_service_agreement_url, false);
        }
        String realmGet$guihuaMobile = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$guihuaMobile();
        if (realmGet$guihuaMobile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guihuaMobileIndex, rowIndex, realmGet$guihuaMobile, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAuthenticatedIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$isAuthenticated(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRelatedIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$isRelated(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.roundNoIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$round_no(), false);
        String realmGet$gf_pwd_url = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$gf_pwd_url();
        if (realmGet$gf_pwd_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gfPwdUrlIndex, rowIndex, realmGet$gf_pwd_url, false);
        }
        String realmGet$gf_code = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$gf_code();
        if (realmGet$gf_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gfCodeIndex, rowIndex, realmGet$gf_code, false);
        }
        String realmGet$gf_err_msg = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$gf_err_msg();
        if (realmGet$gf_err_msg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gfErrMsgIndex, rowIndex, realmGet$gf_err_msg, false);
        }
        String realmGet$gf_errno = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$gf_errno();
        if (realmGet$gf_errno != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gfErrnoIndex, rowIndex, realmGet$gf_errno, false);
        }
        // The link is handled here in the same position as in the schema, between gf_errno and
        // back_method_text.
        ReinvestConfigBean reinvest_infoObj = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$reinvest_info();
        if (reinvest_infoObj != null) {
            // A ReinvestConfigBean already inserted in this operation is linked by its cached row
            // index instead of being inserted again.
            Long cachereinvest_info = cache.get(reinvest_infoObj);
            if (cachereinvest_info == null) {
                // Otherwise the linked object is inserted through its own proxy with the same
                // cache, which returns its row index.
                cachereinvest_info = com_aldator_domain_temporary_ReinvestConfigBeanRealmProxy.insert(realm, reinvest_infoObj, cache);
            }
            // Sets the link cell of the new row to the target row index found above.
            Table.nativeSetLink(tableNativePtr, columnInfo.reinvestInfoIndex, rowIndex, cachereinvest_info, false);
        }
        String realmGet$back_method_text = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$back_method_text();
        if (realmGet$back_method_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backMethodTextIndex, rowIndex, realmGet$back_method_text, false);
        }
        // The returned index is also what the cache holds for this object.
        return rowIndex;
    }

    /**
     * Inserts a sequence of OrderBean objects with the same column handling as the single-object
     * insert, fetching the table, native pointer and column info once for the whole batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(OrderBean.class);
        long tableNativePtr = table.getNativePtr();
        OrderBeanColumnInfo columnInfo = (OrderBeanColumnInfo) realm.getSchema().getColumnInfo(OrderBean.class);
        OrderBean object = null;
        // The iterator may contain other RealmModel types at compile time, but the cast to
        // OrderBean throws ClassCastException for anything else.
        while (objects.hasNext()) {
            object = (OrderBean) objects.next();
            // Objects already in the cache are skipped entirely, so an iterator such as [a, b, a]
            // produces two new rows, not three.
            if(!cache.containsKey(object)) {
                // An object already managed by this Realm's file gets its existing row index
                // cached and no new row.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // New row created and cached before its columns are filled, as in the
                // single-object insert.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$period_text = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$period_text();
                if (realmGet$period_text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.periodTextIndex, rowIndex, realmGet$period_text, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$id_(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.activityIdIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$activity_id(), false);
                String realmGet$order_id = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$order_id();
                if (realmGet$order_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderIdIndex, rowIndex, realmGet$order_id, false);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.expectedProfitIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$expected_profit(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.yieldRateIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$yield_rate(), false);
                String realmGet$status = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.amountIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$amount(), false);
                String realmGet$partner = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$partner();
                if (realmGet$partner != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.partnerIndex, rowIndex, realmGet$partner, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$create_time(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.expectDueDateIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$expect_due_date(), false);
                String realmGet$status_text = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$status_text();
                if (realmGet$status_text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusTextIndex, rowIndex, realmGet$status_text, false);
                }
                String realmGet$status_color = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$status_color();
                if (realmGet$status_color != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusColorIndex, rowIndex, realmGet$status_color, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.startDateIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$start_date(), false);
                String realmGet$masked_bank_num = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$masked_bank_num();
                if (realmGet$masked_bank_num != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.maskedBankNumIndex, rowIndex, realmGet$masked_bank_num, false);
                }
                String realmGet$bank_text = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$bank_text();
                if (realmGet$bank_text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bankTextIndex, rowIndex, realmGet$bank_text, false);
                }
                String realmGet$deduction_text = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$deduction_text();
                if (realmGet$deduction_text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deductionTextIndex, rowIndex, realmGet$deduction_text, false);
                }
                String realmGet$order_agreement_url = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$order_agreement_url();
                if (realmGet$order_agreement_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderAgreementUrlIndex, rowIndex, realmGet$order_agreement_url, false);
                }
                String realmGet$asset_contract_url = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$asset_contract_url();
                if (realmGet$asset_contract_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetContractUrlIndex, rowIndex, realmGet$asset_contract_url, false);
                }
                String realmGet$e_sign_agreement_url = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$e_sign_agreement_url();
                if (realmGet$e_sign_agreement_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eSignAgreementUrlIndex, rowIndex, realmGet$e_sign_agreement_url, false);
                }
                String realmGet$dc_service_agreement_url = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$dc_service_agreement_url();
                if (realmGet$dc_service_agreement_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dcServiceAgreementUrlIndex, rowIndex, realmGet$dc_service_agreement_url, false);
                }
                String realmGet$guihuaMobile = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$guihuaMobile();
                if (realmGet$guihuaMobile != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.guihuaMobileIndex, rowIndex, realmGet$guihuaMobile, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAuthenticatedIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$isAuthenticated(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRelatedIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$isRelated(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.roundNoIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$round_no(), false);
                String realmGet$gf_pwd_url = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$gf_pwd_url();
                if (realmGet$gf_pwd_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gfPwdUrlIndex, rowIndex, realmGet$gf_pwd_url, false);
                }
                String realmGet$gf_code = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$gf_code();
                if (realmGet$gf_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gfCodeIndex, rowIndex, realmGet$gf_code, false);
                }
                String realmGet$gf_err_msg = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$gf_err_msg();
                if (realmGet$gf_err_msg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gfErrMsgIndex, rowIndex, realmGet$gf_err_msg, false);
                }
                String realmGet$gf_errno = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$gf_errno();
                if (realmGet$gf_errno != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gfErrnoIndex, rowIndex, realmGet$gf_errno, false);
                }
                // Link handling matches the single insert, including reuse of cached rows for
                // repeated ReinvestConfigBean objects.
                ReinvestConfigBean reinvest_infoObj = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$reinvest_info();
                if (reinvest_infoObj != null) {
                    Long cachereinvest_info = cache.get(reinvest_infoObj);
                    if (cachereinvest_info == null) {
                        cachereinvest_info = com_aldator_domain_temporary_ReinvestConfigBeanRealmProxy.insert(realm, reinvest_infoObj, cache);
                    }
                    // Sets the link through the Table instance rather than the static native call
                    // used in the single insert; the column, row and target are the same.
                    table.setLink(columnInfo.reinvestInfoIndex, rowIndex, cachereinvest_info, false);
                }
                String realmGet$back_method_text = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$back_method_text();
                if (realmGet$back_method_text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backMethodTextIndex, rowIndex, realmGet$back_method_text, false);
                }
            }
        }
    }

    /**
     * Writes one object as a new row like insert, but writes an explicit null for each null string
     * and empties the link when reinvest_info is null; the schema has no primary key, so there is
     * no existing row to match and a new row is created.
     */
    public static long insertOrUpdate(Realm realm, OrderBean object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm's file is returned by its existing row index
        // without writing.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(OrderBean.class);
        long tableNativePtr = table.getNativePtr();
        OrderBeanColumnInfo columnInfo = (OrderBeanColumnInfo) realm.getSchema().getColumnInfo(OrderBean.class);
        // A new row is created for every object that reaches this point, as no key lookup is made.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$period_text = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$period_text();
        if (realmGet$period_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.periodTextIndex, rowIndex, realmGet$period_text, false);
        } else {
            // The explicit null write gives the column a definite null instead of leaving it as
            // the new row holds it.
            Table.nativeSetNull(tableNativePtr, columnInfo.periodTextIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$id_(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.activityIdIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$activity_id(), false);
        String realmGet$order_id = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$order_id();
        if (realmGet$order_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderIdIndex, rowIndex, realmGet$order_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderIdIndex, rowIndex, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.expectedProfitIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$expected_profit(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.yieldRateIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$yield_rate(), false);
        String realmGet$status = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.amountIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$amount(), false);
        String realmGet$partner = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$partner();
        if (realmGet$partner != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.partnerIndex, rowIndex, realmGet$partner, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.partnerIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$create_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.expectDueDateIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$expect_due_date(), false);
        String realmGet$status_text = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$status_text();
        if (realmGet$status_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusTextIndex, rowIndex, realmGet$status_text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusTextIndex, rowIndex, false);
        }
        String realmGet$status_color = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$status_color();
        if (realmGet$status_color != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColorIndex, rowIndex, realmGet$status_color, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusColorIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.startDateIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$start_date(), false);
        String realmGet$masked_bank_num = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$masked_bank_num();
        if (realmGet$masked_bank_num != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.maskedBankNumIndex, rowIndex, realmGet$masked_bank_num, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maskedBankNumIndex, rowIndex, false);
        }
        String realmGet$bank_text = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$bank_text();
        if (realmGet$bank_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bankTextIndex, rowIndex, realmGet$bank_text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bankTextIndex, rowIndex, false);
        }
        String realmGet$deduction_text = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$deduction_text();
        if (realmGet$deduction_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deductionTextIndex, rowIndex, realmGet$deduction_text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deductionTextIndex, rowIndex, false);
        }
        String realmGet$order_agreement_url = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$order_agreement_url();
        if (realmGet$order_agreement_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderAgreementUrlIndex, rowIndex, realmGet$order_agreement_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderAgreementUrlIndex, rowIndex, false);
        }
        String realmGet$asset_contract_url = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$asset_contract_url();
        if (realmGet$asset_contract_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetContractUrlIndex, rowIndex, realmGet$asset_contract_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.assetContractUrlIndex, rowIndex, false);
        }
        String realmGet$e_sign_agreement_url = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$e_sign_agreement_url();
        if (realmGet$e_sign_agreement_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eSignAgreementUrlIndex, rowIndex, realmGet$e_sign_agreement_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.eSignAgreementUrlIndex, rowIndex, false);
        }
        String realmGet$dc_service_agreement_url = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$dc_service_agreement_url();
        if (realmGet$dc_service_agreement_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dcServiceAgreementUrlIndex, rowIndex, realmGet$dc_service_agreement_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dcServiceAgreementUrlIndex, rowIndex, false);
        }
        String realmGet$guihuaMobile = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$guihuaMobile();
        if (realmGet$guihuaMobile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guihuaMobileIndex, rowIndex, realmGet$guihuaMobile, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.guihuaMobileIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAuthenticatedIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$isAuthenticated(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRelatedIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$isRelated(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.roundNoIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$round_no(), false);
        String realmGet$gf_pwd_url = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$gf_pwd_url();
        if (realmGet$gf_pwd_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gfPwdUrlIndex, rowIndex, realmGet$gf_pwd_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gfPwdUrlIndex, rowIndex, false);
        }
        String realmGet$gf_code = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$gf_code();
        if (realmGet$gf_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gfCodeIndex, rowIndex, realmGet$gf_code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gfCodeIndex, rowIndex, false);
        }
        String realmGet$gf_err_msg = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$gf_err_msg();
        if (realmGet$gf_err_msg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gfErrMsgIndex, rowIndex, realmGet$gf_err_msg, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gfErrMsgIndex, rowIndex, false);
        }
        String realmGet$gf_errno = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$gf_errno();
        if (realmGet$gf_errno != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gfErrnoIndex, rowIndex, realmGet$gf_errno, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gfErrnoIndex, rowIndex, false);
        }
        // The linked object goes through the ReinvestConfigBean insertOrUpdate, so both objects
        // are written with the same null handling.
        ReinvestConfigBean reinvest_infoObj = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$reinvest_info();
        if (reinvest_infoObj != null) {
            Long cachereinvest_info = cache.get(reinvest_infoObj);
            if (cachereinvest_info == null) {
                // Reuses a row index cached earlier in this operation before inserting the linked
                // object.
                cachereinvest_info = com_aldator_domain_temporary_ReinvestConfigBeanRealmProxy.insertOrUpdate(realm, reinvest_infoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.reinvestInfoIndex, rowIndex, cachereinvest_info, false);
        } else {
            // A null reinvest_info empties the link cell explicitly, matching the explicit nulls
            // written for strings.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.reinvestInfoIndex, rowIndex);
        }
        String realmGet$back_method_text = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$back_method_text();
        if (realmGet$back_method_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backMethodTextIndex, rowIndex, realmGet$back_method_text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backMethodTextIndex, rowIndex, false);
        }
        // The returned row index is the same one placed in the cache for this object.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: shares table, native pointer and column info across the loop
     * and applies the explicit null handling to each new object.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(OrderBean.class);
        long tableNativePtr = table.getNativePtr();
        OrderBeanColumnInfo columnInfo = (OrderBeanColumnInfo) realm.getSchema().getColumnInfo(OrderBean.class);
        OrderBean object = null;
        while (objects.hasNext()) {
            object = (OrderBean) objects.next();
            // Objects already present in the cache are skipped, so repeats in the iterator produce
            // one row.
            if(!cache.containsKey(object)) {
                // Managed objects from this Realm's file are cached by their existing row index
                // and left unchanged.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Row created and cached before the link is followed, as in the single-object
                // form.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$period_text = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$period_text();
                if (realmGet$period_text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.periodTextIndex, rowIndex, realmGet$period_text, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.periodTextIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$id_(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.activityIdIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$activity_id(), false);
                String realmGet$order_id = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$order_id();
                if (realmGet$order_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderIdIndex, rowIndex, realmGet$order_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderIdIndex, rowIndex, false);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.expectedProfitIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$expected_profit(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.yieldRateIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$yield_rate(), false);
                String realmGet$status = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.amountIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$amount(), false);
                String realmGet$partner = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$partner();
                if (realmGet$partner != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.partnerIndex, rowIndex, realmGet$partner, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.partnerIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$create_time(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.expectDueDateIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$expect_due_date(), false);
                String realmGet$status_text = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$status_text();
                if (realmGet$status_text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusTextIndex, rowIndex, realmGet$status_text, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusTextIndex, rowIndex, false);
                }
                String realmGet$status_color = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$status_color();
                if (realmGet$status_color != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusColorIndex, rowIndex, realmGet$status_color, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusColorIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.startDateIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$start_date(), false);
                String realmGet$masked_bank_num = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$masked_bank_num();
                if (realmGet$masked_bank_num != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.maskedBankNumIndex, rowIndex, realmGet$masked_bank_num, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.maskedBankNumIndex, rowIndex, false);
                }
                String realmGet$bank_text = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$bank_text();
                if (realmGet$bank_text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bankTextIndex, rowIndex, realmGet$bank_text, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bankTextIndex, rowIndex, false);
                }
                String realmGet$deduction_text = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$deduction_text();
                if (realmGet$deduction_text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deductionTextIndex, rowIndex, realmGet$deduction_text, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deductionTextIndex, rowIndex, false);
                }
                String realmGet$order_agreement_url = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$order_agreement_url();
                if (realmGet$order_agreement_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderAgreementUrlIndex, rowIndex, realmGet$order_agreement_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderAgreementUrlIndex, rowIndex, false);
                }
                String realmGet$asset_contract_url = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$asset_contract_url();
                if (realmGet$asset_contract_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.assetContractUrlIndex, rowIndex, realmGet$asset_contract_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.assetContractUrlIndex, rowIndex, false);
                }
                String realmGet$e_sign_agreement_url = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$e_sign_agreement_url();
                if (realmGet$e_sign_agreement_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eSignAgreementUrlIndex, rowIndex, realmGet$e_sign_agreement_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.eSignAgreementUrlIndex, rowIndex, false);
                }
                String realmGet$dc_service_agreement_url = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$dc_service_agreement_url();
                if (realmGet$dc_service_agreement_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dcServiceAgreementUrlIndex, rowIndex, realmGet$dc_service_agreement_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dcServiceAgreementUrlIndex, rowIndex, false);
                }
                String realmGet$guihuaMobile = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$guihuaMobile();
                if (realmGet$guihuaMobile != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.guihuaMobileIndex, rowIndex, realmGet$guihuaMobile, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.guihuaMobileIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAuthenticatedIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$isAuthenticated(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRelatedIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$isRelated(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.roundNoIndex, rowIndex, ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$round_no(), false);
                String realmGet$gf_pwd_url = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$gf_pwd_url();
                if (realmGet$gf_pwd_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gfPwdUrlIndex, rowIndex, realmGet$gf_pwd_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gfPwdUrlIndex, rowIndex, false);
                }
                String realmGet$gf_code = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$gf_code();
                if (realmGet$gf_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gfCodeIndex, rowIndex, realmGet$gf_code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gfCodeIndex, rowIndex, false);
                }
                String realmGet$gf_err_msg = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$gf_err_msg();
                if (realmGet$gf_err_msg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gfErrMsgIndex, rowIndex, realmGet$gf_err_msg, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gfErrMsgIndex, rowIndex, false);
                }
                String realmGet$gf_errno = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$gf_errno();
                if (realmGet$gf_errno != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gfErrnoIndex, rowIndex, realmGet$gf_errno, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gfErrnoIndex, rowIndex, false);
                }
                // The link is resolved from the cache first, then through the ReinvestConfigBean
                // insertOrUpdate, and empties the cell when there is no linked object.
                ReinvestConfigBean reinvest_infoObj = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$reinvest_info();
                if (reinvest_infoObj != null) {
                    Long cachereinvest_info = cache.get(reinvest_infoObj);
                    if (cachereinvest_info == null) {
                        cachereinvest_info = com_aldator_domain_temporary_ReinvestConfigBeanRealmProxy.insertOrUpdate(realm, reinvest_infoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.reinvestInfoIndex, rowIndex, cachereinvest_info, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.reinvestInfoIndex, rowIndex);
                }
                String realmGet$back_method_text = ((com_aldator_domain_temporary_OrderBeanRealmProxyInterface)object).realmGet$back_method_text();
                if (realmGet$back_method_text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backMethodTextIndex, rowIndex, realmGet$back_method_text, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.backMethodTextIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged OrderBean holding the values of realmObject, following the reinvest_info
     * link one level deeper per step until maxDepth; the cache keeps one copy per source object
     * and records the shallowest depth at which it was filled.
     */
    public static OrderBean createDetachedCopy(OrderBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null for a null source or once the depth limit is passed; with maxDepth 0 the
        // OrderBean is copied at depth 0 and its reinvest_info, at depth 1, becomes null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache lets an object reached through several paths be copied once and shared by the
        // copies that refer to it.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OrderBean unmanagedObject;
        if (cachedObject == null) {
            // New copies are cached with the current depth before their fields are filled, so
            // recursion back to the same source returns this copy.
            unmanagedObject = new OrderBean();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth has already followed links at least as
            // far, so it is returned unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (OrderBean)cachedObject.object;
            }
            // Otherwise the earlier copy was made deeper and may have had its link cut off; it is
            // refilled at this shallower depth. Example with maxDepth 2: first seen at depth 2,
            // its link at depth 3 was null; reached again at depth 1, it is refilled and the link
            // is copied at depth 2.
            unmanagedObject = (OrderBean)cachedObject.object;
            // minDepth is lowered before the fields are refilled, so a nested visit during the
            // refill sees the new depth.
            cachedObject.minDepth = currentDepth;
        }
        // On the unmanaged copy these setters store Java values only; on the source proxy the
        // getters read from the row.
        final com_aldator_domain_temporary_OrderBeanRealmProxyInterface unmanagedCopy = (com_aldator_domain_temporary_OrderBeanRealmProxyInterface) unmanagedObject;
        final com_aldator_domain_temporary_OrderBeanRealmProxyInterface realmSource = (com_aldator_domain_temporary_OrderBeanRealmProxyInterface) realmObject;
        // Values are read through the source getters, so the source must belong to a valid Realm
        // at this point.
        unmanagedCopy.realmSet$period_text(realmSource.realmGet$period_text());
        unmanagedCopy.realmSet$id_(realmSource.realmGet$id_());
        unmanagedCopy.realmSet$activity_id(realmSource.realmGet$activity_id());
        unmanagedCopy.realmSet$order_id(realmSource.realmGet$order_id());
        unmanagedCopy.realmSet$expected_profit(realmSource.realmGet$expected_profit());
        unmanagedCopy.realmSet$yield_rate(realmSource.realmGet$yield_rate());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$amount(realmSource.realmGet$amount());
        unmanagedCopy.realmSet$partner(realmSource.realmGet$partner());
        unmanagedCopy.realmSet$create_time(realmSource.realmGet$create_time());
        unmanagedCopy.realmSet$expect_due_date(realmSource.realmGet$expect_due_date());
        unmanagedCopy.realmSet$status_text(realmSource.realmGet$status_text());
        unmanagedCopy.realmSet$status_color(realmSource.realmGet$status_color());
        unmanagedCopy.realmSet$start_date(realmSource.realmGet$start_date());
        unmanagedCopy.realmSet$masked_bank_num(realmSource.realmGet$masked_bank_num());
        unmanagedCopy.realmSet$bank_text(realmSource.realmGet$bank_text());
        unmanagedCopy.realmSet$deduction_text(realmSource.realmGet$deduction_text());
        unmanagedCopy.realmSet$order_agreement_url(realmSource.realmGet$order_agreement_url());
        unmanagedCopy.realmSet$asset_contract_url(realmSource.realmGet$asset_contract_url());
        unmanagedCopy.realmSet$e_sign_agreement_url(realmSource.realmGet$e_sign_agreement_url());
        unmanagedCopy.realmSet$dc_service_agreement_url(realmSource.realmGet$dc_service_agreement_url());
        unmanagedCopy.realmSet$guihuaMobile(realmSource.realmGet$guihuaMobile());
        unmanagedCopy.realmSet$isAuthenticated(realmSource.realmGet$isAuthenticated());
        unmanagedCopy.realmSet$isRelated(realmSource.realmGet$isRelated());
        unmanagedCopy.realmSet$round_no(realmSource.realmGet$round_no());
        unmanagedCopy.realmSet$gf_pwd_url(realmSource.realmGet$gf_pwd_url());
        unmanagedCopy.realmSet$gf_code(realmSource.realmGet$gf_code());
        unmanagedCopy.realmSet$gf_err_msg(realmSource.realmGet$gf_err_msg());
        unmanagedCopy.realmSet$gf_errno(realmSource.realmGet$gf_errno());

        // Deep copy of reinvest_info
        unmanagedCopy.realmSet$reinvest_info(com_aldator_domain_temporary_ReinvestConfigBeanRealmProxy.createDetachedCopy(realmSource.realmGet$reinvest_info(), currentDepth + 1, maxDepth, cache));
        // The remaining string is copied after the link, following the property order.
        unmanagedCopy.realmSet$back_method_text(realmSource.realmGet$back_method_text());

        // The returned object stays usable after the Realm is closed, since it holds its own
        // values rather than a row reference.
        return unmanagedObject;
    }

    /**
     * Lists all 31 properties as {name:value} pairs inside "OrderBean = proxy[...]", reading each
     * value from the row.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object, for example one whose row was deleted or whose Realm is closed, is
        // reported as "Invalid object" instead of failing on the first getter.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Nullable strings are printed as the text "null" when empty, so a null and the string
        // "null" look the same in the output.
        StringBuilder stringBuilder = new StringBuilder("OrderBean = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("period_text:");
        // The getter is called twice for non-null strings, once for the test and once for the
        // value, reading the row each time.
        stringBuilder.append(realmGet$period_text() != null ? realmGet$period_text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("id_:");
        // Primitive values are appended in their default Java string form, such as 1.5 for a float
        // or true for a boolean.
        stringBuilder.append(realmGet$id_());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("activity_id:");
        stringBuilder.append(realmGet$activity_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("order_id:");
        stringBuilder.append(realmGet$order_id() != null ? realmGet$order_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("expected_profit:");
        stringBuilder.append(realmGet$expected_profit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("yield_rate:");
        stringBuilder.append(realmGet$yield_rate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("amount:");
        stringBuilder.append(realmGet$amount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("partner:");
        stringBuilder.append(realmGet$partner() != null ? realmGet$partner() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("create_time:");
        stringBuilder.append(realmGet$create_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("expect_due_date:");
        stringBuilder.append(realmGet$expect_due_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("status_text:");
        stringBuilder.append(realmGet$status_text() != null ? realmGet$status_text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("status_color:");
        stringBuilder.append(realmGet$status_color() != null ? realmGet$status_color() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("start_date:");
        stringBuilder.append(realmGet$start_date());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("masked_bank_num:");
        stringBuilder.append(realmGet$masked_bank_num() != null ? realmGet$masked_bank_num() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("bank_text:");
        stringBuilder.append(realmGet$bank_text() != null ? realmGet$bank_text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("deduction_text:");
        stringBuilder.append(realmGet$deduction_text() != null ? realmGet$deduction_text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("order_agreement_url:");
        stringBuilder.append(realmGet$order_agreement_url() != null ? realmGet$order_agreement_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("asset_contract_url:");
        stringBuilder.append(realmGet$asset_contract_url() != null ? realmGet$asset_contract_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("e_sign_agreement_url:");
        stringBuilder.append(realmGet$e_sign_agreement_url() != null ? realmGet$e_sign_agreement_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("dc_service_agreement_url:");
        stringBuilder.append(realmGet$dc_service_agreement_url() != null ? realmGet$dc_service_agreement_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("guihuaMobile:");
        stringBuilder.append(realmGet$guihuaMobile() != null ? realmGet$guihuaMobile() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isAuthenticated:");
        stringBuilder.append(realmGet$isAuthenticated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isRelated:");
        stringBuilder.append(realmGet$isRelated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("round_no:");
        stringBuilder.append(realmGet$round_no());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("gf_pwd_url:");
        stringBuilder.append(realmGet$gf_pwd_url() != null ? realmGet$gf_pwd_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("gf_code:");
        stringBuilder.append(realmGet$gf_code() != null ? realmGet$gf_code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("gf_err_msg:");
        stringBuilder.append(realmGet$gf_err_msg() != null ? realmGet$gf_err_msg() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("gf_errno:");
        stringBuilder.append(realmGet$gf_errno() != null ? realmGet$gf_errno() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("reinvest_info:");
        // The linked object is shown only by its type name, so printing an OrderBean does not
        // print the ReinvestConfigBean's fields.
        stringBuilder.append(realmGet$reinvest_info() != null ? "ReinvestConfigBean" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("back_method_text:");
        stringBuilder.append(realmGet$back_method_text() != null ? realmGet$back_method_text() : "null");
        stringBuilder.append("}");
        // Closes the bracket opened in the "OrderBean = proxy[" prefix.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the Realm and Row of this instance to the copy, insert and equality code, which
     * reads other objects' rows through it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row rather than its content, so two proxies for the same row in
     * the same file give the same hash even when they are different Java objects.
     */
    @Override
    public int hashCode() {
        // The path and table name are read from the live state, so calling this after the Realm is
        // closed depends on those calls still working.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and folds in path, table name and row index with multiplier 31; with null
        // path and table name the result is 31 * (31 * 17) + the folded index, that is 16337 +
        // index.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int: an index of 5 contributes 5, while 4294967297
        // contributes 0 because its high and low halves are both 1 and cancel out in the XOR.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * Realm file; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        // The same Java object is equal to itself without any Realm calls.
        if (this == o) return true;
        // The exact-class check means an unmanaged OrderBean never equals a proxy, even when every
        // field matches.
        if (o == null || getClass() != o.getClass()) return false;

        com_aldator_domain_temporary_OrderBeanRealmProxy aOrderBean = (com_aldator_domain_temporary_OrderBeanRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aOrderBean.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, so two null paths count as a match and a null against a
        // non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aOrderBean.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // After path and table match, the row index alone decides; two proxies read from the same
        // row are equal.
        if (proxyState.getRow$realm().getIndex() != aOrderBean.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
