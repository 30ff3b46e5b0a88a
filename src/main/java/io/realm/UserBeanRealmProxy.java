/*
 * Maps the UserBean model onto the table "class_UserBean", whose 32 columns are ten INTEGER, ten
 * STRING, nine BOOLEAN and three LIST columns that link back to UserBean itself. Each instance
 * reads and writes one row through proxyState and the indexes in UserBeanColumnInfo, both set up
 * once by realm$injectObjectContext from the object BaseRealm.g.get() returns. Static methods
 * bring data in from JSONObject or JsonReader input and from plain objects by copy, update or
 * insert, and take it out through createDetachedCopy. validateTable checks an existing table
 * against this layout, and the recursive list code passes caches along so cycles between users
 * end.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.aldator.domain.network.UserBean;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends UserBean so a managed object can be handed out wherever a UserBean is expected. Every
 * overridden realmGet$/realmSet$ accessor works on the row held by proxyState rather than on state
 * declared in this class. The static helpers reach fields only through UserBeanRealmProxyInterface
 * casts, so the same code reads proxies and plain UserBean objects alike.
 */
public class UserBeanRealmProxy extends UserBean
    implements RealmObjectProxy, UserBeanRealmProxyInterface {

    /**
     * Holds one long column index per stored field, named after the field. Every accessor, the
     * native insert paths and validateTable reach columns only through these values and never
     * through fixed positions, so a change in where a field's column sits only needs these values
     * to change.
     */
    static final class UserBeanColumnInfo extends ColumnInfo {

        /**
         * Index of the userId column; validateTable also compares it with table.c() and throws
         * RealmMigrationNeededException when the two differ, so this value takes part in a check
         * no other index goes through.
         */
        long userIdIndex;
        long genderIndex;
        long levelIndex;
        long statusIndex;
        long postCountIndex;
        long groupCountIndex;
        long commentCountIndex;
        long collectCountIndex;
        long followedCountIndex;
        long followingCountIndex;
        long birthdayIndex;
        long proviceIndex;
        long avatarIndex;
        long goalIndex;
        long cityIndex;
        long nameIndex;
        long mobileIndex;
        long isFollowingIndex;
        long isFirstIndex;
        long isInWhiteListIndex;
        long hasFundPortfolioIndex;
        long isAssessedIndex;
        long guihuaMobileIndex;
        long personRicnIndex;
        long personNameIndex;
        long isInvitedIndex;
        /**
         * Indexes of the three LIST columns; the accessors hand them to Row.getLinkList, while
         * insert and insertOrUpdate hand them to Table.nativeGetLinkView together with the row
         * index.
         */
        long followedsIndex;
        long followingsIndex;
        long membersIndex;
        long isAuthenticatedIndex;
        long isRelatedIndex;
        long hasMobileIndex;

        /**
         * Fills all 32 indexes from the given table by stored column name and expected
         * RealmFieldType. The names must match those in FIELD_NAMES and
         * createExpectedObjectSchemaInfo letter for letter, including the underscore forms.
         */
        UserBeanColumnInfo(SharedRealm sharedRealm, Table table) {
            // The 32 equals the number of index fields in this class, the entries in FIELD_NAMES
            // and the column count validateTable requires; adding a field means changing all four
            // together.
            super(32);
            userIdIndex = a(table, "userId", RealmFieldType.INTEGER);
            genderIndex = a(table, "gender", RealmFieldType.INTEGER);
            levelIndex = a(table, "level", RealmFieldType.INTEGER);
            statusIndex = a(table, "status", RealmFieldType.INTEGER);
            postCountIndex = a(table, "postCount", RealmFieldType.INTEGER);
            groupCountIndex = a(table, "groupCount", RealmFieldType.INTEGER);
            commentCountIndex = a(table, "commentCount", RealmFieldType.INTEGER);
            collectCountIndex = a(table, "collectCount", RealmFieldType.INTEGER);
            followedCountIndex = a(table, "followedCount", RealmFieldType.INTEGER);
            followingCountIndex = a(table, "followingCount", RealmFieldType.INTEGER);
            birthdayIndex = a(table, "birthday", RealmFieldType.STRING);
            proviceIndex = a(table, "provice", RealmFieldType.STRING);
            avatarIndex = a(table, "avatar", RealmFieldType.STRING);
            goalIndex = a(table, "goal", RealmFieldType.STRING);
            cityIndex = a(table, "city", RealmFieldType.STRING);
            nameIndex = a(table, "name", RealmFieldType.STRING);
            mobileIndex = a(table, "mobile", RealmFieldType.STRING);
            // The stored column name is is_following while the index field is isFollowingIndex, so
            // every lookup by name, in validateTable, FIELD_NAMES and both JSON readers, has to
            // use the underscore form.
            isFollowingIndex = a(table, "is_following", RealmFieldType.BOOLEAN);
            isFirstIndex = a(table, "is_first", RealmFieldType.BOOLEAN);
            isInWhiteListIndex = a(table, "isInWhiteList", RealmFieldType.BOOLEAN);
            hasFundPortfolioIndex = a(table, "hasFundPortfolio", RealmFieldType.BOOLEAN);
            isAssessedIndex = a(table, "isAssessed", RealmFieldType.BOOLEAN);
            guihuaMobileIndex = a(table, "guihuaMobile", RealmFieldType.STRING);
            // Stored as person_ricn and person_name with underscores, while their index fields are
            // personRicnIndex and personNameIndex; lookups by name use the underscore text.
            personRicnIndex = a(table, "person_ricn", RealmFieldType.STRING);
            personNameIndex = a(table, "person_name", RealmFieldType.STRING);
            isInvitedIndex = a(table, "isInvited", RealmFieldType.BOOLEAN);
            // The three link columns are requested here with RealmFieldType.LIST only; which table
            // they link to is not one of these arguments and is checked separately in
            // validateTable.
            followedsIndex = a(table, "followeds", RealmFieldType.LIST);
            followingsIndex = a(table, "followings", RealmFieldType.LIST);
            membersIndex = a(table, "members", RealmFieldType.LIST);
            isAuthenticatedIndex = a(table, "isAuthenticated", RealmFieldType.BOOLEAN);
            isRelatedIndex = a(table, "isRelated", RealmFieldType.BOOLEAN);
            hasMobileIndex = a(table, "hasMobile", RealmFieldType.BOOLEAN);
        }

        /**
         * Builds a copy of another column info by passing it and the mutable flag to super, then
         * copying all 32 indexes through a(src, this); src has to be a UserBeanColumnInfo, since
         * the cast inside a(src, dst) throws ClassCastException for any other ColumnInfo.
         */
        UserBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        /**
         * Returns a new UserBeanColumnInfo built from this one through the copy constructor; the
         * indexes are primitive longs copied by value, so changing the new object's indexes leaves
         * this one's unchanged.
         */
        @Override
        protected final ColumnInfo a(boolean mutable) {
            return new UserBeanColumnInfo(this, mutable);
        }

        /**
         * Copies each of the 32 indexes one by one. A field added to this class needs its own line
         * here as well, or every copy made through the copy constructor keeps the default 0 for
         * it.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final UserBeanColumnInfo srcInfo = (UserBeanColumnInfo) src;
            final UserBeanColumnInfo dstInfo = (UserBeanColumnInfo) dst;

            dstInfo.userIdIndex = srcInfo.userIdIndex;
            dstInfo.genderIndex = srcInfo.genderIndex;
            dstInfo.levelIndex = srcInfo.levelIndex;
            dstInfo.statusIndex = srcInfo.statusIndex;
            dstInfo.postCountIndex = srcInfo.postCountIndex;
            dstInfo.groupCountIndex = srcInfo.groupCountIndex;
            dstInfo.commentCountIndex = srcInfo.commentCountIndex;
            dstInfo.collectCountIndex = srcInfo.collectCountIndex;
            dstInfo.followedCountIndex = srcInfo.followedCountIndex;
            dstInfo.followingCountIndex = srcInfo.followingCountIndex;
            dstInfo.birthdayIndex = srcInfo.birthdayIndex;
            dstInfo.proviceIndex = srcInfo.proviceIndex;
            dstInfo.avatarIndex = srcInfo.avatarIndex;
            dstInfo.goalIndex = srcInfo.goalIndex;
            dstInfo.cityIndex = srcInfo.cityIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.mobileIndex = srcInfo.mobileIndex;
            dstInfo.isFollowingIndex = srcInfo.isFollowingIndex;
            dstInfo.isFirstIndex = srcInfo.isFirstIndex;
            dstInfo.isInWhiteListIndex = srcInfo.isInWhiteListIndex;
            dstInfo.hasFundPortfolioIndex = srcInfo.hasFundPortfolioIndex;
            dstInfo.isAssessedIndex = srcInfo.isAssessedIndex;
            dstInfo.guihuaMobileIndex = srcInfo.guihuaMobileIndex;
            dstInfo.personRicnIndex = srcInfo.personRicnIndex;
            dstInfo.personNameIndex = srcInfo.personNameIndex;
            dstInfo.isInvitedIndex = srcInfo.isInvitedIndex;
            dstInfo.followedsIndex = srcInfo.followedsIndex;
            dstInfo.followingsIndex = srcInfo.followingsIndex;
            dstInfo.membersIndex = srcInfo.membersIndex;
            dstInfo.isAuthenticatedIndex = srcInfo.isAuthenticatedIndex;
            dstInfo.isRelatedIndex = srcInfo.isRelatedIndex;
            dstInfo.hasMobileIndex = srcInfo.hasMobileIndex;
        }
    }

    /**
     * Built once during class initialization. This initializer runs before the FIELD_NAMES static
     * block because of their textual order, and createExpectedObjectSchemaInfo reads no other
     * static field, so that order does not affect the result.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Assigned only by realm$injectObjectContext and read by every accessor; until that method has
     * run both this field and proxyState are null, so any accessor called earlier fails with
     * NullPointerException on proxyState.
     */
    private UserBeanColumnInfo columnInfo;
    /**
     * Lazily created by the matching realmGet$ method and reused afterwards. Nothing in this class
     * resets these three fields, so each stays bound to the LinkView fetched on its first access
     * for the life of the instance.
     */
    private RealmList<UserBean> followedsRealmList;
    private RealmList<UserBean> followingsRealmList;
    private RealmList<UserBean> membersRealmList;
    /**
     * Null until realm$injectObjectContext runs; that method uses this null test to do its work
     * only once per instance.
     */
    private ProxyState<UserBean> proxyState;

    /**
     * Stored names of all 32 fields in the same order as the index fields. The list is wrapped
     * unmodifiable, so a caller of getFieldNames that tries to add or remove an entry gets
     * UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("userId");
        fieldNames.add("gender");
        fieldNames.add("level");
        fieldNames.add("status");
        fieldNames.add("postCount");
        fieldNames.add("groupCount");
        fieldNames.add("commentCount");
        fieldNames.add("collectCount");
        fieldNames.add("followedCount");
        fieldNames.add("followingCount");
        fieldNames.add("birthday");
        fieldNames.add("provice");
        fieldNames.add("avatar");
        fieldNames.add("goal");
        fieldNames.add("city");
        fieldNames.add("name");
        fieldNames.add("mobile");
        fieldNames.add("is_following");
        fieldNames.add("is_first");
        fieldNames.add("isInWhiteList");
        fieldNames.add("hasFundPortfolio");
        fieldNames.add("isAssessed");
        fieldNames.add("guihuaMobile");
        fieldNames.add("person_ricn");
        fieldNames.add("person_name");
        fieldNames.add("isInvited");
        fieldNames.add("followeds");
        fieldNames.add("followings");
        fieldNames.add("members");
        fieldNames.add("isAuthenticated");
        fieldNames.add("isRelated");
        fieldNames.add("hasMobile");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    UserBeanRealmProxy() {
        proxyState.g();
    }

    /**
     * Copies the column info and four more values from the object BaseRealm.g.get() returns into a
     * new ProxyState. createOrUpdateUsingJsonObject and copyOrUpdate fill that same object through
     * objectContext.a(...) just before new UserBeanRealmProxy() and call objectContext.f() in a
     * finally block right after, so the values read here are the ones they stored.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once and keeps the existing proxyState and columnInfo, even if
        // the context object now holds other values.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
        // The cast expects the context to carry this class's column info; any other ColumnInfo
        // type throws ClassCastException here, before proxyState is assigned, so that state stays
        // null.
        this.columnInfo = (UserBeanColumnInfo) context.c();
        this.proxyState = new ProxyState<UserBean>(this);
        proxyState.a((BaseRealm) context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * Like every accessor here, calls proxyState.a().e() before touching the row. The long column
     * value is returned without any cast, so the full 64-bit range of userId survives a round
     * trip, unlike the int fields below.
     */
    @SuppressWarnings("cast")
    @Override
    public long realmGet$userId() {
        proxyState.a().e();
        return (long) proxyState.b().getLong(columnInfo.userIdIndex);
    }

    /**
     * Never writes the column. When proxyState.f() is true the call returns with no effect, and
     * when it is false it runs proxyState.a().e() and throws RealmException, so a userId is fixed
     * only when the object is created, which copy and the JSON creation path do by passing it to
     * realm.a.
     */
    @Override
    public void realmSet$userId(long value) {
        if (!proxyState.f()) {
            proxyState.a().e();
            throw new RealmException("Primary key field 'userId' cannot be changed after object was created.");
        }
    }

    /**
     * Reads the INTEGER column as a long and narrows it with an int cast, which keeps the low 32
     * bits: a stored 4294967297 reads back as 1 and a stored 2147483648 as -2147483648. Every int
     * getter in this class narrows the same way.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$gender() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.genderIndex);
    }

    /**
     * Has two write paths chosen by proxyState.f(). When it is true the value goes through
     * row.getTable().a(index, row.getIndex(), value, true), but only if proxyState.c() also holds,
     * else nothing is written. When it is false, proxyState.a().e() runs first and Row.setLong
     * writes directly. The int is widened to long, so every int value is stored exactly.
     */
    @Override
    public void realmSet$gender(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.genderIndex, row.getIndex(), (long) value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.genderIndex, (long) value);
        }
    }

    /**
     * Both JSON readers fill level with an int read, json.getInt or reader.nextInt, and both throw
     * IllegalArgumentException for a JSON null instead of calling this method's setter.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$level() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.levelIndex);
    }

    /**
     * On the proxyState.f() path with proxyState.c() false the value is dropped silently; a caller
     * that needs the write to happen cannot tell from this method, which returns normally either
     * way.
     */
    @Override
    public void realmSet$level(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.levelIndex, row.getIndex(), (long) value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.levelIndex, (long) value);
        }
    }

    /**
     * validateTable requires the status column to be INTEGER and throws when table.a(statusIndex)
     * is true, the same test it applies to every other int field and to the primitive boolean
     * fields.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$status() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.statusIndex);
    }

    /**
     * No range check is made, so any int, negative values included, is stored as given; the JSON
     * readers likewise pass through whatever int they parse.
     */
    @Override
    public void realmSet$status(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.statusIndex, row.getIndex(), (long) value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.statusIndex, (long) value);
        }
    }

    /**
     * toString prints this value through this getter, for example {postCount:12}, so the text
     * always shows the narrowed int read from the row.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$postCount() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.postCountIndex);
    }

    /**
     * insert, insertOrUpdate and their iterator forms never call this setter; they write
     * postCountIndex with Table.nativeSetLong themselves, so a change to how this setter writes
     * does not reach those paths.
     */
    @Override
    public void realmSet$postCount(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.postCountIndex, row.getIndex(), (long) value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.postCountIndex, (long) value);
        }
    }

    /**
     * createDetachedCopy reads this getter when filling the plain UserBean, so the detached copy
     * holds the narrowed int rather than the raw long stored in the column.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$groupCount() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.groupCountIndex);
    }

    /**
     * In createOrUpdateUsingJsonObject a JSON object without a groupCount key never calls this
     * setter, so an updated row keeps its old value and a newly created one keeps what realm.a
     * left in it.
     */
    @Override
    public void realmSet$groupCount(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.groupCountIndex, row.getIndex(), (long) value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.groupCountIndex, (long) value);
        }
    }

    /**
     * equals and hashCode never read this or any other column value; two proxies with the same
     * commentCount but different rows are unequal.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$commentCount() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.commentCountIndex);
    }

    /**
     * Each call repeats the proxyState checks for its own single column; copy and update set the
     * scalar fields one call at a time, so a failure partway leaves earlier columns already
     * written.
     */
    @Override
    public void realmSet$commentCount(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.commentCountIndex, row.getIndex(), (long) value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.commentCountIndex, (long) value);
        }
    }

    /**
     * Stored and validated exactly like the other int counts; nothing in this class links
     * collectCount to any other column.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$collectCount() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.collectCountIndex);
    }

    /**
     * In createUsingJsonStream a value such as 12.5 or "abc" makes reader.nextInt throw before
     * this setter is reached, so the field is left unchanged while the exception leaves the
     * method.
     */
    @Override
    public void realmSet$collectCount(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.collectCountIndex, row.getIndex(), (long) value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.collectCountIndex, (long) value);
        }
    }

    /**
     * This stored count is independent of the followeds link list: no method here sets
     * followedCount from realmGet$followeds().size() or checks that the two agree.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$followedCount() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.followedCountIndex);
    }

    /**
     * The same two-path write as realmSet$gender; copy and update call it with whatever the source
     * object's getter returns.
     */
    @Override
    public void realmSet$followedCount(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.followedCountIndex, row.getIndex(), (long) value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.followedCountIndex, (long) value);
        }
    }

    /**
     * Independent of the followings link list in the same way; a JSON input may give
     * followingCount 10 together with an empty followings array, and both are stored as given.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$followingCount() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.followingCountIndex);
    }

    /**
     * The value is written on its own; no other column changes because followingCount changed.
     */
    @Override
    public void realmSet$followingCount(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.followingCountIndex, row.getIndex(), (long) value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.followingCountIndex, (long) value);
        }
    }

    /**
     * Returns what Row.getString gives for the column, without a cast. toString prints a null
     * result as the four letters null, and createDetachedCopy passes the same reference on to the
     * plain copy.
     */
    @Override
    public String realmGet$birthday() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.birthdayIndex);
    }

    /**
     * A null value takes its own path in both branches: row.getTable().a(index, rowIndex, true)
     * with no value argument on the proxyState.f() side, and Row.setNull on the direct side. A
     * non-null string goes to the value-taking table call or to Row.setString unchanged.
     */
    @Override
    public void realmSet$birthday(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.birthdayIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.birthdayIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.birthdayIndex);
            } else {
                proxyState.b().setString(columnInfo.birthdayIndex, value);
            }
        }
    }

    /**
     * Every lookup by name uses the exact text provice, in FIELD_NAMES, the column info
     * constructor, createExpectedObjectSchemaInfo, validateTable and both JSON readers, so
     * renaming it means changing all of them together.
     */
    @Override
    public String realmGet$provice() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.proviceIndex);
    }

    /**
     * Same null and non-null paths as realmSet$birthday; the JSON readers call it with null when
     * the key holds a JSON null.
     */
    @Override
    public void realmSet$provice(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.proviceIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.proviceIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.proviceIndex);
            } else {
                proxyState.b().setString(columnInfo.proviceIndex, value);
            }
        }
    }

    /**
     * insert and its iterator form skip the native write when this getter on the source returns
     * null, so an existing avatar is not cleared there; insertOrUpdate writes Table.nativeSetNull
     * in that case.
     */
    @Override
    public String realmGet$avatar() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.avatarIndex);
    }

    /**
     * Both write branches check value for null before choosing the call, so null and non-null
     * strings never share a call here.
     */
    @Override
    public void realmSet$avatar(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.avatarIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.avatarIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.avatarIndex);
            } else {
                proxyState.b().setString(columnInfo.avatarIndex, value);
            }
        }
    }

    /**
     * In createOrUpdateUsingJsonObject a JSON null for goal becomes realmSet$goal(null) rather
     * than an exception, because String fields have a null path in their setters.
     */
    @Override
    public String realmGet$goal() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.goalIndex);
    }

    /**
     * The value is stored as given; no trimming or length check takes place in this class.
     */
    @Override
    public void realmSet$goal(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.goalIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.goalIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.goalIndex);
            } else {
                proxyState.b().setString(columnInfo.goalIndex, value);
            }
        }
    }

    /**
     * createUsingJsonStream reads city with reader.nextString, which per JsonReader also accepts a
     * number token and returns its text, so 5 arrives here as the string "5".
     */
    @Override
    public String realmGet$city() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.cityIndex);
    }

    /**
     * For a JSON null the stream reader first consumes the token with skipValue and then calls
     * this setter with null, so the reader is positioned after the value either way.
     */
    @Override
    public void realmSet$city(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.cityIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.cityIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.cityIndex);
            } else {
                proxyState.b().setString(columnInfo.cityIndex, value);
            }
        }
    }

    /**
     * toString calls this getter twice for a non-null name, once for the null test and once to
     * append it; a name of abc prints as {name:abc}.
     */
    @Override
    public String realmGet$name() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.nameIndex);
    }

    /**
     * The same null handling as the other String setters; update passes along whatever the
     * source's getter returns, so a null source name nulls the stored name.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.nameIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.nameIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.nameIndex);
            } else {
                proxyState.b().setString(columnInfo.nameIndex, value);
            }
        }
    }

    /**
     * The hasMobile boolean is a separate column; nothing in this class derives hasMobile from
     * whether mobile is null or set.
     */
    @Override
    public String realmGet$mobile() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.mobileIndex);
    }

    /**
     * Writes only the mobile column; hasMobile, guihuaMobile and the other phone-like fields are
     * untouched by this call.
     */
    @Override
    public void realmSet$mobile(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.mobileIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.mobileIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.mobileIndex);
            } else {
                proxyState.b().setString(columnInfo.mobileIndex, value);
            }
        }
    }

    /**
     * Returns null when proxyState.b().isNull reports the column null and the boolean boxed
     * otherwise. A caller that unboxes the result into a primitive boolean gets
     * NullPointerException for a null column.
     */
    @Override
    public Boolean realmGet$is_following() {
        proxyState.a().e();
        if (proxyState.b().isNull(columnInfo.isFollowingIndex)) {
            return null;
        }
        return (boolean) proxyState.b().getBoolean(columnInfo.isFollowingIndex);
    }

    /**
     * A null Boolean goes down the same null paths as the String setters; a non-null value is
     * unboxed automatically when passed to the boolean-taking calls.
     */
    @Override
    public void realmSet$is_following(Boolean value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.isFollowingIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.isFollowingIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.isFollowingIndex);
            } else {
                proxyState.b().setBoolean(columnInfo.isFollowingIndex, value);
            }
        }
    }

    /**
     * Like is_following, both JSON readers accept a JSON null here and store null, and
     * validateTable throws when table.a(isFirstIndex) is false, the opposite of the test used for
     * the primitive flags.
     */
    @Override
    public Boolean realmGet$is_first() {
        proxyState.a().e();
        if (proxyState.b().isNull(columnInfo.isFirstIndex)) {
            return null;
        }
        return (boolean) proxyState.b().getBoolean(columnInfo.isFirstIndex);
    }

    /**
     * Three stored states are possible through this setter: true, false and null.
     */
    @Override
    public void realmSet$is_first(Boolean value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.isFirstIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.isFirstIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.isFirstIndex);
            } else {
                proxyState.b().setBoolean(columnInfo.isFirstIndex, value);
            }
        }
    }

    /**
     * Reads getBoolean with no isNull check first, unlike the two Boolean getters above;
     * validateTable throws when table.a(isInWhiteListIndex) is true.
     */
    @Override
    public boolean realmGet$isInWhiteList() {
        proxyState.a().e();
        return (boolean) proxyState.b().getBoolean(columnInfo.isInWhiteListIndex);
    }

    /**
     * The same two-path write as the int setters, with the boolean passed straight through on both
     * paths.
     */
    @Override
    public void realmSet$isInWhiteList(boolean value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.isInWhiteListIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setBoolean(columnInfo.isInWhiteListIndex, value);
        }
    }

    /**
     * A JSON null for this key makes both JSON readers throw IllegalArgumentException; in
     * createUsingJsonStream the null token is skipped first, so the reader is left just past the
     * value when the exception leaves.
     */
    @Override
    public boolean realmGet$hasFundPortfolio() {
        proxyState.a().e();
        return (boolean) proxyState.b().getBoolean(columnInfo.hasFundPortfolioIndex);
    }

    /**
     * Only true or false can be stored through this setter; the column never receives null from
     * this class.
     */
    @Override
    public void realmSet$hasFundPortfolio(boolean value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.hasFundPortfolioIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setBoolean(columnInfo.hasFundPortfolioIndex, value);
        }
    }

    /**
     * insert, insertOrUpdate and both iterator forms write this flag with Table.nativeSetBoolean
     * for every object, since a primitive boolean has no null case to skip.
     */
    @Override
    public boolean realmGet$isAssessed() {
        proxyState.a().e();
        return (boolean) proxyState.b().getBoolean(columnInfo.isAssessedIndex);
    }

    /**
     * Nothing else is derived from this flag here; setting it leaves every other column as it was.
     */
    @Override
    public void realmSet$isAssessed(boolean value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.isAssessedIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setBoolean(columnInfo.isAssessedIndex, value);
        }
    }

    /**
     * Validated as a STRING column with the same rule as the other String fields: validateTable
     * throws when table.a(guihuaMobileIndex) is false.
     */
    @Override
    public String realmGet$guihuaMobile() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.guihuaMobileIndex);
    }

    /**
     * Same null and non-null write paths as the other String setters.
     */
    @Override
    public void realmSet$guihuaMobile(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.guihuaMobileIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.guihuaMobileIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.guihuaMobileIndex);
            } else {
                proxyState.b().setString(columnInfo.guihuaMobileIndex, value);
            }
        }
    }

    /**
     * Column name person_ricn with an underscore, index field personRicnIndex; toString also
     * prints it under the underscore name, as {person_ricn:...}.
     */
    @Override
    public String realmGet$person_ricn() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.personRicnIndex);
    }

    /**
     * Stored as given; null takes the separate null path on both branches.
     */
    @Override
    public void realmSet$person_ricn(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.personRicnIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.personRicnIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.personRicnIndex);
            } else {
                proxyState.b().setString(columnInfo.personRicnIndex, value);
            }
        }
    }

    /**
     * createDetachedCopy copies this string reference into the plain object together with the
     * other scalars, before it handles the list fields.
     */
    @Override
    public String realmGet$person_name() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.personNameIndex);
    }

    /**
     * update passes the source's value here directly, so a null on the source object nulls this
     * column on the managed row.
     */
    @Override
    public void realmSet$person_name(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.personNameIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.personNameIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.personNameIndex);
            } else {
                proxyState.b().setString(columnInfo.personNameIndex, value);
            }
        }
    }

    /**
     * toString prints this flag through StringBuilder.append(boolean), giving {isInvited:true} or
     * {isInvited:false}.
     */
    @Override
    public boolean realmGet$isInvited() {
        proxyState.a().e();
        return (boolean) proxyState.b().getBoolean(columnInfo.isInvitedIndex);
    }

    /**
     * The JSON readers reject a JSON null for isInvited before reaching this setter.
     */
    @Override
    public void realmSet$isInvited(boolean value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.isInvitedIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setBoolean(columnInfo.isInvitedIndex, value);
        }
    }

    /**
     * proxyState.a().e() runs on every access, even when the cached list is returned. The first
     * access builds a RealmList over the row's LinkView from getLinkList; later callers all share
     * that one instance, so changes made through one reference are seen through the others.
     */
    @Override
    public RealmList<UserBean> realmGet$followeds() {
        proxyState.a().e();
        if (followedsRealmList != null) {
            return followedsRealmList;
        }

        LinkView linkView = proxyState.b().getLinkList(columnInfo.followedsIndex);
        followedsRealmList = new RealmList<UserBean>(UserBean.class, linkView, proxyState.a());
        return followedsRealmList;
    }

    /**
     * On the proxyState.f() path the call returns without change when proxyState.c() is false or
     * proxyState.d() contains "followeds". An unmanaged list is then rebuilt so that null and
     * managed items are kept and every other item is replaced by realm.a(item). After that the
     * link list is fetched and links.a() runs before the null check, so a null value still reaches
     * links.a().
     */
    @Override
    public void realmSet$followeds(RealmList<UserBean> value) {
        if (proxyState.f()) {
            if (!proxyState.c() || proxyState.d().contains("followeds")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.proxyState.a();
                RealmList<UserBean> original = value;
                value = new RealmList<UserBean>();
                for (UserBean item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        // Reached on both paths: after the conversion above on the proxyState.f() side, and as the
        // first step on the other.
        proxyState.a().e();
        LinkView links = proxyState.b().getLinkList(columnInfo.followedsIndex);
        links.a();
        if (value == null) {
            return;
        }
        // Each element is checked and then passed to links.b as its row index. An unmanaged or
        // invalid element, or one whose proxyState.a() is a different object from this one's,
        // throws IllegalArgumentException, and the elements before it have already gone to
        // links.b.
        for (io.realm.RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Compared with != on the objects themselves, so two different instances count as
            // different even if their g() strings match.
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy) linkedObject).realmGet$proxyState().b().getIndex());
        }
    }

    /**
     * Same lazy caching as realmGet$followeds, kept in followingsRealmList; the instance returned
     * is the one createOrUpdateUsingJsonObject clears and appends to for the followings key.
     */
    @Override
    public RealmList<UserBean> realmGet$followings() {
        proxyState.a().e();
        if (followingsRealmList != null) {
            return followingsRealmList;
        }

        LinkView linkView = proxyState.b().getLinkList(columnInfo.followingsIndex);
        followingsRealmList = new RealmList<UserBean>(UserBean.class, linkView, proxyState.a());
        return followingsRealmList;
    }

    /**
     * Same steps as realmSet$followeds, using the text "followings" for the proxyState.d() test.
     * Example: an unmanaged list [a, null, b] where only b is managed becomes [realm.a(a), null,
     * b] before the linking loop.
     */
    @Override
    public void realmSet$followings(RealmList<UserBean> value) {
        if (proxyState.f()) {
            if (!proxyState.c() || proxyState.d().contains("followings")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.proxyState.a();
                RealmList<UserBean> original = value;
                value = new RealmList<UserBean>();
                for (UserBean item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        proxyState.a().e();
        LinkView links = proxyState.b().getLinkList(columnInfo.followingsIndex);
        links.a();
        if (value == null) {
            return;
        }
        for (io.realm.RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy) linkedObject).realmGet$proxyState().b().getIndex());
        }
    }

    /**
     * Cached in membersRealmList; copy and update call this on the managed target to get the list
     * they append copied members into.
     */
    @Override
    public RealmList<UserBean> realmGet$members() {
        proxyState.a().e();
        if (membersRealmList != null) {
            return membersRealmList;
        }

        LinkView linkView = proxyState.b().getLinkList(columnInfo.membersIndex);
        membersRealmList = new RealmList<UserBean>(UserBean.class, linkView, proxyState.a());
        return membersRealmList;
    }

    /**
     * Same steps, keyed by "members". createDetachedCopy calls realmSet$members on a plain
     * UserBean created with new UserBean(), so that call runs UserBean's own method and not this
     * one.
     */
    @Override
    public void realmSet$members(RealmList<UserBean> value) {
        if (proxyState.f()) {
            if (!proxyState.c() || proxyState.d().contains("members")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.proxyState.a();
                RealmList<UserBean> original = value;
                value = new RealmList<UserBean>();
                for (UserBean item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        proxyState.a().e();
        LinkView links = proxyState.b().getLinkList(columnInfo.membersIndex);
        links.a();
        if (value == null) {
            return;
        }
        for (io.realm.RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy) linkedObject).realmGet$proxyState().b().getIndex());
        }
    }

    /**
     * Listed after the three LIST fields in FIELD_NAMES and the schema builder; validateTable
     * checks it after them, so a table missing both members and isAuthenticated reports members
     * first.
     */
    @Override
    public boolean realmGet$isAuthenticated() {
        proxyState.a().e();
        return (boolean) proxyState.b().getBoolean(columnInfo.isAuthenticatedIndex);
    }

    /**
     * The same two-path boolean write as the other primitive flags.
     */
    @Override
    public void realmSet$isAuthenticated(boolean value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.isAuthenticatedIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setBoolean(columnInfo.isAuthenticatedIndex, value);
        }
    }

    /**
     * copy and update set this after rebuilding the lists, so if a list step throws,
     * isAuthenticated, isRelated and hasMobile are not written by that call.
     */
    @Override
    public boolean realmGet$isRelated() {
        proxyState.a().e();
        return (boolean) proxyState.b().getBoolean(columnInfo.isRelatedIndex);
    }

    /**
     * Writes only this column; no list or count changes with it.
     */
    @Override
    public void realmSet$isRelated(boolean value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.isRelatedIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setBoolean(columnInfo.isRelatedIndex, value);
        }
    }

    /**
     * The last field printed by toString, for example {hasMobile:true} followed by the closing
     * bracket.
     */
    @Override
    public boolean realmGet$hasMobile() {
        proxyState.a().e();
        return (boolean) proxyState.b().getBoolean(columnInfo.hasMobileIndex);
    }

    /**
     * Written independently of mobile; a caller can store hasMobile true with a null mobile.
     */
    @Override
    public void realmSet$hasMobile(boolean value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.hasMobileIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setBoolean(columnInfo.hasMobileIndex, value);
        }
    }

    /**
     * Describes the 32 fields for the type name "UserBean" in FIELD_NAMES order; the
     * three-argument LIST entries name "UserBean" as their target. The boolean triples follow the
     * split validateTable enforces: the last flag is true for every int and primitive boolean
     * field and false for every String and Boolean field, and userId alone has all three true.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserBean");
        builder.a("userId", RealmFieldType.INTEGER, true, true, true);
        builder.a("gender", RealmFieldType.INTEGER, false, false, true);
        builder.a("level", RealmFieldType.INTEGER, false, false, true);
        builder.a("status", RealmFieldType.INTEGER, false, false, true);
        builder.a("postCount", RealmFieldType.INTEGER, false, false, true);
        builder.a("groupCount", RealmFieldType.INTEGER, false, false, true);
        builder.a("commentCount", RealmFieldType.INTEGER, false, false, true);
        builder.a("collectCount", RealmFieldType.INTEGER, false, false, true);
        builder.a("followedCount", RealmFieldType.INTEGER, false, false, true);
        builder.a("followingCount", RealmFieldType.INTEGER, false, false, true);
        builder.a("birthday", RealmFieldType.STRING, false, false, false);
        builder.a("provice", RealmFieldType.STRING, false, false, false);
        builder.a("avatar", RealmFieldType.STRING, false, false, false);
        builder.a("goal", RealmFieldType.STRING, false, false, false);
        builder.a("city", RealmFieldType.STRING, false, false, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("mobile", RealmFieldType.STRING, false, false, false);
        builder.a("is_following", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("is_first", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("isInWhiteList", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("hasFundPortfolio", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("isAssessed", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("guihuaMobile", RealmFieldType.STRING, false, false, false);
        builder.a("person_ricn", RealmFieldType.STRING, false, false, false);
        builder.a("person_name", RealmFieldType.STRING, false, false, false);
        builder.a("isInvited", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("followeds", RealmFieldType.LIST, "UserBean");
        builder.a("followings", RealmFieldType.LIST, "UserBean");
        builder.a("members", RealmFieldType.LIST, "UserBean");
        builder.a("isAuthenticated", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("isRelated", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("hasMobile", RealmFieldType.BOOLEAN, false, false, true);
        return builder.a();
    }

    /**
     * Returns the single instance built during class initialization; every caller receives the
     * same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks the existing table against this model in a fixed order and returns a
     * UserBeanColumnInfo built from it; the first mismatch throws RealmMigrationNeededException
     * with sharedRealm.g() as its first argument. The order is: class present, column count, the
     * userId key checks, then each field's presence, type and null test, with each LIST field also
     * checked for its target table.
     */
    public static UserBeanColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_UserBean")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'UserBean' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_UserBean");
        final long columnCount = table.b();
        // Fewer than 32 columns always throws; more than 32 throws unless allowExtraColumns is
        // true, in which case it is only logged. Example: 34 columns with allowExtraColumns true
        // logs "expected 32 but was 34" and the named checks continue.
        if (columnCount != 32) {
            if (columnCount < 32) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 32 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 32 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 32 but was " + columnCount);
            }
        }
        // Keys are the strings table.b(i) returns for each column, values what table.c(i) returns;
        // later checks look up the expected field names here, so extra columns under other names
        // are never examined. Two columns giving the same key would leave only the later one in
        // the map.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.b(i), table.c(i));
        }

        // Built before the per-field checks, so the index values passed to table.a(...) below come
        // from this object, which is also what the method returns on success.
        final UserBeanColumnInfo columnInfo = new UserBeanColumnInfo(sharedRealm, table);

        // Four of the userId checks come before its type test: table.d(), the comparison of
        // table.c() with userIdIndex, and, after presence and type, the table.a test and the extra
        // table.j(table.a("userId")) test that no other field gets.
        if (!table.d()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary key not defined for field 'userId' in existing Realm file. @PrimaryKey was added.");
        }
        if (table.c() != columnInfo.userIdIndex) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key annotation definition was changed, from field " + table.b(table.c()) + " to field userId");
        }
        if (!columnTypes.containsKey("userId")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'userId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'long' for field 'userId' in existing Realm file.");
        }
        // For userId, every other int field and every primitive boolean field, the null test
        // throws when table.a(index) is true; for the String fields and the Boolean fields
        // is_following and is_first it throws when table.a(index) is false.
        if (table.a(columnInfo.userIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'userId' does support null values in the existing Realm file. Use corresponding boxed type for field 'userId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.j(table.a("userId"))) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Index not defined for field 'userId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("gender")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'gender' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gender") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'gender' in existing Realm file.");
        }
        if (table.a(columnInfo.genderIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'gender' does support null values in the existing Realm file. Use corresponding boxed type for field 'gender' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("level")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'level' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("level") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'level' in existing Realm file.");
        }
        if (table.a(columnInfo.levelIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'level' does support null values in the existing Realm file. Use corresponding boxed type for field 'level' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("status") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'status' in existing Realm file.");
        }
        if (table.a(columnInfo.statusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'status' does support null values in the existing Realm file. Use corresponding boxed type for field 'status' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("postCount")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'postCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("postCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'postCount' in existing Realm file.");
        }
        if (table.a(columnInfo.postCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'postCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'postCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("groupCount")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'groupCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("groupCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'groupCount' in existing Realm file.");
        }
        if (table.a(columnInfo.groupCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'groupCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'groupCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("commentCount")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'commentCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("commentCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'commentCount' in existing Realm file.");
        }
        if (table.a(columnInfo.commentCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'commentCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'commentCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("collectCount")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'collectCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("collectCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'collectCount' in existing Realm file.");
        }
        if (table.a(columnInfo.collectCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'collectCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'collectCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("followedCount")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'followedCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("followedCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'followedCount' in existing Realm file.");
        }
        if (table.a(columnInfo.followedCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'followedCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'followedCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("followingCount")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'followingCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("followingCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'followingCount' in existing Realm file.");
        }
        if (table.a(columnInfo.followingCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'followingCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'followingCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("birthday")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'birthday' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("birthday") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'birthday' in existing Realm file.");
        }
        // From birthday on, the String fields use the inverted test, throwing when
        // table.a(birthdayIndex) is false.
        if (!table.a(columnInfo.birthdayIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'birthday' is required. Either set @Required to field 'birthday' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("provice")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'provice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("provice") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'provice' in existing Realm file.");
        }
        if (!table.a(columnInfo.proviceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'provice' is required. Either set @Required to field 'provice' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("avatar")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'avatar' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("avatar") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'avatar' in existing Realm file.");
        }
        if (!table.a(columnInfo.avatarIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'avatar' is required. Either set @Required to field 'avatar' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("goal")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'goal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("goal") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'goal' in existing Realm file.");
        }
        if (!table.a(columnInfo.goalIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'goal' is required. Either set @Required to field 'goal' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("city")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'city' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("city") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'city' in existing Realm file.");
        }
        if (!table.a(columnInfo.cityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'city' is required. Either set @Required to field 'city' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.a(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mobile")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'mobile' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mobile") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'mobile' in existing Realm file.");
        }
        if (!table.a(columnInfo.mobileIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'mobile' is required. Either set @Required to field 'mobile' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("is_following")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'is_following' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("is_following") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Boolean' for field 'is_following' in existing Realm file.");
        }
        // is_following and is_first follow the String rule although their type is BOOLEAN,
        // matching their Boolean getters that can return null.
        if (!table.a(columnInfo.isFollowingIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'is_following' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'is_following' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("is_first")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'is_first' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("is_first") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'Boolean' for field 'is_first' in existing Realm file.");
        }
        if (!table.a(columnInfo.isFirstIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'is_first' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'is_first' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isInWhiteList")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'isInWhiteList' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isInWhiteList") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'isInWhiteList' in existing Realm file.");
        }
        // isInWhiteList returns to the primitive rule, as do hasFundPortfolio, isAssessed,
        // isInvited, isAuthenticated, isRelated and hasMobile.
        if (table.a(columnInfo.isInWhiteListIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'isInWhiteList' does support null values in the existing Realm file. Use corresponding boxed type for field 'isInWhiteList' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("hasFundPortfolio")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'hasFundPortfolio' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hasFundPortfolio") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'hasFundPortfolio' in existing Realm file.");
        }
        if (table.a(columnInfo.hasFundPortfolioIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'hasFundPortfolio' does support null values in the existing Realm file. Use corresponding boxed type for field 'hasFundPortfolio' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isAssessed")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'isAssessed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isAssessed") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'isAssessed' in existing Realm file.");
        }
        if (table.a(columnInfo.isAssessedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'isAssessed' does support null values in the existing Realm file. Use corresponding boxed type for field 'isAssessed' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("guihuaMobile")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'guihuaMobile' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("guihuaMobile") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'guihuaMobile' in existing Realm file.");
        }
        if (!table.a(columnInfo.guihuaMobileIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'guihuaMobile' is required. Either set @Required to field 'guihuaMobile' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("person_ricn")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'person_ricn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("person_ricn") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'person_ricn' in existing Realm file.");
        }
        if (!table.a(columnInfo.personRicnIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'person_ricn' is required. Either set @Required to field 'person_ricn' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("person_name")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'person_name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("person_name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'person_name' in existing Realm file.");
        }
        if (!table.a(columnInfo.personNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'person_name' is required. Either set @Required to field 'person_name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isInvited")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'isInvited' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isInvited") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'isInvited' in existing Realm file.");
        }
        if (table.a(columnInfo.isInvitedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'isInvited' does support null values in the existing Realm file. Use corresponding boxed type for field 'isInvited' or migrate using RealmObjectSchema.setNullable().");
        }
        // LIST fields get shorter messages and, besides the type, are checked against the table
        // fetched for "class_UserBean", the same name as this class's own table, since all three
        // lists link UserBean to UserBean.
        if (!columnTypes.containsKey("followeds")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'followeds'");
        }
        if (columnTypes.get("followeds") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'UserBean' for field 'followeds'");
        }
        if (!sharedRealm.a("class_UserBean")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_UserBean' for field 'followeds'");
        }
        Table followedsTargetTable = sharedRealm.b("class_UserBean");
        // The message text puts table.e(index).i() first and the fetched table's i() second.
        if (!table.e(columnInfo.followedsIndex).a(followedsTargetTable)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'followeds': '" + table.e(columnInfo.followedsIndex).i() + "' expected - was '" + followedsTargetTable.i() + "'");
        }
        if (!columnTypes.containsKey("followings")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'followings'");
        }
        if (columnTypes.get("followings") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'UserBean' for field 'followings'");
        }
        if (!sharedRealm.a("class_UserBean")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_UserBean' for field 'followings'");
        }
        Table followingsTargetTable = sharedRealm.b("class_UserBean");
        if (!table.e(columnInfo.followingsIndex).a(followingsTargetTable)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'followings': '" + table.e(columnInfo.followingsIndex).i() + "' expected - was '" + followingsTargetTable.i() + "'");
        }
        if (!columnTypes.containsKey("members")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'members'");
        }
        if (columnTypes.get("members") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'UserBean' for field 'members'");
        }
        if (!sharedRealm.a("class_UserBean")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_UserBean' for field 'members'");
        }
        Table membersTargetTable = sharedRealm.b("class_UserBean");
        if (!table.e(columnInfo.membersIndex).a(membersTargetTable)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'members': '" + table.e(columnInfo.membersIndex).i() + "' expected - was '" + membersTargetTable.i() + "'");
        }
        if (!columnTypes.containsKey("isAuthenticated")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'isAuthenticated' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isAuthenticated") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'isAuthenticated' in existing Realm file.");
        }
        if (table.a(columnInfo.isAuthenticatedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'isAuthenticated' does support null values in the existing Realm file. Use corresponding boxed type for field 'isAuthenticated' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isRelated")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'isRelated' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isRelated") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'isRelated' in existing Realm file.");
        }
        if (table.a(columnInfo.isRelatedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'isRelated' does support null values in the existing Realm file. Use corresponding boxed type for field 'isRelated' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("hasMobile")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'hasMobile' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hasMobile") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'hasMobile' in existing Realm file.");
        }
        if (table.a(columnInfo.hasMobileIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'hasMobile' does support null values in the existing Realm file. Use corresponding boxed type for field 'hasMobile' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check has passed; the caller receives the same object whose
        // indexes the checks used.
        return columnInfo;
    }

    /**
     * The same literal that validateTable looks up; the two must change together.
     */
    public static String getTableName() {
        return "class_UserBean";
    }

    /**
     * Returns the shared unmodifiable list itself, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns a managed UserBean for one JSON object, recursing into the three list arrays. With
     * update true and a non-null userId matching a row, that row's proxy is reused; otherwise a
     * new object is made with the userId, or null when the JSON value is null, and with
     * excludeFields naming the list keys present. Each scalar key present is then applied through
     * the setters; absent keys leave the field alone.
     */
    @SuppressWarnings("cast")
    public static UserBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Sized for the three list names, which are the only entries ever added; the list reaches
        // realm.a only on the creation path, while the update path passes an empty list.
        final List<String> excludeFields = new ArrayList<String>(3);
        UserBean obj = null;
        if (update) {
            Table table = realm.b(UserBean.class);
            long pkColumnIndex = table.c();
            long rowIndex = Table.NO_MATCH;
            // json.isNull is true both for a missing key and for an explicit null, so either
            // leaves rowIndex at Table.NO_MATCH and sends the object to the creation branch.
            if (!json.isNull("userId")) {
                rowIndex = table.b(pkColumnIndex, json.getLong("userId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
                // The try/finally makes objectContext.f() run whether or not constructing the
                // proxy throws.
                try {
                    objectContext.a(realm, table.f(rowIndex), realm.f_3.c(UserBean.class), false, Collections.<String> emptyList());
                    obj = new UserBeanRealmProxy();
                } finally {
                    objectContext.f();
                }
            }
        }
        // Reached when update is false, when no row matched, or when userId was absent or null.
        if (obj == null) {
            if (json.has("followeds")) {
                excludeFields.add("followeds");
            }
            if (json.has("followings")) {
                excludeFields.add("followings");
            }
            if (json.has("members")) {
                excludeFields.add("members");
            }
            if (json.has("userId")) {
                if (json.isNull("userId")) {
                    obj = (UserBeanRealmProxy) realm.a(UserBean.class, null, true, excludeFields);
                } else {
                    obj = (UserBeanRealmProxy) realm.a(UserBean.class, json.getLong("userId"), true, excludeFields);
                }
            } else {
                // Any JSON object without the userId key ends here, whatever update is, because a
                // missing key always leaves obj null.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userId'.");
            }
        }
        // A JSON null for an int field throws IllegalArgumentException, and json.getInt throws
        // JSONException for a value it cannot read as an int; either way the fields set before it
        // are already written to the managed object.
        if (json.has("gender")) {
            if (json.isNull("gender")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'gender' to null.");
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$gender((int) json.getInt("gender"));
            }
        }
        if (json.has("level")) {
            if (json.isNull("level")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'level' to null.");
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$level((int) json.getInt("level"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$status((int) json.getInt("status"));
            }
        }
        if (json.has("postCount")) {
            if (json.isNull("postCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'postCount' to null.");
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$postCount((int) json.getInt("postCount"));
            }
        }
        if (json.has("groupCount")) {
            if (json.isNull("groupCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'groupCount' to null.");
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$groupCount((int) json.getInt("groupCount"));
            }
        }
        if (json.has("commentCount")) {
            if (json.isNull("commentCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'commentCount' to null.");
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$commentCount((int) json.getInt("commentCount"));
            }
        }
        if (json.has("collectCount")) {
            if (json.isNull("collectCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'collectCount' to null.");
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$collectCount((int) json.getInt("collectCount"));
            }
        }
        if (json.has("followedCount")) {
            if (json.isNull("followedCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'followedCount' to null.");
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$followedCount((int) json.getInt("followedCount"));
            }
        }
        if (json.has("followingCount")) {
            if (json.isNull("followingCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'followingCount' to null.");
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$followingCount((int) json.getInt("followingCount"));
            }
        }
        // String keys accept a JSON null and store null through the setter's null path; the two
        // Boolean keys below do the same.
        if (json.has("birthday")) {
            if (json.isNull("birthday")) {
                ((UserBeanRealmProxyInterface) obj).realmSet$birthday(null);
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$birthday((String) json.getString("birthday"));
            }
        }
        if (json.has("provice")) {
            if (json.isNull("provice")) {
                ((UserBeanRealmProxyInterface) obj).realmSet$provice(null);
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$provice((String) json.getString("provice"));
            }
        }
        if (json.has("avatar")) {
            if (json.isNull("avatar")) {
                ((UserBeanRealmProxyInterface) obj).realmSet$avatar(null);
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$avatar((String) json.getString("avatar"));
            }
        }
        if (json.has("goal")) {
            if (json.isNull("goal")) {
                ((UserBeanRealmProxyInterface) obj).realmSet$goal(null);
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$goal((String) json.getString("goal"));
            }
        }
        if (json.has("city")) {
            if (json.isNull("city")) {
                ((UserBeanRealmProxyInterface) obj).realmSet$city(null);
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$city((String) json.getString("city"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((UserBeanRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("mobile")) {
            if (json.isNull("mobile")) {
                ((UserBeanRealmProxyInterface) obj).realmSet$mobile(null);
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$mobile((String) json.getString("mobile"));
            }
        }
        if (json.has("is_following")) {
            if (json.isNull("is_following")) {
                ((UserBeanRealmProxyInterface) obj).realmSet$is_following(null);
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$is_following((boolean) json.getBoolean("is_following"));
            }
        }
        if (json.has("is_first")) {
            if (json.isNull("is_first")) {
                ((UserBeanRealmProxyInterface) obj).realmSet$is_first(null);
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$is_first((boolean) json.getBoolean("is_first"));
            }
        }
        // json.getBoolean throws JSONException for a value it cannot read as a boolean, after the
        // earlier fields have been written.
        if (json.has("isInWhiteList")) {
            if (json.isNull("isInWhiteList")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isInWhiteList' to null.");
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$isInWhiteList((boolean) json.getBoolean("isInWhiteList"));
            }
        }
        if (json.has("hasFundPortfolio")) {
            if (json.isNull("hasFundPortfolio")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasFundPortfolio' to null.");
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$hasFundPortfolio((boolean) json.getBoolean("hasFundPortfolio"));
            }
        }
        if (json.has("isAssessed")) {
            if (json.isNull("isAssessed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAssessed' to null.");
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$isAssessed((boolean) json.getBoolean("isAssessed"));
            }
        }
        if (json.has("guihuaMobile")) {
            if (json.isNull("guihuaMobile")) {
                ((UserBeanRealmProxyInterface) obj).realmSet$guihuaMobile(null);
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$guihuaMobile((String) json.getString("guihuaMobile"));
            }
        }
        if (json.has("person_ricn")) {
            if (json.isNull("person_ricn")) {
                ((UserBeanRealmProxyInterface) obj).realmSet$person_ricn(null);
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$person_ricn((String) json.getString("person_ricn"));
            }
        }
        if (json.has("person_name")) {
            if (json.isNull("person_name")) {
                ((UserBeanRealmProxyInterface) obj).realmSet$person_name(null);
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$person_name((String) json.getString("person_name"));
            }
        }
        if (json.has("isInvited")) {
            if (json.isNull("isInvited")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isInvited' to null.");
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$isInvited((boolean) json.getBoolean("isInvited"));
            }
        }
        // For a non-null array the existing list is cleared first, so the JSON array replaces
        // rather than extends it, and each element is itself created or updated with the same
        // update flag. Example: on update, {"userId":1,"followeds":[{"userId":2}]} leaves user 1's
        // followeds holding only user 2, which is updated if a row exists and created otherwise.
        if (json.has("followeds")) {
            if (json.isNull("followeds")) {
                ((UserBeanRealmProxyInterface) obj).realmSet$followeds(null);
            } else {
                ((UserBeanRealmProxyInterface) obj).realmGet$followeds().clear();
                // getJSONArray and getJSONObject throw JSONException when the value is not an
                // array or an element is not an object; items appended before that point stay in
                // the list.
                JSONArray array = json.getJSONArray("followeds");
                for (int i = 0; i < array.length(); i++) {
                    UserBean item = UserBeanRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((UserBeanRealmProxyInterface) obj).realmGet$followeds().a(item);
                }
            }
        }
        // This method keeps no cache, so the same userId appearing in several arrays is looked up
        // or created again for each appearance.
        if (json.has("followings")) {
            if (json.isNull("followings")) {
                ((UserBeanRealmProxyInterface) obj).realmSet$followings(null);
            } else {
                ((UserBeanRealmProxyInterface) obj).realmGet$followings().clear();
                JSONArray array = json.getJSONArray("followings");
                for (int i = 0; i < array.length(); i++) {
                    UserBean item = UserBeanRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((UserBeanRealmProxyInterface) obj).realmGet$followings().a(item);
                }
            }
        }
        // A JSON null here calls realmSet$members(null) on the managed proxy; an empty array
        // clears the list and adds nothing.
        if (json.has("members")) {
            if (json.isNull("members")) {
                ((UserBeanRealmProxyInterface) obj).realmSet$members(null);
            } else {
                ((UserBeanRealmProxyInterface) obj).realmGet$members().clear();
                JSONArray array = json.getJSONArray("members");
                for (int i = 0; i < array.length(); i++) {
                    UserBean item = UserBeanRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((UserBeanRealmProxyInterface) obj).realmGet$members().a(item);
                }
            }
        }
        if (json.has("isAuthenticated")) {
            if (json.isNull("isAuthenticated")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAuthenticated' to null.");
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$isAuthenticated((boolean) json.getBoolean("isAuthenticated"));
            }
        }
        if (json.has("isRelated")) {
            if (json.isNull("isRelated")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRelated' to null.");
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$isRelated((boolean) json.getBoolean("isRelated"));
            }
        }
        if (json.has("hasMobile")) {
            if (json.isNull("hasMobile")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasMobile' to null.");
            } else {
                ((UserBeanRealmProxyInterface) obj).realmSet$hasMobile((boolean) json.getBoolean("hasMobile"));
            }
        }
        // The proxy reached through the update branch or the one realm.a returned on creation.
        return obj;
    }

    /**
     * Reads one JSON object into a new plain UserBean and passes it to realm.a only after the
     * whole object, nested items included, has been read; each nested item goes to realm.a in its
     * own recursive call first. Keys may come in any order, and a repeated key overwrites the
     * earlier value: {"level":1,"level":2,"userId":5} ends with level 2.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static UserBean createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Checked only after endObject, so an object without userId is consumed completely before
        // the exception.
        boolean jsonHasPrimaryKey = false;
        UserBean obj = new UserBean();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userId")) {
                // For a null userId the token is consumed with skipValue before the throw; every
                // int and primitive boolean key handles null the same way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$userId((long) reader.nextLong());
                }
                // Set only after nextLong succeeded; a userId that is not a number throws from
                // nextLong first.
                jsonHasPrimaryKey = true;
            } else if (name.equals("gender")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'gender' to null.");
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$gender((int) reader.nextInt());
                }
            } else if (name.equals("level")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'level' to null.");
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$level((int) reader.nextInt());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$status((int) reader.nextInt());
                }
            } else if (name.equals("postCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'postCount' to null.");
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$postCount((int) reader.nextInt());
                }
            } else if (name.equals("groupCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'groupCount' to null.");
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$groupCount((int) reader.nextInt());
                }
            } else if (name.equals("commentCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'commentCount' to null.");
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$commentCount((int) reader.nextInt());
                }
            } else if (name.equals("collectCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'collectCount' to null.");
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$collectCount((int) reader.nextInt());
                }
            } else if (name.equals("followedCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'followedCount' to null.");
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$followedCount((int) reader.nextInt());
                }
            } else if (name.equals("followingCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'followingCount' to null.");
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$followingCount((int) reader.nextInt());
                }
            } else if (name.equals("birthday")) {
                // String and Boolean keys accept a null token, consume it and store null through
                // the setter.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserBeanRealmProxyInterface) obj).realmSet$birthday(null);
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$birthday((String) reader.nextString());
                }
            } else if (name.equals("provice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserBeanRealmProxyInterface) obj).realmSet$provice(null);
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$provice((String) reader.nextString());
                }
            } else if (name.equals("avatar")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserBeanRealmProxyInterface) obj).realmSet$avatar(null);
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$avatar((String) reader.nextString());
                }
            } else if (name.equals("goal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserBeanRealmProxyInterface) obj).realmSet$goal(null);
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$goal((String) reader.nextString());
                }
            } else if (name.equals("city")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserBeanRealmProxyInterface) obj).realmSet$city(null);
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$city((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserBeanRealmProxyInterface) obj).realmSet$name(null);
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("mobile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserBeanRealmProxyInterface) obj).realmSet$mobile(null);
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$mobile((String) reader.nextString());
                }
            } else if (name.equals("is_following")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserBeanRealmProxyInterface) obj).realmSet$is_following(null);
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$is_following((boolean) reader.nextBoolean());
                }
            } else if (name.equals("is_first")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserBeanRealmProxyInterface) obj).realmSet$is_first(null);
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$is_first((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isInWhiteList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isInWhiteList' to null.");
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$isInWhiteList((boolean) reader.nextBoolean());
                }
            } else if (name.equals("hasFundPortfolio")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'hasFundPortfolio' to null.");
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$hasFundPortfolio((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isAssessed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isAssessed' to null.");
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$isAssessed((boolean) reader.nextBoolean());
                }
            } else if (name.equals("guihuaMobile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserBeanRealmProxyInterface) obj).realmSet$guihuaMobile(null);
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$guihuaMobile((String) reader.nextString());
                }
            } else if (name.equals("person_ricn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserBeanRealmProxyInterface) obj).realmSet$person_ricn(null);
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$person_ricn((String) reader.nextString());
                }
            } else if (name.equals("person_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserBeanRealmProxyInterface) obj).realmSet$person_name(null);
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$person_name((String) reader.nextString());
                }
            } else if (name.equals("isInvited")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isInvited' to null.");
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$isInvited((boolean) reader.nextBoolean());
                }
            } else if (name.equals("followeds")) {
                // A non-null array installs a new empty RealmList on the plain object and appends
                // each element made by a recursive call on the same reader. Each recursive call
                // consumes exactly one nested object, so endArray matches the beginArray here; a
                // nested item without its own userId throws from that call.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserBeanRealmProxyInterface) obj).realmSet$followeds(null);
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$followeds(new RealmList<UserBean>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        UserBean item = UserBeanRealmProxy.createUsingJsonStream(realm, reader);
                        ((UserBeanRealmProxyInterface) obj).realmGet$followeds().a(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("followings")) {
                // Same array handling as followeds; order in the array is kept in the list.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserBeanRealmProxyInterface) obj).realmSet$followings(null);
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$followings(new RealmList<UserBean>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        UserBean item = UserBeanRealmProxy.createUsingJsonStream(realm, reader);
                        ((UserBeanRealmProxyInterface) obj).realmGet$followings().a(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("members")) {
                // Same handling; a nested object may contain its own members array, read by the
                // recursive call to any depth the input has.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserBeanRealmProxyInterface) obj).realmSet$members(null);
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$members(new RealmList<UserBean>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        UserBean item = UserBeanRealmProxy.createUsingJsonStream(realm, reader);
                        ((UserBeanRealmProxyInterface) obj).realmGet$members().a(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("isAuthenticated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isAuthenticated' to null.");
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$isAuthenticated((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isRelated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isRelated' to null.");
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$isRelated((boolean) reader.nextBoolean());
                }
            } else if (name.equals("hasMobile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'hasMobile' to null.");
                } else {
                    ((UserBeanRealmProxyInterface) obj).realmSet$hasMobile((boolean) reader.nextBoolean());
                }
            } else {
                // Any key outside the 32 field names lands here, including names differing only in
                // case such as UserId, since matching uses String.equals; skipValue also consumes
                // a nested object or array.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userId'.");
        }
        // realm.a receives the fully populated plain object, and its result, not obj, is returned.
        return realm.a(obj);
    }

    /**
     * Resolves an object into this Realm in four steps: reject a proxy whose proxyState.a().c
     * differs from realm.c, return unchanged a proxy whose proxyState.a().g() equals realm.g(),
     * return an entry already in cache, and otherwise either update the row found by userId, when
     * update is true and a row matches, or copy into a new object.
     */
    public static UserBean copyOrUpdate(Realm realm, UserBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            ProxyState cachedRealmObjectProxyState = cachedRealmObject.realmGet$proxyState();
            // Both early checks need a non-null proxyState.a(); a plain UserBean skips them and
            // goes straight to the cache lookup.
            if (cachedRealmObjectProxyState.a() != null) {
                if (cachedRealmObjectProxyState.a().c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            ProxyState cachedRealmObjectProxyState = cachedRealmObject.realmGet$proxyState();
            if (cachedRealmObjectProxyState.a() != null) {
                String key1 = cachedRealmObjectProxyState.a().g();
                String key2 = realm.g();
                // key1.equals(key2) throws NullPointerException if key1 is null; a null key2 just
                // makes the test false.
                if (key1.equals(key2)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
        // A cache hit returns the earlier result even if update differs from the call that stored
        // it.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserBean) cachedRealmObject;
        }

        UserBean realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(UserBean.class);
            long pkColumnIndex = table.c();
            long rowIndex = Table.NO_MATCH;
            // Only a match keeps canUpdate true; with no row for this userId the object goes to
            // copy with update still true, which copy passes on to its nested copyOrUpdate calls.
            rowIndex = table.b(pkColumnIndex, ((UserBeanRealmProxyInterface) object).realmGet$userId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.a(realm, table.f(rowIndex), realm.f_3.c(UserBean.class), false, Collections.<String>emptyList());
                    realmObject = new UserBeanRealmProxy();
                    // Cached before update runs, so a list reached during update that refers back
                    // to this source object gets this proxy. Example: A's followeds holds B and
                    // B's followeds holds A; updating A caches A, update resolves B through
                    // copyOrUpdate, and B's list reuses the cached A.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed object for newObject's userId and copies every field into it. The
     * result is cached before any field is set, so cycles through the lists end at it; update only
     * affects how list items not yet cached are resolved, through copyOrUpdate.
     */
    public static UserBean copy(Realm realm, UserBean newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserBean) cachedRealmObject;
        }

        // realm.a receives the userId with false and an empty list, unlike the JSON creation path,
        // which passes true and the list keys present.
        UserBean realmObject = realm.a(UserBean.class, ((UserBeanRealmProxyInterface) newObject).realmGet$userId(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((UserBeanRealmProxyInterface) realmObject).realmSet$gender(((UserBeanRealmProxyInterface) newObject).realmGet$gender());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$level(((UserBeanRealmProxyInterface) newObject).realmGet$level());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$status(((UserBeanRealmProxyInterface) newObject).realmGet$status());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$postCount(((UserBeanRealmProxyInterface) newObject).realmGet$postCount());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$groupCount(((UserBeanRealmProxyInterface) newObject).realmGet$groupCount());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$commentCount(((UserBeanRealmProxyInterface) newObject).realmGet$commentCount());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$collectCount(((UserBeanRealmProxyInterface) newObject).realmGet$collectCount());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$followedCount(((UserBeanRealmProxyInterface) newObject).realmGet$followedCount());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$followingCount(((UserBeanRealmProxyInterface) newObject).realmGet$followingCount());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$birthday(((UserBeanRealmProxyInterface) newObject).realmGet$birthday());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$provice(((UserBeanRealmProxyInterface) newObject).realmGet$provice());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$avatar(((UserBeanRealmProxyInterface) newObject).realmGet$avatar());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$goal(((UserBeanRealmProxyInterface) newObject).realmGet$goal());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$city(((UserBeanRealmProxyInterface) newObject).realmGet$city());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$name(((UserBeanRealmProxyInterface) newObject).realmGet$name());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$mobile(((UserBeanRealmProxyInterface) newObject).realmGet$mobile());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$is_following(((UserBeanRealmProxyInterface) newObject).realmGet$is_following());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$is_first(((UserBeanRealmProxyInterface) newObject).realmGet$is_first());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$isInWhiteList(((UserBeanRealmProxyInterface) newObject).realmGet$isInWhiteList());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$hasFundPortfolio(((UserBeanRealmProxyInterface) newObject).realmGet$hasFundPortfolio());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$isAssessed(((UserBeanRealmProxyInterface) newObject).realmGet$isAssessed());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$guihuaMobile(((UserBeanRealmProxyInterface) newObject).realmGet$guihuaMobile());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$person_ricn(((UserBeanRealmProxyInterface) newObject).realmGet$person_ricn());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$person_name(((UserBeanRealmProxyInterface) newObject).realmGet$person_name());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$isInvited(((UserBeanRealmProxyInterface) newObject).realmGet$isInvited());
        // A null source list is skipped and the new object's list is left as realm.a created it; a
        // non-null list is appended item by item in order, so an item listed twice appears twice.
        RealmList<UserBean> followedsList = ((UserBeanRealmProxyInterface) newObject).realmGet$followeds();
        if (followedsList != null) {
            RealmList<UserBean> followedsRealmList = ((UserBeanRealmProxyInterface) realmObject).realmGet$followeds();
            for (int i=0; i < followedsList.size(); i++) {
                UserBean item = followedsList.b(i);
                // cache.get returns the managed counterpart when the item was already resolved in
                // this run, including the object being copied itself.
                UserBean cacheFollowed = (UserBean) cache.get(item);
                if (cacheFollowed != null) {
                    followedsRealmList.a(cacheFollowed);
                } else {
                    followedsRealmList.a(UserBeanRealmProxy.copyOrUpdate(realm, followedsList.b(i), update, cache));
                }
            }
        }
        // Same cached-or-recursive append for followings; a recursive copyOrUpdate may in turn
        // append to lists of other new objects before this loop continues.
        RealmList<UserBean> followingsList = ((UserBeanRealmProxyInterface) newObject).realmGet$followings();
        if (followingsList != null) {
            RealmList<UserBean> followingsRealmList = ((UserBeanRealmProxyInterface) realmObject).realmGet$followings();
            for (int i=0; i < followingsList.size(); i++) {
                UserBean item = followingsList.b(i);
                UserBean cacheFollowed = (UserBean) cache.get(item);
                if (cacheFollowed != null) {
                    followingsRealmList.a(cacheFollowed);
                } else {
                    followingsRealmList.a(UserBeanRealmProxy.copyOrUpdate(realm, followingsList.b(i), update, cache));
                }
            }
        }
        // members items go through UserBeanRealmProxy.copyOrUpdate too, since all three lists hold
        // UserBean; an item that fails the realm.c comparison throws there, partway through the
        // list.
        RealmList<UserBean> membersList = ((UserBeanRealmProxyInterface) newObject).realmGet$members();
        if (membersList != null) {
            RealmList<UserBean> membersRealmList = ((UserBeanRealmProxyInterface) realmObject).realmGet$members();
            for (int i=0; i < membersList.size(); i++) {
                UserBean item = membersList.b(i);
                UserBean cacheFollowed = (UserBean) cache.get(item);
                if (cacheFollowed != null) {
                    membersRealmList.a(cacheFollowed);
                } else {
                    membersRealmList.a(UserBeanRealmProxy.copyOrUpdate(realm, membersList.b(i), update, cache));
                }
            }
        }
        ((UserBeanRealmProxyInterface) realmObject).realmSet$isAuthenticated(((UserBeanRealmProxyInterface) newObject).realmGet$isAuthenticated());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$isRelated(((UserBeanRealmProxyInterface) newObject).realmGet$isRelated());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$hasMobile(((UserBeanRealmProxyInterface) newObject).realmGet$hasMobile());
        // Returns the managed object, whose lists now hold the managed counterparts of the source
        // items.
        return realmObject;
    }

    /**
     * Writes one object straight into the table through native calls and returns its row index,
     * without creating a proxy. A proxy whose proxyState.a().g() equals realm.g() returns its
     * existing row index and writes nothing. Otherwise the table is searched by userId: with no
     * match rowIndex becomes OsObject.b(table, userId), and with a match Table.a(primaryKeyValue)
     * is called.
     */
    public static long insert(Realm realm, UserBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            ProxyState cachedRealmObjectProxyState = cachedRealmObject.realmGet$proxyState();
            if (cachedRealmObjectProxyState.a() != null) {
                String key1 = cachedRealmObjectProxyState.a().g();
                String key2 = realm.g();
                if (key1.equals(key2)) {
                    return cachedRealmObjectProxyState.b().getIndex();
                }
            }
        }
        Table table = realm.b(UserBean.class);
        long tableNativePtr = table.getNativePtr();
        UserBeanColumnInfo columnInfo = (UserBeanColumnInfo) realm.f_3.c(UserBean.class);
        long pkColumnIndex = table.c();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((UserBeanRealmProxyInterface) object).realmGet$userId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((UserBeanRealmProxyInterface) object).realmGet$userId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.b(table, ((UserBeanRealmProxyInterface) object).realmGet$userId());
        } else {
            Table.a(primaryKeyValue);
        }
        // The row index is cached before fields and lists are written, so list recursion that
        // reaches this object again gets this index instead of inserting it twice.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.genderIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$gender(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$level(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.postCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$postCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.groupCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$groupCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.commentCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$commentCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.collectCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$collectCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.followedCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$followedCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.followingCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$followingCount(), false);
        // A null String is not written at all here, so the column keeps what the row already held;
        // insertOrUpdate calls Table.nativeSetNull instead.
        String realmGet$birthday = ((UserBeanRealmProxyInterface) object).realmGet$birthday();
        if (realmGet$birthday != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.birthdayIndex, rowIndex, realmGet$birthday, false);
        }
        String realmGet$provice = ((UserBeanRealmProxyInterface) object).realmGet$provice();
        if (realmGet$provice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.proviceIndex, rowIndex, realmGet$provice, false);
        }
        String realmGet$avatar = ((UserBeanRealmProxyInterface) object).realmGet$avatar();
        if (realmGet$avatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarIndex, rowIndex, realmGet$avatar, false);
        }
        String realmGet$goal = ((UserBeanRealmProxyInterface) object).realmGet$goal();
        if (realmGet$goal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.goalIndex, rowIndex, realmGet$goal, false);
        }
        String realmGet$city = ((UserBeanRealmProxyInterface) object).realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
        }
        String realmGet$name = ((UserBeanRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$mobile = ((UserBeanRealmProxyInterface) object).realmGet$mobile();
        if (realmGet$mobile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobileIndex, rowIndex, realmGet$mobile, false);
        }
        // The two Boolean fields follow the same skip-on-null rule; a non-null value is unboxed
        // for nativeSetBoolean.
        Boolean realmGet$is_following = ((UserBeanRealmProxyInterface) object).realmGet$is_following();
        if (realmGet$is_following != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFollowingIndex, rowIndex, realmGet$is_following, false);
        }
        Boolean realmGet$is_first = ((UserBeanRealmProxyInterface) object).realmGet$is_first();
        if (realmGet$is_first != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFirstIndex, rowIndex, realmGet$is_first, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isInWhiteListIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$isInWhiteList(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasFundPortfolioIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$hasFundPortfolio(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAssessedIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$isAssessed(), false);
        String realmGet$guihuaMobile = ((UserBeanRealmProxyInterface) object).realmGet$guihuaMobile();
        if (realmGet$guihuaMobile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guihuaMobileIndex, rowIndex, realmGet$guihuaMobile, false);
        }
        String realmGet$person_ricn = ((UserBeanRealmProxyInterface) object).realmGet$person_ricn();
        if (realmGet$person_ricn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.personRicnIndex, rowIndex, realmGet$person_ricn, false);
        }
        String realmGet$person_name = ((UserBeanRealmProxyInterface) object).realmGet$person_name();
        if (realmGet$person_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.personNameIndex, rowIndex, realmGet$person_name, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isInvitedIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$isInvited(), false);
        // A non-null list is appended to the row's link list without clearing it first; each
        // item's row index comes from the cache or a recursive insert. Example: items [B, C] with
        // B cached at row 3 and C new appends 3 and then C's new row index.
        RealmList<UserBean> followedsList = ((UserBeanRealmProxyInterface) object).realmGet$followeds();
        if (followedsList != null) {
            long followedsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.followedsIndex, rowIndex);
            for (UserBean followedsItem : followedsList) {
                Long cacheItemIndexfolloweds = cache.get(followedsItem);
                if (cacheItemIndexfolloweds == null) {
                    cacheItemIndexfolloweds = UserBeanRealmProxy.insert(realm, followedsItem, cache);
                }
                LinkView.nativeAdd(followedsNativeLinkViewPtr, cacheItemIndexfolloweds);
            }
        }
        RealmList<UserBean> followingsList = ((UserBeanRealmProxyInterface) object).realmGet$followings();
        if (followingsList != null) {
            long followingsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.followingsIndex, rowIndex);
            for (UserBean followingsItem : followingsList) {
                Long cacheItemIndexfollowings = cache.get(followingsItem);
                if (cacheItemIndexfollowings == null) {
                    cacheItemIndexfollowings = UserBeanRealmProxy.insert(realm, followingsItem, cache);
                }
                LinkView.nativeAdd(followingsNativeLinkViewPtr, cacheItemIndexfollowings);
            }
        }
        RealmList<UserBean> membersList = ((UserBeanRealmProxyInterface) object).realmGet$members();
        if (membersList != null) {
            long membersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.membersIndex, rowIndex);
            for (UserBean membersItem : membersList) {
                Long cacheItemIndexmembers = cache.get(membersItem);
                if (cacheItemIndexmembers == null) {
                    cacheItemIndexmembers = UserBeanRealmProxy.insert(realm, membersItem, cache);
                }
                LinkView.nativeAdd(membersNativeLinkViewPtr, cacheItemIndexmembers);
            }
        }
        // These three flags are written after the lists, so a failure in list recursion leaves
        // them unwritten for this row.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAuthenticatedIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$isAuthenticated(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRelatedIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$isRelated(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasMobileIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$hasMobile(), false);
        // The row index this object now occupies, also stored in cache under the object.
        return rowIndex;
    }

    /**
     * Same per-object work as the single insert, with the table, native pointer, column info and
     * key column index fetched once for the whole iterator. An object already in cache is skipped,
     * and a same-Realm proxy is cached with its row index and skipped, so an iterator yielding one
     * object twice writes it once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.b(UserBean.class);
        long tableNativePtr = table.getNativePtr();
        UserBeanColumnInfo columnInfo = (UserBeanColumnInfo) realm.f_3.c(UserBean.class);
        long pkColumnIndex = table.c();
        UserBean object = null;
        while (objects.hasNext()) {
            // Each element is cast to UserBean; an element of another model type throws
            // ClassCastException here.
            object = (UserBean) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    ProxyState cachedRealmObjectProxyState = cachedRealmObject.realmGet$proxyState();
                    if (cachedRealmObjectProxyState.a() != null) {
                        String key1 = cachedRealmObjectProxyState.a().g();
                        String key2 = realm.g();
                        if (key1.equals(key2)) {
                            // Unlike the single insert, which returns the index without caching
                            // it, this path records it so later list items pointing at the proxy
                            // find it in cache.
                            cache.put(object, cachedRealmObjectProxyState.b().getIndex());
                            continue;
                        }
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((UserBeanRealmProxyInterface) object).realmGet$userId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((UserBeanRealmProxyInterface) object).realmGet$userId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Same row choice as the single insert: OsObject.b on no match, Table.a with
                    // the key on a match.
                    rowIndex = OsObject.b(table, ((UserBeanRealmProxyInterface) object).realmGet$userId());
                } else {
                    Table.a(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.genderIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$gender(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$level(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$status(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.postCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$postCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.groupCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$groupCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.commentCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$commentCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.collectCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$collectCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.followedCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$followedCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.followingCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$followingCount(), false);
                String realmGet$birthday = ((UserBeanRealmProxyInterface) object).realmGet$birthday();
                if (realmGet$birthday != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.birthdayIndex, rowIndex, realmGet$birthday, false);
                }
                String realmGet$provice = ((UserBeanRealmProxyInterface) object).realmGet$provice();
                if (realmGet$provice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.proviceIndex, rowIndex, realmGet$provice, false);
                }
                String realmGet$avatar = ((UserBeanRealmProxyInterface) object).realmGet$avatar();
                if (realmGet$avatar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avatarIndex, rowIndex, realmGet$avatar, false);
                }
                String realmGet$goal = ((UserBeanRealmProxyInterface) object).realmGet$goal();
                if (realmGet$goal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.goalIndex, rowIndex, realmGet$goal, false);
                }
                String realmGet$city = ((UserBeanRealmProxyInterface) object).realmGet$city();
                if (realmGet$city != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
                }
                String realmGet$name = ((UserBeanRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$mobile = ((UserBeanRealmProxyInterface) object).realmGet$mobile();
                if (realmGet$mobile != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobileIndex, rowIndex, realmGet$mobile, false);
                }
                Boolean realmGet$is_following = ((UserBeanRealmProxyInterface) object).realmGet$is_following();
                if (realmGet$is_following != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFollowingIndex, rowIndex, realmGet$is_following, false);
                }
                Boolean realmGet$is_first = ((UserBeanRealmProxyInterface) object).realmGet$is_first();
                if (realmGet$is_first != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFirstIndex, rowIndex, realmGet$is_first, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isInWhiteListIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$isInWhiteList(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasFundPortfolioIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$hasFundPortfolio(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAssessedIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$isAssessed(), false);
                String realmGet$guihuaMobile = ((UserBeanRealmProxyInterface) object).realmGet$guihuaMobile();
                if (realmGet$guihuaMobile != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.guihuaMobileIndex, rowIndex, realmGet$guihuaMobile, false);
                }
                String realmGet$person_ricn = ((UserBeanRealmProxyInterface) object).realmGet$person_ricn();
                if (realmGet$person_ricn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.personRicnIndex, rowIndex, realmGet$person_ricn, false);
                }
                String realmGet$person_name = ((UserBeanRealmProxyInterface) object).realmGet$person_name();
                if (realmGet$person_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.personNameIndex, rowIndex, realmGet$person_name, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isInvitedIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$isInvited(), false);
                // Nested items go through the single insert; the cache.get before each call is
                // what prevents inserting an already handled item again.
                RealmList<UserBean> followedsList = ((UserBeanRealmProxyInterface) object).realmGet$followeds();
                if (followedsList != null) {
                    long followedsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.followedsIndex, rowIndex);
                    for (UserBean followedsItem : followedsList) {
                        Long cacheItemIndexfolloweds = cache.get(followedsItem);
                        if (cacheItemIndexfolloweds == null) {
                            cacheItemIndexfolloweds = UserBeanRealmProxy.insert(realm, followedsItem, cache);
                        }
                        LinkView.nativeAdd(followedsNativeLinkViewPtr, cacheItemIndexfolloweds);
                    }
                }
                RealmList<UserBean> followingsList = ((UserBeanRealmProxyInterface) object).realmGet$followings();
                if (followingsList != null) {
                    long followingsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.followingsIndex, rowIndex);
                    for (UserBean followingsItem : followingsList) {
                        Long cacheItemIndexfollowings = cache.get(followingsItem);
                        if (cacheItemIndexfollowings == null) {
                            cacheItemIndexfollowings = UserBeanRealmProxy.insert(realm, followingsItem, cache);
                        }
                        LinkView.nativeAdd(followingsNativeLinkViewPtr, cacheItemIndexfollowings);
                    }
                }
                RealmList<UserBean> membersList = ((UserBeanRealmProxyInterface) object).realmGet$members();
                if (membersList != null) {
                    long membersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.membersIndex, rowIndex);
                    for (UserBean membersItem : membersList) {
                        Long cacheItemIndexmembers = cache.get(membersItem);
                        if (cacheItemIndexmembers == null) {
                            cacheItemIndexmembers = UserBeanRealmProxy.insert(realm, membersItem, cache);
                        }
                        LinkView.nativeAdd(membersNativeLinkViewPtr, cacheItemIndexmembers);
                    }
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAuthenticatedIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$isAuthenticated(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRelatedIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$isRelated(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasMobileIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$hasMobile(), false);
            }
        }
    }

    /**
     * Like insert, but a row found by userId is reused and every column is overwritten: null
     * Strings and Booleans are written as null, and each link list goes through
     * LinkView.nativeClear before refilling, even when the source list is null. Example: a plain
     * UserBean with userId 7, null city and null members, where row 4 holds userId 7, leaves row 4
     * with city null and its members list cleared and not refilled.
     */
    public static long insertOrUpdate(Realm realm, UserBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            ProxyState cachedRealmObjectProxyState = cachedRealmObject.realmGet$proxyState();
            if (cachedRealmObjectProxyState.a() != null) {
                String key1 = cachedRealmObjectProxyState.a().g();
                String key2 = realm.g();
                if (key1.equals(key2)) {
                    return cachedRealmObjectProxyState.b().getIndex();
                }
            }
        }
        Table table = realm.b(UserBean.class);
        long tableNativePtr = table.getNativePtr();
        UserBeanColumnInfo columnInfo = (UserBeanColumnInfo) realm.f_3.c(UserBean.class);
        long pkColumnIndex = table.c();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((UserBeanRealmProxyInterface) object).realmGet$userId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((UserBeanRealmProxyInterface) object).realmGet$userId());
        }
        // No else branch: a found row is reused without the Table.a call that insert makes.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.b(table, ((UserBeanRealmProxyInterface) object).realmGet$userId());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.genderIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$gender(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$level(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.postCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$postCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.groupCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$groupCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.commentCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$commentCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.collectCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$collectCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.followedCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$followedCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.followingCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$followingCount(), false);
        String realmGet$birthday = ((UserBeanRealmProxyInterface) object).realmGet$birthday();
        if (realmGet$birthday != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.birthdayIndex, rowIndex, realmGet$birthday, false);
        } else {
            // The null case is written explicitly, so an old value in the reused row does not
            // survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.birthdayIndex, rowIndex, false);
        }
        String realmGet$provice = ((UserBeanRealmProxyInterface) object).realmGet$provice();
        if (realmGet$provice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.proviceIndex, rowIndex, realmGet$provice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.proviceIndex, rowIndex, false);
        }
        String realmGet$avatar = ((UserBeanRealmProxyInterface) object).realmGet$avatar();
        if (realmGet$avatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarIndex, rowIndex, realmGet$avatar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarIndex, rowIndex, false);
        }
        String realmGet$goal = ((UserBeanRealmProxyInterface) object).realmGet$goal();
        if (realmGet$goal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.goalIndex, rowIndex, realmGet$goal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.goalIndex, rowIndex, false);
        }
        String realmGet$city = ((UserBeanRealmProxyInterface) object).realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
        }
        String realmGet$name = ((UserBeanRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$mobile = ((UserBeanRealmProxyInterface) object).realmGet$mobile();
        if (realmGet$mobile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobileIndex, rowIndex, realmGet$mobile, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mobileIndex, rowIndex, false);
        }
        Boolean realmGet$is_following = ((UserBeanRealmProxyInterface) object).realmGet$is_following();
        if (realmGet$is_following != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFollowingIndex, rowIndex, realmGet$is_following, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isFollowingIndex, rowIndex, false);
        }
        Boolean realmGet$is_first = ((UserBeanRealmProxyInterface) object).realmGet$is_first();
        if (realmGet$is_first != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFirstIndex, rowIndex, realmGet$is_first, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isFirstIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isInWhiteListIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$isInWhiteList(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasFundPortfolioIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$hasFundPortfolio(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAssessedIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$isAssessed(), false);
        String realmGet$guihuaMobile = ((UserBeanRealmProxyInterface) object).realmGet$guihuaMobile();
        if (realmGet$guihuaMobile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guihuaMobileIndex, rowIndex, realmGet$guihuaMobile, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.guihuaMobileIndex, rowIndex, false);
        }
        String realmGet$person_ricn = ((UserBeanRealmProxyInterface) object).realmGet$person_ricn();
        if (realmGet$person_ricn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.personRicnIndex, rowIndex, realmGet$person_ricn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.personRicnIndex, rowIndex, false);
        }
        String realmGet$person_name = ((UserBeanRealmProxyInterface) object).realmGet$person_name();
        if (realmGet$person_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.personNameIndex, rowIndex, realmGet$person_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.personNameIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isInvitedIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$isInvited(), false);
        // The link list is fetched and cleared before the null check on the source list, so the
        // old links are removed in both cases.
        long followedsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.followedsIndex, rowIndex);
        LinkView.nativeClear(followedsNativeLinkViewPtr);
        RealmList<UserBean> followedsList = ((UserBeanRealmProxyInterface) object).realmGet$followeds();
        if (followedsList != null) {
            for (UserBean followedsItem : followedsList) {
                Long cacheItemIndexfolloweds = cache.get(followedsItem);
                if (cacheItemIndexfolloweds == null) {
                    // Nested items go through insertOrUpdate, so linked users found by userId are
                    // overwritten too.
                    cacheItemIndexfolloweds = UserBeanRealmProxy.insertOrUpdate(realm, followedsItem, cache);
                }
                LinkView.nativeAdd(followedsNativeLinkViewPtr, cacheItemIndexfolloweds);
            }
        }
        long followingsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.followingsIndex, rowIndex);
        LinkView.nativeClear(followingsNativeLinkViewPtr);
        RealmList<UserBean> followingsList = ((UserBeanRealmProxyInterface) object).realmGet$followings();
        if (followingsList != null) {
            for (UserBean followingsItem : followingsList) {
                Long cacheItemIndexfollowings = cache.get(followingsItem);
                if (cacheItemIndexfollowings == null) {
                    cacheItemIndexfollowings = UserBeanRealmProxy.insertOrUpdate(realm, followingsItem, cache);
                }
                LinkView.nativeAdd(followingsNativeLinkViewPtr, cacheItemIndexfollowings);
            }
        }
        long membersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.membersIndex, rowIndex);
        LinkView.nativeClear(membersNativeLinkViewPtr);
        RealmList<UserBean> membersList = ((UserBeanRealmProxyInterface) object).realmGet$members();
        if (membersList != null) {
            for (UserBean membersItem : membersList) {
                Long cacheItemIndexmembers = cache.get(membersItem);
                if (cacheItemIndexmembers == null) {
                    cacheItemIndexmembers = UserBeanRealmProxy.insertOrUpdate(realm, membersItem, cache);
                }
                LinkView.nativeAdd(membersNativeLinkViewPtr, cacheItemIndexmembers);
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAuthenticatedIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$isAuthenticated(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRelatedIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$isRelated(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasMobileIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$hasMobile(), false);
        // The reused or new row index, already stored in cache.
        return rowIndex;
    }

    /**
     * Iterator form of insertOrUpdate with the same skip rules as the iterator insert: objects
     * already in cache are skipped, same-Realm proxies are cached and skipped, and every other
     * object overwrites or creates its row and rebuilds its three link lists.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.b(UserBean.class);
        long tableNativePtr = table.getNativePtr();
        UserBeanColumnInfo columnInfo = (UserBeanColumnInfo) realm.f_3.c(UserBean.class);
        long pkColumnIndex = table.c();
        UserBean object = null;
        while (objects.hasNext()) {
            object = (UserBean) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    ProxyState cachedRealmObjectProxyState = cachedRealmObject.realmGet$proxyState();
                    if (cachedRealmObjectProxyState.a() != null) {
                        String key1 = cachedRealmObjectProxyState.a().g();
                        String key2 = realm.g();
                        if (key1.equals(key2)) {
                            cache.put(object, cachedRealmObjectProxyState.b().getIndex());
                            continue;
                        }
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((UserBeanRealmProxyInterface) object).realmGet$userId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((UserBeanRealmProxyInterface) object).realmGet$userId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A found row is kept as is and overwritten below; only a missing one makes
                    // OsObject.b run.
                    rowIndex = OsObject.b(table, ((UserBeanRealmProxyInterface) object).realmGet$userId());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.genderIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$gender(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$level(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$status(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.postCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$postCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.groupCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$groupCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.commentCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$commentCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.collectCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$collectCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.followedCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$followedCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.followingCountIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$followingCount(), false);
                String realmGet$birthday = ((UserBeanRealmProxyInterface) object).realmGet$birthday();
                if (realmGet$birthday != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.birthdayIndex, rowIndex, realmGet$birthday, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.birthdayIndex, rowIndex, false);
                }
                String realmGet$provice = ((UserBeanRealmProxyInterface) object).realmGet$provice();
                if (realmGet$provice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.proviceIndex, rowIndex, realmGet$provice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.proviceIndex, rowIndex, false);
                }
                String realmGet$avatar = ((UserBeanRealmProxyInterface) object).realmGet$avatar();
                if (realmGet$avatar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avatarIndex, rowIndex, realmGet$avatar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.avatarIndex, rowIndex, false);
                }
                String realmGet$goal = ((UserBeanRealmProxyInterface) object).realmGet$goal();
                if (realmGet$goal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.goalIndex, rowIndex, realmGet$goal, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.goalIndex, rowIndex, false);
                }
                String realmGet$city = ((UserBeanRealmProxyInterface) object).realmGet$city();
                if (realmGet$city != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
                }
                String realmGet$name = ((UserBeanRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$mobile = ((UserBeanRealmProxyInterface) object).realmGet$mobile();
                if (realmGet$mobile != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobileIndex, rowIndex, realmGet$mobile, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mobileIndex, rowIndex, false);
                }
                Boolean realmGet$is_following = ((UserBeanRealmProxyInterface) object).realmGet$is_following();
                if (realmGet$is_following != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFollowingIndex, rowIndex, realmGet$is_following, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isFollowingIndex, rowIndex, false);
                }
                Boolean realmGet$is_first = ((UserBeanRealmProxyInterface) object).realmGet$is_first();
                if (realmGet$is_first != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFirstIndex, rowIndex, realmGet$is_first, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isFirstIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isInWhiteListIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$isInWhiteList(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasFundPortfolioIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$hasFundPortfolio(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAssessedIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$isAssessed(), false);
                String realmGet$guihuaMobile = ((UserBeanRealmProxyInterface) object).realmGet$guihuaMobile();
                if (realmGet$guihuaMobile != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.guihuaMobileIndex, rowIndex, realmGet$guihuaMobile, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.guihuaMobileIndex, rowIndex, false);
                }
                String realmGet$person_ricn = ((UserBeanRealmProxyInterface) object).realmGet$person_ricn();
                if (realmGet$person_ricn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.personRicnIndex, rowIndex, realmGet$person_ricn, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.personRicnIndex, rowIndex, false);
                }
                String realmGet$person_name = ((UserBeanRealmProxyInterface) object).realmGet$person_name();
                if (realmGet$person_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.personNameIndex, rowIndex, realmGet$person_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.personNameIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isInvitedIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$isInvited(), false);
                // Each of the three link lists is cleared for every processed object, so a source
                // with a null list ends with that stored list cleared.
                long followedsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.followedsIndex, rowIndex);
                LinkView.nativeClear(followedsNativeLinkViewPtr);
                RealmList<UserBean> followedsList = ((UserBeanRealmProxyInterface) object).realmGet$followeds();
                if (followedsList != null) {
                    for (UserBean followedsItem : followedsList) {
                        Long cacheItemIndexfolloweds = cache.get(followedsItem);
                        if (cacheItemIndexfolloweds == null) {
                            cacheItemIndexfolloweds = UserBeanRealmProxy.insertOrUpdate(realm, followedsItem, cache);
                        }
                        LinkView.nativeAdd(followedsNativeLinkViewPtr, cacheItemIndexfolloweds);
                    }
                }
                long followingsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.followingsIndex, rowIndex);
                LinkView.nativeClear(followingsNativeLinkViewPtr);
                RealmList<UserBean> followingsList = ((UserBeanRealmProxyInterface) object).realmGet$followings();
                if (followingsList != null) {
                    for (UserBean followingsItem : followingsList) {
                        Long cacheItemIndexfollowings = cache.get(followingsItem);
                        if (cacheItemIndexfollowings == null) {
                            cacheItemIndexfollowings = UserBeanRealmProxy.insertOrUpdate(realm, followingsItem, cache);
                        }
                        LinkView.nativeAdd(followingsNativeLinkViewPtr, cacheItemIndexfollowings);
                    }
                }
                long membersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.membersIndex, rowIndex);
                LinkView.nativeClear(membersNativeLinkViewPtr);
                RealmList<UserBean> membersList = ((UserBeanRealmProxyInterface) object).realmGet$members();
                if (membersList != null) {
                    for (UserBean membersItem : membersList) {
                        Long cacheItemIndexmembers = cache.get(membersItem);
                        if (cacheItemIndexmembers == null) {
                            cacheItemIndexmembers = UserBeanRealmProxy.insertOrUpdate(realm, membersItem, cache);
                        }
                        LinkView.nativeAdd(membersNativeLinkViewPtr, cacheItemIndexmembers);
                    }
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAuthenticatedIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$isAuthenticated(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRelatedIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$isRelated(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasMobileIndex, rowIndex, ((UserBeanRealmProxyInterface) object).realmGet$hasMobile(), false);
            }
        }
    }

    /**
     * Builds a plain UserBean copy of a managed object, following the lists down to maxDepth.
     * currentDepth counts from the caller's start value; the cache maps each managed object to an
     * entry made from its depth and copy, so an object reached twice yields one copy.
     */
    public static UserBean createDetachedCopy(UserBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth beyond maxDepth and null input both return null; with currentDepth at most
        // maxDepth a non-null object always yields a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserBean unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new UserBean();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A hit at the same or a deeper depth returns the existing copy untouched. Example:
            // first reached at depth 2, later at depth 1 with maxDepth 3: 1 is less than 2, so the
            // copy is refilled and cachedObject.a becomes 1, letting its lists go one level
            // deeper.
            if (currentDepth >= cachedObject.a) {
                return (UserBean) cachedObject.b;
            }
            unmanagedObject = (UserBean) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$userId(((UserBeanRealmProxyInterface) realmObject).realmGet$userId());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$gender(((UserBeanRealmProxyInterface) realmObject).realmGet$gender());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$level(((UserBeanRealmProxyInterface) realmObject).realmGet$level());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$status(((UserBeanRealmProxyInterface) realmObject).realmGet$status());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$postCount(((UserBeanRealmProxyInterface) realmObject).realmGet$postCount());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$groupCount(((UserBeanRealmProxyInterface) realmObject).realmGet$groupCount());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$commentCount(((UserBeanRealmProxyInterface) realmObject).realmGet$commentCount());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$collectCount(((UserBeanRealmProxyInterface) realmObject).realmGet$collectCount());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$followedCount(((UserBeanRealmProxyInterface) realmObject).realmGet$followedCount());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$followingCount(((UserBeanRealmProxyInterface) realmObject).realmGet$followingCount());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$birthday(((UserBeanRealmProxyInterface) realmObject).realmGet$birthday());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$provice(((UserBeanRealmProxyInterface) realmObject).realmGet$provice());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$avatar(((UserBeanRealmProxyInterface) realmObject).realmGet$avatar());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$goal(((UserBeanRealmProxyInterface) realmObject).realmGet$goal());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$city(((UserBeanRealmProxyInterface) realmObject).realmGet$city());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$name(((UserBeanRealmProxyInterface) realmObject).realmGet$name());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$mobile(((UserBeanRealmProxyInterface) realmObject).realmGet$mobile());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$is_following(((UserBeanRealmProxyInterface) realmObject).realmGet$is_following());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$is_first(((UserBeanRealmProxyInterface) realmObject).realmGet$is_first());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$isInWhiteList(((UserBeanRealmProxyInterface) realmObject).realmGet$isInWhiteList());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$hasFundPortfolio(((UserBeanRealmProxyInterface) realmObject).realmGet$hasFundPortfolio());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$isAssessed(((UserBeanRealmProxyInterface) realmObject).realmGet$isAssessed());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$guihuaMobile(((UserBeanRealmProxyInterface) realmObject).realmGet$guihuaMobile());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$person_ricn(((UserBeanRealmProxyInterface) realmObject).realmGet$person_ricn());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$person_name(((UserBeanRealmProxyInterface) realmObject).realmGet$person_name());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$isInvited(((UserBeanRealmProxyInterface) realmObject).realmGet$isInvited());
        // At the depth limit the lists are set to null rather than empty. Example with maxDepth 1:
        // the top copy at depth 0 gets filled lists whose elements are depth-1 copies with null
        // lists.
        if (currentDepth == maxDepth) {
            ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$followeds(null);
        } else {
            // The new list is attached to the copy before it is filled, and each element is copied
            // at currentDepth + 1, which is at most maxDepth here, so the recursive call returns
            // null only for a null element.
            RealmList<UserBean> managedfollowedsList = ((UserBeanRealmProxyInterface) realmObject).realmGet$followeds();
            RealmList<UserBean> unmanagedfollowedsList = new RealmList<UserBean>();
            ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$followeds(unmanagedfollowedsList);
            int nextDepth = currentDepth + 1;
            int size = managedfollowedsList.size();
            for (int i = 0; i < size; i++) {
                UserBean item = UserBeanRealmProxy.createDetachedCopy(managedfollowedsList.b(i), nextDepth, maxDepth, cache);
                unmanagedfollowedsList.a(item);
            }
        }
        if (currentDepth == maxDepth) {
            ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$followings(null);
        } else {
            // A cycle ends through the cache: if A follows B and B follows A, the copy of B
            // reaches A at a depth no smaller than A's entry and gets A's existing copy.
            RealmList<UserBean> managedfollowingsList = ((UserBeanRealmProxyInterface) realmObject).realmGet$followings();
            RealmList<UserBean> unmanagedfollowingsList = new RealmList<UserBean>();
            ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$followings(unmanagedfollowingsList);
            int nextDepth = currentDepth + 1;
            int size = managedfollowingsList.size();
            for (int i = 0; i < size; i++) {
                UserBean item = UserBeanRealmProxy.createDetachedCopy(managedfollowingsList.b(i), nextDepth, maxDepth, cache);
                unmanagedfollowingsList.a(item);
            }
        }
        if (currentDepth == maxDepth) {
            ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$members(null);
        } else {
            // A user present in both followeds and members of one object is copied once at the
            // same depth, so both lists hold the same plain instance.
            RealmList<UserBean> managedmembersList = ((UserBeanRealmProxyInterface) realmObject).realmGet$members();
            RealmList<UserBean> unmanagedmembersList = new RealmList<UserBean>();
            ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$members(unmanagedmembersList);
            int nextDepth = currentDepth + 1;
            int size = managedmembersList.size();
            for (int i = 0; i < size; i++) {
                UserBean item = UserBeanRealmProxy.createDetachedCopy(managedmembersList.b(i), nextDepth, maxDepth, cache);
                unmanagedmembersList.a(item);
            }
        }
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$isAuthenticated(((UserBeanRealmProxyInterface) realmObject).realmGet$isAuthenticated());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$isRelated(((UserBeanRealmProxyInterface) realmObject).realmGet$isRelated());
        ((UserBeanRealmProxyInterface) unmanagedObject).realmSet$hasMobile(((UserBeanRealmProxyInterface) realmObject).realmGet$hasMobile());
        // The plain copy; its lists are ordinary RealmList objects created here.
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed realmObject from newObject and returns realmObject;
     * userId is left as it is, matching how copyOrUpdate found the row. Each list is cleared and
     * rebuilt, so a null source list leaves the managed list empty, and items not in cache are
     * resolved through copyOrUpdate with update forced to true whatever flag the first call had.
     */
    static UserBean update(Realm realm, UserBean realmObject, UserBean newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((UserBeanRealmProxyInterface) realmObject).realmSet$gender(((UserBeanRealmProxyInterface) newObject).realmGet$gender());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$level(((UserBeanRealmProxyInterface) newObject).realmGet$level());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$status(((UserBeanRealmProxyInterface) newObject).realmGet$status());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$postCount(((UserBeanRealmProxyInterface) newObject).realmGet$postCount());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$groupCount(((UserBeanRealmProxyInterface) newObject).realmGet$groupCount());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$commentCount(((UserBeanRealmProxyInterface) newObject).realmGet$commentCount());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$collectCount(((UserBeanRealmProxyInterface) newObject).realmGet$collectCount());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$followedCount(((UserBeanRealmProxyInterface) newObject).realmGet$followedCount());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$followingCount(((UserBeanRealmProxyInterface) newObject).realmGet$followingCount());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$birthday(((UserBeanRealmProxyInterface) newObject).realmGet$birthday());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$provice(((UserBeanRealmProxyInterface) newObject).realmGet$provice());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$avatar(((UserBeanRealmProxyInterface) newObject).realmGet$avatar());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$goal(((UserBeanRealmProxyInterface) newObject).realmGet$goal());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$city(((UserBeanRealmProxyInterface) newObject).realmGet$city());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$name(((UserBeanRealmProxyInterface) newObject).realmGet$name());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$mobile(((UserBeanRealmProxyInterface) newObject).realmGet$mobile());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$is_following(((UserBeanRealmProxyInterface) newObject).realmGet$is_following());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$is_first(((UserBeanRealmProxyInterface) newObject).realmGet$is_first());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$isInWhiteList(((UserBeanRealmProxyInterface) newObject).realmGet$isInWhiteList());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$hasFundPortfolio(((UserBeanRealmProxyInterface) newObject).realmGet$hasFundPortfolio());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$isAssessed(((UserBeanRealmProxyInterface) newObject).realmGet$isAssessed());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$guihuaMobile(((UserBeanRealmProxyInterface) newObject).realmGet$guihuaMobile());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$person_ricn(((UserBeanRealmProxyInterface) newObject).realmGet$person_ricn());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$person_name(((UserBeanRealmProxyInterface) newObject).realmGet$person_name());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$isInvited(((UserBeanRealmProxyInterface) newObject).realmGet$isInvited());
        RealmList<UserBean> followedsList = ((UserBeanRealmProxyInterface) newObject).realmGet$followeds();
        RealmList<UserBean> followedsRealmList = ((UserBeanRealmProxyInterface) realmObject).realmGet$followeds();
        // Cleared before the null check, so the old links are removed even when the source list is
        // null.
        followedsRealmList.clear();
        if (followedsList != null) {
            for (int i = 0; i < followedsList.size(); i++) {
                UserBean followedsItem = followedsList.b(i);
                UserBean cacheFollowed = (UserBean) cache.get(followedsItem);
                if (cacheFollowed != null) {
                    followedsRealmList.a(cacheFollowed);
                } else {
                    // Passing true here means linked users with an existing row are updated rather
                    // than newly created.
                    followedsRealmList.a(UserBeanRealmProxy.copyOrUpdate(realm, followedsList.b(i), true, cache));
                }
            }
        }
        RealmList<UserBean> followingsList = ((UserBeanRealmProxyInterface) newObject).realmGet$followings();
        RealmList<UserBean> followingsRealmList = ((UserBeanRealmProxyInterface) realmObject).realmGet$followings();
        followingsRealmList.clear();
        if (followingsList != null) {
            for (int i = 0; i < followingsList.size(); i++) {
                UserBean followingsItem = followingsList.b(i);
                UserBean cacheFollowed = (UserBean) cache.get(followingsItem);
                if (cacheFollowed != null) {
                    followingsRealmList.a(cacheFollowed);
                } else {
                    followingsRealmList.a(UserBeanRealmProxy.copyOrUpdate(realm, followingsList.b(i), true, cache));
                }
            }
        }
        RealmList<UserBean> membersList = ((UserBeanRealmProxyInterface) newObject).realmGet$members();
        RealmList<UserBean> membersRealmList = ((UserBeanRealmProxyInterface) realmObject).realmGet$members();
        membersRealmList.clear();
        if (membersList != null) {
            for (int i = 0; i < membersList.size(); i++) {
                UserBean membersItem = membersList.b(i);
                UserBean cacheFollowed = (UserBean) cache.get(membersItem);
                if (cacheFollowed != null) {
                    membersRealmList.a(cacheFollowed);
                } else {
                    membersRealmList.a(UserBeanRealmProxy.copyOrUpdate(realm, membersList.b(i), true, cache));
                }
            }
        }
        ((UserBeanRealmProxyInterface) realmObject).realmSet$isAuthenticated(((UserBeanRealmProxyInterface) newObject).realmGet$isAuthenticated());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$isRelated(((UserBeanRealmProxyInterface) newObject).realmGet$isRelated());
        ((UserBeanRealmProxyInterface) realmObject).realmSet$hasMobile(((UserBeanRealmProxyInterface) newObject).realmGet$hasMobile());
        // The same managed object that came in, now holding newObject's values.
        return realmObject;
    }

    /**
     * For a valid object, prints each field as {name:value}, comma-joined inside "UserBean =
     * proxy[" and "]", in FIELD_NAMES order; null Strings and Booleans print as null and each list
     * prints only its size, e.g. {followeds:RealmList<UserBean>[2]}. An object failing
     * RealmObject.isValid gives "Invalid object" without reading any column.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserBean = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("userId:");
        stringBuilder.append(realmGet$userId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("gender:");
        stringBuilder.append(realmGet$gender());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("level:");
        stringBuilder.append(realmGet$level());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("postCount:");
        stringBuilder.append(realmGet$postCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("groupCount:");
        stringBuilder.append(realmGet$groupCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("commentCount:");
        stringBuilder.append(realmGet$commentCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("collectCount:");
        stringBuilder.append(realmGet$collectCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("followedCount:");
        stringBuilder.append(realmGet$followedCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("followingCount:");
        stringBuilder.append(realmGet$followingCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("birthday:");
        stringBuilder.append(realmGet$birthday() != null ? realmGet$birthday() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("provice:");
        stringBuilder.append(realmGet$provice() != null ? realmGet$provice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("avatar:");
        stringBuilder.append(realmGet$avatar() != null ? realmGet$avatar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("goal:");
        stringBuilder.append(realmGet$goal() != null ? realmGet$goal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("city:");
        stringBuilder.append(realmGet$city() != null ? realmGet$city() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("mobile:");
        stringBuilder.append(realmGet$mobile() != null ? realmGet$mobile() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("is_following:");
        stringBuilder.append(realmGet$is_following() != null ? realmGet$is_following() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("is_first:");
        stringBuilder.append(realmGet$is_first() != null ? realmGet$is_first() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isInWhiteList:");
        stringBuilder.append(realmGet$isInWhiteList());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("hasFundPortfolio:");
        stringBuilder.append(realmGet$hasFundPortfolio());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isAssessed:");
        stringBuilder.append(realmGet$isAssessed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("guihuaMobile:");
        stringBuilder.append(realmGet$guihuaMobile() != null ? realmGet$guihuaMobile() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("person_ricn:");
        stringBuilder.append(realmGet$person_ricn() != null ? realmGet$person_ricn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("person_name:");
        stringBuilder.append(realmGet$person_name() != null ? realmGet$person_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isInvited:");
        stringBuilder.append(realmGet$isInvited());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("followeds:");
        // realmGet$followeds may create and cache followedsRealmList as a side effect of printing;
        // the same holds for the other two lists below.
        stringBuilder.append("RealmList<UserBean>[").append(realmGet$followeds().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("followings:");
        stringBuilder.append("RealmList<UserBean>[").append(realmGet$followings().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("members:");
        stringBuilder.append("RealmList<UserBean>[").append(realmGet$members().size()).append("]");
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
        stringBuilder.append("hasMobile:");
        stringBuilder.append(realmGet$hasMobile());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the field as is, null before realm$injectObjectContext has run; the static helpers
     * call this on other objects to compare their Realm and read their row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the proxyState.a().g() string, the table's i() string and the row index, the same
     * three inputs equals compares, so equal proxies hash alike; column values do not take part.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().g();
        String tableName = proxyState.b().getTable().i();
        long rowIndex = proxyState.b().getIndex();

        // With both strings null and row 5: 31 * 17 = 527, 31 * 527 = 16337, and adding 5 gives
        // 16342.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its halves: row 5 gives 5, and row
        // 4294967297, whose high and low halves are both 1, gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal when the other object has exactly this runtime class and both agree on the
     * proxyState.a().g() string, the table's i() string and the row index; field values are never
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test means a plain UserBean is never equal to a proxy, even with the same
        // userId.
        if (o == null || getClass() != o.getClass()) return false;

        UserBeanRealmProxy aUserBean = (UserBeanRealmProxy)o;

        String path = proxyState.a().g();
        String otherPath = aUserBean.proxyState.a().g();
        // The ternary treats two null strings as equal and a null against a non-null as different;
        // the table name test below works the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().getTable().i();
        String otherTableName = aUserBean.proxyState.b().getTable().i();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared as longs, so the full 64-bit value must match, not only the 32
        // bits hashCode folds it to.
        if (proxyState.b().getIndex() != aUserBean.proxyState.b().getIndex()) return false;

        return true;
    }

}
