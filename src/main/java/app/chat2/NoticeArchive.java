/*
 * Keeps a per-account SQLite archive of notification payloads: notices rows keyed by account and
 * event key, and one account_state row per account holding an epoch plus cleared, read and
 * observed id marks. A caller reads getEpoch before fetching, then passes that epoch to
 * importNotices, which drops the batch if clearNotices bumped the epoch in between. insertNotice
 * filters out ids at or below the cleared mark and carries read state forward. markAllRead and
 * clearNotices move the marks up to the highest observed id, and getNoticePage serves 20 display
 * items per page, collapsing read likes per target.
 */
package app.chat2;

import app.ui3.NotificationFormatter;
import app.ui3.EventIdGenerator;

import app.callbacks2.Interpolation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NoticeArchive extends SQLiteOpenHelper {
public static volatile NoticeArchive instance;

public NoticeArchive(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
super(context, name, factory, version);
}

/**
 * Uses the application context so the shared helper does not hold on to a shorter-lived context;
 * schema version 3.
 */
public static NoticeArchive getInstance(Context context) {
if (instance == null) {
synchronized (NoticeArchive.class) {
if (instance == null) {
instance = new NoticeArchive(context.getApplicationContext(), "notification_archive.db", null, 3);
}
}
}
return instance;
}

@Override
public final void onCreate(SQLiteDatabase database) {
// Builds the version-3 schema with the same statements the upgrade path runs, so fresh and
// upgraded databases match; non-like rows keep like_target 0 and like_actor '', which the like
// queries treat as having no target.
database.execSQL("CREATE TABLE notices(account TEXT NOT NULL,event_key TEXT NOT NULL,id INTEGER NOT NULL,type TEXT NOT NULL,payload TEXT NOT NULL,stamp INTEGER NOT NULL,is_read INTEGER NOT NULL,PRIMARY KEY(account,event_key))");
database.execSQL("CREATE INDEX notice_order ON notices(account,stamp DESC,id DESC)");
database.execSQL("ALTER TABLE notices ADD COLUMN like_target INTEGER NOT NULL DEFAULT 0");
database.execSQL("ALTER TABLE notices ADD COLUMN like_actor TEXT NOT NULL DEFAULT ''");
database.execSQL("CREATE INDEX notice_read_likes ON notices(account,type,is_read,like_target,stamp DESC,id DESC)");
database.execSQL("CREATE TABLE account_state(account TEXT PRIMARY KEY,epoch INTEGER NOT NULL DEFAULT 0,cleared_id INTEGER NOT NULL DEFAULT 0,read_id INTEGER NOT NULL DEFAULT 0,observed_id INTEGER NOT NULL DEFAULT 0)");
}

@Override
public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
if (oldVersion < 2) {
// Rebuild the notices table and re-import every stored payload
database.execSQL("ALTER TABLE notices RENAME TO notices_v1");
// A renamed SQLite table keeps its indexes under their old names, so notice_order must be dropped
// before it can be created again on the new table.
database.execSQL("DROP INDEX notice_order");
database.execSQL("CREATE TABLE notices(account TEXT NOT NULL,event_key TEXT NOT NULL,id INTEGER NOT NULL,type TEXT NOT NULL,payload TEXT NOT NULL,stamp INTEGER NOT NULL,is_read INTEGER NOT NULL,PRIMARY KEY(account,event_key))");
database.execSQL("CREATE INDEX notice_order ON notices(account,stamp DESC,id DESC)");
database.execSQL("ALTER TABLE notices ADD COLUMN like_target INTEGER NOT NULL DEFAULT 0");
database.execSQL("ALTER TABLE notices ADD COLUMN like_actor TEXT NOT NULL DEFAULT ''");
database.execSQL("CREATE INDEX notice_read_likes ON notices(account,type,is_read,like_target,stamp DESC,id DESC)");
// Rows are re-imported in insertion order with cleared and read marks of 0; copying the old
// is_read into the payload lets insertNotice keep each row's read state.
Cursor cursor = database.rawQuery("SELECT account,payload,is_read FROM notices_v1 ORDER BY rowid", null);
try {
while (cursor.moveToNext()) {
try {
JSONObject payload = new JSONObject(cursor.getString(1));
payload.put("is_read", cursor.getInt(2) != 0);
insertNotice(database, cursor.getString(0), payload, 0L, 0L);
} catch (JSONException ex) {
// Turning a parse failure into a SQLiteException aborts the upgrade instead of silently dropping
// the row.
throw new SQLiteException("通知缓存升级失败", ex);
}
}
} catch (Throwable th) {
// Closes the cursor on failure while rethrowing the original error, with any close error attached
// as suppressed.
if (cursor != null) {
try {
cursor.close();
} catch (Throwable th2) {
th.addSuppressed(th2);
}
}
throw th;
}
cursor.close();
database.execSQL("DROP TABLE notices_v1");
// The marks are zeroed alongside the new observed_id column, so from here on they are derived only
// from ids recorded by importNotices.
database.execSQL("ALTER TABLE account_state ADD COLUMN observed_id INTEGER NOT NULL DEFAULT 0");
database.execSQL("UPDATE account_state SET read_id=0,cleared_id=0");
// This branch already built the version-3 columns and index, so the version-3 step must not run,
// because adding the same columns again would fail.
return;
}
if (oldVersion < 3) {
// Add the like columns and fill them for existing like notices
database.execSQL("ALTER TABLE notices ADD COLUMN like_target INTEGER NOT NULL DEFAULT 0");
database.execSQL("ALTER TABLE notices ADD COLUMN like_actor TEXT NOT NULL DEFAULT ''");
database.execSQL("CREATE INDEX notice_read_likes ON notices(account,type,is_read,like_target,stamp DESC,id DESC)");
Cursor cursor2 = database.rawQuery("SELECT rowid,payload FROM notices WHERE type IN ('topic_post_like','topic_reply_like') ORDER BY rowid", null);
try {
while (cursor2.moveToNext()) {
try {
JSONObject payload2 = new JSONObject(cursor2.getString(1));
ContentValues values = new ContentValues();
putLikeFields(values, payload2);
// Each like row is updated in place by rowid with the values putLikeFields derives from its stored
// payload.
database.update("notices", values, "rowid=?", new String[]{Long.toString(cursor2.getLong(0))});
} catch (JSONException ex2) {
throw new SQLiteException("通知缓存升级失败", ex2);
}
}
} catch (Throwable th3) {
if (cursor2 != null) {
try {
cursor2.close();
} catch (Throwable th4) {
th3.addSuppressed(th4);
}
}
throw th3;
}
cursor2.close();
}
}

