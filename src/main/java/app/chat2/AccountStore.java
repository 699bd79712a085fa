/*
 * Keeps the signed-in accounts in a native file, accounts.db under the app files directory, with
 * five strings per account. loadAccounts reads the file, or migrates the older JSON list from
 * shared preferences when the native read yields null. Each edit reloads the whole list, changes
 * it in memory and writes it all back through saveAccounts. getAccounts also matches the list
 * against the current session from AppSettings and the cached profile. The public read and edit
 * methods are synchronized on the class, so their load, edit and save steps do not interleave with
 * each other.
 */
package app.chat2;

import Logs.Logger2;

import app.community.publish.MatchFilter;

import app.ui2.ThrowableUtils;

import app.upload.ForumClient;

import app.callbacks2.Interpolation;

import app.adapter.ResponseCallback;

import app.session.AppSettings;

import app.content.ProfileCache;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.talverex.sailboat.Jni;
import com.talverex.sailboat.materialColor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AccountStore {
    /**
     * Returns an unmodifiable copy. Before that it may make two repairs and write them back: it
     * fills an empty display name on the session account, and it adds the session account when
     * that account is missing.
     */
    public static synchronized List getAccounts() {
        ArrayList<AccountInfo> list = loadAccounts();
        String prefKey = AppSettings.getUsername();
        String prefToken = AppSettings.getToken();
        AccountInfo cached = findAccount( prefKey, list);
        // Example: the session entry has display name "" and the cached profile has username "ann"
        // and no avatar_url. The entry is replaced in place with display name "ann" and keeps its
        // old avatar. If the cache gives neither field, the entry is left alone and nothing is
        // written.
        if (cached != null && TextUtils.isEmpty(cached.displayName)) {
            JSONObject cachedProfile = ProfileCache.loadProfileCache();
            String displayName = cachedProfile == null ? "" : cachedProfile.optString("username", "");
            String avatarUrl = cachedProfile == null ? "" : cachedProfile.optString("avatar_url", "");
            if (!TextUtils.isEmpty(displayName) || !TextUtils.isEmpty(avatarUrl)) {
                list.set(list.indexOf(cached), new AccountInfo(cached.username, displayName, cached.token, cached.uuid, TextUtils.isEmpty(avatarUrl) ? cached.avatarUrl : avatarUrl));
                saveAccounts(list);
            }
        }
        // The session account is put first only when its username and token are both set, it is
        // not stored yet, and the list has fewer than five entries. Missing profile fields become
        // empty strings.
        if (!TextUtils.isEmpty(prefKey) && !TextUtils.isEmpty(prefToken) && cached == null && list.size() < 5) {
            JSONObject cachedProfile = ProfileCache.loadProfileCache();
            String cachedAvatarUrl = cachedProfile == null ? "" : cachedProfile.optString("avatar_url", "");
            list.add(0, new AccountInfo( prefKey, cachedProfile == null ? "" : cachedProfile.optString("username", ""), prefToken, AppSettings.getUserPrefs().getString("uuid", ""), cachedAvatarUrl));
            saveAccounts(list);
        }
        return Collections.unmodifiableList(new ArrayList(list));
    }

    /**
     * Removes the entries the filter matches for either name, then appends one entry for username,
     * so a rename or a re-login leaves a single record. The display name comes from the old entry,
     * or is empty if there was none. The uuid and avatar fall back to the old values only when the
     * new ones are empty.
     */
    public static synchronized void addAccount(String previousUsername, String token, String username, String uuid, String avatarUrl) {
        ArrayList<AccountInfo> list = loadAccounts();
        AccountInfo old = findAccount(previousUsername, list);
        list.removeIf(new MatchFilter(previousUsername, (byte)2));
        list.removeIf(new MatchFilter(username, (byte)2));
        list.add(new AccountInfo(username, old == null ? "" : old.displayName, token, TextUtils.isEmpty(uuid) && old != null ? old.uuid : uuid, TextUtils.isEmpty(avatarUrl) && old != null ? old.avatarUrl : avatarUrl));
        saveAccounts(list);
    }

    /**
     * An empty displayName or avatarUrl keeps the stored value. An empty or unknown username
     * changes nothing and writes nothing.
     */
    public static synchronized void updateAccount(String username, String displayName, String avatarUrl) {
        if (!TextUtils.isEmpty(username)) {
            ArrayList<AccountInfo> list = loadAccounts();
            AccountInfo target = findAccount(username, list);
            if (target != null) {
                list.set(list.indexOf(target), new AccountInfo(target.username, TextUtils.isEmpty(displayName) ? target.displayName : displayName, target.token, target.uuid, TextUtils.isEmpty(avatarUrl) ? target.avatarUrl : avatarUrl));
                saveAccounts(list);
            }
        }
    }

    public static synchronized void updateAvatar(String username, String avatarUrl) {
        updateAccount(username, "", avatarUrl);
    }

    public static synchronized void removeAccount(String username) {
        if (!TextUtils.isEmpty(username)) {
            ArrayList<AccountInfo> list = loadAccounts();
            list.removeIf(new MatchFilter(username, (byte)2));
            saveAccounts(list);
        }
    }

    /**
     * This method is not synchronized itself; it walks the copy returned by getAccounts. It starts
     * a token login for every other account that has a token, and each login gets its own callback
     * bound to that account.
     */
    public static void notifyOtherAccounts(String excludeUsername) {
        for (AccountInfo ai : (List<AccountInfo>) getAccounts()) {
            String username = ai.username;
            String token = ai.token;
            if (!TextUtils.equals(excludeUsername, username) && !TextUtils.isEmpty(token)) {
                ForumClient.getInstance().tokenLogin(new ResponseCallback(ai, (byte)18), token);
            }
        }
    }

    /**
     * The list it returns is mutable, and each username appears once because the first of any
     * duplicates is kept. Native records with an empty username or token are dropped. The
     * migration path stops at five entries.
     */
    public static ArrayList loadAccounts() {
        String[] values = Jni.readAccountDb(accountDbPath());
        if (values == null) {
            // Migrate accounts kept in shared preferences into the native store.
            ArrayList<AccountInfo> list = new ArrayList<>();
            SharedPreferences prefs = materialColor.getAppContext().getSharedPreferences("user", 0);
            String raw = prefs.getString("accounts_json", "");
            if (!TextUtils.isEmpty(raw)) {
                try {
                    JSONArray arr = new JSONArray(raw);
                    for (int i = 0; i < arr.length() && list.size() < 5; i++) {
                        AccountInfo info = AccountInfo.fromJson(arr.optJSONObject(i));
                        if (info != null && findAccount(info.username, list) == null) {
                            list.add(info);
                        }
                    }
                } catch (Exception ignored) {
                    // Any parse failure throws away the entries read so far, so migration gives
                    // either every valid entry or none.
                    list.clear();
                }
            }
            // The JSON preference is removed only after the native write reports success; if the
            // write fails, the preference stays in place.
            if (persistAccounts(list)) {
                prefs.edit().remove("accounts_json").apply();
            }
            return list;
        }
        // Records are stored as flat groups of five strings.
        ArrayList<AccountInfo> list = new ArrayList<>();
        // Example: 12 strings give two records, one at offset 0 and one at offset 5. At offset 10
        // the check 14 < 12 fails, so the last two strings are ignored.
        for (int i = 0; i + 4 < values.length; i += 5) {
            AccountInfo info = new AccountInfo(values[i], values[i+1], values[i + 2], values[i+3], values[i + 4]);
            if (!TextUtils.isEmpty(info.username) && !TextUtils.isEmpty(info.token) && findAccount(info.username, list) == null) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Entries with no username or token are skipped. The field order must match what loadAccounts
     * reads. The result of the write is ignored.
     */
    public static void saveAccounts(ArrayList list) {
        ArrayList<String> values = new ArrayList<>();
        for (Object o : list) {
            AccountInfo info = (AccountInfo) o;
            if (info != null && !TextUtils.isEmpty(info.username) && !TextUtils.isEmpty(info.token)) {
                values.add(info.username);
                values.add(info.displayName);
                values.add(info.token);
                values.add(info.uuid);
                values.add(info.avatarUrl);
            }
        }
        Jni.writeAccountDb(accountDbPath(), values.toArray(new String[0]));
    }

    /**
     * Uses the same encoding as saveAccounts but returns whether the native write succeeded. The
     * migration uses that result to decide whether to clear the old preference.
     */
    public static boolean persistAccounts(List list) {
        ArrayList<String> values = new ArrayList<>();
        for (Object o : list) {
            AccountInfo info = (AccountInfo) o;
            if (info != null && !TextUtils.isEmpty(info.username) && !TextUtils.isEmpty(info.token)) {
                values.add(info.username);
                values.add(info.displayName);
                values.add(info.token);
                values.add(info.uuid);
                values.add(info.avatarUrl);
            }
        }
        return Jni.writeAccountDb(accountDbPath(), values.toArray(new String[0]));
    }

    public static String accountDbPath() {
        return new File(materialColor.getAppContext().getFilesDir(), "accounts.db").getAbsolutePath();
    }

    /** Closes the resource; a failure while closing is added as suppressed to {@code cause}. */
    public static final void closeFinally(AutoCloseable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                // When a cause is pending, an error thrown while closing is added to that cause
                // instead of being thrown, so the original failure is still the one that
                // propagates.
                if (cause != null) {
                    try {
                        Interpolation.close(closeable);
                        return;
                    } catch (Throwable closeError) {
                        ThrowableUtils.addSuppressedSafely(cause, closeError);
                        return;
                    }
                }
                if (closeable instanceof AutoCloseable) {
                    closeable.close();
                } else if (closeable instanceof ExecutorService) {
                    ExecutorService service = (ExecutorService) closeable;
                    if (service != ForkJoinPool.commonPool()) {
                        boolean terminated = service.isTerminated();
                        if (!terminated) {
                            service.shutdown();
                            boolean interrupted = false;
                            // Waits in one-day steps until the service terminates. The first
                            // interrupt calls shutdownNow and later interrupts are swallowed. Once
                            // the loop ends, the thread's interrupt flag is set again.
                            while (!terminated) {
                                try {
                                    terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                                } catch (InterruptedException interruptedException) {
                                    if (!interrupted) {
                                        service.shutdownNow();
                                        interrupted = true;
                                    }
                                }
                            }
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                } else if (closeable instanceof TypedArray) {
                    ((TypedArray) closeable).recycle();
                } else if (closeable instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever) closeable).release();
                } else {
                    if (!(closeable instanceof MediaDrm)) {
                        Logger2.unsupported();
                        return;
                    }
                    ((MediaDrm) closeable).release();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the first entry whose username is exactly equal to the given name. A null or empty
     * name gives null.
     */
    public static AccountInfo findAccount(String username, ArrayList list) {
        if (!TextUtils.isEmpty(username)) {
            for (Object o : list) {
                AccountInfo ai = (AccountInfo) o;
                if (TextUtils.equals(ai.username, username)) {
                    return ai;
                }
            }
            return null;
        }
        return null;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the exception is thrown unchanged.
        // The RuntimeException return type only exists so callers can write throw rethrow(...).
        throw (T) thrown;
    }

}
