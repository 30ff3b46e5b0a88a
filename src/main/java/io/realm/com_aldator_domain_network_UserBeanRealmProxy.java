/*
 * Backs a stored UserBean row. ColumnInfo resolves 51 column keys by schema name, and each
 * realmGet$/realmSet$ pair reads or writes one column through proxyState, with userId as the
 * primary key that its setter never writes. Static helpers build the expected schema, create
 * objects from a JSONObject or a JsonReader, and bring plain objects in through copyOrUpdate,
 * which picks update or copy. insert and insertOrUpdate write rows directly through native Table
 * calls, and createDetachedCopy builds plain copies back out. The three UserBean lists (followeds,
 * followings, members) recurse into these same helpers, each passing a cache map so that a
 * repeated or self-referencing object is handled once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.aldator.domain.network.UserBean;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 /**
  * Subclasses UserBean and overrides every realmGet$/realmSet$ without calling the superclass
  * versions, so an instance reads and writes a stored row through proxyState rather than Java
  * fields. The static methods below accept both these proxies and plain UserBean objects and tell
  * them apart with instanceof RealmObjectProxy.
  */
 @SuppressWarnings("all")
 public class com_aldator_domain_network_UserBeanRealmProxy extends UserBean
     implements RealmObjectProxy, com_aldator_domain_network_UserBeanRealmProxyInterface {

 /**
  * Holds one long key per stored property, so accessors index the row without looking up names
  * each time. The fields are package-private and are written only by the constructor and by a(src,
  * dst), which means a new property needs a field, a line in each of those two places, and a
  * matching builder entry.
  */
 static final class ColumnInfo extends io.realm.internal.b {

     /**
      * Key of the "userId" column, the only one registered with true for its first two builder
      * flags. Every lookup by key in createOrUpdateUsingJsonObject, copyOrUpdate, insert and
      * insertOrUpdate goes through this column.
      */
     long userIdColumn;
     /**
      * Integer columns from here to featuredCountColumn are all read through a long getter and
      * narrowed to int by the matching realmGet$ method.
      */
     long genderColumn;
     long levelColumn;
     long statusColumn;
     long postCountColumn;
     long groupCountColumn;
     long commentCountColumn;
     long collectCountColumn;
     long collectedCountColumn;
     long likedCountColumn;
     long followedCountColumn;
     long followingCountColumn;
     long followingTopicCountColumn;
     long featuredCountColumn;
     /**
      * First of the String columns; these are the only scalar columns whose setters have a
      * separate path for null.
      */
     long birthdayColumn;
     /**
      * Keeps the schema spelling "provice" exactly as registered in
      * createExpectedObjectSchemaInfo, since the constructor looks the key up by that string.
      */
     long proviceColumn;
     long avatarColumn;
     long goalColumn;
     long cityColumn;
     long nameColumn;
     long mobileColumn;
     /**
      * The Java name is camelCase but the schema name looked up for it is "is_following"; the
      * realmGet$is_following accessors use this key.
      */
     long isFollowingColumn;
     long isFirstColumn;
     long isSupportColumn;
     long isInWhiteListColumn;
     long hasFundPortfolioColumn;
     long isStarColumn;
     long isOfficialColumn;
     long followedByDefaultColumn;
     /**
      * Looked up under the schema name "is_admin" and used by realmGet$is_admin and
      * realmSet$is_admin.
      */
     long isAdminColumn;
     long starDescColumn;
     /**
      * Looked up under "ad_prompt"; a String column, so it accepts null like the other text
      * fields.
      */
     long adPromptColumn;
     long isAssessedColumn;
     long guihuaMobileColumn;
     long personRicnColumn;
     long personNameColumn;
     long createTimeColumn;
     /**
      * Key for "user_id", a plain long column that is separate from the "userId" primary key; its
      * setter writes normally and nothing in this class keeps the two equal.
      */
     long userIdSnakeColumn;
     /**
      * Key for "comment_count", a second int column alongside commentCountColumn ("commentCount");
      * JSON input fills each one from its own key.
      */
     long commentCountSnakeColumn;
     long creditCountColumn;
     /**
      * Key for "real_name", which the schema registers as BOOLEAN, so it is read with getBoolean.
      */
     long realNameColumn;
     long riskLevelColumn;
     long isInvitedColumn;
     long itemTypeColumn;
     /**
      * First of three LIST columns; these keys are passed to getModelList or to new OsList(...)
      * rather than to scalar getters.
      */
     long followedsColumn;
     long followingsColumn;
     long membersColumn;
     long isAuthenticatedColumn;
     long isRelatedColumn;
     long hasMobileColumn;
     long recommendReasonColumn;

     /**
      * Resolves each key from the "UserBean" entry of the schema, passing the same string as both
      * the field name and the column name. The strings here must stay identical to those
      * registered in createExpectedObjectSchemaInfo.
      */
     ColumnInfo(OsSchemaInfo schemaInfo) {
         // 51 equals the number of key fields declared above and the property count given to the
         // schema builder.
         super(51);
         // The class name "UserBean" here matches getSimpleClassName and the first builder
         // argument; changing one of them alone would look up a different schema entry.
         OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("UserBean");
         // Assignment order follows the field declarations but carries no meaning: each key is
         // fetched independently by name.
         this.userIdColumn = a("userId", "userId", objectSchemaInfo);
         this.genderColumn = a("gender", "gender", objectSchemaInfo);
         this.levelColumn = a("level", "level", objectSchemaInfo);
         this.statusColumn = a("status", "status", objectSchemaInfo);
         this.postCountColumn = a("postCount", "postCount", objectSchemaInfo);
         this.groupCountColumn = a("groupCount", "groupCount", objectSchemaInfo);
         this.commentCountColumn = a("commentCount", "commentCount", objectSchemaInfo);
         this.collectCountColumn = a("collectCount", "collectCount", objectSchemaInfo);
         this.collectedCountColumn = a("collectedCount", "collectedCount", objectSchemaInfo);
         this.likedCountColumn = a("likedCount", "likedCount", objectSchemaInfo);
         this.followedCountColumn = a("followedCount", "followedCount", objectSchemaInfo);
         this.followingCountColumn = a("followingCount", "followingCount", objectSchemaInfo);
         this.followingTopicCountColumn = a("followingTopicCount", "followingTopicCount", objectSchemaInfo);
         this.featuredCountColumn = a("featuredCount", "featuredCount", objectSchemaInfo);
         this.birthdayColumn = a("birthday", "birthday", objectSchemaInfo);
         this.proviceColumn = a("provice", "provice", objectSchemaInfo);
         this.avatarColumn = a("avatar", "avatar", objectSchemaInfo);
         this.goalColumn = a("goal", "goal", objectSchemaInfo);
         this.cityColumn = a("city", "city", objectSchemaInfo);
         this.nameColumn = a("name", "name", objectSchemaInfo);
         this.mobileColumn = a("mobile", "mobile", objectSchemaInfo);
         this.isFollowingColumn = a("is_following", "is_following", objectSchemaInfo);
         this.isFirstColumn = a("is_first", "is_first", objectSchemaInfo);
         this.isSupportColumn = a("isSupport", "isSupport", objectSchemaInfo);
         this.isInWhiteListColumn = a("isInWhiteList", "isInWhiteList", objectSchemaInfo);
         this.hasFundPortfolioColumn = a("hasFundPortfolio", "hasFundPortfolio", objectSchemaInfo);
         this.isStarColumn = a("isStar", "isStar", objectSchemaInfo);
         this.isOfficialColumn = a("isOfficial", "isOfficial", objectSchemaInfo);
         this.followedByDefaultColumn = a("followedByDefault", "followedByDefault", objectSchemaInfo);
         this.isAdminColumn = a("is_admin", "is_admin", objectSchemaInfo);
         this.starDescColumn = a("starDesc", "starDesc", objectSchemaInfo);
         this.adPromptColumn = a("ad_prompt", "ad_prompt", objectSchemaInfo);
         this.isAssessedColumn = a("isAssessed", "isAssessed", objectSchemaInfo);
         this.guihuaMobileColumn = a("guihuaMobile", "guihuaMobile", objectSchemaInfo);
         this.personRicnColumn = a("person_ricn", "person_ricn", objectSchemaInfo);
         this.personNameColumn = a("person_name", "person_name", objectSchemaInfo);
         this.createTimeColumn = a("createTime", "createTime", objectSchemaInfo);
         this.userIdSnakeColumn = a("user_id", "user_id", objectSchemaInfo);
         this.commentCountSnakeColumn = a("comment_count", "comment_count", objectSchemaInfo);
         this.creditCountColumn = a("credit_count", "credit_count", objectSchemaInfo);
         this.realNameColumn = a("real_name", "real_name", objectSchemaInfo);
         this.riskLevelColumn = a("riskLevel", "riskLevel", objectSchemaInfo);
         this.isInvitedColumn = a("isInvited", "isInvited", objectSchemaInfo);
         this.itemTypeColumn = a("itemType", "itemType", objectSchemaInfo);
         // List columns are resolved the same way as scalars; only their use in the accessors
         // differs.
         this.followedsColumn = a("followeds", "followeds", objectSchemaInfo);
         this.followingsColumn = a("followings", "followings", objectSchemaInfo);
         this.membersColumn = a("members", "members", objectSchemaInfo);
         this.isAuthenticatedColumn = a("isAuthenticated", "isAuthenticated", objectSchemaInfo);
         this.isRelatedColumn = a("isRelated", "isRelated", objectSchemaInfo);
         this.hasMobileColumn = a("hasMobile", "hasMobile", objectSchemaInfo);
         this.recommendReasonColumn = a("recommendReason", "recommendReason", objectSchemaInfo);
     }

     /**
      * Overwrites every key in dst with the value in src. Both arguments are cast to ColumnInfo,
      * so passing another subclass of b throws ClassCastException. A column that is missing here
      * keeps its old key in dst after the call.
      */
     @Override
     protected final void a(io.realm.internal.b rawSrcColumnInfo, io.realm.internal.b rawDstColumnInfo) {
         // Casting happens before any assignment, so a wrong type fails without changing dst.
         final ColumnInfo src = (ColumnInfo) rawSrcColumnInfo;
         final ColumnInfo dst = (ColumnInfo) rawDstColumnInfo;
         dst.userIdColumn = src.userIdColumn;
         dst.genderColumn = src.genderColumn;
         dst.levelColumn = src.levelColumn;
         dst.statusColumn = src.statusColumn;
         dst.postCountColumn = src.postCountColumn;
         dst.groupCountColumn = src.groupCountColumn;
         dst.commentCountColumn = src.commentCountColumn;
         dst.collectCountColumn = src.collectCountColumn;
         dst.collectedCountColumn = src.collectedCountColumn;
         dst.likedCountColumn = src.likedCountColumn;
         dst.followedCountColumn = src.followedCountColumn;
         dst.followingCountColumn = src.followingCountColumn;
         dst.followingTopicCountColumn = src.followingTopicCountColumn;
         dst.featuredCountColumn = src.featuredCountColumn;
         dst.birthdayColumn = src.birthdayColumn;
         dst.proviceColumn = src.proviceColumn;
         dst.avatarColumn = src.avatarColumn;
         dst.goalColumn = src.goalColumn;
         dst.cityColumn = src.cityColumn;
         dst.nameColumn = src.nameColumn;
         dst.mobileColumn = src.mobileColumn;
         dst.isFollowingColumn = src.isFollowingColumn;
         dst.isFirstColumn = src.isFirstColumn;
         dst.isSupportColumn = src.isSupportColumn;
         dst.isInWhiteListColumn = src.isInWhiteListColumn;
         dst.hasFundPortfolioColumn = src.hasFundPortfolioColumn;
         dst.isStarColumn = src.isStarColumn;
         dst.isOfficialColumn = src.isOfficialColumn;
         dst.followedByDefaultColumn = src.followedByDefaultColumn;
         dst.isAdminColumn = src.isAdminColumn;
         dst.starDescColumn = src.starDescColumn;
         dst.adPromptColumn = src.adPromptColumn;
         dst.isAssessedColumn = src.isAssessedColumn;
         dst.guihuaMobileColumn = src.guihuaMobileColumn;
         dst.personRicnColumn = src.personRicnColumn;
         dst.personNameColumn = src.personNameColumn;
         dst.createTimeColumn = src.createTimeColumn;
         dst.userIdSnakeColumn = src.userIdSnakeColumn;
         dst.commentCountSnakeColumn = src.commentCountSnakeColumn;
         dst.creditCountColumn = src.creditCountColumn;
         dst.realNameColumn = src.realNameColumn;
         dst.riskLevelColumn = src.riskLevelColumn;
         dst.isInvitedColumn = src.isInvitedColumn;
         dst.itemTypeColumn = src.itemTypeColumn;
         // The three list keys are copied like the scalar keys; nothing else in this method treats
         // them differently.
         dst.followedsColumn = src.followedsColumn;
         dst.followingsColumn = src.followingsColumn;
         dst.membersColumn = src.membersColumn;
         dst.isAuthenticatedColumn = src.isAuthenticatedColumn;
         dst.isRelatedColumn = src.isRelatedColumn;
         dst.hasMobileColumn = src.hasMobileColumn;
         // This is the last of 51 assignments, one for each field.
         dst.recommendReasonColumn = src.recommendReasonColumn;
     }
 }

 /**
  * Built once, when the class initialises, by the builder method below;
  * getExpectedObjectSchemaInfo returns this same instance on every call.
  */
 private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

     /**
      * Assigned only in realm$injectObjectContext, from the context's c() cast to ColumnInfo;
      * every accessor reads its column key from here.
      */
     private ColumnInfo columnInfo;
     /**
      * Null until realm$injectObjectContext runs. That method returns early once this is set, so
      * it is assigned at most once per proxy and is the only place it is assigned in this class.
      */
     private o<UserBean> proxyState;
     /**
      * Filled lazily by realmGet$followeds and then returned on every later call.
      * realmSet$followeds writes through a fresh OsList and never reads or replaces this field.
      */
     private q<UserBean> followedsRealmList;
     /**
      * Per-proxy cache for realmGet$followings, filled on the first call and then reused.
      */
     private q<UserBean> followingsRealmList;
     /**
      * Per-proxy cache for realmGet$members, filled on the first call and then reused.
      */
     private q<UserBean> membersRealmList;

 /**
  * The body calls g() on proxyState, and proxyState has no initializer here. It therefore has to
  * be set by realm$injectObjectContext before this body runs, using the a_2.f_3 context that
  * createOrUpdateUsingJsonObject and copyOrUpdate fill just before they construct a proxy.
  */
 com_aldator_domain_network_UserBeanRealmProxy() {
     proxyState.g();
 }

 /**
  * Copies per-object state out of the context returned by a_2.f_3.get(): the ColumnInfo from c(),
  * then the values of a(), b(), d() and e(), each passed to an overload of proxyState.a in that
  * order.
  */
 @Override
 public void realm$injectObjectContext() {
     // A second call leaves the existing state alone, so the first context seen is the one the
     // proxy keeps.
     if (this.proxyState != null) {
         return;
     }
     // The cast to a_2.a_3 matches the type that createOrUpdateUsingJsonObject and copyOrUpdate
     // fill with the realm, the row, the ColumnInfo, a flag and a string list.
     final a_2.a_3 context = (a_2.a_3) a_2.f_3.get();
     // columnInfo is taken from the context, not built here, so all proxies created from one
     // context share the ColumnInfo instance it carries.
     this.columnInfo = (ColumnInfo) context.c();
     // The proxy passes itself in, so the state object is bound to this instance.
     this.proxyState = new o<UserBean>(this);
     proxyState.a(context.a());
     proxyState.a(context.b());
     proxyState.a(context.d());
     proxyState.a(context.e());
 }

 /**
  * Returns the stored key as a full 64-bit value with no narrowing, unlike the int getters that
  * follow.
  */
 @Override
 @SuppressWarnings("cast")
 public long realmGet$userId() {
     // Each accessor calls e() on proxyState.a() first and only then reaches the row through
     // proxyState.b(); keep that order in new accessors.
     proxyState.a().e();
     return (long) proxyState.b().getLong(columnInfo.userIdColumn);
 }

 /**
  * Never writes. When proxyState.f() is true the call does nothing; otherwise it throws
  * RealmException after the e() call, so userId stays as it was when the row was created.
  */
 @Override
 public void realmSet$userId(long value) {
     // The f() branch returns without touching the row, which lets a caller run realmSet$userId on
     // a proxy in that state without error.
     if (proxyState.f()) {
         // Primary Key
         return;
     }
     proxyState.a().e();
     // Reached on every call where f() is false, whatever the value, so a proxy cannot change its
     // own key.
     throw new RealmException("Primary key field 'userId' cannot be changed after object was created.");
 }

 /**
  * The value is stored as a long and narrowed with an int cast, which keeps the low 32 bits: a
  * stored 4294967297 reads back as 1, and a stored -1 stays -1.
  */
 @Override
 @SuppressWarnings("cast")
 public int realmGet$gender() {
     proxyState.a().e();
     return (int) proxyState.b().getLong(columnInfo.genderColumn);
 }

 /**
  * Has two paths. When proxyState.f() is true, the write goes through the row's Table method a
  * with the row index and a trailing true, but only if proxyState.c() is also true. When f() is
  * false, it goes straight to Row.setLong.
  */
 @Override
 public void realmSet$gender(int value) {
     if (proxyState.f()) {
         // With f() true and c() false, the value is dropped without an exception, so callers
         // cannot tell the write was skipped.
         if (!proxyState.c()) {
             return;
         }
         // The Row is fetched once and used for both getTable() and getIndex(), so both refer to
         // the same row.
         Row row = proxyState.b();
         // The int value is passed to Table.a as is; Java widens it to match the parameter, and
         // the trailing true is the only extra argument.
         row.getTable().a(columnInfo.genderColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     // The explicit cast widens without loss, so 7 is stored as 7 and Integer.MIN_VALUE as
     // -2147483648.
     proxyState.b().setLong(columnInfo.genderColumn, (long) value);
 }

 /**
  * Same narrowing as realmGet$gender. createOrUpdateUsingJsonObject fills this from
  * json.getInt("level"), which turns 2.9 into 2 before the setter sees it.
  */
 @Override
 @SuppressWarnings("cast")
 public int realmGet$level() {
     proxyState.a().e();
     return (int) proxyState.b().getLong(columnInfo.levelColumn);
 }

 /**
  * Follows the same two-path structure as realmSet$gender, with levelColumn as the key.
  */
 @Override
 public void realmSet$level(int value) {
     if (proxyState.f()) {
         // As in every scalar setter, c() false means the value never reaches the table.
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.levelColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     // Direct path taken when f() is false; e() on proxyState.a() runs first.
     proxyState.b().setLong(columnInfo.levelColumn, (long) value);
 }

 /**
  * Read through the long getter and cast to int; a stored value above Integer.MAX_VALUE would
  * wrap.
  */
 @Override
 @SuppressWarnings("cast")
 public int realmGet$status() {
     proxyState.a().e();
     return (int) proxyState.b().getLong(columnInfo.statusColumn);
 }

 /**
  * JSON null for "status" throws before this is reached, so only real ints arrive from the JSON
  * paths.
  */
 @Override
 public void realmSet$status(int value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.statusColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     // The value widens from int to long; the column is registered as INTEGER in the schema.
     proxyState.b().setLong(columnInfo.statusColumn, (long) value);
 }

 /**
  * Cast from long like the other counters. copy, update and createDetachedCopy all read the source
  * value through this getter.
  */
 @Override
 @SuppressWarnings("cast")
 public int realmGet$postCount() {
     proxyState.a().e();
     return (int) proxyState.b().getLong(columnInfo.postCountColumn);
 }

 /**
  * Same two paths as the other int setters; writing 0 is an ordinary write, not a null.
  */
 @Override
 public void realmSet$postCount(int value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.postCountColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     // Direct write to postCountColumn once e() has run.
     proxyState.b().setLong(columnInfo.postCountColumn, (long) value);
 }

 /**
  * Narrowed from the stored long; toString prints this value as {groupCount:n}.
  */
 @Override
 @SuppressWarnings("cast")
 public int realmGet$groupCount() {
     proxyState.a().e();
     return (int) proxyState.b().getLong(columnInfo.groupCountColumn);
 }

 /**
  * Uses groupCountColumn on both paths; a dropped write (f() true, c() false) leaves the old count
  * in place.
  */
 @Override
 public void realmSet$groupCount(int value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.groupCountColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setLong(columnInfo.groupCountColumn, (long) value);
 }

 /**
  * Reads "commentCount", not "comment_count"; the two columns are independent.
  */
 @Override
 @SuppressWarnings("cast")
 public int realmGet$commentCount() {
     proxyState.a().e();
     return (int) proxyState.b().getLong(columnInfo.commentCountColumn);
 }

 /**
  * Writes only the camelCase column; realmSet$comment_count handles the snake_case one.
  */
 @Override
 public void realmSet$commentCount(int value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.commentCountColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setLong(columnInfo.commentCountColumn, (long) value);
 }

 /**
  * Narrowed to int from the long column, like every int getter here.
  */
 @Override
 @SuppressWarnings("cast")
 public int realmGet$collectCount() {
     proxyState.a().e();
     return (int) proxyState.b().getLong(columnInfo.collectCountColumn);
 }

 /**
  * f() true and c() false drops the write, as in the other scalar setters.
  */
 @Override
 public void realmSet$collectCount(int value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.collectCountColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setLong(columnInfo.collectCountColumn, (long) value);
 }

 /**
  * Reads collectedCountColumn, which the constructor resolved under "collectedCount".
  */
 @Override
 @SuppressWarnings("cast")
 public int realmGet$collectedCount() {
     proxyState.a().e();
     return (int) proxyState.b().getLong(columnInfo.collectedCountColumn);
 }

 /**
  * Standard int setter; createUsingJsonStream reaches it with reader.nextInt(), which throws for
  * 2.5 but accepts 2.0 or the string "2".
  */
 @Override
 public void realmSet$collectedCount(int value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.collectedCountColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setLong(columnInfo.collectedCountColumn, (long) value);
 }

 /**
  * Cast from long; a likedCount stored as 5 reads back as 5.
  */
 @Override
 @SuppressWarnings("cast")
 public int realmGet$likedCount() {
     proxyState.a().e();
     return (int) proxyState.b().getLong(columnInfo.likedCountColumn);
 }

 /**
  * Same structure as the other counters; no range check is made on negative values.
  */
 @Override
 public void realmSet$likedCount(int value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.likedCountColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setLong(columnInfo.likedCountColumn, (long) value);
 }

 /**
  * Reads followedCountColumn; nothing here ties this number to the size of the followeds list.
  */
 @Override
 @SuppressWarnings("cast")
 public int realmGet$followedCount() {
     proxyState.a().e();
     return (int) proxyState.b().getLong(columnInfo.followedCountColumn);
 }

 /**
  * Writes only the count column and does not touch the followeds list column.
  */
 @Override
 public void realmSet$followedCount(int value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.followedCountColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setLong(columnInfo.followedCountColumn, (long) value);
 }

 /**
  * Reads followingCountColumn and narrows it to int.
  */
 @Override
 @SuppressWarnings("cast")
 public int realmGet$followingCount() {
     proxyState.a().e();
     return (int) proxyState.b().getLong(columnInfo.followingCountColumn);
 }

 /**
  * As with followedCount, this count is stored on its own and is not derived from
  * realmGet$followings().size().
  */
 @Override
 public void realmSet$followingCount(int value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.followingCountColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setLong(columnInfo.followingCountColumn, (long) value);
 }

 /**
  * Narrowed long read of "followingTopicCount".
  */
 @Override
 @SuppressWarnings("cast")
 public int realmGet$followingTopicCount() {
     proxyState.a().e();
     return (int) proxyState.b().getLong(columnInfo.followingTopicCountColumn);
 }

 /**
  * Int setter using followingTopicCountColumn on both paths.
  */
 @Override
 public void realmSet$followingTopicCount(int value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.followingTopicCountColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setLong(columnInfo.followingTopicCountColumn, (long) value);
 }

 /**
  * Last of the int counters before the String fields begin.
  */
 @Override
 @SuppressWarnings("cast")
 public int realmGet$featuredCount() {
     proxyState.a().e();
     return (int) proxyState.b().getLong(columnInfo.featuredCountColumn);
 }

 /**
  * Two-path int setter; on the direct path the cast to long is exact for every int.
  */
 @Override
 public void realmSet$featuredCount(int value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.featuredCountColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setLong(columnInfo.featuredCountColumn, (long) value);
 }

 /**
  * May return null, because realmSet$birthday stores null through setNull and this getter returns
  * whatever getString yields; the String cast adds nothing at runtime.
  */
 @Override
 @SuppressWarnings("cast")
 public String realmGet$birthday() {
     proxyState.a().e();
     return (java.lang.String) proxyState.b().getString(columnInfo.birthdayColumn);
 }

 /**
  * Null and non-null values take different calls on both paths: with f() true, Table.a gets three
  * arguments for null and four for a string; with f() false, Row.setNull is used for null and
  * Row.setString otherwise.
  */
 @Override
 public void realmSet$birthday(String value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         // The null test happens after the c() check, so a dropped write skips both the null and
         // the string branch.
         if (value == null) {
             // The three-argument overload carries no value, only the key, the row index and true.
             row.getTable().a(columnInfo.birthdayColumn, row.getIndex(), true);
         } else {
             row.getTable().a(columnInfo.birthdayColumn, row.getIndex(), value, true);
         }
         return;
     }
     proxyState.a().e();
     // The direct path returns right after setNull, so setString is never called with null.
     if (value == null) {
         proxyState.b().setNull(columnInfo.birthdayColumn);
         return;
     }
     proxyState.b().setString(columnInfo.birthdayColumn, value);
 }

 /**
  * Returns the text stored under "provice", or null if it was set to null.
  */
 @Override
 @SuppressWarnings("cast")
 public String realmGet$provice() {
     proxyState.a().e();
     return (java.lang.String) proxyState.b().getString(columnInfo.proviceColumn);
 }

 /**
  * String setter with the same null split as realmSet$birthday, using proviceColumn.
  */
 @Override
 public void realmSet$provice(String value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         if (value == null) {
             row.getTable().a(columnInfo.proviceColumn, row.getIndex(), true);
         } else {
             row.getTable().a(columnInfo.proviceColumn, row.getIndex(), value, true);
         }
         return;
     }
     proxyState.a().e();
     // A null value goes to setNull; an empty string "" is not null and goes to setString.
     if (value == null) {
         proxyState.b().setNull(columnInfo.proviceColumn);
         return;
     }
     proxyState.b().setString(columnInfo.proviceColumn, value);
 }

 /**
  * Reads avatarColumn; the cast does not change the value.
  */
 @Override
 @SuppressWarnings("cast")
 public String realmGet$avatar() {
     proxyState.a().e();
     return (java.lang.String) proxyState.b().getString(columnInfo.avatarColumn);
 }

 /**
  * Follows the birthday pattern; JSON null for "avatar" arrives here as null and is stored through
  * the null path.
  */
 @Override
 public void realmSet$avatar(String value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         if (value == null) {
             row.getTable().a(columnInfo.avatarColumn, row.getIndex(), true);
         } else {
             row.getTable().a(columnInfo.avatarColumn, row.getIndex(), value, true);
         }
         return;
     }
     proxyState.a().e();
     if (value == null) {
         proxyState.b().setNull(columnInfo.avatarColumn);
         return;
     }
     proxyState.b().setString(columnInfo.avatarColumn, value);
 }

 /**
  * Nullable text field read through getString.
  */
 @Override
 @SuppressWarnings("cast")
 public String realmGet$goal() {
     proxyState.a().e();
     return (java.lang.String) proxyState.b().getString(columnInfo.goalColumn);
 }

 /**
  * Uses goalColumn on all four branches: f() with null, f() with text, direct with null, and
  * direct with text.
  */
 @Override
 public void realmSet$goal(String value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         if (value == null) {
             row.getTable().a(columnInfo.goalColumn, row.getIndex(), true);
         } else {
             row.getTable().a(columnInfo.goalColumn, row.getIndex(), value, true);
         }
         return;
     }
     proxyState.a().e();
     if (value == null) {
         proxyState.b().setNull(columnInfo.goalColumn);
         return;
     }
     proxyState.b().setString(columnInfo.goalColumn, value);
 }

 /**
  * Returns the stored city text or null.
  */
 @Override
 @SuppressWarnings("cast")
 public String realmGet$city() {
     proxyState.a().e();
     return (java.lang.String) proxyState.b().getString(columnInfo.cityColumn);
 }

 /**
  * Same null handling as the other String setters; createOrUpdateUsingJsonObject passes "5" here
  * when the JSON holds the number 5, because json.getString turns numbers into text.
  */
 @Override
 public void realmSet$city(String value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         if (value == null) {
             row.getTable().a(columnInfo.cityColumn, row.getIndex(), true);
         } else {
             row.getTable().a(columnInfo.cityColumn, row.getIndex(), value, true);
         }
         return;
     }
     proxyState.a().e();
     if (value == null) {
         proxyState.b().setNull(columnInfo.cityColumn);
         return;
     }
     proxyState.b().setString(columnInfo.cityColumn, value);
 }

 /**
  * Reads nameColumn; toString prints the literal text null when this returns null.
  */
 @Override
 @SuppressWarnings("cast")
 public String realmGet$name() {
     proxyState.a().e();
     return (java.lang.String) proxyState.b().getString(columnInfo.nameColumn);
 }

 /**
  * String setter with separate null and non-null calls on each path.
  */
 @Override
 public void realmSet$name(String value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         if (value == null) {
             row.getTable().a(columnInfo.nameColumn, row.getIndex(), true);
         } else {
             row.getTable().a(columnInfo.nameColumn, row.getIndex(), value, true);
         }
         return;
     }
     proxyState.a().e();
     if (value == null) {
         proxyState.b().setNull(columnInfo.nameColumn);
         return;
     }
     proxyState.b().setString(columnInfo.nameColumn, value);
 }

 /**
  * Reads mobileColumn; a value returned here is independent of realmGet$hasMobile.
  */
 @Override
 @SuppressWarnings("cast")
 public String realmGet$mobile() {
     proxyState.a().e();
     return (java.lang.String) proxyState.b().getString(columnInfo.mobileColumn);
 }

 /**
  * Writes only mobileColumn; the boolean hasMobile column is set separately.
  */
 @Override
 public void realmSet$mobile(String value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         if (value == null) {
             row.getTable().a(columnInfo.mobileColumn, row.getIndex(), true);
         } else {
             row.getTable().a(columnInfo.mobileColumn, row.getIndex(), value, true);
         }
         return;
     }
     proxyState.a().e();
     if (value == null) {
         proxyState.b().setNull(columnInfo.mobileColumn);
         return;
     }
     proxyState.b().setString(columnInfo.mobileColumn, value);
 }

 /**
  * Boolean columns need no cast or null path. JSON null for this field is rejected in both JSON
  * readers, so only true or false reach the setter from there.
  */
 @Override
 @SuppressWarnings("cast")
 public boolean realmGet$is_following() {
     proxyState.a().e();
     return (boolean) proxyState.b().getBoolean(columnInfo.isFollowingColumn);
 }

 /**
  * Boolean setter: with f() true, the value goes to the row's Table method a, if c() allows it;
  * with f() false, it goes to Row.setBoolean.
  */
 @Override
 public void realmSet$is_following(boolean value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         // The boolean overload of Table.a is picked by the argument type, with the same trailing
         // true as the other setters.
         row.getTable().a(columnInfo.isFollowingColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setBoolean(columnInfo.isFollowingColumn, value);
 }

 /**
  * Reads the "is_first" column as a boolean.
  */
 @Override
 @SuppressWarnings("cast")
 public boolean realmGet$is_first() {
     proxyState.a().e();
     return (boolean) proxyState.b().getBoolean(columnInfo.isFirstColumn);
 }

 /**
  * Same two-path structure as realmSet$is_following.
  */
 @Override
 public void realmSet$is_first(boolean value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.isFirstColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setBoolean(columnInfo.isFirstColumn, value);
 }

 /**
  * Returns the stored flag; the builder registers it as BOOLEAN with its last flag true.
  */
 @Override
 @SuppressWarnings("cast")
 public boolean realmGet$isSupport() {
     proxyState.a().e();
     return (boolean) proxyState.b().getBoolean(columnInfo.isSupportColumn);
 }

 /**
  * Boolean setter for isSupportColumn.
  */
 @Override
 public void realmSet$isSupport(boolean value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.isSupportColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setBoolean(columnInfo.isSupportColumn, value);
 }

 /**
  * Reads isInWhiteListColumn.
  */
 @Override
 @SuppressWarnings("cast")
 public boolean realmGet$isInWhiteList() {
     proxyState.a().e();
     return (boolean) proxyState.b().getBoolean(columnInfo.isInWhiteListColumn);
 }

 /**
  * A dropped write (f() true, c() false) leaves the previous flag in place.
  */
 @Override
 public void realmSet$isInWhiteList(boolean value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.isInWhiteListColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setBoolean(columnInfo.isInWhiteListColumn, value);
 }

 /**
  * Boolean read of "hasFundPortfolio".
  */
 @Override
 @SuppressWarnings("cast")
 public boolean realmGet$hasFundPortfolio() {
     proxyState.a().e();
     return (boolean) proxyState.b().getBoolean(columnInfo.hasFundPortfolioColumn);
 }

 /**
  * Writes hasFundPortfolioColumn through one of the two paths.
  */
 @Override
 public void realmSet$hasFundPortfolio(boolean value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.hasFundPortfolioColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setBoolean(columnInfo.hasFundPortfolioColumn, value);
 }

 /**
  * Reads isStarColumn; starDesc is a separate String column.
  */
 @Override
 @SuppressWarnings("cast")
 public boolean realmGet$isStar() {
     proxyState.a().e();
     return (boolean) proxyState.b().getBoolean(columnInfo.isStarColumn);
 }

 /**
  * Boolean setter; it does not touch starDescColumn.
  */
 @Override
 public void realmSet$isStar(boolean value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.isStarColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setBoolean(columnInfo.isStarColumn, value);
 }

 /**
  * Boolean read of "isOfficial".
  */
 @Override
 @SuppressWarnings("cast")
 public boolean realmGet$isOfficial() {
     proxyState.a().e();
     return (boolean) proxyState.b().getBoolean(columnInfo.isOfficialColumn);
 }

 /**
  * Standard boolean setter.
  */
 @Override
 public void realmSet$isOfficial(boolean value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.isOfficialColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setBoolean(columnInfo.isOfficialColumn, value);
 }

 /**
  * Reads followedByDefaultColumn.
  */
 @Override
 @SuppressWarnings("cast")
 public boolean realmGet$followedByDefault() {
     proxyState.a().e();
     return (boolean) proxyState.b().getBoolean(columnInfo.followedByDefaultColumn);
 }

 /**
  * Writes followedByDefaultColumn; it is not linked to the followeds list.
  */
 @Override
 public void realmSet$followedByDefault(boolean value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.followedByDefaultColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setBoolean(columnInfo.followedByDefaultColumn, value);
 }

 /**
  * Reads the "is_admin" column through the camelCase key isAdminColumn.
  */
 @Override
 @SuppressWarnings("cast")
 public boolean realmGet$is_admin() {
     proxyState.a().e();
     return (boolean) proxyState.b().getBoolean(columnInfo.isAdminColumn);
 }

 /**
  * Boolean setter keyed by isAdminColumn.
  */
 @Override
 public void realmSet$is_admin(boolean value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.isAdminColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setBoolean(columnInfo.isAdminColumn, value);
 }

 /**
  * Nullable text read of "starDesc".
  */
 @Override
 @SuppressWarnings("cast")
 public String realmGet$starDesc() {
     proxyState.a().e();
     return (java.lang.String) proxyState.b().getString(columnInfo.starDescColumn);
 }

 /**
  * String setter; null values take the setNull or three-argument branch.
  */
 @Override
 public void realmSet$starDesc(String value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         if (value == null) {
             row.getTable().a(columnInfo.starDescColumn, row.getIndex(), true);
         } else {
             row.getTable().a(columnInfo.starDescColumn, row.getIndex(), value, true);
         }
         return;
     }
     proxyState.a().e();
     if (value == null) {
         proxyState.b().setNull(columnInfo.starDescColumn);
         return;
     }
     proxyState.b().setString(columnInfo.starDescColumn, value);
 }

 /**
  * Reads "ad_prompt" text, or null.
  */
 @Override
 @SuppressWarnings("cast")
 public String realmGet$ad_prompt() {
     proxyState.a().e();
     return (java.lang.String) proxyState.b().getString(columnInfo.adPromptColumn);
 }

 /**
  * Null and text values are stored through different calls, as in every String setter.
  */
 @Override
 public void realmSet$ad_prompt(String value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         if (value == null) {
             row.getTable().a(columnInfo.adPromptColumn, row.getIndex(), true);
         } else {
             row.getTable().a(columnInfo.adPromptColumn, row.getIndex(), value, true);
         }
         return;
     }
     proxyState.a().e();
     if (value == null) {
         proxyState.b().setNull(columnInfo.adPromptColumn);
         return;
     }
     proxyState.b().setString(columnInfo.adPromptColumn, value);
 }

 /**
  * Boolean read of "isAssessed".
  */
 @Override
 @SuppressWarnings("cast")
 public boolean realmGet$isAssessed() {
     proxyState.a().e();
     return (boolean) proxyState.b().getBoolean(columnInfo.isAssessedColumn);
 }

 /**
  * Boolean setter for isAssessedColumn.
  */
 @Override
 public void realmSet$isAssessed(boolean value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.isAssessedColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setBoolean(columnInfo.isAssessedColumn, value);
 }

 /**
  * Returns "guihuaMobile" text, or null when stored as null.
  */
 @Override
 @SuppressWarnings("cast")
 public String realmGet$guihuaMobile() {
     proxyState.a().e();
     return (java.lang.String) proxyState.b().getString(columnInfo.guihuaMobileColumn);
 }

 /**
  * String setter keyed by guihuaMobileColumn.
  */
 @Override
 public void realmSet$guihuaMobile(String value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         if (value == null) {
             row.getTable().a(columnInfo.guihuaMobileColumn, row.getIndex(), true);
         } else {
             row.getTable().a(columnInfo.guihuaMobileColumn, row.getIndex(), value, true);
         }
         return;
     }
     proxyState.a().e();
     if (value == null) {
         proxyState.b().setNull(columnInfo.guihuaMobileColumn);
         return;
     }
     proxyState.b().setString(columnInfo.guihuaMobileColumn, value);
 }

 /**
  * Reads the "person_ricn" text column.
  */
 @Override
 @SuppressWarnings("cast")
 public String realmGet$person_ricn() {
     proxyState.a().e();
     return (java.lang.String) proxyState.b().getString(columnInfo.personRicnColumn);
 }

 /**
  * Stores null through the null branch and any other string, including "", as text.
  */
 @Override
 public void realmSet$person_ricn(String value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         if (value == null) {
             row.getTable().a(columnInfo.personRicnColumn, row.getIndex(), true);
         } else {
             row.getTable().a(columnInfo.personRicnColumn, row.getIndex(), value, true);
         }
         return;
     }
     proxyState.a().e();
     if (value == null) {
         proxyState.b().setNull(columnInfo.personRicnColumn);
         return;
     }
     proxyState.b().setString(columnInfo.personRicnColumn, value);
 }

 /**
  * Returns "person_name" text or null.
  */
 @Override
 @SuppressWarnings("cast")
 public String realmGet$person_name() {
     proxyState.a().e();
     return (java.lang.String) proxyState.b().getString(columnInfo.personNameColumn);
 }

 /**
  * String setter for personNameColumn.
  */
 @Override
 public void realmSet$person_name(String value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         if (value == null) {
             row.getTable().a(columnInfo.personNameColumn, row.getIndex(), true);
         } else {
             row.getTable().a(columnInfo.personNameColumn, row.getIndex(), value, true);
         }
         return;
     }
     proxyState.a().e();
     if (value == null) {
         proxyState.b().setNull(columnInfo.personNameColumn);
         return;
     }
     proxyState.b().setString(columnInfo.personNameColumn, value);
 }

 /**
  * Stored as STRING, not as a date type; the value is returned exactly as it was written.
  */
 @Override
 @SuppressWarnings("cast")
 public String realmGet$createTime() {
     proxyState.a().e();
     return (java.lang.String) proxyState.b().getString(columnInfo.createTimeColumn);
 }

 /**
  * Takes any text, with no parsing or format check before storage.
  */
 @Override
 public void realmSet$createTime(String value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         if (value == null) {
             row.getTable().a(columnInfo.createTimeColumn, row.getIndex(), true);
         } else {
             row.getTable().a(columnInfo.createTimeColumn, row.getIndex(), value, true);
         }
         return;
     }
     proxyState.a().e();
     if (value == null) {
         proxyState.b().setNull(columnInfo.createTimeColumn);
         return;
     }
     proxyState.b().setString(columnInfo.createTimeColumn, value);
 }

 /**
  * Reads "user_id", a long column separate from the userId key; copy and update fill it from the
  * source's realmGet$user_id, not from userId.
  */
 @Override
 @SuppressWarnings("cast")
 public long realmGet$user_id() {
     proxyState.a().e();
     return (long) proxyState.b().getLong(columnInfo.userIdSnakeColumn);
 }

 /**
  * Unlike realmSet$userId, this one writes normally, since "user_id" is not the key column.
  */
 @Override
 public void realmSet$user_id(long value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         // The long value reaches Table.a unchanged.
         row.getTable().a(columnInfo.userIdSnakeColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setLong(columnInfo.userIdSnakeColumn, (long) value);
 }

 /**
  * Reads "comment_count", narrowed to int like commentCount but kept in its own column.
  */
 @Override
 @SuppressWarnings("cast")
 public int realmGet$comment_count() {
     proxyState.a().e();
     return (int) proxyState.b().getLong(columnInfo.commentCountSnakeColumn);
 }

 /**
  * Writes only commentCountSnakeColumn; realmSet$commentCount is unaffected.
  */
 @Override
 public void realmSet$comment_count(int value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.commentCountSnakeColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setLong(columnInfo.commentCountSnakeColumn, (long) value);
 }

 /**
  * Narrowed long read of "credit_count".
  */
 @Override
 @SuppressWarnings("cast")
 public int realmGet$credit_count() {
     proxyState.a().e();
     return (int) proxyState.b().getLong(columnInfo.creditCountColumn);
 }

 /**
  * Int setter keyed by creditCountColumn.
  */
 @Override
 public void realmSet$credit_count(int value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.creditCountColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setLong(columnInfo.creditCountColumn, (long) value);
 }

 /**
  * Boolean read; the schema registers "real_name" as BOOLEAN, so getBoolean is the matching read.
  */
 @Override
 @SuppressWarnings("cast")
 public boolean realmGet$real_name() {
     proxyState.a().e();
     return (boolean) proxyState.b().getBoolean(columnInfo.realNameColumn);
 }

 /**
  * Boolean setter for realNameColumn.
  */
 @Override
 public void realmSet$real_name(boolean value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.realNameColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setBoolean(columnInfo.realNameColumn, value);
 }

 /**
  * Reads riskLevel as text; it is a nullable STRING column, not a number.
  */
 @Override
 @SuppressWarnings("cast")
 public String realmGet$riskLevel() {
     proxyState.a().e();
     return (java.lang.String) proxyState.b().getString(columnInfo.riskLevelColumn);
 }

 /**
  * String setter with the usual null split.
  */
 @Override
 public void realmSet$riskLevel(String value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         if (value == null) {
             row.getTable().a(columnInfo.riskLevelColumn, row.getIndex(), true);
         } else {
             row.getTable().a(columnInfo.riskLevelColumn, row.getIndex(), value, true);
         }
         return;
     }
     proxyState.a().e();
     if (value == null) {
         proxyState.b().setNull(columnInfo.riskLevelColumn);
         return;
     }
     proxyState.b().setString(columnInfo.riskLevelColumn, value);
 }

 /**
  * Boolean read of "isInvited".
  */
 @Override
 @SuppressWarnings("cast")
 public boolean realmGet$isInvited() {
     proxyState.a().e();
     return (boolean) proxyState.b().getBoolean(columnInfo.isInvitedColumn);
 }

 /**
  * Boolean setter for isInvitedColumn.
  */
 @Override
 public void realmSet$isInvited(boolean value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.isInvitedColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setBoolean(columnInfo.isInvitedColumn, value);
 }

 /**
  * Narrowed int read of "itemType".
  */
 @Override
 @SuppressWarnings("cast")
 public int realmGet$itemType() {
     proxyState.a().e();
     return (int) proxyState.b().getLong(columnInfo.itemTypeColumn);
 }

 /**
  * Int setter; the last scalar field before the three list accessors.
  */
 @Override
 public void realmSet$itemType(int value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.itemTypeColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setLong(columnInfo.itemTypeColumn, (long) value);
 }

 /**
  * Builds a q<UserBean> over the row's model list on the first call and keeps it in
  * followedsRealmList; later calls return that same instance, so all callers of one proxy share
  * it.
  */
 @Override
 public q<UserBean> realmGet$followeds() {
     // The e() call runs even when the cached instance is returned, so every call goes through it.
     proxyState.a().e();
     // use the cached value if available
     if (followedsRealmList != null) {
         return followedsRealmList;
     } else {
         OsList osList = proxyState.b().getModelList(columnInfo.followedsColumn);
         // The wrapper gets the element class, the native list and the object from proxyState.a().
         followedsRealmList = new q<UserBean>(UserBean.class, osList, proxyState.a());
         return followedsRealmList;
     }
 }

 /**
  * Replaces the stored followeds links with the items in value, and treats null as an empty
  * replacement. The f() branch may first turn an unmanaged value into one that holds realm.a(...)
  * results.
  */
 @Override
 public void realmSet$followeds(q<UserBean> value) {
     // Only when proxyState.f() is true does the early-exit logic apply: c() false, or
     // proxyState.d() containing "followeds", drops the call.
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         // A "followeds" entry in proxyState.d() turns the call into a no-op for this field only.
         if (proxyState.d().contains("followeds")) {
             return;
         }
         // An unmanaged value is rebuilt into a fresh q: null items and items that t.isManaged
         // accepts pass through unchanged, and each other item is replaced by realm.a(item). The
         // caller's original q is not modified.
         if (value != null && !value.isManaged()) {
             // Casting proxyState.a() to Realm is required for the realm.a(item) calls below.
             Realm realm = (Realm) proxyState.a();
             q<UserBean> original = value;
             value = new q<UserBean>();
             for (UserBean item : original) {
                 if (item == null || t.isManaged(item)) {
                     value.add(item);
                 } else {
                     value.add(realm.a(item));
                 }
             }
         }
     }

     // The f() branch has no return after its conversion, so both paths reach this point and share
     // the write code.
     proxyState.a().e();
     OsList osList = proxyState.b().getModelList(columnInfo.followedsColumn);
     // Chooses by length. For 3 items against an osList.c() of 3, positions 0 to 2 are rewritten
     // through osList.b(i, rowIndex). For 2 items against 3, the else branch calls osList.b() and
     // then appends both row indexes.
     if (value != null && value.size() == osList.c()) {
         // Equal lengths: replace the elements in place.
         int objects = value.size();
         for (int i = 0; i < objects; i++) {
             UserBean linkedObject = value.get(i);
             // proxyState.a(linkedObject) runs for each element before its row index is read from
             // its own proxy state. Every element is cast to RealmObjectProxy, so elements must be
             // proxies by this point.
             proxyState.a(linkedObject);
             // The element's row index, not the element, is what goes into the native list.
             osList.b(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().b().getIndex());
         }
     } else {
         // Clear all links and add from scratch.
         osList.b();
         // A null value returns straight after osList.b(), with nothing appended.
         if (value == null) {
             return;
         }
         for (UserBean linkedObject : value) {
             // Same per-element call as in the equal-length branch, followed by the one-argument
             // osList.b(index).
             proxyState.a(linkedObject);
             osList.b(((RealmObjectProxy) linkedObject).realmGet$proxyState().b().getIndex());
         }
     }
 }

 /**
  * Same lazy creation as realmGet$followeds, kept in followingsRealmList.
  */
 @Override
 public q<UserBean> realmGet$followings() {
     proxyState.a().e();
     // use the cached value if available
     if (followingsRealmList != null) {
         return followingsRealmList;
     } else {
         // Built over followingsColumn; it is created only when the cache field is still null.
         OsList osList = proxyState.b().getModelList(columnInfo.followingsColumn);
         followingsRealmList = new q<UserBean>(UserBean.class, osList, proxyState.a());
         return followingsRealmList;
     }
 }

 /**
  * Same rules as realmSet$followeds, checking the name "followings" against proxyState.d() and
  * writing to followingsColumn.
  */
 @Override
 public void realmSet$followings(q<UserBean> value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         // An exclusion entry for "followings" returns before any conversion or write.
         if (proxyState.d().contains("followings")) {
             return;
         }
         // Unmanaged lists are rebuilt element by element, with realm.a(item) for items that
         // t.isManaged does not accept.
         if (value != null && !value.isManaged()) {
             Realm realm = (Realm) proxyState.a();
             q<UserBean> original = value;
             value = new q<UserBean>();
             for (UserBean item : original) {
                 if (item == null || t.isManaged(item)) {
                     value.add(item);
                 } else {
                     value.add(realm.a(item));
                 }
             }
         }
     }

     // Both branches arrive here; the native list is fetched fresh on every call.
     proxyState.a().e();
     OsList osList = proxyState.b().getModelList(columnInfo.followingsColumn);
     // Equal sizes overwrite in place; any other size, or a null value, takes the else branch.
     if (value != null && value.size() == osList.c()) {
         // Equal lengths: replace the elements in place.
         int objects = value.size();
         for (int i = 0; i < objects; i++) {
             UserBean linkedObject = value.get(i);
             proxyState.a(linkedObject);
             osList.b(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().b().getIndex());
         }
     } else {
         // Clear all links and add from scratch.
         osList.b();
         // A null value ends the call once osList.b() has run.
         if (value == null) {
             return;
         }
         for (UserBean linkedObject : value) {
             proxyState.a(linkedObject);
             osList.b(((RealmObjectProxy) linkedObject).realmGet$proxyState().b().getIndex());
         }
     }
 }

 /**
  * Lazily creates and caches the q for membersColumn, like the other two list getters.
  */
 @Override
 public q<UserBean> realmGet$members() {
     proxyState.a().e();
     // use the cached value if available
     if (membersRealmList != null) {
         return membersRealmList;
     } else {
         OsList osList = proxyState.b().getModelList(columnInfo.membersColumn);
         // Stored in membersRealmList, so later calls skip getModelList.
         membersRealmList = new q<UserBean>(UserBean.class, osList, proxyState.a());
         return membersRealmList;
     }
 }

 /**
  * Mirrors realmSet$followeds for the "members" list.
  */
 @Override
 public void realmSet$members(q<UserBean> value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         // proxyState.d() containing "members" makes this setter a no-op.
         if (proxyState.d().contains("members")) {
             return;
         }
         // Conversion runs only for a non-null value whose isManaged() is false.
         if (value != null && !value.isManaged()) {
             Realm realm = (Realm) proxyState.a();
             q<UserBean> original = value;
             value = new q<UserBean>();
             for (UserBean item : original) {
                 if (item == null || t.isManaged(item)) {
                     value.add(item);
                 } else {
                     value.add(realm.a(item));
                 }
             }
         }
     }

     proxyState.a().e();
     OsList osList = proxyState.b().getModelList(columnInfo.membersColumn);
     // For example, 4 members against 4 stored means four in-place writes; 0 members against 4
     // stored means osList.b() and nothing appended.
     if (value != null && value.size() == osList.c()) {
         // Equal lengths: replace the elements in place.
         int objects = value.size();
         for (int i = 0; i < objects; i++) {
             UserBean linkedObject = value.get(i);
             proxyState.a(linkedObject);
             osList.b(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().b().getIndex());
         }
     } else {
         // Clear all links and add from scratch.
         osList.b();
         // The null check comes after osList.b(), so a null value still reaches that call.
         if (value == null) {
             return;
         }
         for (UserBean linkedObject : value) {
             proxyState.a(linkedObject);
             osList.b(((RealmObjectProxy) linkedObject).realmGet$proxyState().b().getIndex());
         }
     }
 }

 /**
  * Boolean read of "isAuthenticated"; in the schema it comes after the three lists.
  */
 @Override
 @SuppressWarnings("cast")
 public boolean realmGet$isAuthenticated() {
     proxyState.a().e();
     return (boolean) proxyState.b().getBoolean(columnInfo.isAuthenticatedColumn);
 }

 /**
  * Boolean setter for isAuthenticatedColumn.
  */
 @Override
 public void realmSet$isAuthenticated(boolean value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.isAuthenticatedColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setBoolean(columnInfo.isAuthenticatedColumn, value);
 }

 /**
  * Reads isRelatedColumn.
  */
 @Override
 @SuppressWarnings("cast")
 public boolean realmGet$isRelated() {
     proxyState.a().e();
     return (boolean) proxyState.b().getBoolean(columnInfo.isRelatedColumn);
 }

 /**
  * Boolean setter keyed by isRelatedColumn.
  */
 @Override
 public void realmSet$isRelated(boolean value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.isRelatedColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setBoolean(columnInfo.isRelatedColumn, value);
 }

 /**
  * Reads hasMobileColumn; it is stored apart from the mobile text column.
  */
 @Override
 @SuppressWarnings("cast")
 public boolean realmGet$hasMobile() {
     proxyState.a().e();
     return (boolean) proxyState.b().getBoolean(columnInfo.hasMobileColumn);
 }

 /**
  * Boolean setter; the mobile text is not consulted.
  */
 @Override
 public void realmSet$hasMobile(boolean value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         row.getTable().a(columnInfo.hasMobileColumn, row.getIndex(), value, true);
         return;
     }
     proxyState.a().e();
     proxyState.b().setBoolean(columnInfo.hasMobileColumn, value);
 }

 /**
  * Reads the last column in schema order, a nullable STRING.
  */
 @Override
 @SuppressWarnings("cast")
 public String realmGet$recommendReason() {
     proxyState.a().e();
     return (java.lang.String) proxyState.b().getString(columnInfo.recommendReasonColumn);
 }

 /**
  * String setter with the usual null split; it closes the list of field accessors.
  */
 @Override
 public void realmSet$recommendReason(String value) {
     if (proxyState.f()) {
         if (!proxyState.c()) {
             return;
         }
         Row row = proxyState.b();
         if (value == null) {
             row.getTable().a(columnInfo.recommendReasonColumn, row.getIndex(), true);
         } else {
             row.getTable().a(columnInfo.recommendReasonColumn, row.getIndex(), value, true);
         }
         return;
     }
     proxyState.a().e();
     if (value == null) {
         proxyState.b().setNull(columnInfo.recommendReasonColumn);
         return;
     }
     proxyState.b().setString(columnInfo.recommendReasonColumn, value);
 }

 /**
  * Declares the 51 properties of "UserBean" in the same order as the ColumnInfo fields. The class
  * name here must match the name used for lookups in the ColumnInfo constructor.
  */
 private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
     // 51 equals the number of builder.a calls below: 48 scalar entries and 3 list entries.
     OsObjectSchemaInfo.a_2 builder = new OsObjectSchemaInfo.a_2("UserBean", 51, 0);
     // userId alone gets true for its first two flags. The last flag is true for every INTEGER and
     // BOOLEAN entry and false for every STRING entry, which matches which fields the JSON readers
     // allow to be null.
     builder.a("userId", RealmFieldType.INTEGER, true, true, true);
     builder.a("gender", RealmFieldType.INTEGER, false, false, true);
     builder.a("level", RealmFieldType.INTEGER, false, false, true);
     builder.a("status", RealmFieldType.INTEGER, false, false, true);
     builder.a("postCount", RealmFieldType.INTEGER, false, false, true);
     builder.a("groupCount", RealmFieldType.INTEGER, false, false, true);
     builder.a("commentCount", RealmFieldType.INTEGER, false, false, true);
     builder.a("collectCount", RealmFieldType.INTEGER, false, false, true);
     builder.a("collectedCount", RealmFieldType.INTEGER, false, false, true);
     builder.a("likedCount", RealmFieldType.INTEGER, false, false, true);
     builder.a("followedCount", RealmFieldType.INTEGER, false, false, true);
     builder.a("followingCount", RealmFieldType.INTEGER, false, false, true);
     builder.a("followingTopicCount", RealmFieldType.INTEGER, false, false, true);
     builder.a("featuredCount", RealmFieldType.INTEGER, false, false, true);
     // First STRING entry; its trailing false goes with realmSet$birthday accepting null and the
     // JSON readers passing null through.
     builder.a("birthday", RealmFieldType.STRING, false, false, false);
     builder.a("provice", RealmFieldType.STRING, false, false, false);
     builder.a("avatar", RealmFieldType.STRING, false, false, false);
     builder.a("goal", RealmFieldType.STRING, false, false, false);
     builder.a("city", RealmFieldType.STRING, false, false, false);
     builder.a("name", RealmFieldType.STRING, false, false, false);
     builder.a("mobile", RealmFieldType.STRING, false, false, false);
     // BOOLEAN entries use the same false, false, true flags as the non-key INTEGER entries.
     builder.a("is_following", RealmFieldType.BOOLEAN, false, false, true);
     builder.a("is_first", RealmFieldType.BOOLEAN, false, false, true);
     builder.a("isSupport", RealmFieldType.BOOLEAN, false, false, true);
     builder.a("isInWhiteList", RealmFieldType.BOOLEAN, false, false, true);
     builder.a("hasFundPortfolio", RealmFieldType.BOOLEAN, false, false, true);
     builder.a("isStar", RealmFieldType.BOOLEAN, false, false, true);
     builder.a("isOfficial", RealmFieldType.BOOLEAN, false, false, true);
     builder.a("followedByDefault", RealmFieldType.BOOLEAN, false, false, true);
     builder.a("is_admin", RealmFieldType.BOOLEAN, false, false, true);
     builder.a("starDesc", RealmFieldType.STRING, false, false, false);
     builder.a("ad_prompt", RealmFieldType.STRING, false, false, false);
     builder.a("isAssessed", RealmFieldType.BOOLEAN, false, false, true);
     builder.a("guihuaMobile", RealmFieldType.STRING, false, false, false);
     builder.a("person_ricn", RealmFieldType.STRING, false, false, false);
     builder.a("person_name", RealmFieldType.STRING, false, false, false);
     builder.a("createTime", RealmFieldType.STRING, false, false, false);
     // "user_id" is registered with false for its first two flags, unlike "userId" on the first
     // builder line.
     builder.a("user_id", RealmFieldType.INTEGER, false, false, true);
     builder.a("comment_count", RealmFieldType.INTEGER, false, false, true);
     builder.a("credit_count", RealmFieldType.INTEGER, false, false, true);
     builder.a("real_name", RealmFieldType.BOOLEAN, false, false, true);
     builder.a("riskLevel", RealmFieldType.STRING, false, false, false);
     builder.a("isInvited", RealmFieldType.BOOLEAN, false, false, true);
     builder.a("itemType", RealmFieldType.INTEGER, false, false, true);
     // List entries name their element class instead of taking flags. All three point at
     // "UserBean", which is why the list code in this class recurses into this same proxy.
     builder.a("followeds", RealmFieldType.LIST, "UserBean");
     builder.a("followings", RealmFieldType.LIST, "UserBean");
     builder.a("members", RealmFieldType.LIST, "UserBean");
     // Scalars that follow the lists are registered in that position, which matches ColumnInfo,
     // where their keys are resolved after the list keys.
     builder.a("isAuthenticated", RealmFieldType.BOOLEAN, false, false, true);
     builder.a("isRelated", RealmFieldType.BOOLEAN, false, false, true);
     builder.a("hasMobile", RealmFieldType.BOOLEAN, false, false, true);
     builder.a("recommendReason", RealmFieldType.STRING, false, false, false);
     // Runs once, to initialise expectedObjectSchemaInfo.
     return builder.a();
 }

 /**
  * Returns the instance built at class initialisation, not a new one each time.
  */
 public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
     return expectedObjectSchemaInfo;
 }

 /**
  * Builds a new ColumnInfo on every call, resolving all 51 keys from the given schema.
  */
 public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
     return new ColumnInfo(schemaInfo);
 }

 /**
  * This name must stay equal to the schema class name "UserBean" used in the builder and in the
  * ColumnInfo lookup.
  */
 public static String getSimpleClassName() {
     return "UserBean";
 }

 /**
  * Builds or updates a stored UserBean from a JSONObject. With update true, it first looks for an
  * existing row by userId; if update is false or nothing matches, it creates one. It then applies
  * each key present in the JSON through the proxy setters. Absent keys leave their column
  * untouched, and a JSON null on a non-nullable field throws IllegalArgumentException after
  * earlier fields were already written.
  */
 public static UserBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
     throws JSONException {
     // Collects the names of list fields present in the JSON; it is filled only on the create path
     // and passed to realm.a with the key.
     final List<String> excludeFields = new ArrayList<String>(3);
     com_aldator_domain_network_UserBeanRealmProxy obj = null;
     // With update false, the lookup is skipped and a new object is always created.
     if (update) {
         Table table = realm.b(UserBean.class);
         // The key column is taken from the realm's ColumnInfo for UserBean rather than from any
         // proxy.
         long columnIndex = ((ColumnInfo)realm.k().c(UserBean.class)).userIdColumn;
         // Stays -1 when userId is JSON null or not found, which sends control to the create path
         // below.
         long rowIndex = -1;
         if (!json.isNull("userId")) {
             // json.getLong takes a number or a numeric string, so {"userId": "42"} looks up 42.
             rowIndex = table.a(columnIndex, json.getLong("userId"));
         }
         // A matching row means the existing object is updated in place, and excludeFields stays
         // empty.
         if (rowIndex != -1) {
             // The same kind of context that realm$injectObjectContext reads is fetched here and
             // filled before the proxy is built.
             final a_2.a_3 objectContext = (a_2.a_3) a_2.f_3.get();
             try {
                 // Loads the realm, the row handle from table.e(rowIndex), the UserBean
                 // ColumnInfo, false and an empty list into the context; the proxy constructed on
                 // the next line depends on that content.
                 objectContext.a(realm, table.e(rowIndex), realm.k().c(UserBean.class), false, Collections.<String> emptyList());
                 obj = new com_aldator_domain_network_UserBeanRealmProxy();
             } finally {
                 // f() is in finally, so it runs whether or not the constructor throws.
                 objectContext.f();
             }
         }
     }
     // Reached when update is false or no row matched; obj is still null in both cases.
     if (obj == null) {
         // Only the three list keys are collected here; scalar keys are never added to
         // excludeFields.
         if (json.has("followeds")) {
             excludeFields.add("followeds");
         }
         if (json.has("followings")) {
             excludeFields.add("followings");
         }
         if (json.has("members")) {
             excludeFields.add("members");
         }
         // Without a userId key, the create path throws before any field is set.
         if (json.has("userId")) {
             if (json.isNull("userId")) {
                 // A present but null userId passes null as the key to realm.a.
                 obj = (com_aldator_domain_network_UserBeanRealmProxy) realm.a(UserBean.class, null, true, excludeFields);
             } else {
                 // The key is read again with getLong, so a numeric string is accepted here too.
                 obj = (com_aldator_domain_network_UserBeanRealmProxy) realm.a(UserBean.class, json.getLong("userId"), true, excludeFields);
             }
         } else {
             // Thrown only on the create path; on a successful update the key was already used for
             // the lookup.
             throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userId'.");
         }
     }
     // Every non-nullable field follows this shape: an absent key is skipped, JSON null throws,
     // and any other value is converted and set.
     if (json.has("gender")) {
         if (json.isNull("gender")) {
             // Fields set before this point stay set when it throws; nothing is rolled back here.
             throw new IllegalArgumentException("Trying to set non-nullable field 'gender' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$gender((int) json.getInt("gender"));
         }
     }
     // json.getInt converts through the number's int value, so 3.9 becomes 3 and "3" becomes 3.
     if (json.has("level")) {
         if (json.isNull("level")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'level' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$level((int) json.getInt("level"));
         }
     }
     // JSON null is rejected, so the column keeps its old value only when the key is missing
     // altogether.
     if (json.has("status")) {
         if (json.isNull("status")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$status((int) json.getInt("status"));
         }
     }
     // Same present, null or value check as gender; the int goes through realmSet$postCount.
     if (json.has("postCount")) {
         if (json.isNull("postCount")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'postCount' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$postCount((int) json.getInt("postCount"));
         }
     }
     // Non-nullable int handled like the other counters.
     if (json.has("groupCount")) {
         if (json.isNull("groupCount")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'groupCount' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$groupCount((int) json.getInt("groupCount"));
         }
     }
     // Fills "commentCount" only; "comment_count" is read further down and fills a separate
     // column.
     if (json.has("commentCount")) {
         if (json.isNull("commentCount")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'commentCount' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$commentCount((int) json.getInt("commentCount"));
         }
     }
     // Absent key means no write, so an update keeps the stored collectCount.
     if (json.has("collectCount")) {
         if (json.isNull("collectCount")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'collectCount' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$collectCount((int) json.getInt("collectCount"));
         }
     }
     // Null throws; a numeric string is converted by getInt.
     if (json.has("collectedCount")) {
         if (json.isNull("collectedCount")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'collectedCount' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$collectedCount((int) json.getInt("collectedCount"));
         }
     }
     // Same handling as the other int counters.
     if (json.has("likedCount")) {
         if (json.isNull("likedCount")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'likedCount' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$likedCount((int) json.getInt("likedCount"));
         }
     }
     // JSON "followedCount" fills the counter column and never alters the followeds list.
     if (json.has("followedCount")) {
         if (json.isNull("followedCount")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'followedCount' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$followedCount((int) json.getInt("followedCount"));
         }
     }
     // Handled like followedCount; the followings list is read separately further down.
     if (json.has("followingCount")) {
         if (json.isNull("followingCount")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'followingCount' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$followingCount((int) json.getInt("followingCount"));
         }
     }
     // Non-nullable int; a null value throws with the field name in the message.
     if (json.has("followingTopicCount")) {
         if (json.isNull("followingTopicCount")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'followingTopicCount' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$followingTopicCount((int) json.getInt("followingTopicCount"));
         }
     }
     // The last int counter before the String fields.
     if (json.has("featuredCount")) {
         if (json.isNull("featuredCount")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'featuredCount' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$featuredCount((int) json.getInt("featuredCount"));
         }
     }
     // Nullable String fields follow this shape: JSON null stores null, and any other value goes
     // through getString, which turns the number 19900101 into the text "19900101".
     if (json.has("birthday")) {
         if (json.isNull("birthday")) {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$birthday(null);
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$birthday((String) json.getString("birthday"));
         }
     }
     // Nullable text, with the same null and value branches as birthday.
     if (json.has("provice")) {
         if (json.isNull("provice")) {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$provice(null);
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$provice((String) json.getString("provice"));
         }
     }
     // JSON null clears avatar to null rather than leaving the old value.
     if (json.has("avatar")) {
         if (json.isNull("avatar")) {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$avatar(null);
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$avatar((String) json.getString("avatar"));
         }
     }
     // Nullable text, set through realmSet$goal.
     if (json.has("goal")) {
         if (json.isNull("goal")) {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$goal(null);
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$goal((String) json.getString("goal"));
         }
     }
     // Number or boolean JSON values become their text form before storage.
     if (json.has("city")) {
         if (json.isNull("city")) {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$city(null);
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$city((String) json.getString("city"));
         }
     }
     // Nullable text; an absent key leaves the stored name alone.
     if (json.has("name")) {
         if (json.isNull("name")) {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$name(null);
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
         }
     }
     // Nullable text, written independently of hasMobile.
     if (json.has("mobile")) {
         if (json.isNull("mobile")) {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$mobile(null);
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$mobile((String) json.getString("mobile"));
         }
     }
     // Booleans follow the non-nullable shape. getBoolean accepts true, false, or the strings
     // "true" and "false" in any case, and rejects other values with JSONException.
     if (json.has("is_following")) {
         if (json.isNull("is_following")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'is_following' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$is_following((boolean) json.getBoolean("is_following"));
         }
     }
     // Non-nullable boolean; null throws IllegalArgumentException.
     if (json.has("is_first")) {
         if (json.isNull("is_first")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'is_first' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$is_first((boolean) json.getBoolean("is_first"));
         }
     }
     // Boolean with the same null rejection.
     if (json.has("isSupport")) {
         if (json.isNull("isSupport")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'isSupport' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$isSupport((boolean) json.getBoolean("isSupport"));
         }
     }
     // Boolean read through getBoolean.
     if (json.has("isInWhiteList")) {
         if (json.isNull("isInWhiteList")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'isInWhiteList' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$isInWhiteList((boolean) json.getBoolean("isInWhiteList"));
         }
     }
     // Non-nullable boolean.
     if (json.has("hasFundPortfolio")) {
         if (json.isNull("hasFundPortfolio")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'hasFundPortfolio' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$hasFundPortfolio((boolean) json.getBoolean("hasFundPortfolio"));
         }
     }
     // Boolean handling as for isSupport.
     if (json.has("isStar")) {
         if (json.isNull("isStar")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'isStar' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$isStar((boolean) json.getBoolean("isStar"));
         }
     }
     // Non-nullable boolean.
     if (json.has("isOfficial")) {
         if (json.isNull("isOfficial")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'isOfficial' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$isOfficial((boolean) json.getBoolean("isOfficial"));
         }
     }
     // Boolean; it does not involve the followeds list.
     if (json.has("followedByDefault")) {
         if (json.isNull("followedByDefault")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'followedByDefault' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$followedByDefault((boolean) json.getBoolean("followedByDefault"));
         }
     }
     // Key "is_admin" in the JSON, written through realmSet$is_admin.
     if (json.has("is_admin")) {
         if (json.isNull("is_admin")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'is_admin' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$is_admin((boolean) json.getBoolean("is_admin"));
         }
     }
     // Nullable text; JSON null stores null.
     if (json.has("starDesc")) {
         if (json.isNull("starDesc")) {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$starDesc(null);
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$starDesc((String) json.getString("starDesc"));
         }
     }
     // Key "ad_prompt", nullable text.
     if (json.has("ad_prompt")) {
         if (json.isNull("ad_prompt")) {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$ad_prompt(null);
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$ad_prompt((String) json.getString("ad_prompt"));
         }
     }
     // Non-nullable boolean.
     if (json.has("isAssessed")) {
         if (json.isNull("isAssessed")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'isAssessed' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$isAssessed((boolean) json.getBoolean("isAssessed"));
         }
     }
     // Nullable text.
     if (json.has("guihuaMobile")) {
         if (json.isNull("guihuaMobile")) {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$guihuaMobile(null);
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$guihuaMobile((String) json.getString("guihuaMobile"));
         }
     }
     // Nullable text under the key "person_ricn".
     if (json.has("person_ricn")) {
         if (json.isNull("person_ricn")) {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$person_ricn(null);
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$person_ricn((String) json.getString("person_ricn"));
         }
     }
     // Nullable text under "person_name".
     if (json.has("person_name")) {
         if (json.isNull("person_name")) {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$person_name(null);
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$person_name((String) json.getString("person_name"));
         }
     }
     // Nullable text stored exactly as given, with no date parsing.
     if (json.has("createTime")) {
         if (json.isNull("createTime")) {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$createTime(null);
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$createTime((String) json.getString("createTime"));
         }
     }
     // JSON "user_id" is read as a long and is separate from the "userId" lookup above; null
     // throws.
     if (json.has("user_id")) {
         if (json.isNull("user_id")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$user_id((long) json.getLong("user_id"));
         }
     }
     // JSON "comment_count" fills its own column, independent of "commentCount".
     if (json.has("comment_count")) {
         if (json.isNull("comment_count")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'comment_count' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$comment_count((int) json.getInt("comment_count"));
         }
     }
     // Non-nullable int read through getInt.
     if (json.has("credit_count")) {
         if (json.isNull("credit_count")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'credit_count' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$credit_count((int) json.getInt("credit_count"));
         }
     }
     // Stored as a boolean, so the JSON value goes through getBoolean.
     if (json.has("real_name")) {
         if (json.isNull("real_name")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'real_name' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$real_name((boolean) json.getBoolean("real_name"));
         }
     }
     // Nullable text; a numeric riskLevel becomes its text form.
     if (json.has("riskLevel")) {
         if (json.isNull("riskLevel")) {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$riskLevel(null);
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$riskLevel((String) json.getString("riskLevel"));
         }
     }
     // Non-nullable boolean.
     if (json.has("isInvited")) {
         if (json.isNull("isInvited")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'isInvited' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$isInvited((boolean) json.getBoolean("isInvited"));
         }
     }
     // Non-nullable int.
     if (json.has("itemType")) {
         if (json.isNull("itemType")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'itemType' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$itemType((int) json.getInt("itemType"));
         }
     }
     // A JSON null passes null to realmSet$followeds. An array first clears the current list, then
     // builds each element recursively with the same update flag and appends it, so
     // {"followeds":[{"userId":5}]} ends with one entry for user 5.
     if (json.has("followeds")) {
         if (json.isNull("followeds")) {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$followeds(null);
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmGet$followeds().clear();
             // getJSONArray throws JSONException if "followeds" holds something other than an
             // array, after clear() has already run.
             JSONArray array = json.getJSONArray("followeds");
             for (int i = 0; i < array.length(); i++) {
                 // Each element must be an object, and it needs its own userId or the recursive
                 // call throws.
                 JSONObject item = array.getJSONObject(i);
                 // The recursion passes the caller's update flag, so nested users are looked up by
                 // key only when the outer call was an update.
                 UserBean realmListObj = com_aldator_domain_network_UserBeanRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmGet$followeds().add(realmListObj);
             }
         }
     }
     // Same handling as followeds, for the followings list.
     if (json.has("followings")) {
         if (json.isNull("followings")) {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$followings(null);
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmGet$followings().clear();
             // The list was cleared just above, so the array replaces it rather than adding to it.
             JSONArray array = json.getJSONArray("followings");
             for (int i = 0; i < array.length(); i++) {
                 JSONObject item = array.getJSONObject(i);
                 // Nested users are created or updated before being appended.
                 UserBean realmListObj = com_aldator_domain_network_UserBeanRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmGet$followings().add(realmListObj);
             }
         }
     }
     // Same handling for members: null goes to the setter, an array clears the list and rebuilds
     // it.
     if (json.has("members")) {
         if (json.isNull("members")) {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$members(null);
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmGet$members().clear();
             // A non-array value throws after the clear.
             JSONArray array = json.getJSONArray("members");
             for (int i = 0; i < array.length(); i++) {
                 JSONObject item = array.getJSONObject(i);
                 // Recursive call with the same realm and flag; an element without userId stops
                 // the whole call.
                 UserBean realmListObj = com_aldator_domain_network_UserBeanRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmGet$members().add(realmListObj);
             }
         }
     }
     // Scalars listed after the lists are still applied, unless an earlier step threw.
     if (json.has("isAuthenticated")) {
         if (json.isNull("isAuthenticated")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'isAuthenticated' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$isAuthenticated((boolean) json.getBoolean("isAuthenticated"));
         }
     }
     // Non-nullable boolean.
     if (json.has("isRelated")) {
         if (json.isNull("isRelated")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'isRelated' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$isRelated((boolean) json.getBoolean("isRelated"));
         }
     }
     // Non-nullable boolean, independent of the mobile text.
     if (json.has("hasMobile")) {
         if (json.isNull("hasMobile")) {
             throw new IllegalArgumentException("Trying to set non-nullable field 'hasMobile' to null.");
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$hasMobile((boolean) json.getBoolean("hasMobile"));
         }
     }
     // The last nullable text field.
     if (json.has("recommendReason")) {
         if (json.isNull("recommendReason")) {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$recommendReason(null);
         } else {
             ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$recommendReason((String) json.getString("recommendReason"));
         }
     }
     // Returns the proxy, newly created or found by key.
     return obj;
 }

 /**
  * Streams one JSON object into a plain UserBean, then passes it to realm.a at the end. Unlike the
  * JSONObject path, it never looks up an existing row and takes no update flag. Unknown keys are
  * skipped, and a repeated key overwrites the earlier value.
  */
 @TargetApi(11)
 public static UserBean createUsingJsonStream(Realm realm, JsonReader reader)
     throws IOException {
     // Set only after a non-null userId has been read; if it is still false at endObject, the
     // exception below is thrown.
     boolean jsonHasPrimaryKey = false;
     // A plain UserBean, not this proxy; the realmSet$ calls below run on that object through the
     // interface cast.
     final UserBean obj = new UserBean();
     // The reader must be positioned at the start of an object, or beginObject throws.
     reader.beginObject();
     while (reader.hasNext()) {
         // Key names are matched exactly and in any order, since each name is compared in turn.
         String name = reader.nextName();
         if (name.equals("userId")) {
             // The value is peeked before it is read. A NULL token is consumed with skipValue and
             // then IllegalArgumentException is thrown, so the reader is already past the value
             // when the error surfaces.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$userId((long) reader.nextLong());
             }
             // Only reached after nextLong succeeds, so a userId that fails to parse never marks
             // the key as present.
             jsonHasPrimaryKey = true;
         } else if (name.equals("gender")) {
             // nextInt throws NumberFormatException for 2.5 but accepts 2.0 or the string "2".
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'gender' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$gender((int) reader.nextInt());
             }
         } else if (name.equals("level")) {
             // Same null rejection and nextInt read as gender.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'level' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$level((int) reader.nextInt());
             }
         } else if (name.equals("status")) {
             // Non-nullable int; the NULL token is skipped before the throw.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$status((int) reader.nextInt());
             }
         } else if (name.equals("postCount")) {
             // Non-nullable int read with nextInt.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'postCount' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$postCount((int) reader.nextInt());
             }
         } else if (name.equals("groupCount")) {
             // Same pattern as the other ints.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'groupCount' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$groupCount((int) reader.nextInt());
             }
         } else if (name.equals("commentCount")) {
             // Fills "commentCount"; "comment_count" has its own branch further down.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'commentCount' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$commentCount((int) reader.nextInt());
             }
         } else if (name.equals("collectCount")) {
             // Non-nullable int.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'collectCount' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$collectCount((int) reader.nextInt());
             }
         } else if (name.equals("collectedCount")) {
             // Non-nullable int.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'collectedCount' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$collectedCount((int) reader.nextInt());
             }
         } else if (name.equals("likedCount")) {
             // Non-nullable int.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'likedCount' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$likedCount((int) reader.nextInt());
             }
         } else if (name.equals("followedCount")) {
             // Non-nullable int, separate from the followeds branch.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'followedCount' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$followedCount((int) reader.nextInt());
             }
         } else if (name.equals("followingCount")) {
             // Non-nullable int.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'followingCount' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$followingCount((int) reader.nextInt());
             }
         } else if (name.equals("followingTopicCount")) {
             // Non-nullable int.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'followingTopicCount' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$followingTopicCount((int) reader.nextInt());
             }
         } else if (name.equals("featuredCount")) {
             // The last int counter in the chain.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'featuredCount' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$featuredCount((int) reader.nextInt());
             }
         } else if (name.equals("birthday")) {
             // Nullable Strings test the opposite way: a non-NULL token is read with nextString,
             // which also returns a number as its text, and a NULL token is skipped and stored as
             // null.
             if (reader.peek() != JsonToken.NULL) {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$birthday((String) reader.nextString());
             } else {
                 // The null has to be consumed with skipValue before the setter, or the next
                 // nextName call would hit the null token.
                 reader.skipValue();
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$birthday(null);
             }
         } else if (name.equals("provice")) {
             // Nullable text.
             if (reader.peek() != JsonToken.NULL) {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$provice((String) reader.nextString());
             } else {
                 reader.skipValue();
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$provice(null);
             }
         } else if (name.equals("avatar")) {
             // Nullable text.
             if (reader.peek() != JsonToken.NULL) {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$avatar((String) reader.nextString());
             } else {
                 reader.skipValue();
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$avatar(null);
             }
         } else if (name.equals("goal")) {
             // Nullable text.
             if (reader.peek() != JsonToken.NULL) {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$goal((String) reader.nextString());
             } else {
                 reader.skipValue();
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$goal(null);
             }
         } else if (name.equals("city")) {
             // Nullable text.
             if (reader.peek() != JsonToken.NULL) {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$city((String) reader.nextString());
             } else {
                 reader.skipValue();
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$city(null);
             }
         } else if (name.equals("name")) {
             // Nullable text.
             if (reader.peek() != JsonToken.NULL) {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
             } else {
                 reader.skipValue();
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$name(null);
             }
         } else if (name.equals("mobile")) {
             // Nullable text.
             if (reader.peek() != JsonToken.NULL) {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$mobile((String) reader.nextString());
             } else {
                 reader.skipValue();
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$mobile(null);
             }
         } else if (name.equals("is_following")) {
             // Booleans use nextBoolean, which throws IllegalStateException for a non-boolean
             // token such as the string "true".
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'is_following' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$is_following((boolean) reader.nextBoolean());
             }
         } else if (name.equals("is_first")) {
             // Non-nullable boolean.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'is_first' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$is_first((boolean) reader.nextBoolean());
             }
         } else if (name.equals("isSupport")) {
             // Non-nullable boolean.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'isSupport' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$isSupport((boolean) reader.nextBoolean());
             }
         } else if (name.equals("isInWhiteList")) {
             // Non-nullable boolean.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'isInWhiteList' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$isInWhiteList((boolean) reader.nextBoolean());
             }
         } else if (name.equals("hasFundPortfolio")) {
             // Non-nullable boolean.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'hasFundPortfolio' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$hasFundPortfolio((boolean) reader.nextBoolean());
             }
         } else if (name.equals("isStar")) {
             // Non-nullable boolean.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'isStar' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$isStar((boolean) reader.nextBoolean());
             }
         } else if (name.equals("isOfficial")) {
             // Non-nullable boolean.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'isOfficial' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$isOfficial((boolean) reader.nextBoolean());
             }
         } else if (name.equals("followedByDefault")) {
             // Non-nullable boolean.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'followedByDefault' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$followedByDefault((boolean) reader.nextBoolean());
             }
         } else if (name.equals("is_admin")) {
             // JSON key "is_admin".
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'is_admin' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$is_admin((boolean) reader.nextBoolean());
             }
         } else if (name.equals("starDesc")) {
             // Nullable text.
             if (reader.peek() != JsonToken.NULL) {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$starDesc((String) reader.nextString());
             } else {
                 reader.skipValue();
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$starDesc(null);
             }
         } else if (name.equals("ad_prompt")) {
             // Nullable text.
             if (reader.peek() != JsonToken.NULL) {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$ad_prompt((String) reader.nextString());
             } else {
                 reader.skipValue();
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$ad_prompt(null);
             }
         } else if (name.equals("isAssessed")) {
             // Non-nullable boolean.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'isAssessed' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$isAssessed((boolean) reader.nextBoolean());
             }
         } else if (name.equals("guihuaMobile")) {
             // Nullable text.
             if (reader.peek() != JsonToken.NULL) {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$guihuaMobile((String) reader.nextString());
             } else {
                 reader.skipValue();
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$guihuaMobile(null);
             }
         } else if (name.equals("person_ricn")) {
             // Nullable text.
             if (reader.peek() != JsonToken.NULL) {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$person_ricn((String) reader.nextString());
             } else {
                 reader.skipValue();
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$person_ricn(null);
             }
         } else if (name.equals("person_name")) {
             // Nullable text.
             if (reader.peek() != JsonToken.NULL) {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$person_name((String) reader.nextString());
             } else {
                 reader.skipValue();
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$person_name(null);
             }
         } else if (name.equals("createTime")) {
             // Nullable text, stored as given.
             if (reader.peek() != JsonToken.NULL) {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$createTime((String) reader.nextString());
             } else {
                 reader.skipValue();
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$createTime(null);
             }
         } else if (name.equals("user_id")) {
             // Read as a long and kept apart from the userId key flag; this branch never sets
             // jsonHasPrimaryKey.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$user_id((long) reader.nextLong());
             }
         } else if (name.equals("comment_count")) {
             // Separate int column from commentCount.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'comment_count' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$comment_count((int) reader.nextInt());
             }
         } else if (name.equals("credit_count")) {
             // Non-nullable int.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'credit_count' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$credit_count((int) reader.nextInt());
             }
         } else if (name.equals("real_name")) {
             // Read with nextBoolean because the column is BOOLEAN.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'real_name' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$real_name((boolean) reader.nextBoolean());
             }
         } else if (name.equals("riskLevel")) {
             // Nullable text.
             if (reader.peek() != JsonToken.NULL) {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$riskLevel((String) reader.nextString());
             } else {
                 reader.skipValue();
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$riskLevel(null);
             }
         } else if (name.equals("isInvited")) {
             // Non-nullable boolean.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'isInvited' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$isInvited((boolean) reader.nextBoolean());
             }
         } else if (name.equals("itemType")) {
             // Non-nullable int.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'itemType' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$itemType((int) reader.nextInt());
             }
         } else if (name.equals("followeds")) {
             // A NULL token sets the list to null. Otherwise a fresh empty list is installed, and
             // each nested object is parsed by a recursive call and appended; every nested object
             // needs its own userId.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$followeds(null);
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$followeds(new q<UserBean>());
                 // The value has to be an array here; beginArray throws for any other token.
                 reader.beginArray();
                 while (reader.hasNext()) {
                     // The recursive call returns the result of realm.a for the nested user, and
                     // that result is what gets appended.
                     UserBean item = com_aldator_domain_network_UserBeanRealmProxy.createUsingJsonStream(realm, reader);
                     ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmGet$followeds().add(item);
                 }
                 // Closes the array so the outer loop continues with the next key.
                 reader.endArray();
             }
         } else if (name.equals("followings")) {
             // Same handling as followeds for followings.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$followings(null);
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$followings(new q<UserBean>());
                 // The array is expected right after the key.
                 reader.beginArray();
                 while (reader.hasNext()) {
                     // Each element is parsed recursively before being appended.
                     UserBean item = com_aldator_domain_network_UserBeanRealmProxy.createUsingJsonStream(realm, reader);
                     ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmGet$followings().add(item);
                 }
                 // Closes the followings array.
                 reader.endArray();
             }
         } else if (name.equals("members")) {
             // Same handling for members.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$members(null);
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$members(new q<UserBean>());
                 // The array is expected right after the key.
                 reader.beginArray();
                 while (reader.hasNext()) {
                     // Each element is parsed recursively before being appended.
                     UserBean item = com_aldator_domain_network_UserBeanRealmProxy.createUsingJsonStream(realm, reader);
                     ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmGet$members().add(item);
                 }
                 // Closes the members array.
                 reader.endArray();
             }
         } else if (name.equals("isAuthenticated")) {
             // Non-nullable boolean.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'isAuthenticated' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$isAuthenticated((boolean) reader.nextBoolean());
             }
         } else if (name.equals("isRelated")) {
             // Non-nullable boolean.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'isRelated' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$isRelated((boolean) reader.nextBoolean());
             }
         } else if (name.equals("hasMobile")) {
             // Non-nullable boolean.
             if (reader.peek() == JsonToken.NULL) {
                 reader.skipValue();
                 throw new IllegalArgumentException("Trying to set non-nullable field 'hasMobile' to null.");
             } else {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$hasMobile((boolean) reader.nextBoolean());
             }
         } else if (name.equals("recommendReason")) {
             // The last nullable text field.
             if (reader.peek() != JsonToken.NULL) {
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$recommendReason((String) reader.nextString());
             } else {
                 reader.skipValue();
                 ((com_aldator_domain_network_UserBeanRealmProxyInterface) obj).realmSet$recommendReason(null);
             }
         } else {
             // Any other key's value is skipped whole, including nested objects or arrays, so
             // extra data does not break parsing.
             reader.skipValue();
         }
     }
     // Called only after every pair has been read; it closes this object before the key check.
     reader.endObject();
     // Missing userId is detected only here, after the whole object has been consumed.
     if (!jsonHasPrimaryKey) {
         throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userId'.");
     }
     // The plain object is handed to realm.a, and that result is returned rather than obj itself.
     return realm.a(obj);
 }

 /**
  * Brings any UserBean into this realm. An object already stored here is returned as is;
  * otherwise, with update true and a row of the same userId, that row is updated through update();
  * in every other case copy() creates a new object. The cache map carries results across the
  * recursion into the three lists.
  */
 public static UserBean copyOrUpdate(Realm realm, UserBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
     // Only proxies can already belong to a realm; plain objects skip straight to the cache check.
     if (object instanceof RealmObjectProxy) {
         RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
         // A proxy whose proxyState.a() is null is treated like a plain object.
         if (cachedRealmObject.realmGet$proxyState().a() != null) {
             final a_2 otherRealm = cachedRealmObject.realmGet$proxyState().a();
             // The two realms' c_3 values are compared by reference; a mismatch throws before
             // anything is read or written.
             if (otherRealm.c_3 != realm.c_3) {
                 throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
             }
             // Equal g() values mean the object already belongs here, so it is returned unchanged
             // and not even recorded in the cache.
             if (otherRealm.g().equals(realm.g())) {
                 return object;
             }
         }
     }
     final a_2.a_3 objectContext = (a_2.a_3) a_2.f_3.get();
     // A cache hit returns the result recorded earlier in the same operation; that is how
     // self-references in lists end.
     RealmObjectProxy cachedRealmObject = cache.get(object);
     if (cachedRealmObject != null) {
         return (UserBean) cachedRealmObject;
     }
     com_aldator_domain_network_UserBeanRealmProxy realmObject = null;
     // canUpdate starts as the caller's flag and drops to false when no row matches.
     boolean canUpdate = update;
     if (canUpdate) {
         Table table = realm.b(UserBean.class);
         // The key column comes from the realm's ColumnInfo, the same source as in
         // createOrUpdateUsingJsonObject.
         long pkColumnIndex = ((ColumnInfo) realm.k().c(UserBean.class)).userIdColumn;
         // Looks up the row whose userId equals the object's; -1 means there is none.
         long rowIndex = table.a(pkColumnIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$userId());
         if (rowIndex == -1) {
             canUpdate = false;
         } else {
             try {
                 // The context is filled with the found row before the proxy is built, as in the
                 // JSON update path.
                 objectContext.a(realm, table.e(rowIndex), realm.k().c(UserBean.class), false, Collections.<String> emptyList());
                 realmObject = new com_aldator_domain_network_UserBeanRealmProxy();
                 // Cached before update() runs, so a list in the object that points back at it
                 // resolves to this proxy instead of recursing.
                 cache.put(object, (RealmObjectProxy) realmObject);
             } finally {
                 // Always runs, even if construction throws.
                 objectContext.f();
             }
         }
     }
     // For example: update true and userId 9 stored goes to update(); update true and 9 not stored
     // goes to copy() with update still true, which passes that flag to nested copyOrUpdate calls.
     return canUpdate ? com_aldator_domain_network_UserBeanRealmProxy.update(realm, realmObject, object, cache) : com_aldator_domain_network_UserBeanRealmProxy.copy(realm, object, update, cache);
 }

 /**
  * Creates a new object in the realm with the source's key, copies every scalar, then copies each
  * list element by element. The cache is shared with copyOrUpdate so that cycles end.
  */
 public static UserBean copy(Realm realm, UserBean newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
     // A second copy request for the same source in one operation returns the first result.
     RealmObjectProxy cachedRealmObject = cache.get(newObject);
     if (cachedRealmObject != null) {
         return (UserBean) cachedRealmObject;
     }

     // Create the managed object with the source's primary key
     UserBean unmanagedObject = (UserBean) realm.a(UserBean.class,
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) newObject).realmGet$userId(), false, Collections.<String>emptyList());
     // Registered right after creation and before any field or list is copied. For a user A whose
     // followeds contains A, the loop finds A's new copy in the cache instead of recursing.
     cache.put(newObject, (RealmObjectProxy) unmanagedObject);
     // Despite its local name, this holds the object realm.a returned, and every setter below runs
     // on it.
     com_aldator_domain_network_UserBeanRealmProxyInterface unmanagedCopy = (com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedObject;
     com_aldator_domain_network_UserBeanRealmProxyInterface realmSource = (com_aldator_domain_network_UserBeanRealmProxyInterface) newObject;

     // copy primitive fields
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$gender(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$gender());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$level(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$level());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$status(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$status());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$postCount(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$postCount());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$groupCount(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$groupCount());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$commentCount(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$commentCount());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$collectCount(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$collectCount());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$collectedCount(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$collectedCount());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$likedCount(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$likedCount());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$followedCount(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$followedCount());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$followingCount(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$followingCount());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$followingTopicCount(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$followingTopicCount());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$featuredCount(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$featuredCount());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$birthday(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$birthday());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$provice(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$provice());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$avatar(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$avatar());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$goal(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$goal());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$city(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$city());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$name(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$name());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$mobile(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$mobile());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$is_following(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$is_following());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$is_first(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$is_first());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$isSupport(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$isSupport());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$isInWhiteList(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$isInWhiteList());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$hasFundPortfolio(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$hasFundPortfolio());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$isStar(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$isStar());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$isOfficial(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$isOfficial());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$followedByDefault(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$followedByDefault());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$is_admin(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$is_admin());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$starDesc(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$starDesc());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$ad_prompt(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$ad_prompt());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$isAssessed(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$isAssessed());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$guihuaMobile(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$guihuaMobile());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$person_ricn(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$person_ricn());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$person_name(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$person_name());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$createTime(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$createTime());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$user_id(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$user_id());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$comment_count(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$comment_count());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$credit_count(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$credit_count());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$real_name(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$real_name());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$riskLevel(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$riskLevel());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$isInvited(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$isInvited());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$itemType(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$itemType());

     // Deep copy of followeds
     {
         // Reads the source's list through its getter, clears the target's list, then adds each
         // element: the cached result if this operation already handled it, otherwise the result
         // of copyOrUpdate with the same update flag.
         q<UserBean> realmList = ((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$followeds();
         // A null source list leaves the target's list exactly as realm.a created it.
         if (realmList != null) {
             q<UserBean> unmanagedlist = ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmGet$followeds();
             // Cleared before adding, so the result holds only the source's elements, in source
             // order.
             unmanagedlist.clear();
             for (int i = 0; i < realmList.size(); i++) {
                 UserBean item = realmList.get(i);
                 // The cache lookup uses the source element as the key, the same key copyOrUpdate
                 // and copy store under.
                 UserBean cachedItem = (UserBean) cache.get(item);
                 if (cachedItem != null) {
                     unmanagedlist.add(cachedItem);
                 } else {
                     // Recursion goes through copyOrUpdate, so an element already stored in this
                     // realm is linked as is and not duplicated.
                     unmanagedlist.add(com_aldator_domain_network_UserBeanRealmProxy.copyOrUpdate(realm, item, update, cache));
                 }
             }
         }
     }

     // Deep copy of followings
     {
         // Same deep copy for followings, sharing the cache with followeds.
         q<UserBean> realmList = ((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$followings();
         if (realmList != null) {
             q<UserBean> unmanagedlist = ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmGet$followings();
             // The target list is cleared first, as with followeds.
             unmanagedlist.clear();
             for (int i = 0; i < realmList.size(); i++) {
                 UserBean item = realmList.get(i);
                 UserBean cachedItem = (UserBean) cache.get(item);
                 if (cachedItem != null) {
                     unmanagedlist.add(cachedItem);
                 } else {
                     // Nested copies pass on the caller's update flag.
                     unmanagedlist.add(com_aldator_domain_network_UserBeanRealmProxy.copyOrUpdate(realm, item, update, cache));
                 }
             }
         }
     }

     // Deep copy of members
     {
         // Same deep copy for members.
         q<UserBean> realmList = ((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$members();
         if (realmList != null) {
             q<UserBean> unmanagedlist = ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmGet$members();
             // The target list is cleared before copying.
             unmanagedlist.clear();
             for (int i = 0; i < realmList.size(); i++) {
                 UserBean item = realmList.get(i);
                 UserBean cachedItem = (UserBean) cache.get(item);
                 if (cachedItem != null) {
                     unmanagedlist.add(cachedItem);
                 } else {
                     // A member also found in followeds or followings resolves through the cache
                     // to the same copy.
                     unmanagedlist.add(com_aldator_domain_network_UserBeanRealmProxy.copyOrUpdate(realm, item, update, cache));
                 }
             }
         }
     }
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$isAuthenticated(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$isAuthenticated());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$isRelated(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$isRelated());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$hasMobile(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$hasMobile());
         ((com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedCopy).realmSet$recommendReason(((com_aldator_domain_network_UserBeanRealmProxyInterface) realmSource).realmGet$recommendReason());
     // Returns the object realm.a created, with all fields and lists filled.
     return unmanagedObject;
     }

 /**
  * Writes one UserBean straight into the table through native calls, without building proxies, and
  * returns its row index. The cache maps each handled object to its row, so repeated or cyclic
  * list members are written once.
  */
 public static long insert(Realm realm, UserBean object, Map<RealmModel, Long> cache) {
     if (object instanceof RealmObjectProxy) {
         RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
         // An object already stored in this same realm (equal g()) returns its row index, and
         // nothing is written.
         if (cachedRealmObject.realmGet$proxyState().a() != null
             && cachedRealmObject.realmGet$proxyState().a().g().equals(realm.g())) {
             return cachedRealmObject.realmGet$proxyState().b().getIndex();
         }
     }
     // The table, native pointer and ColumnInfo are fetched per call here; the iterator overload
     // below fetches them once.
     Table table = realm.b(UserBean.class);
     long tableNativePtr = table.getNativePtr();
     ColumnInfo columnInfo = (ColumnInfo) realm.k().c(UserBean.class);
     long pkColumnIndex = columnInfo.userIdColumn;
     // Boxed key value, used only when a row with this key already exists.
     Object primaryKeyValue = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$userId();
     long rowIndex = -1;
         // Looks up by the key column; -1 means no row has this userId.
         rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$userId());
     // No match creates a row that carries the key. A match calls Table.a with the boxed key
     // instead and does not create a row.
     if (rowIndex == -1) {
         rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$userId());
     } else {
         Table.a(primaryKeyValue);
     }
     // Cached before the lists are walked, so a list that leads back to this object reuses
     // rowIndex instead of inserting again.
     cache.put(object, rowIndex);
         // Each int is widened to long and written with a trailing false; these writes happen
         // whether or not the row is new.
         Table.nativeSetLong(tableNativePtr, columnInfo.genderColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$gender(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.levelColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$level(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.statusColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$status(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.postCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$postCount(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.groupCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$groupCount(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.commentCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$commentCount(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.collectCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$collectCount(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.collectedCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$collectedCount(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.likedCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$likedCount(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.followedCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followedCount(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.followingCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followingCount(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.followingTopicCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followingTopicCount(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.featuredCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$featuredCount(), false);
     // The getter is called once and its result kept, so the null test and the write see the same
     // value.
     String realmGet$birthday = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$birthday();
     // Null strings are skipped, so the column keeps whatever the row held before; insertOrUpdate
     // writes nativeSetNull in this case instead.
     if (realmGet$birthday != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.birthdayColumn, rowIndex, realmGet$birthday, false);
     }
     String realmGet$provice = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$provice();
     if (realmGet$provice != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.proviceColumn, rowIndex, realmGet$provice, false);
     }
     String realmGet$avatar = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$avatar();
     if (realmGet$avatar != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.avatarColumn, rowIndex, realmGet$avatar, false);
     }
     String realmGet$goal = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$goal();
     if (realmGet$goal != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.goalColumn, rowIndex, realmGet$goal, false);
     }
     String realmGet$city = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$city();
     if (realmGet$city != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.cityColumn, rowIndex, realmGet$city, false);
     }
     String realmGet$name = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$name();
     if (realmGet$name != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
     }
     String realmGet$mobile = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$mobile();
     if (realmGet$mobile != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.mobileColumn, rowIndex, realmGet$mobile, false);
     }
         // Booleans always write, with no null case.
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isFollowingColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$is_following(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isFirstColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$is_first(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isSupportColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isSupport(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isInWhiteListColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isInWhiteList(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.hasFundPortfolioColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$hasFundPortfolio(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isStarColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isStar(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isOfficialColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isOfficial(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.followedByDefaultColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followedByDefault(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isAdminColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$is_admin(), false);
     String realmGet$starDesc = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$starDesc();
     if (realmGet$starDesc != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.starDescColumn, rowIndex, realmGet$starDesc, false);
     }
     String realmGet$ad_prompt = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$ad_prompt();
     if (realmGet$ad_prompt != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.adPromptColumn, rowIndex, realmGet$ad_prompt, false);
     }
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isAssessedColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isAssessed(), false);
     String realmGet$guihuaMobile = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$guihuaMobile();
     if (realmGet$guihuaMobile != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.guihuaMobileColumn, rowIndex, realmGet$guihuaMobile, false);
     }
     String realmGet$person_ricn = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$person_ricn();
     if (realmGet$person_ricn != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.personRicnColumn, rowIndex, realmGet$person_ricn, false);
     }
     String realmGet$person_name = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$person_name();
     if (realmGet$person_name != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.personNameColumn, rowIndex, realmGet$person_name, false);
     }
     String realmGet$createTime = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$createTime();
     if (realmGet$createTime != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.createTimeColumn, rowIndex, realmGet$createTime, false);
     }
         // Writes "user_id" from its own getter, not from userId.
         Table.nativeSetLong(tableNativePtr, columnInfo.userIdSnakeColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$user_id(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.commentCountSnakeColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$comment_count(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.creditCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$credit_count(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.realNameColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$real_name(), false);
     String realmGet$riskLevel = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$riskLevel();
     if (realmGet$riskLevel != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.riskLevelColumn, rowIndex, realmGet$riskLevel, false);
     }
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isInvitedColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isInvited(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.itemTypeColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$itemType(), false);

     // A null list skips the column. Otherwise each item's row index is appended through
     // followedsOsList.b(index), without comparing against or resetting what the native list
     // already holds; insertOrUpdate does compare.
     q<UserBean> followedsList = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followeds();
     if (followedsList != null) {
         // The OsList is built from the row handle and the column key for this one row.
         OsList followedsOsList = new OsList(table.e(rowIndex), columnInfo.followedsColumn);
         for (UserBean followedsItem : followedsList) {
             // A cache hit reuses that row index; a miss inserts the item recursively, which also
             // caches it.
             Long cacheItemIndexfolloweds = cache.get(followedsItem);
             if (cacheItemIndexfolloweds == null) {
                 cacheItemIndexfolloweds = com_aldator_domain_network_UserBeanRealmProxy.insert(realm, followedsItem, cache);
             }
             // The Long from the cache or the recursive call is unboxed for the native append.
             followedsOsList.b(cacheItemIndexfolloweds);
         }
     }

     // Same append-only handling for followings.
     q<UserBean> followingsList = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followings();
     if (followingsList != null) {
         OsList followingsOsList = new OsList(table.e(rowIndex), columnInfo.followingsColumn);
         for (UserBean followingsItem : followingsList) {
             Long cacheItemIndexfollowings = cache.get(followingsItem);
             if (cacheItemIndexfollowings == null) {
                 // Recursion into the single-object insert with the shared cache.
                 cacheItemIndexfollowings = com_aldator_domain_network_UserBeanRealmProxy.insert(realm, followingsItem, cache);
             }
             followingsOsList.b(cacheItemIndexfollowings);
         }
     }

     // Same append-only handling for members.
     q<UserBean> membersList = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$members();
     if (membersList != null) {
         OsList membersOsList = new OsList(table.e(rowIndex), columnInfo.membersColumn);
         for (UserBean membersItem : membersList) {
             Long cacheItemIndexmembers = cache.get(membersItem);
             if (cacheItemIndexmembers == null) {
                 // A member inserted here is cached, so a later list that contains it reuses the
                 // row.
                 cacheItemIndexmembers = com_aldator_domain_network_UserBeanRealmProxy.insert(realm, membersItem, cache);
             }
             membersOsList.b(cacheItemIndexmembers);
         }
     }
         // Scalars after the lists in schema order are written last, after any recursive inserts.
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isAuthenticatedColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isAuthenticated(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isRelatedColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isRelated(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.hasMobileColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$hasMobile(), false);
     String realmGet$recommendReason = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$recommendReason();
     if (realmGet$recommendReason != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.recommendReasonColumn, rowIndex, realmGet$recommendReason, false);
     }
     // The row index is also what callers in the list loops append.
     return rowIndex;
 }

 /**
  * Bulk form of insert: walks the iterator and writes each UserBean not yet in cache. List members
  * go through the single-object insert with the same cache, so an object reachable from several
  * places is written once.
  */
 public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
     // The table, native pointer, ColumnInfo and key column are looked up once for the whole
     // iterator.
     Table table = realm.b(UserBean.class);
     long tableNativePtr = table.getNativePtr();
     ColumnInfo columnInfo = (ColumnInfo) realm.k().c(UserBean.class);
     long pkColumnIndex = columnInfo.userIdColumn;
     // Reassigned on every pass; each object needs a UserBean cast, or a ClassCastException is
     // thrown.
     UserBean object = null;
     while (objects.hasNext()) {
         object = (UserBean) objects.next();
         // Objects already in cache, including a repeat later in the same iterator or one written
         // through an earlier list, are skipped entirely.
         if(!cache.containsKey(object)) {
             if (object instanceof RealmObjectProxy) {
                 RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                 if (cachedRealmObject.realmGet$proxyState().a() != null
                     && cachedRealmObject.realmGet$proxyState().a().g().equals(realm.g())) {
                     // A stored object of this realm only has its row recorded, so later lists can
                     // link to it.
                     cache.put(object, cachedRealmObject.realmGet$proxyState().b().getIndex());
                     continue;
                 }
             }
             Object primaryKeyValue = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$userId();
             long rowIndex = -1;
                 // Row lookup by userId, as in the single-object insert.
                 rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$userId());
             if (rowIndex == -1) {
                 rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$userId());
             } else {
                 // An existing key calls Table.a with the boxed value, exactly as the
                 // single-object form does.
                 Table.a(primaryKeyValue);
             }
             // Cached before the fields and lists are written.
             cache.put(object, rowIndex);
                 // Scalar writes follow the same order and null rules as the single-object insert.
                 Table.nativeSetLong(tableNativePtr, columnInfo.genderColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$gender(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.levelColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$level(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.statusColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$status(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.postCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$postCount(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.groupCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$groupCount(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.commentCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$commentCount(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.collectCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$collectCount(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.collectedCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$collectedCount(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.likedCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$likedCount(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.followedCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followedCount(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.followingCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followingCount(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.followingTopicCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followingTopicCount(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.featuredCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$featuredCount(), false);
             String realmGet$birthday = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$birthday();
             // A null string is skipped, so the row keeps its earlier content for that column.
             if (realmGet$birthday != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.birthdayColumn, rowIndex, realmGet$birthday, false);
             }
             String realmGet$provice = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$provice();
             if (realmGet$provice != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.proviceColumn, rowIndex, realmGet$provice, false);
             }
             String realmGet$avatar = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$avatar();
             if (realmGet$avatar != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.avatarColumn, rowIndex, realmGet$avatar, false);
             }
             String realmGet$goal = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$goal();
             if (realmGet$goal != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.goalColumn, rowIndex, realmGet$goal, false);
             }
             String realmGet$city = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$city();
             if (realmGet$city != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.cityColumn, rowIndex, realmGet$city, false);
             }
             String realmGet$name = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$name();
             if (realmGet$name != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
             }
             String realmGet$mobile = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$mobile();
             if (realmGet$mobile != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.mobileColumn, rowIndex, realmGet$mobile, false);
             }
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isFollowingColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$is_following(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isFirstColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$is_first(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isSupportColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isSupport(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isInWhiteListColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isInWhiteList(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.hasFundPortfolioColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$hasFundPortfolio(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isStarColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isStar(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isOfficialColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isOfficial(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.followedByDefaultColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followedByDefault(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isAdminColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$is_admin(), false);
             String realmGet$starDesc = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$starDesc();
             if (realmGet$starDesc != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.starDescColumn, rowIndex, realmGet$starDesc, false);
             }
             String realmGet$ad_prompt = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$ad_prompt();
             if (realmGet$ad_prompt != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.adPromptColumn, rowIndex, realmGet$ad_prompt, false);
             }
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isAssessedColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isAssessed(), false);
             String realmGet$guihuaMobile = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$guihuaMobile();
             if (realmGet$guihuaMobile != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.guihuaMobileColumn, rowIndex, realmGet$guihuaMobile, false);
             }
             String realmGet$person_ricn = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$person_ricn();
             if (realmGet$person_ricn != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.personRicnColumn, rowIndex, realmGet$person_ricn, false);
             }
             String realmGet$person_name = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$person_name();
             if (realmGet$person_name != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.personNameColumn, rowIndex, realmGet$person_name, false);
             }
             String realmGet$createTime = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$createTime();
             if (realmGet$createTime != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.createTimeColumn, rowIndex, realmGet$createTime, false);
             }
                 Table.nativeSetLong(tableNativePtr, columnInfo.userIdSnakeColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$user_id(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.commentCountSnakeColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$comment_count(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.creditCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$credit_count(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.realNameColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$real_name(), false);
             String realmGet$riskLevel = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$riskLevel();
             if (realmGet$riskLevel != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.riskLevelColumn, rowIndex, realmGet$riskLevel, false);
             }
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isInvitedColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isInvited(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.itemTypeColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$itemType(), false);

             // Lists append through OsList.b(index), with no size comparison.
             q<UserBean> followedsList = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followeds();
             if (followedsList != null) {
                 OsList followedsOsList = new OsList(table.e(rowIndex), columnInfo.followedsColumn);
                 for (UserBean followedsItem : followedsList) {
                     Long cacheItemIndexfolloweds = cache.get(followedsItem);
                     if (cacheItemIndexfolloweds == null) {
                         // Nested items go through the single-object insert, not through this
                         // loop.
                         cacheItemIndexfolloweds = com_aldator_domain_network_UserBeanRealmProxy.insert(realm, followedsItem, cache);
                     }
                     followedsOsList.b(cacheItemIndexfolloweds);
                 }
             }

             q<UserBean> followingsList = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followings();
             if (followingsList != null) {
                 OsList followingsOsList = new OsList(table.e(rowIndex), columnInfo.followingsColumn);
                 for (UserBean followingsItem : followingsList) {
                     Long cacheItemIndexfollowings = cache.get(followingsItem);
                     if (cacheItemIndexfollowings == null) {
                         // Recursion shares the cache with the outer loop.
                         cacheItemIndexfollowings = com_aldator_domain_network_UserBeanRealmProxy.insert(realm, followingsItem, cache);
                     }
                     followingsOsList.b(cacheItemIndexfollowings);
                 }
             }

             q<UserBean> membersList = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$members();
             if (membersList != null) {
                 OsList membersOsList = new OsList(table.e(rowIndex), columnInfo.membersColumn);
                 for (UserBean membersItem : membersList) {
                     Long cacheItemIndexmembers = cache.get(membersItem);
                     if (cacheItemIndexmembers == null) {
                         // Same shared-cache recursion for members.
                         cacheItemIndexmembers = com_aldator_domain_network_UserBeanRealmProxy.insert(realm, membersItem, cache);
                     }
                     membersOsList.b(cacheItemIndexmembers);
                 }
             }
                 // Trailing booleans are written after the lists, as in schema order.
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isAuthenticatedColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isAuthenticated(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isRelatedColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isRelated(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.hasMobileColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$hasMobile(), false);
             String realmGet$recommendReason = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$recommendReason();
             if (realmGet$recommendReason != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.recommendReasonColumn, rowIndex, realmGet$recommendReason, false);
             }
         }
     }
 }

 /**
  * Like insert, but a row with the same userId is reused instead of passed to Table.a, null
  * strings are written as nulls, and each list is brought in line with the object's list. Returns
  * the row index.
  */
 public static long insertOrUpdate(Realm realm, UserBean object, Map<RealmModel, Long> cache) {
     if (object instanceof RealmObjectProxy) {
         RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
         // Objects already stored in this realm return their row without any write.
         if (cachedRealmObject.realmGet$proxyState().a() != null
             && cachedRealmObject.realmGet$proxyState().a().g().equals(realm.g())) {
             return cachedRealmObject.realmGet$proxyState().b().getIndex();
         }
     }
     Table table = realm.b(UserBean.class);
     long tableNativePtr = table.getNativePtr();
     ColumnInfo columnInfo = (ColumnInfo) realm.k().c(UserBean.class);
     long pkColumnIndex = columnInfo.userIdColumn;
     long rowIndex = -1;
         // Lookup by key; a hit means the existing row is overwritten field by field.
         rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$userId());
     // Only a missing key creates a row; there is no else branch, so an existing row is simply
     // reused.
     if (rowIndex == -1) {
         rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$userId());
     }
     // Cached before the lists are walked, so cycles end.
     cache.put(object, rowIndex);
         Table.nativeSetLong(tableNativePtr, columnInfo.genderColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$gender(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.levelColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$level(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.statusColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$status(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.postCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$postCount(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.groupCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$groupCount(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.commentCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$commentCount(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.collectCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$collectCount(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.collectedCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$collectedCount(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.likedCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$likedCount(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.followedCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followedCount(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.followingCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followingCount(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.followingTopicCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followingTopicCount(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.featuredCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$featuredCount(), false);
     String realmGet$birthday = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$birthday();
     if (realmGet$birthday != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.birthdayColumn, rowIndex, realmGet$birthday, false);
     } else {
         // Clears old text when the object's field is null. With birthday already stored and null
         // in the object, insert keeps the old text but this method stores null.
         Table.nativeSetNull(tableNativePtr, columnInfo.birthdayColumn, rowIndex, false);
     }
     String realmGet$provice = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$provice();
     if (realmGet$provice != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.proviceColumn, rowIndex, realmGet$provice, false);
     } else {
         Table.nativeSetNull(tableNativePtr, columnInfo.proviceColumn, rowIndex, false);
     }
     String realmGet$avatar = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$avatar();
     if (realmGet$avatar != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.avatarColumn, rowIndex, realmGet$avatar, false);
     } else {
         Table.nativeSetNull(tableNativePtr, columnInfo.avatarColumn, rowIndex, false);
     }
     String realmGet$goal = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$goal();
     if (realmGet$goal != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.goalColumn, rowIndex, realmGet$goal, false);
     } else {
         Table.nativeSetNull(tableNativePtr, columnInfo.goalColumn, rowIndex, false);
     }
     String realmGet$city = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$city();
     if (realmGet$city != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.cityColumn, rowIndex, realmGet$city, false);
     } else {
         Table.nativeSetNull(tableNativePtr, columnInfo.cityColumn, rowIndex, false);
     }
     String realmGet$name = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$name();
     if (realmGet$name != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
     } else {
         Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
     }
     String realmGet$mobile = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$mobile();
     if (realmGet$mobile != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.mobileColumn, rowIndex, realmGet$mobile, false);
     } else {
         Table.nativeSetNull(tableNativePtr, columnInfo.mobileColumn, rowIndex, false);
     }
         // Booleans are always written, as in insert.
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isFollowingColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$is_following(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isFirstColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$is_first(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isSupportColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isSupport(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isInWhiteListColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isInWhiteList(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.hasFundPortfolioColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$hasFundPortfolio(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isStarColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isStar(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isOfficialColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isOfficial(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.followedByDefaultColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followedByDefault(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isAdminColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$is_admin(), false);
     String realmGet$starDesc = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$starDesc();
     if (realmGet$starDesc != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.starDescColumn, rowIndex, realmGet$starDesc, false);
     } else {
         Table.nativeSetNull(tableNativePtr, columnInfo.starDescColumn, rowIndex, false);
     }
     String realmGet$ad_prompt = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$ad_prompt();
     if (realmGet$ad_prompt != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.adPromptColumn, rowIndex, realmGet$ad_prompt, false);
     } else {
         Table.nativeSetNull(tableNativePtr, columnInfo.adPromptColumn, rowIndex, false);
     }
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isAssessedColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isAssessed(), false);
     String realmGet$guihuaMobile = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$guihuaMobile();
     if (realmGet$guihuaMobile != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.guihuaMobileColumn, rowIndex, realmGet$guihuaMobile, false);
     } else {
         Table.nativeSetNull(tableNativePtr, columnInfo.guihuaMobileColumn, rowIndex, false);
     }
     String realmGet$person_ricn = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$person_ricn();
     if (realmGet$person_ricn != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.personRicnColumn, rowIndex, realmGet$person_ricn, false);
     } else {
         Table.nativeSetNull(tableNativePtr, columnInfo.personRicnColumn, rowIndex, false);
     }
     String realmGet$person_name = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$person_name();
     if (realmGet$person_name != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.personNameColumn, rowIndex, realmGet$person_name, false);
     } else {
         Table.nativeSetNull(tableNativePtr, columnInfo.personNameColumn, rowIndex, false);
     }
     String realmGet$createTime = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$createTime();
     if (realmGet$createTime != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.createTimeColumn, rowIndex, realmGet$createTime, false);
     } else {
         Table.nativeSetNull(tableNativePtr, columnInfo.createTimeColumn, rowIndex, false);
     }
         Table.nativeSetLong(tableNativePtr, columnInfo.userIdSnakeColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$user_id(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.commentCountSnakeColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$comment_count(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.creditCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$credit_count(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.realNameColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$real_name(), false);
     String realmGet$riskLevel = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$riskLevel();
     if (realmGet$riskLevel != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.riskLevelColumn, rowIndex, realmGet$riskLevel, false);
     } else {
         Table.nativeSetNull(tableNativePtr, columnInfo.riskLevelColumn, rowIndex, false);
     }
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isInvitedColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isInvited(), false);
         Table.nativeSetLong(tableNativePtr, columnInfo.itemTypeColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$itemType(), false);

     // The OsList is opened whether or not the object's list is null. Equal sizes are overwritten
     // position by position; anything else goes through followedsOsList.b() and then appends. For
     // example, 2 stored and 2 given means b(0, …) and b(1, …); 2 stored and a null list means b()
     // with nothing appended.
     OsList followedsOsList = new OsList(table.e(rowIndex), columnInfo.followedsColumn);
     q<UserBean> followedsList = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followeds();
     // Comparison is against the native list's c(), not against any wrapper.
     if (followedsList != null && followedsList.size() == followedsOsList.c()) {
         // Equal lengths: replace the elements in place.
         int objects = followedsList.size();
         for (int i = 0; i < objects; i++) {
             UserBean followedsItem = followedsList.get(i);
             // A cache hit reuses that row; a miss recurses into insertOrUpdate for the element.
             Long cacheItemIndexfolloweds = cache.get(followedsItem);
             if (cacheItemIndexfolloweds == null) {
                 cacheItemIndexfolloweds = com_aldator_domain_network_UserBeanRealmProxy.insertOrUpdate(realm, followedsItem, cache);
             }
             // The two-argument b writes at position i.
             followedsOsList.b(i, cacheItemIndexfolloweds);
         }
     } else {
         // Runs before the null check, so a null list still reaches this call.
         followedsOsList.b();
         // A null list stops right after osList.b().
         if (followedsList != null) {
             for (UserBean followedsItem : followedsList) {
                 Long cacheItemIndexfolloweds = cache.get(followedsItem);
                 if (cacheItemIndexfolloweds == null) {
                     // Recursion keeps update semantics for nested users.
                     cacheItemIndexfolloweds = com_aldator_domain_network_UserBeanRealmProxy.insertOrUpdate(realm, followedsItem, cache);
                 }
                 followedsOsList.b(cacheItemIndexfolloweds);
             }
         }
     }

     // Same reconciliation for followings.
     OsList followingsOsList = new OsList(table.e(rowIndex), columnInfo.followingsColumn);
     q<UserBean> followingsList = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followings();
     // Equal sizes rewrite in place; other sizes reset and append.
     if (followingsList != null && followingsList.size() == followingsOsList.c()) {
         // Equal lengths: replace the elements in place.
         int objects = followingsList.size();
         for (int i = 0; i < objects; i++) {
             UserBean followingsItem = followingsList.get(i);
             Long cacheItemIndexfollowings = cache.get(followingsItem);
             if (cacheItemIndexfollowings == null) {
                 // Nested followings are inserted or updated recursively.
                 cacheItemIndexfollowings = com_aldator_domain_network_UserBeanRealmProxy.insertOrUpdate(realm, followingsItem, cache);
             }
             followingsOsList.b(i, cacheItemIndexfollowings);
         }
     } else {
         // Runs before appending, and also for a null list.
         followingsOsList.b();
         if (followingsList != null) {
             for (UserBean followingsItem : followingsList) {
                 Long cacheItemIndexfollowings = cache.get(followingsItem);
                 if (cacheItemIndexfollowings == null) {
                     cacheItemIndexfollowings = com_aldator_domain_network_UserBeanRealmProxy.insertOrUpdate(realm, followingsItem, cache);
                 }
                 followingsOsList.b(cacheItemIndexfollowings);
             }
         }
     }

     // Same reconciliation for members.
     OsList membersOsList = new OsList(table.e(rowIndex), columnInfo.membersColumn);
     q<UserBean> membersList = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$members();
     // Equal sizes rewrite in place; other sizes reset and append.
     if (membersList != null && membersList.size() == membersOsList.c()) {
         // Equal lengths: replace the elements in place.
         int objects = membersList.size();
         for (int i = 0; i < objects; i++) {
             UserBean membersItem = membersList.get(i);
             Long cacheItemIndexmembers = cache.get(membersItem);
             if (cacheItemIndexmembers == null) {
                 // Nested members are inserted or updated recursively.
                 cacheItemIndexmembers = com_aldator_domain_network_UserBeanRealmProxy.insertOrUpdate(realm, membersItem, cache);
             }
             membersOsList.b(i, cacheItemIndexmembers);
         }
     } else {
         // Runs before appending, and also for a null list.
         membersOsList.b();
         if (membersList != null) {
             for (UserBean membersItem : membersList) {
                 Long cacheItemIndexmembers = cache.get(membersItem);
                 if (cacheItemIndexmembers == null) {
                     cacheItemIndexmembers = com_aldator_domain_network_UserBeanRealmProxy.insertOrUpdate(realm, membersItem, cache);
                 }
                 membersOsList.b(cacheItemIndexmembers);
             }
         }
     }
         // Trailing booleans are written after the lists.
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isAuthenticatedColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isAuthenticated(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.isRelatedColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isRelated(), false);
         Table.nativeSetBoolean(tableNativePtr, columnInfo.hasMobileColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$hasMobile(), false);
     String realmGet$recommendReason = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$recommendReason();
     if (realmGet$recommendReason != null) {
         Table.nativeSetString(tableNativePtr, columnInfo.recommendReasonColumn, rowIndex, realmGet$recommendReason, false);
     } else {
         // A null recommendReason is written as null, unlike in insert.
         Table.nativeSetNull(tableNativePtr, columnInfo.recommendReasonColumn, rowIndex, false);
     }
     // Returns the row index, which list code in other calls appends.
     return rowIndex;
     }

 /**
  * Bulk form of insertOrUpdate. Each object not yet in cache gets its row found or created by
  * userId, all fields overwritten, null strings stored as null, and the lists brought in line with
  * the object's lists.
  */
 public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
     // The table, pointer, ColumnInfo and key column are fetched once for the whole iterator.
     Table table = realm.b(UserBean.class);
     long tableNativePtr = table.getNativePtr();
     ColumnInfo columnInfo = (ColumnInfo) realm.k().c(UserBean.class);
     long pkColumnIndex = columnInfo.userIdColumn;
     UserBean object = null;
     while (objects.hasNext()) {
         object = (UserBean) objects.next();
         // Objects already handled, directly or through a list, are skipped.
         if(!cache.containsKey(object)) {
             if (object instanceof RealmObjectProxy) {
                 RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                 if (cachedRealmObject.realmGet$proxyState().a() != null
                     && cachedRealmObject.realmGet$proxyState().a().g().equals(realm.g())) {
                     // Stored objects of this realm only have their row index recorded.
                     cache.put(object, cachedRealmObject.realmGet$proxyState().b().getIndex());
                     continue;
                 }
             }
             long rowIndex = -1;
                 // Key lookup; a hit reuses the row, with no Table.a call.
                 rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$userId());
             // Only a missing key creates a row.
             if (rowIndex == -1) {
                 rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$userId());
             }
             // Cached before any field or list is written.
             cache.put(object, rowIndex);
                 // Scalars are written in the same order as the single-object insertOrUpdate.
                 Table.nativeSetLong(tableNativePtr, columnInfo.genderColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$gender(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.levelColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$level(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.statusColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$status(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.postCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$postCount(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.groupCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$groupCount(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.commentCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$commentCount(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.collectCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$collectCount(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.collectedCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$collectedCount(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.likedCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$likedCount(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.followedCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followedCount(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.followingCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followingCount(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.followingTopicCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followingTopicCount(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.featuredCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$featuredCount(), false);
             String realmGet$birthday = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$birthday();
             if (realmGet$birthday != null) {
                 // Text or null is written, so stale text does not survive.
                 Table.nativeSetString(tableNativePtr, columnInfo.birthdayColumn, rowIndex, realmGet$birthday, false);
             } else {
                 Table.nativeSetNull(tableNativePtr, columnInfo.birthdayColumn, rowIndex, false);
             }
             String realmGet$provice = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$provice();
             if (realmGet$provice != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.proviceColumn, rowIndex, realmGet$provice, false);
             } else {
                 Table.nativeSetNull(tableNativePtr, columnInfo.proviceColumn, rowIndex, false);
             }
             String realmGet$avatar = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$avatar();
             if (realmGet$avatar != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.avatarColumn, rowIndex, realmGet$avatar, false);
             } else {
                 Table.nativeSetNull(tableNativePtr, columnInfo.avatarColumn, rowIndex, false);
             }
             String realmGet$goal = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$goal();
             if (realmGet$goal != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.goalColumn, rowIndex, realmGet$goal, false);
             } else {
                 Table.nativeSetNull(tableNativePtr, columnInfo.goalColumn, rowIndex, false);
             }
             String realmGet$city = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$city();
             if (realmGet$city != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.cityColumn, rowIndex, realmGet$city, false);
             } else {
                 Table.nativeSetNull(tableNativePtr, columnInfo.cityColumn, rowIndex, false);
             }
             String realmGet$name = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$name();
             if (realmGet$name != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
             } else {
                 Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
             }
             String realmGet$mobile = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$mobile();
             if (realmGet$mobile != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.mobileColumn, rowIndex, realmGet$mobile, false);
             } else {
                 Table.nativeSetNull(tableNativePtr, columnInfo.mobileColumn, rowIndex, false);
             }
                 // Booleans are always written.
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isFollowingColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$is_following(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isFirstColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$is_first(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isSupportColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isSupport(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isInWhiteListColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isInWhiteList(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.hasFundPortfolioColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$hasFundPortfolio(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isStarColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isStar(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isOfficialColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isOfficial(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.followedByDefaultColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followedByDefault(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isAdminColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$is_admin(), false);
             String realmGet$starDesc = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$starDesc();
             if (realmGet$starDesc != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.starDescColumn, rowIndex, realmGet$starDesc, false);
             } else {
                 Table.nativeSetNull(tableNativePtr, columnInfo.starDescColumn, rowIndex, false);
             }
             String realmGet$ad_prompt = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$ad_prompt();
             if (realmGet$ad_prompt != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.adPromptColumn, rowIndex, realmGet$ad_prompt, false);
             } else {
                 Table.nativeSetNull(tableNativePtr, columnInfo.adPromptColumn, rowIndex, false);
             }
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isAssessedColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isAssessed(), false);
             String realmGet$guihuaMobile = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$guihuaMobile();
             if (realmGet$guihuaMobile != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.guihuaMobileColumn, rowIndex, realmGet$guihuaMobile, false);
             } else {
                 Table.nativeSetNull(tableNativePtr, columnInfo.guihuaMobileColumn, rowIndex, false);
             }
             String realmGet$person_ricn = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$person_ricn();
             if (realmGet$person_ricn != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.personRicnColumn, rowIndex, realmGet$person_ricn, false);
             } else {
                 Table.nativeSetNull(tableNativePtr, columnInfo.personRicnColumn, rowIndex, false);
             }
             String realmGet$person_name = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$person_name();
             if (realmGet$person_name != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.personNameColumn, rowIndex, realmGet$person_name, false);
             } else {
                 Table.nativeSetNull(tableNativePtr, columnInfo.personNameColumn, rowIndex, false);
             }
             String realmGet$createTime = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$createTime();
             if (realmGet$createTime != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.createTimeColumn, rowIndex, realmGet$createTime, false);
             } else {
                 Table.nativeSetNull(tableNativePtr, columnInfo.createTimeColumn, rowIndex, false);
             }
                 Table.nativeSetLong(tableNativePtr, columnInfo.userIdSnakeColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$user_id(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.commentCountSnakeColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$comment_count(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.creditCountColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$credit_count(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.realNameColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$real_name(), false);
             String realmGet$riskLevel = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$riskLevel();
             if (realmGet$riskLevel != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.riskLevelColumn, rowIndex, realmGet$riskLevel, false);
             } else {
                 Table.nativeSetNull(tableNativePtr, columnInfo.riskLevelColumn, rowIndex, false);
             }
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isInvitedColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isInvited(), false);
                 Table.nativeSetLong(tableNativePtr, columnInfo.itemTypeColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$itemType(), false);

             // The OsList is opened for this row regardless of whether the object's list is null.
             OsList followedsOsList = new OsList(table.e(rowIndex), columnInfo.followedsColumn);
             q<UserBean> followedsList = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followeds();
             // For example, 3 stored and 3 given rewrites positions 0 to 2; 3 stored and 1 given
             // resets and appends 1.
             if (followedsList != null && followedsList.size() == followedsOsList.c()) {
                 int objectCount = followedsList.size();
                 for (int i = 0; i < objectCount; i++) {
                     UserBean followedsItem = followedsList.get(i);
                     Long cacheItemIndexfolloweds = cache.get(followedsItem);
                     if (cacheItemIndexfolloweds == null) {
                         // Nested users go through the single-object insertOrUpdate with the
                         // shared cache.
                         cacheItemIndexfolloweds = com_aldator_domain_network_UserBeanRealmProxy.insertOrUpdate(realm, followedsItem, cache);
                     }
                     followedsOsList.b(i, cacheItemIndexfolloweds);
                 }
             } else {
                 // Runs before the null check, so a null list still reaches it.
                 followedsOsList.b();
                 if (followedsList != null) {
                     for (UserBean item : followedsList) {
                         Long cacheItemIndexfolloweds = cache.get(item);
                         if (cacheItemIndexfolloweds == null) {
                             // Elements of a list whose size differs are also inserted or updated
                             // recursively.
                             cacheItemIndexfolloweds = com_aldator_domain_network_UserBeanRealmProxy.insertOrUpdate(realm, item, cache);
                         }
                         followedsOsList.b(cacheItemIndexfolloweds);
                     }
                 }
             }

             // Same reconciliation for followings.
             OsList followingsOsList = new OsList(table.e(rowIndex), columnInfo.followingsColumn);
             q<UserBean> followingsList = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$followings();
             if (followingsList != null && followingsList.size() == followingsOsList.c()) {
                 int objectCount = followingsList.size();
                 for (int i = 0; i < objectCount; i++) {
                     UserBean followingsItem = followingsList.get(i);
                     Long cacheItemIndexfollowings = cache.get(followingsItem);
                     if (cacheItemIndexfollowings == null) {
                         // Recursion uses the shared cache.
                         cacheItemIndexfollowings = com_aldator_domain_network_UserBeanRealmProxy.insertOrUpdate(realm, followingsItem, cache);
                     }
                     followingsOsList.b(i, cacheItemIndexfollowings);
                 }
             } else {
                 // Runs before the null check.
                 followingsOsList.b();
                 if (followingsList != null) {
                     for (UserBean item : followingsList) {
                         Long cacheItemIndexfollowings = cache.get(item);
                         if (cacheItemIndexfollowings == null) {
                             cacheItemIndexfollowings = com_aldator_domain_network_UserBeanRealmProxy.insertOrUpdate(realm, item, cache);
                         }
                         followingsOsList.b(cacheItemIndexfollowings);
                     }
                 }
             }

             // Same reconciliation for members.
             OsList membersOsList = new OsList(table.e(rowIndex), columnInfo.membersColumn);
             q<UserBean> membersList = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$members();
             if (membersList != null && membersList.size() == membersOsList.c()) {
                 int objectCount = membersList.size();
                 for (int i = 0; i < objectCount; i++) {
                     UserBean membersItem = membersList.get(i);
                     Long cacheItemIndexmembers = cache.get(membersItem);
                     if (cacheItemIndexmembers == null) {
                         // Recursion uses the shared cache.
                         cacheItemIndexmembers = com_aldator_domain_network_UserBeanRealmProxy.insertOrUpdate(realm, membersItem, cache);
                     }
                     membersOsList.b(i, cacheItemIndexmembers);
                 }
             } else {
                 // Runs before the null check.
                 membersOsList.b();
                 if (membersList != null) {
                     for (UserBean item : membersList) {
                         Long cacheItemIndexmembers = cache.get(item);
                         if (cacheItemIndexmembers == null) {
                             cacheItemIndexmembers = com_aldator_domain_network_UserBeanRealmProxy.insertOrUpdate(realm, item, cache);
                         }
                         membersOsList.b(cacheItemIndexmembers);
                     }
                 }
             }
                 // Trailing booleans are written after the lists.
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isAuthenticatedColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isAuthenticated(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.isRelatedColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$isRelated(), false);
                 Table.nativeSetBoolean(tableNativePtr, columnInfo.hasMobileColumn, rowIndex, ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$hasMobile(), false);
             String realmGet$recommendReason = ((com_aldator_domain_network_UserBeanRealmProxyInterface) object).realmGet$recommendReason();
             if (realmGet$recommendReason != null) {
                 Table.nativeSetString(tableNativePtr, columnInfo.recommendReasonColumn, rowIndex, realmGet$recommendReason, false);
             } else {
                 // A null recommendReason is stored as null.
                 Table.nativeSetNull(tableNativePtr, columnInfo.recommendReasonColumn, rowIndex, false);
             }
         }
     }
 }

 /**
  * Builds a plain UserBean copy of a stored object down to maxDepth levels of lists. The cache
  * maps each source to its copy and the depth it was copied at, so a source met again at a
  * shallower depth is refilled deeper.
  */
 public static UserBean createDetachedCopy(UserBean realmObject, int curDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.a_2<RealmModel>> cache) {
     // A null source, or curDepth beyond maxDepth, yields null; the list branches below never ask
     // for such a depth.
     if (curDepth > maxDepth || realmObject == null) {
         return null;
     }
     // The lookup is by source object; the cached entry holds a depth a and a copy b.
     RealmObjectProxy.a_2<RealmModel> cachedObject = cache.get(realmObject);
     UserBean unmanagedObject;
     if (cachedObject == null) {
         // A new plain object is created only on the first visit to this source.
         unmanagedObject = new UserBean();
         // Registered with its depth before any field is copied, so a cycle back to this source
         // finds it.
         cache.put(realmObject, new RealmObjectProxy.a_2<RealmModel>(curDepth, unmanagedObject));
     } else {
         // Reuse cached object or recreate it because it was encountered at a lower depth.
         if (curDepth >= cachedObject.a) {
             // Already copied at this depth or shallower, so it is reused as is. For example,
             // cached at 1 and met at 2: 2 >= 1, so the cached copy is returned.
             return (UserBean) cachedObject.b;
         } else {
             // Met shallower than before, for example cached at 3 and now at 1: the same plain
             // object is refilled below.
             unmanagedObject = (UserBean) cachedObject.b;
             // Lowering the recorded depth lets its lists go as deep as the new position allows.
             cachedObject.a = curDepth;
         }
     }
     com_aldator_domain_network_UserBeanRealmProxyInterface unmanagedCopy = (com_aldator_domain_network_UserBeanRealmProxyInterface) unmanagedObject;
     com_aldator_domain_network_UserBeanRealmProxyInterface realmSource = (com_aldator_domain_network_UserBeanRealmProxyInterface) realmObject;

     // Deep copy of primitive fields and boxed
         unmanagedCopy.realmSet$userId(realmSource.realmGet$userId());
         // Scalars are copied in schema order through the getters, so reads go through the source
         // proxy's accessors.
         unmanagedCopy.realmSet$gender(realmSource.realmGet$gender());
         unmanagedCopy.realmSet$level(realmSource.realmGet$level());
         unmanagedCopy.realmSet$status(realmSource.realmGet$status());
         unmanagedCopy.realmSet$postCount(realmSource.realmGet$postCount());
         unmanagedCopy.realmSet$groupCount(realmSource.realmGet$groupCount());
         unmanagedCopy.realmSet$commentCount(realmSource.realmGet$commentCount());
         unmanagedCopy.realmSet$collectCount(realmSource.realmGet$collectCount());
         unmanagedCopy.realmSet$collectedCount(realmSource.realmGet$collectedCount());
         unmanagedCopy.realmSet$likedCount(realmSource.realmGet$likedCount());
         unmanagedCopy.realmSet$followedCount(realmSource.realmGet$followedCount());
         unmanagedCopy.realmSet$followingCount(realmSource.realmGet$followingCount());
         unmanagedCopy.realmSet$followingTopicCount(realmSource.realmGet$followingTopicCount());
         unmanagedCopy.realmSet$featuredCount(realmSource.realmGet$featuredCount());
         // Strings are passed through, nulls included.
         unmanagedCopy.realmSet$birthday(realmSource.realmGet$birthday());
         unmanagedCopy.realmSet$provice(realmSource.realmGet$provice());
         unmanagedCopy.realmSet$avatar(realmSource.realmGet$avatar());
         unmanagedCopy.realmSet$goal(realmSource.realmGet$goal());
         unmanagedCopy.realmSet$city(realmSource.realmGet$city());
         unmanagedCopy.realmSet$name(realmSource.realmGet$name());
         unmanagedCopy.realmSet$mobile(realmSource.realmGet$mobile());
         unmanagedCopy.realmSet$is_following(realmSource.realmGet$is_following());
         unmanagedCopy.realmSet$is_first(realmSource.realmGet$is_first());
         unmanagedCopy.realmSet$isSupport(realmSource.realmGet$isSupport());
         unmanagedCopy.realmSet$isInWhiteList(realmSource.realmGet$isInWhiteList());
         unmanagedCopy.realmSet$hasFundPortfolio(realmSource.realmGet$hasFundPortfolio());
         unmanagedCopy.realmSet$isStar(realmSource.realmGet$isStar());
         unmanagedCopy.realmSet$isOfficial(realmSource.realmGet$isOfficial());
         unmanagedCopy.realmSet$followedByDefault(realmSource.realmGet$followedByDefault());
         unmanagedCopy.realmSet$is_admin(realmSource.realmGet$is_admin());
         unmanagedCopy.realmSet$starDesc(realmSource.realmGet$starDesc());
         unmanagedCopy.realmSet$ad_prompt(realmSource.realmGet$ad_prompt());
         unmanagedCopy.realmSet$isAssessed(realmSource.realmGet$isAssessed());
         unmanagedCopy.realmSet$guihuaMobile(realmSource.realmGet$guihuaMobile());
         unmanagedCopy.realmSet$person_ricn(realmSource.realmGet$person_ricn());
         unmanagedCopy.realmSet$person_name(realmSource.realmGet$person_name());
         unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());
         // Copies "user_id" from its own getter.
         unmanagedCopy.realmSet$user_id(realmSource.realmGet$user_id());
         unmanagedCopy.realmSet$comment_count(realmSource.realmGet$comment_count());
         unmanagedCopy.realmSet$credit_count(realmSource.realmGet$credit_count());
         unmanagedCopy.realmSet$real_name(realmSource.realmGet$real_name());
         unmanagedCopy.realmSet$riskLevel(realmSource.realmGet$riskLevel());
         unmanagedCopy.realmSet$isInvited(realmSource.realmGet$isInvited());
         unmanagedCopy.realmSet$itemType(realmSource.realmGet$itemType());

     // Deep copy of followeds
     if (curDepth == maxDepth) {
         // At the depth limit, lists become null rather than empty; with maxDepth 0, the root's
         // three lists are all null.
         unmanagedCopy.realmSet$followeds(null);
     } else {
         // The source list is read through its getter, which caches the wrapper on the source
         // proxy.
         q<UserBean> managedfollowedsList = realmSource.realmGet$followeds();
         // A new list for each copy; elements are detached recursively one level deeper.
         q<UserBean> unmanagedfollowedsList = new q<UserBean>();
         // Installed on the copy before it is filled, so a cycle reaching this copy sees the same
         // list.
         unmanagedCopy.realmSet$followeds(unmanagedfollowedsList);
         int nextDepth = curDepth + 1;
         int size = managedfollowedsList.size();
         for (int i = 0; i < size; i++) {
             // With maxDepth 1 from depth 0, each element is copied at depth 1, where its own
             // lists are set to null.
             UserBean item = com_aldator_domain_network_UserBeanRealmProxy.createDetachedCopy(managedfollowedsList.get(i), nextDepth, maxDepth, cache);
             unmanagedfollowedsList.add(item);
         }
     }

     // Deep copy of followings
     if (curDepth == maxDepth) {
         // The same depth rule applies to followings.
         unmanagedCopy.realmSet$followings(null);
     } else {
         q<UserBean> managedfollowingsList = realmSource.realmGet$followings();
         // A new list is attached before filling.
         q<UserBean> unmanagedfollowingsList = new q<UserBean>();
         unmanagedCopy.realmSet$followings(unmanagedfollowingsList);
         int nextDepth = curDepth + 1;
         int size = managedfollowingsList.size();
         for (int i = 0; i < size; i++) {
             // Elements are copied one level deeper and share the cache with the other lists.
             UserBean item = com_aldator_domain_network_UserBeanRealmProxy.createDetachedCopy(managedfollowingsList.get(i), nextDepth, maxDepth, cache);
             unmanagedfollowingsList.add(item);
         }
     }

     // Deep copy of members
     if (curDepth == maxDepth) {
         // The same depth rule applies to members.
         unmanagedCopy.realmSet$members(null);
     } else {
         q<UserBean> managedmembersList = realmSource.realmGet$members();
         // A new list is attached before filling.
         q<UserBean> unmanagedmembersList = new q<UserBean>();
         unmanagedCopy.realmSet$members(unmanagedmembersList);
         int nextDepth = curDepth + 1;
         int size = managedmembersList.size();
         for (int i = 0; i < size; i++) {
             // A member already detached at this depth or shallower comes back from the cache.
             UserBean item = com_aldator_domain_network_UserBeanRealmProxy.createDetachedCopy(managedmembersList.get(i), nextDepth, maxDepth, cache);
             unmanagedmembersList.add(item);
         }
     }
         // Scalars after the lists in schema order are copied last.
         unmanagedCopy.realmSet$isAuthenticated(realmSource.realmGet$isAuthenticated());
         unmanagedCopy.realmSet$isRelated(realmSource.realmGet$isRelated());
         unmanagedCopy.realmSet$hasMobile(realmSource.realmGet$hasMobile());
         unmanagedCopy.realmSet$recommendReason(realmSource.realmGet$recommendReason());

     // Returns the plain copy, which may be the reused object from the cache.
     return unmanagedObject;
     }

 /**
  * Copies every field except userId from newObject onto the proxy realmObject, which already sits
  * on the row with that key. List elements are mapped through the cache or through copyOrUpdate
  * with update forced to true.
  */
 static UserBean update(Realm realm, UserBean realmObject, UserBean newObject, Map<RealmModel, RealmObjectProxy> cache) {
     com_aldator_domain_network_UserBeanRealmProxyInterface realmObjectTarget = (com_aldator_domain_network_UserBeanRealmProxyInterface) realmObject;
     com_aldator_domain_network_UserBeanRealmProxyInterface realmObjectSource = (com_aldator_domain_network_UserBeanRealmProxyInterface) newObject;
         // Goes through the proxy setters, so each write follows the f() and c() rules inside
         // them.
         realmObjectTarget.realmSet$gender(realmObjectSource.realmGet$gender());
         realmObjectTarget.realmSet$level(realmObjectSource.realmGet$level());
         realmObjectTarget.realmSet$status(realmObjectSource.realmGet$status());
         realmObjectTarget.realmSet$postCount(realmObjectSource.realmGet$postCount());
         realmObjectTarget.realmSet$groupCount(realmObjectSource.realmGet$groupCount());
         realmObjectTarget.realmSet$commentCount(realmObjectSource.realmGet$commentCount());
         realmObjectTarget.realmSet$collectCount(realmObjectSource.realmGet$collectCount());
         realmObjectTarget.realmSet$collectedCount(realmObjectSource.realmGet$collectedCount());
         realmObjectTarget.realmSet$likedCount(realmObjectSource.realmGet$likedCount());
         realmObjectTarget.realmSet$followedCount(realmObjectSource.realmGet$followedCount());
         realmObjectTarget.realmSet$followingCount(realmObjectSource.realmGet$followingCount());
         realmObjectTarget.realmSet$followingTopicCount(realmObjectSource.realmGet$followingTopicCount());
         realmObjectTarget.realmSet$featuredCount(realmObjectSource.realmGet$featuredCount());
         realmObjectTarget.realmSet$birthday(realmObjectSource.realmGet$birthday());
         realmObjectTarget.realmSet$provice(realmObjectSource.realmGet$provice());
         realmObjectTarget.realmSet$avatar(realmObjectSource.realmGet$avatar());
         realmObjectTarget.realmSet$goal(realmObjectSource.realmGet$goal());
         realmObjectTarget.realmSet$city(realmObjectSource.realmGet$city());
         realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
         realmObjectTarget.realmSet$mobile(realmObjectSource.realmGet$mobile());
         realmObjectTarget.realmSet$is_following(realmObjectSource.realmGet$is_following());
         realmObjectTarget.realmSet$is_first(realmObjectSource.realmGet$is_first());
         realmObjectTarget.realmSet$isSupport(realmObjectSource.realmGet$isSupport());
         realmObjectTarget.realmSet$isInWhiteList(realmObjectSource.realmGet$isInWhiteList());
         realmObjectTarget.realmSet$hasFundPortfolio(realmObjectSource.realmGet$hasFundPortfolio());
         realmObjectTarget.realmSet$isStar(realmObjectSource.realmGet$isStar());
         realmObjectTarget.realmSet$isOfficial(realmObjectSource.realmGet$isOfficial());
         realmObjectTarget.realmSet$followedByDefault(realmObjectSource.realmGet$followedByDefault());
         realmObjectTarget.realmSet$is_admin(realmObjectSource.realmGet$is_admin());
         realmObjectTarget.realmSet$starDesc(realmObjectSource.realmGet$starDesc());
         realmObjectTarget.realmSet$ad_prompt(realmObjectSource.realmGet$ad_prompt());
         realmObjectTarget.realmSet$isAssessed(realmObjectSource.realmGet$isAssessed());
         realmObjectTarget.realmSet$guihuaMobile(realmObjectSource.realmGet$guihuaMobile());
         realmObjectTarget.realmSet$person_ricn(realmObjectSource.realmGet$person_ricn());
         realmObjectTarget.realmSet$person_name(realmObjectSource.realmGet$person_name());
         realmObjectTarget.realmSet$createTime(realmObjectSource.realmGet$createTime());
         // Copies "user_id" from the source, independent of the key that matched the row.
         realmObjectTarget.realmSet$user_id(realmObjectSource.realmGet$user_id());
         realmObjectTarget.realmSet$comment_count(realmObjectSource.realmGet$comment_count());
         realmObjectTarget.realmSet$credit_count(realmObjectSource.realmGet$credit_count());
         realmObjectTarget.realmSet$real_name(realmObjectSource.realmGet$real_name());
         realmObjectTarget.realmSet$riskLevel(realmObjectSource.realmGet$riskLevel());
         realmObjectTarget.realmSet$isInvited(realmObjectSource.realmGet$isInvited());
         realmObjectTarget.realmSet$itemType(realmObjectSource.realmGet$itemType());
     // The source's list may be null; the target's comes from the proxy getter.
     q<UserBean> followedsList = realmObjectSource.realmGet$followeds();
     q<UserBean> followedsRealmList = realmObjectTarget.realmGet$followeds();
     // Equal sizes are replaced in place with set(i, …). A null source falls into the else branch
     // and only clears the target.
     if (followedsList != null && followedsList.size() == followedsRealmList.size()) {
         // Equal lengths: replace the elements in place.
         int objects = followedsList.size();
         for (int i = 0; i < objects; i++) {
             UserBean followedsItem = followedsList.get(i);
             // A cache hit links the object already produced in this operation.
             UserBean cachefolloweds = (UserBean) cache.get(followedsItem);
             if (cachefolloweds != null) {
                 followedsRealmList.set(i, cachefolloweds);
             } else {
                 // Forced to true whatever flag the caller used, so nested users that already
                 // exist by userId are updated.
                 followedsRealmList.set(i, com_aldator_domain_network_UserBeanRealmProxy.copyOrUpdate(realm, followedsItem, true, cache));
             }
         }
     } else {
         // Cleared before appending, so the target ends with the source's elements in order.
         followedsRealmList.clear();
         if (followedsList != null) {
             for (int i = 0; i < followedsList.size(); i++) {
                 UserBean followedsItem = followedsList.get(i);
                 UserBean cachefolloweds = (UserBean) cache.get(followedsItem);
                 if (cachefolloweds != null) {
                     followedsRealmList.add(cachefolloweds);
                 } else {
                     // The same forced-update recursion for appended elements.
                     followedsRealmList.add(com_aldator_domain_network_UserBeanRealmProxy.copyOrUpdate(realm, followedsItem, true, cache));
                 }
             }
         }
     }

     // Same reconciliation for followings.
     q<UserBean> followingsList = realmObjectSource.realmGet$followings();
     q<UserBean> followingsRealmList = realmObjectTarget.realmGet$followings();
     // Equal sizes mean in-place set; otherwise clear and append.
     if (followingsList != null && followingsList.size() == followingsRealmList.size()) {
         // Equal lengths: replace the elements in place.
         int objects = followingsList.size();
         for (int i = 0; i < objects; i++) {
             UserBean followingsItem = followingsList.get(i);
             UserBean cachefollowings = (UserBean) cache.get(followingsItem);
             if (cachefollowings != null) {
                 followingsRealmList.set(i, cachefollowings);
             } else {
                 // Nested followings are updated, or copied if their key is new.
                 followingsRealmList.set(i, com_aldator_domain_network_UserBeanRealmProxy.copyOrUpdate(realm, followingsItem, true, cache));
             }
         }
     } else {
         // Runs before the null check, so a null source just empties the list.
         followingsRealmList.clear();
         if (followingsList != null) {
             for (int i = 0; i < followingsList.size(); i++) {
                 UserBean followingsItem = followingsList.get(i);
                 UserBean cachefollowings = (UserBean) cache.get(followingsItem);
                 if (cachefollowings != null) {
                     followingsRealmList.add(cachefollowings);
                 } else {
                     followingsRealmList.add(com_aldator_domain_network_UserBeanRealmProxy.copyOrUpdate(realm, followingsItem, true, cache));
                 }
             }
         }
     }

     // Same reconciliation for members.
     q<UserBean> membersList = realmObjectSource.realmGet$members();
     q<UserBean> membersRealmList = realmObjectTarget.realmGet$members();
     // Equal sizes mean in-place set; otherwise clear and append.
     if (membersList != null && membersList.size() == membersRealmList.size()) {
         // Equal lengths: replace the elements in place.
         int objects = membersList.size();
         for (int i = 0; i < objects; i++) {
             UserBean membersItem = membersList.get(i);
             UserBean cachemembers = (UserBean) cache.get(membersItem);
             if (cachemembers != null) {
                 membersRealmList.set(i, cachemembers);
             } else {
                 // Nested members are updated, or copied if their key is new.
                 membersRealmList.set(i, com_aldator_domain_network_UserBeanRealmProxy.copyOrUpdate(realm, membersItem, true, cache));
             }
         }
     } else {
         // Runs before the null check.
         membersRealmList.clear();
         if (membersList != null) {
             for (int i = 0; i < membersList.size(); i++) {
                 UserBean membersItem = membersList.get(i);
                 UserBean cachemembers = (UserBean) cache.get(membersItem);
                 if (cachemembers != null) {
                     membersRealmList.add(cachemembers);
                 } else {
                     membersRealmList.add(com_aldator_domain_network_UserBeanRealmProxy.copyOrUpdate(realm, membersItem, true, cache));
                 }
             }
         }
     }
         // The trailing scalars are applied after the lists.
         realmObjectTarget.realmSet$isAuthenticated(realmObjectSource.realmGet$isAuthenticated());
         realmObjectTarget.realmSet$isRelated(realmObjectSource.realmGet$isRelated());
         realmObjectTarget.realmSet$hasMobile(realmObjectSource.realmGet$hasMobile());
         realmObjectTarget.realmSet$recommendReason(realmObjectSource.realmGet$recommendReason());
     // Returns the same proxy it was given, now holding the new values.
     return realmObject;
     }

 /**
  * Renders each field in schema order as {name:value} inside "UserBean = proxy[...]", for example
  * "UserBean = proxy[{userId:42},{gender:1},...,{recommendReason:null}]".
  */
 @Override
 public String toString() {
     // When t.isValid(this) is false, no getter runs and the fixed text is returned.
     if (!t.isValid(this)) {
         return "Invalid object";
     }
     // The entries are separated by commas, each wrapped in braces, and the whole string is closed
     // by the final bracket.
     StringBuilder stringBuilder = new StringBuilder("UserBean = proxy[");
     stringBuilder.append("{userId:");
     stringBuilder.append(realmGet$userId());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{gender:");
     stringBuilder.append(realmGet$gender());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{level:");
     stringBuilder.append(realmGet$level());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{status:");
     stringBuilder.append(realmGet$status());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{postCount:");
     stringBuilder.append(realmGet$postCount());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{groupCount:");
     stringBuilder.append(realmGet$groupCount());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{commentCount:");
     stringBuilder.append(realmGet$commentCount());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{collectCount:");
     stringBuilder.append(realmGet$collectCount());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{collectedCount:");
     stringBuilder.append(realmGet$collectedCount());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{likedCount:");
     stringBuilder.append(realmGet$likedCount());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{followedCount:");
     stringBuilder.append(realmGet$followedCount());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{followingCount:");
     stringBuilder.append(realmGet$followingCount());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{followingTopicCount:");
     stringBuilder.append(realmGet$followingTopicCount());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{featuredCount:");
     stringBuilder.append(realmGet$featuredCount());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{birthday:");
     // The getter is called twice, once for the null test and once for the value.
     stringBuilder.append(realmGet$birthday() != null ? realmGet$birthday() : "null");
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{provice:");
     stringBuilder.append(realmGet$provice() != null ? realmGet$provice() : "null");
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{avatar:");
     stringBuilder.append(realmGet$avatar() != null ? realmGet$avatar() : "null");
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{goal:");
     stringBuilder.append(realmGet$goal() != null ? realmGet$goal() : "null");
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{city:");
     stringBuilder.append(realmGet$city() != null ? realmGet$city() : "null");
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{name:");
     stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{mobile:");
     stringBuilder.append(realmGet$mobile() != null ? realmGet$mobile() : "null");
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{is_following:");
     stringBuilder.append(realmGet$is_following());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{is_first:");
     stringBuilder.append(realmGet$is_first());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{isSupport:");
     stringBuilder.append(realmGet$isSupport());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{isInWhiteList:");
     stringBuilder.append(realmGet$isInWhiteList());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{hasFundPortfolio:");
     stringBuilder.append(realmGet$hasFundPortfolio());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{isStar:");
     stringBuilder.append(realmGet$isStar());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{isOfficial:");
     stringBuilder.append(realmGet$isOfficial());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{followedByDefault:");
     stringBuilder.append(realmGet$followedByDefault());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{is_admin:");
     stringBuilder.append(realmGet$is_admin());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{starDesc:");
     stringBuilder.append(realmGet$starDesc() != null ? realmGet$starDesc() : "null");
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{ad_prompt:");
     stringBuilder.append(realmGet$ad_prompt() != null ? realmGet$ad_prompt() : "null");
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{isAssessed:");
     stringBuilder.append(realmGet$isAssessed());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{guihuaMobile:");
     stringBuilder.append(realmGet$guihuaMobile() != null ? realmGet$guihuaMobile() : "null");
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{person_ricn:");
     stringBuilder.append(realmGet$person_ricn() != null ? realmGet$person_ricn() : "null");
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{person_name:");
     stringBuilder.append(realmGet$person_name() != null ? realmGet$person_name() : "null");
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{createTime:");
     stringBuilder.append(realmGet$createTime() != null ? realmGet$createTime() : "null");
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{user_id:");
     stringBuilder.append(realmGet$user_id());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{comment_count:");
     stringBuilder.append(realmGet$comment_count());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{credit_count:");
     stringBuilder.append(realmGet$credit_count());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{real_name:");
     stringBuilder.append(realmGet$real_name());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{riskLevel:");
     stringBuilder.append(realmGet$riskLevel() != null ? realmGet$riskLevel() : "null");
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{isInvited:");
     stringBuilder.append(realmGet$isInvited());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{itemType:");
     stringBuilder.append(realmGet$itemType());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{followeds:");
     // Only the element count is printed, for example "RealmList<UserBean>[3]"; the elements' own
     // toString is never called.
     stringBuilder.append("RealmList<UserBean>[").append(realmGet$followeds().size()).append("]");
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{followings:");
     stringBuilder.append("RealmList<UserBean>[").append(realmGet$followings().size()).append("]");
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{members:");
     stringBuilder.append("RealmList<UserBean>[").append(realmGet$members().size()).append("]");
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{isAuthenticated:");
     stringBuilder.append(realmGet$isAuthenticated());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{isRelated:");
     stringBuilder.append(realmGet$isRelated());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{hasMobile:");
     stringBuilder.append(realmGet$hasMobile());
     stringBuilder.append("}");
     stringBuilder.append(",");
     stringBuilder.append("{recommendReason:");
     stringBuilder.append(realmGet$recommendReason() != null ? realmGet$recommendReason() : "null");
     stringBuilder.append("}");
     // Closes the bracket opened by "UserBean = proxy[".
     stringBuilder.append("]");
     return stringBuilder.toString();
 }

 /**
  * Exposes the per-object state. copyOrUpdate, insert, insertOrUpdate and the list setters read
  * other objects' a() and b() through this method.
  */
 @Override
 public o<?> realmGet$proxyState() {
     return proxyState;
 }
 }