/**
 * Target is target_id when positive; otherwise topic_post_like falls back to target_post_id, and
 * other types try reply_id, then comment_id. For example, a topic_reply_like with target_id 0,
 * reply_id 0 and comment_id 42 gets target 42. The actor is built from "user:" and actor_user_id
 * when that id is positive, else from the payload's event id, so each such like counts as a
 * distinct actor.
 */
public static void putLikeFields(ContentValues values, JSONObject payload) {
long target = payload.optLong("target_id");
if (target <= 0 && "topic_post_like".equals(payload.optString("type"))) {
target = payload.optLong("target_post_id");
} else if (target <= 0) {
target = payload.optLong("reply_id");
if (target <= 0) {
target = payload.optLong("comment_id");
}
}
long actor = payload.optLong("actor_user_id");
values.put("like_target", Long.valueOf(target));
values.put("like_actor", actor > 0 ? Interpolation.concat("user:", actor) : EventIdGenerator.computeEventId(payload));
}

/**
 * Creates the account's state row with all counters at 0 if it is missing.
 */
public final void ensureAccountState(String account) {
ContentValues values = new ContentValues();
values.put("account", account);
// 4 = CONFLICT_IGNORE: keep an existing row untouched
getWritableDatabase().insertWithOnConflict("account_state", null, values, 4);
}

/**
 * Returns -1 for a null or empty account, and otherwise 0 or more because the row is created
 * first; importNotices requires the value it is given to equal the current one.
 */
public final synchronized long getEpoch(String account) {
if (account == null || account.isEmpty()) {
return -1L;
}
ensureAccountState(account);
Cursor cursor = getReadableDatabase().rawQuery("SELECT epoch FROM account_state WHERE account=?", new String[]{account});
try {
long j = cursor.moveToFirst() ? cursor.getLong(0) : -1L;
cursor.close();
return j;
} catch (Throwable th) {
if (cursor != null) {
try {
cursor.close();
} catch (Throwable th2) {
th.addSuppressed(th2);
}
}
throw th;
}
}

public final synchronized long getPayloadSize(String account) {
// Sums the byte length of every stored payload for the account; COALESCE yields 0 when it has no
// rows.
Cursor cursor = getReadableDatabase().rawQuery("SELECT COALESCE(SUM(length(CAST(payload AS BLOB))),0) FROM notices WHERE account=?", new String[]{account});
try {
long j = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
cursor.close();
return j;
} catch (Throwable th) {
if (cursor != null) {
try {
cursor.close();
} catch (Throwable th2) {
th.addSuppressed(th2);
}
}
throw th;
}
}

