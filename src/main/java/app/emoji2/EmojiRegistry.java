/*
 * Maps bracketed text tokens to drawable resource ids and builds the ordered list an emoji picker
 * shows. The static initializer fills two shared static collections. register writes a token to
 * both the lookup map and the ordered entry list. addAlias writes only to the map, so an alias
 * token resolves to an icon but is never added to emojiEntries. loadRecentTokens reads a JSON
 * array of recently used tokens from shared preferences, keeps each known token once and writes
 * back the cleaned array. listEmojis puts those recent tokens first, then every registered entry
 * whose token is not already present.
 */
package app.emoji2;

import android.content.Context;
import android.content.SharedPreferences;

import com.talverex.sailboat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class EmojiRegistry {
    /**
     * Registration-ordered NamedResource entries; only register appends, so its order is the
     * picker order after the recent tokens.
     */
    public static final ArrayList emojiEntries = new ArrayList();
    /**
     * Token to Integer resource id, written by both register and addAlias; a later put with the
     * same token replaces the earlier id.
     */
    public static final HashMap resourceIdByToken = new HashMap();

    static {
        // The call order here fixes the order of emojiEntries and so the default order of
        // listEmojis.
        register(R.drawable.emoji_pack_happy_grin, "[\u5f00\u5fc3]");
        register(R.drawable.emoji_pack_laugh_tears, "[\u7b11\u54ed]");
        register(R.drawable.emoji_pack_wink, "[\u5077\u7b11]");
        register(R.drawable.emoji_pack_thumbs_up, "[\u70b9\u8d5e]");
        register(R.drawable.emoji_pack_double_v, "[\u6bd4\u8036]");
        register(R.drawable.emoji_pack_applause, "[\u9f13\u638c]");
        register(R.drawable.emoji_pack_thanks, "[\u8c22\u8c22]");
        register(R.drawable.emoji_pack_salute, "[\u6536\u5230]");
        register(R.drawable.emoji_pack_cheer, "[\u52a0\u6cb9]");
        register(R.drawable.emoji_pack_red_packet, "[\u7ea2\u5305]");
        register(R.drawable.emoji_pack_watermelon, "[\u5403\u74dc]");
        register(R.drawable.emoji_pack_bubble_tea, "[\u5976\u8336]");
        register(R.drawable.emoji_pack_speechless, "[\u65e0\u8bed]");
        register(R.drawable.emoji_pack_eye_roll, "[\u767d\u773c]");
        register(R.drawable.emoji_pack_sweat, "[\u6d41\u6c57]");
        register(R.drawable.emoji_pack_awkward, "[\u5c34\u5c2c]");
        register(R.drawable.emoji_pack_facepalm, "[\u6342\u8138]");
        register(R.drawable.emoji_pack_wronged, "[\u59d4\u5c48]");
        register(R.drawable.emoji_pack_pleading, "[\u6c42\u6c42]");
        register(R.drawable.emoji_pack_cry, "[\u5927\u54ed]");
        register(R.drawable.emoji_pack_angry, "[\u751f\u6c14]");
        register(R.drawable.emoji_pack_shocked, "[\u9707\u60ca]");
        register(R.drawable.emoji_pack_sleepy, "[\u665a\u5b89]");
        register(R.drawable.emoji_pack_ok, "[OK]");
        register(R.drawable.emoji_pack_finger_heart, "[\u6bd4\u5fc3]");
        register(R.drawable.emoji_pack_kiss, "[\u4eb2\u4eb2]");
        register(R.drawable.emoji_pack_cool, "[\u9177]");
        register(R.drawable.emoji_pack_celebrate, "[\u5e86\u795d]");
        register(R.drawable.emoji_pack_slacking_fish, "[\u6478\u9c7c]");
        register(R.drawable.emoji_pack_rich, "[\u53d1\u8d22]");
        register(R.drawable.emoji_pack_watch, "[\u56f4\u89c2]");
        register(R.drawable.emoji_pack_popcorn, "[\u770b\u620f]");
        register(R.drawable.emoji_pack_gossip, "[\u516b\u5366]");
        register(R.drawable.emoji_pack_shush, "[\u5618]");
        register(R.drawable.emoji_pack_doubtful, "[\u8d28\u7591]");
        register(R.drawable.emoji_pack_cracked, "[\u88c2\u5f00]");
        register(R.drawable.emoji_pack_dizzy, "[\u6655]");
        register(R.drawable.emoji_pack_sick, "[\u751f\u75c5]");
        register(R.drawable.emoji_pack_scared, "[\u5bb3\u6015]");
        register(R.drawable.emoji_pack_hide_blanket, "[\u8eb2\u88ab\u7a9d]");
        register(R.drawable.emoji_pack_disdain, "[\u5acc\u5f03]");
        register(R.drawable.emoji_pack_shy, "[\u5bb3\u7f9e]");
        register(R.drawable.emoji_pack_thinking, "[\u601d\u8003]");
        register(R.drawable.emoji_pack_smug, "[\u5f97\u610f]");
        register(R.drawable.emoji_pack_confused, "[\u7591\u60d1]");
        register(R.drawable.emoji_pack_expectant, "[\u671f\u5f85]");
        register(R.drawable.emoji_pack_disappointed, "[\u5931\u843d]");
        register(R.drawable.emoji_pack_frustrated, "[\u6293\u72c2]");
        register(R.drawable.emoji_pack_relieved, "[\u677e\u53e3\u6c14]");
        register(R.drawable.emoji_pack_resigned, "[\u65e0\u5948]");
        register(R.drawable.emoji_pack_tongue_out, "[\u5410\u820c]");
        register(R.drawable.emoji_pack_thumbs_down, "[\u5012\u8d5e]");
        register(R.drawable.emoji_pack_handshake, "[\u63e1\u624b]");
        register(R.drawable.emoji_pack_hug, "[\u62b1\u62b1]");
        register(R.drawable.emoji_pack_huaji, "[\u6ed1\u7a3d]");
        register(R.drawable.emoji_pack_battered_huaji, "[\u53d7\u8650\u6ed1\u7a3d]");
        register(R.drawable.emoji_pack_cross_eyed_huaji, "[\u6597\u9e21\u773c\u6ed1\u7a3d]");
        register(R.drawable.emoji_pack_sunglasses_huaji, "[\u58a8\u955c\u6ed1\u7a3d]");
        register(R.drawable.emoji_pack_sweating_huaji, "[\u6d41\u6c57\u6ed1\u7a3d]");
        register(R.drawable.emoji_pack_small_smile_huaji, "[\u62b9\u5634\u7b11\u6ed1\u7a3d]");
        register(R.drawable.emoji_pack_doge, "[\u72d7\u5934]");
        register(R.drawable.emoji_pack_outward_doge, "[\u5de6\u53f3\u72d7\u5934]");
        // Each alias reuses a drawable already registered above, so the icon appears once in the
        // picker while the extra token still resolves.
        addAlias(R.drawable.emoji_pack_laugh_tears, "[\u5927\u7b11]");
        addAlias(R.drawable.emoji_pack_happy_grin, "[\u5fae\u7b11]");
        addAlias(R.drawable.emoji_pack_pleading, "[\u62b1\u6b49]");
        addAlias(R.drawable.emoji_pack_cry, "[\u54ed\u6ce3]");
        addAlias(R.drawable.emoji_pack_celebrate, "[\u6253call]");
        addAlias(R.drawable.emoji_pack_double_v, "[\u8036]");
    }

    /**
     * Returns the stored recent tokens in stored order, without duplicates and without tokens the
     * map no longer knows, e.g. a stored array of "[OK]", "[OK]" and "[x]" gives just "[OK]".
     */
    public static ArrayList loadRecentTokens(Context context) {
        ArrayList recent = new ArrayList();
        // Mode 0 is Context.MODE_PRIVATE; a missing key falls back to an empty JSON array, which
        // yields an empty list.
        SharedPreferences prefs = context.getSharedPreferences("emoji_usage", 0);
        try {
            JSONArray arr = new JSONArray(prefs.getString("recent_tokens", "[]"));
            for (int i = 0; i < arr.length(); i++) {
                String token = arr.optString(i);
                // containsKey drops unknown tokens, and the contains check keeps only the first
                // copy of each.
                if (resourceIdByToken.containsKey(token) && !recent.contains(token)) {
                    recent.add(token);
                }
            }
            // Persist the cleaned list when unknown or duplicate tokens were dropped.
            if (recent.size() != arr.length()) {
                // In the example above, 1 kept of 3 stored triggers this rewrite; apply saves
                // asynchronously.
                prefs.edit().putString("recent_tokens", new JSONArray(recent).toString()).apply();
            }
        } catch (JSONException e) {
        }
        // If the stored string is not a JSON array the constructor throws, the list comes back
        // empty and the stored value is left unchanged.
        return recent;
    }

    /**
     * Keyed by token so each token appears once, with insertion order kept for the result.
     */
    public static ArrayList listEmojis(Context context) {
        LinkedHashMap unique = new LinkedHashMap();
        ArrayList recent = loadRecentTokens(context);
        for (Object obj : recent) {
            String token = (String) obj;
            // The cast is safe because loadRecentTokens only keeps tokens present in the map; an
            // alias token used recently is listed here under its own name.
            unique.put(token, new NamedResource(token, (Integer) resourceIdByToken.get(token)));
        }
        for (Object obj2 : emojiEntries) {
            NamedResource entry = (NamedResource) obj2;
            // putIfAbsent skips entries already added from the recent list, so a recent emoji
            // keeps its front position and is not repeated.
            unique.putIfAbsent(entry.name, entry);
        }
        return new ArrayList(unique.values());
    }

    // Aliases resolve to an existing icon but are not listed in the picker.
    public static void addAlias(int iconRes, String token) {
        resourceIdByToken.put(token, iconRes);
    }

    /**
     * No duplicate check: registering one token twice adds two list entries while the map keeps
     * the later id.
     */
    public static void register(int iconRes, String token) {
        resourceIdByToken.put(token, iconRes);
        emojiEntries.add(new NamedResource(token, iconRes));
    }
}