/**
 * Does not create the state row, so an unknown account reads as 0, the same as the column default.
 */
public final synchronized long getClearedId(String account) {
Cursor cursor = getReadableDatabase().rawQuery("SELECT cleared_id FROM account_state WHERE account=?", new String[]{account});
try {
long j = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
cursor.close();
return j;
} catch (Throwable th) {
if (cursor != null) {
try {
cursor.close();
} catch (Throwable th2) {
th.addSuppressed(th2);
}
}
throw th;
}
}

public final synchronized void clearNotices(String account) {
if (account == null || account.isEmpty()) {
return;
}
ensureAccountState(account);
SQLiteDatabase database = getWritableDatabase();
database.beginTransaction();
try {
// Example: observed_id 120 and cleared_id 80 give cleared_id 120, so a later import of id 118 is
// dropped by insertNotice, while the epoch bump makes any import started before this call skip its
// batch.
database.execSQL("UPDATE account_state SET epoch=epoch+1,cleared_id=MAX(cleared_id,observed_id) WHERE account=?", new Object[]{account});
database.delete("notices", "account=?", new String[]{account});
database.setTransactionSuccessful();
} finally {
database.endTransaction();
}
SequenceCounter.sequence.incrementAndGet();
// VACUUM runs after the transaction ends because SQLite cannot vacuum inside a transaction; it
// shrinks the file after the delete.
database.execSQL("VACUUM");
}

public final synchronized void importNotices(long epoch, String account, JSONObject response) throws JSONException {
// Skip responses fetched before the archive was cleared
if (account == null || account.isEmpty() || epoch != getEpoch(account)) {
return;
}
JSONArray data = response.optJSONArray("data");
// Re-parses the data array so that appending the overview items below does not change the caller's
// response object.
JSONArray payloads = data == null ? new JSONArray() : new JSONArray(data.toString());
JSONObject overview = response.optJSONObject("overview");
JSONObject categories = overview == null ? null : overview.optJSONObject("categories");
if (categories != null) {
Iterator<String> keys = categories.keys();
while (keys.hasNext()) {
JSONObject category = categories.optJSONObject(keys.next());
JSONObject latest = category == null ? null : category.optJSONObject("latest");
if (latest != null) {
// Each category's latest item is imported too; if it also appears in data, both share an event key
// and the replace keeps a single row.
payloads.put(latest);
}
}
}
SQLiteDatabase database = getWritableDatabase();
database.beginTransaction();
try {
long clearedId = 0;
long readId = 0;
// The marks are read once, so the whole batch is filtered against the same cleared and read ids.
Cursor cursor = database.rawQuery("SELECT cleared_id,read_id FROM account_state WHERE account=?", new String[]{account});
try {
if (cursor.moveToFirst()) {
clearedId = cursor.getLong(0);
readId = cursor.getLong(1);
}
} catch (Throwable th) {
if (cursor != null) {
try {
cursor.close();
} catch (Throwable th2) {
th.addSuppressed(th2);
}
}
throw th;
}
cursor.close();
for (int i = 0; i < payloads.length(); i++) {
JSONObject payload = payloads.optJSONObject(i);
if (payload != null && !"dm_message".equals(payload.optString("type"))) {
insertNotice(database, account, payload, clearedId, readId);
// observed_id rises even for payloads insertNotice dropped; a payload without an id reads as 0 and
// leaves the mark unchanged. Any exception ends the transaction unmarked, rolling back the whole
// batch.
database.execSQL("UPDATE account_state SET observed_id=MAX(observed_id,?) WHERE account=?", new Object[]{Long.valueOf(payload.optLong("id")), account});
}
}
database.setTransactionSuccessful();
} finally {
database.endTransaction();
}
}

public static void insertNotice(SQLiteDatabase database, String account, JSONObject payload, long clearedId, long readId) throws JSONException {
// A missing id reads as 0 and is dropped whenever clearedId is 0 or more.
if (payload.optLong("id") <= clearedId || "dm_message".equals(payload.optString("type"))) {
return;
}
String type = payload.optString("type");
if (type.isEmpty()) {
return;
}
String eventKey = EventIdGenerator.computeEventId(payload);
boolean existingRead = false;
// An earlier row with the same event key that was read locally keeps the notice read after the
// replace below.
Cursor cursor = database.rawQuery("SELECT is_read FROM notices WHERE account=? AND event_key=?", new String[]{account, eventKey});
try {
if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
existingRead = true;
}
cursor.close();
// A notice stays read once it was read locally or lies at or below the read mark
JSONObject stored = payload.optLong("id") <= Math.max(0L, clearedId) || payload.optString("type").isEmpty() || "dm_message".equals(payload.optString("type")) ? null : new JSONObject(payload.toString()).put("is_read", payload.optBoolean("is_read") || payload.optLong("id") <= readId || existingRead);
if (stored != null) {
ContentValues values = new ContentValues();
values.put("account", account);
values.put("event_key", eventKey);
values.put("id", Long.valueOf(payload.optLong("id")));
values.put("type", type);
// Sort stamp is the payload timestamp, falling back to the id when there is none.
values.put("stamp", Long.valueOf(payload.optLong("timestamp", payload.optLong("id"))));
values.put("is_read", Integer.valueOf(stored.optBoolean("is_read") ? 1 : 0));
values.put("payload", stored.toString());
// Only like types get like columns; others keep the defaults, which the like queries treat as no
// target.
if ("topic_post_like".equals(type) || "topic_reply_like".equals(type)) {
putLikeFields(values, payload);
}
// 5 = CONFLICT_REPLACE
if (database.insertWithOnConflict("notices", null, values, 5) < 0) {
// A negative row id means the insert failed; throwing rolls back the caller's transaction.
throw new SQLiteException("通知保存失败");
}
}
} catch (Throwable th) {
if (cursor != null) {
try {
cursor.close();
} catch (Throwable th2) {
th.addSuppressed(th2);
}
}
throw th;
}
}

public final synchronized void markAllRead(String account) {
if (account == null || account.isEmpty()) {
return;
}
ensureAccountState(account);
SQLiteDatabase database = getWritableDatabase();
database.beginTransaction();
try {
// Example: read_id 90 and observed_id 120 give read_id 120, so a later re-import of id 110 arrives
// already read.
database.execSQL("UPDATE account_state SET read_id=MAX(read_id,observed_id) WHERE account=?", new Object[]{account});
database.execSQL("UPDATE notices SET is_read=1 WHERE account=?", new Object[]{account});
database.setTransactionSuccessful();
} finally {
database.endTransaction();
}
}

public final synchronized JSONObject getNoticePage(int page, String account, String category) throws JSONException {
JSONArray data = new JSONArray();
long now = System.currentTimeMillis() / 1000;
// Pages below 1 count as page 1; page 3 starts at offset 40.
int offset = (Math.max(1, page) - 1) * 20;
SQLiteDatabase database = getReadableDatabase();
// The filter passes unread likes, likes without a target, and, per type and target, only the
// newest read row.
boolean deduplicateLatestLike = "like".equals(category);
// Read likes on the same target collapse into the newest one
String likeFilter = deduplicateLatestLike ? " AND (n.is_read=0 OR n.like_target<=0 OR n.rowid=(SELECT newer.rowid FROM notices newer WHERE newer.account=n.account AND newer.type=n.type AND newer.is_read=1 AND newer.like_target=n.like_target ORDER BY newer.stamp DESC,newer.id DESC,newer.rowid DESC LIMIT 1))" : "";
// One row more than a page is fetched to tell whether another page exists
Cursor cursor = database.rawQuery("SELECT n.payload,n.is_read,n.like_target,n.like_actor FROM notices n WHERE n.account=? AND " + typeClause(category) + likeFilter + " ORDER BY n.stamp DESC,n.id DESC,n.rowid DESC LIMIT ? OFFSET ?", new String[]{account, Integer.toString(21), Integer.toString(offset)});
boolean hasMore = false;
try {
while (true) {
if (!cursor.moveToNext()) {
break;
}
// The 21st row only sets hasMore and is never added to the page.
if (data.length() == 20) {
hasMore = true;
break;
}
boolean isRead = cursor.getInt(1) != 0;
JSONObject json = NotificationFormatter.toDisplayJson(new JSONObject(cursor.getString(0)), isRead, now);
long likeTarget = cursor.getLong(2);
if (deduplicateLatestLike && isRead && likeTarget > 0) {
// A collapsed read like gets merged counts and users from the other read likes on its target.
mergeLikeSummary(database, account, likeTarget, cursor.getString(3), json);
}
data.put(json);
}
cursor.close();
JSONObject result = new JSONObject().put("data", data).put("pagination", new JSONObject().put("has_more", hasMore));
// The overview is attached only to the first page, which includes page values of 0 or below.
if (page <= 1) {
result.put("overview", buildOverview(account, now));
}
return result;
} catch (Throwable th) {
if (cursor != null) {
try {
cursor.close();
} catch (Throwable th2) {
th.addSuppressed(th2);
}
}
throw th;
}
}

/**
 * Takes the newest read like of the same type and target by an actor other than the one shown,
 * plus a count of distinct actors over all those read likes. Example: read likes by A, B and then
 * A, with the newest by A, give merged_count 2 and users A and B. With a single actor no row
 * matches and no merge fields are added.
 */
public static void mergeLikeSummary(SQLiteDatabase database, String account, long target, String latestActor, JSONObject display) throws JSONException {
Cursor cursor = database.rawQuery("SELECT payload,(SELECT COUNT(DISTINCT like_actor) FROM notices WHERE account=? AND type=? AND is_read=1 AND like_target=?) FROM notices WHERE account=? AND type=? AND is_read=1 AND like_target=? AND like_actor<>? ORDER BY stamp DESC,id DESC,rowid DESC LIMIT 1", new String[]{account, display.optString("type"), Long.toString(target), account, display.optString("type"), Long.toString(target), latestActor});
try {
if (cursor.moveToFirst()) {
display.put("merged_count", cursor.getInt(1));
display.put("merged_users", new JSONArray().put(buildActorInfo(display)).put(buildActorInfo(new JSONObject(cursor.getString(0)))));
}
} catch (Throwable th) {
if (cursor != null) {
try {
cursor.close();
} catch (Throwable th2) {
th.addSuppressed(th2);
}
}
throw th;
}
cursor.close();
}

/**
 * Missing actor fields become "" for strings and 0 for the verification level.
 */
public static JSONObject buildActorInfo(JSONObject payload) throws JSONException {
return new JSONObject().put("user_id", payload.optString("actor_user_id")).put("display_name", payload.optString("actor_username")).put("avatar_url", payload.optString("actor_avatar_url")).put("verification_level", payload.optInt("actor_verification_level"));
}

/**
 * The total counts every row of the category, without the like collapsing that getNoticePage
 * applies.
 */
public final JSONObject buildOverview(String account, long now) throws JSONException {
JSONObject categoriesPayload = new JSONObject();
for (String category : new String[]{"like", "follow", "reply", "system", "activity", "mention"}) {
JSONObject summary = new JSONObject();
Cursor counts = getReadableDatabase().rawQuery("SELECT COUNT(*),COALESCE(SUM(is_read=0),0) FROM notices WHERE account=? AND " + typeClause(category), new String[]{account});
try {
// An aggregate query always returns exactly one row, so this move cannot fail.
counts.moveToFirst();
summary.put("total", counts.getInt(0));
summary.put("has_unread", counts.getInt(1) > 0);
counts.close();
Cursor latest = getReadableDatabase().rawQuery("SELECT payload,is_read FROM notices WHERE account=? AND " + typeClause(category) + " ORDER BY stamp DESC,id DESC LIMIT 1", new String[]{account});
try {
if (latest.moveToFirst()) {
summary.put("latest", NotificationFormatter.toDisplayJson(new JSONObject(latest.getString(0)), latest.getInt(1) != 0, now));
}
latest.close();
categoriesPayload.put(category, summary);
} catch (Throwable th) {
if (latest != null) {
try {
latest.close();
} catch (Throwable th2) {
th.addSuppressed(th2);
}
}
throw th;
}
} catch (Throwable th3) {
if (counts != null) {
try {
counts.close();
} catch (Throwable th4) {
th3.addSuppressed(th4);
}
}
throw th3;
}
}
return new JSONObject().put("categories", categoriesPayload);
}

/**
 * Returns a constant SQL fragment that is concatenated into the queries; a null category throws
 * NullPointerException from the string switch. Any other value selects unread rows of every type
 * plus rows whose type is outside all listed categories.
 */
public static String typeClause(String category) {
switch (category) {
case "like":
return "type IN ('topic_post_like','topic_reply_like')";
case "follow":
return "type='follow'";
case "reply":
case "reply_all":
return "type IN ('topic_post_reply','topic_reply_to_reply')";
case "system":
case "system_all":
return "type IN ('system','weekly_crew_pick','topic_review','report','violation','equipment_rating_invite')";
case "activity":
return "type IN ('activity_award','activity_shipped')";
case "mention":
return "type IN ('topic_post_mention','topic_reply_mention')";
default:
return "(is_read=0 OR type NOT IN ('topic_post_like','topic_reply_like','follow','topic_post_reply','topic_reply_to_reply','system','weekly_crew_pick','topic_review','report','violation','equipment_rating_invite','topic_post_mention','topic_reply_mention','activity_award','activity_shipped'))";
}
}
}
