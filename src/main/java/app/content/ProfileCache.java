/*
 * Keeps the signed-in user's profile as one JSON string in the "user" preferences, tagged with its
 * owner, save time and schema number. Each fresh server profile is merged over the previous cache
 * before saving. Reads return data only when the owner matches the current username, and a schema
 * mismatch wipes the cache. Other helpers parse post ids from share links, cache overview arrays
 * per tab, map visibility codes to labels and format amounts.
 */
package app.content;

import Logs.Logger2;

import app.chat2.AccountStore;

import app.session.AppSettings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.talverex.sailboat.materialColor;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ProfileCache
{
	static final String KEY_OWNER = "profile_cache_owner";
	static final String KEY_JSON = "profile_cache_json";
	static final String KEY_UPDATED_AT = "profile_cache_updated_at";
	static final String KEY_SCHEMA_VERSION = "profile_cache_schema_version";
	static final String WEB_POST_SHARE_PREFIX = "https://share.example/feed/";
	static final int PROFILE_CACHE_SCHEMA_VERSION = 3;
	
	
	/**
	 * These are the string fields copyFallbackFields takes from the new data, or from the old
	 * cache when the new data lacks the key.
	 */
	public static final String[] profileStringKeys = {
		"user_id",
		"username",
		"avatar_url",
		"cover_url",
		"signature",
		"gender",
		"city_province",
		"city"
	};
	/**
	 * These integer fields are merged the same way as profileStringKeys.
	 */
	public static final String[] profileIntKeys = {
		"birthday_year",
		"birthday_month",
		"birthday_day"
	};
	public static void clearProfileCache()
	{
		SharedPreferences.Editor editor = getProfilePrefs().edit();
		Context context=materialColor.getAppContext();
		editor.remove(KEY_OWNER).remove(KEY_JSON).remove(KEY_UPDATED_AT).remove(KEY_SCHEMA_VERSION).apply();
		context.deleteSharedPreferences("edit_profile_cache_v1");
	}
	/**
	 * Returns a post id from 1 to 2147483647, or 0 when the URL is not a recognised post link;
	 * callers such as LinkExtractor treat 0 as failure.
	 */
	public static long parsePostIdFromUrl(String shareUrl)
	{
		//这个 if 语句检查 shareUrl 是否为空或者长度是否超过 2048。如果 shareUrl 为空或长度超过 2048，则直接返回 0。
		if (shareUrl == null || shareUrl.length() > 2048)
		{
			return 0;
		}
		//这个 try 块尝试创建一个 java.net.URI 对象 uri，用于解析 shareUrl。
		//条件要求 URI 的片段（fragment）部分必须为空。
		URI uri;
		String rawPath;
		String postIdString = null;
		try
		{
			uri = new URI(shareUrl);
			// Path form: https on the share host with no fragment. The query string is not
			// examined here.
			if ("https".equalsIgnoreCase(uri.getScheme()) && "share.example".equalsIgnoreCase(uri.getRawAuthority()) && uri.getRawFragment() == null)
			{
				rawPath = uri.getRawPath();
				// The id has at most 10 digits and no leading zero. A trailing slash is allowed
				// and trimmed below.
				if (rawPath != null && rawPath.matches("/feed/[1-9][0-9]{0,9}/?"))
				{
					int startIndex = 6; // "/feed/" 的长度为 6
					int endIndex = rawPath.endsWith("/") ? rawPath.length() - 1 : rawPath.length();
					// 提取 post_id
					postIdString = rawPath.substring(startIndex, endIndex);
				}
			}
		}
		catch (URISyntaxException ignored){}
		if (postIdString == null)
		{
			// Query form: the legacy app link with authority post, or /web/post on the share host,
			// carrying a post_id value.
			postIdString = extractQueryParam(shareUrl, "post", "/web/post", "post_id");
		}
		if (postIdString == null)
		{
			return 0L;
		}
		try
		{
			long postId = Long.parseLong(postIdString);
			// Ten digits can go past the int range. For example, 9999999999 parses but is rejected
			// here, and an over-long query value throws and also gives 0.
			return postId <= 2147483647L ? postId : 0L;
		}
		catch (NumberFormatException ignored)
		{
			return 0L;
		}
	}
	/**
	 * Returns the single value of targetKey from a legacy app-scheme link with authority
	 * legacyAppPath, or from an https share-host link whose path is webPath with or without a
	 * trailing slash. Any other shape gives null.
	 */
	public static String extractQueryParam(String url, String legacyAppPath, String webPath, String targetKey)
	{
		/*
		1.URI 片段（Fragment）：
			定义：在 URL 中以 # 符号标识，通常用于指向页面内的某个特定部分（如锚点）。
			作用：不会发送到服务器，仅在客户端（浏览器）中有效，通常用于单页应用中的路由管理。
			例子：在 URL https://example.com/page#section 中，#section 是片段。
		2.URI 查询部分：
			定义：在 URL 中以 ? 符号标识，通常用于传递参数给服务器。
			作用：服务器可以根据这些参数生成动态内容或进行特定的处理。
			例子：在 URL https://example.com/page?user=123 中，user=123 是查询部分。
		3.Fragment = #,Query=?
		*/
		if (url == null || url.length() > 2048)
		{
			return null;
		}
		URI uri;
		String rawPath;
		try
		{
			uri = new URI(url);
			if (uri.getRawFragment() != null)
			{
				return null;
			}
			rawPath = uri.getRawPath();
			// The app scheme is compared case-sensitively but https is not. The legacy path must
			// be empty or a single slash.
			boolean legacy = "sailboat".equals(uri.getScheme()) && legacyAppPath.equals(uri.getRawAuthority()) && (rawPath == null || rawPath.isEmpty() || "/".equals(rawPath));
			boolean web = "https".equalsIgnoreCase(uri.getScheme()) && "share.example".equalsIgnoreCase(uri.getRawAuthority()) && (webPath.equals(rawPath) || (webPath + "/").equals(rawPath));
			if (!legacy && !web)
			{
				return null;
			}
			String query = uri.getRawQuery();
			if (query == null)
			{
				return null;
			}
			String value = null;
			for (String part:query.split("&"))
			{
				String[] separated = part.split("=", 2);
				// Keys are percent-decoded before they are compared, so post%5Fid also matches
				// post_id. All other keys are ignored.
				if (targetKey.equals(URLDecoder.decode(separated[0], "UTF-8")))
				{
					// A repeated key, or the key with no = sign, makes the link ambiguous:
					// ?post_id=4&post_id=4 gives null.
					if (value != null||separated.length != 2)
					{
						return null;
					}
					value = URLDecoder.decode(separated[1], "UTF-8");
					// Only positive decimal digits pass, so 0 or 12a give null. A bad % escape
					// throws IllegalArgumentException, which is caught below.
					if (!value.matches("[1-9][0-9]*"))
					{
						return null;
					}

				}

			}
			return value;

		}
		catch (URISyntaxException | IllegalArgumentException | UnsupportedEncodingException ignored)
		{
			return null;
		}

	}
	public static SharedPreferences getProfilePrefs()
	{
		return materialColor.getAppContext().getSharedPreferences("user", 0);

	}
	/**
	 * Builds the cache shape from data, which must not be null. Most fields get a default: level
	 * 1, max_level 6, other numbers 0, strings empty and is_max_level false.
	 */
	public static JSONObject buildProfileJson(JSONObject data, JSONObject currentUser)
	{
		// 读取,优先读取 data,没有再从 currentUser 读取
		// 创建 结果 json
		JSONObject object = new JSONObject();
		// 写入 user_id: 取 data user_id,没有再取 currentUser
		String userId = data.optString("user_id", "");
		try{object.put("user_id", userId);}
		catch(Exception ignored){}
		// 写入 username: 取 data username,没有再取 currentUser
		String username = data.optString("username", "");
		try{object.put("username", username);}
		catch(Exception ignored){}
		// 写入 avatar_url: 取 data avatar_url,没有再取 currentUser
		String avatarUrl = data.optString("avatar_url", "");
		try{object.put("avatar_url", avatarUrl);}
		catch(Exception ignored){}
		String avatarFrameUrl = data.optString("avatar_frame_url", "");
		try{object.put("avatar_frame_url", avatarFrameUrl);}
		catch(Exception ignored){}
		Integer verificationLevel= data.optInt("verification_level", 0);
		try{object.put("verification_level", verificationLevel);}
		catch(Exception ignored){}
		// 写入 cover_url: 取 data cover_url,没有再取 currentUser
		String coverUrl = data.optString("cover_url", "");
		try{object.put("cover_url", coverUrl);}
		catch(Exception ignored){}
		Integer followings = data.optInt("followings", 0);
		try{object.put("followings", followings);}
		catch(Exception ignored){}
		Integer followers = data.optInt("followers", 0);
		try{object.put("followers", followers);}
		catch(Exception ignored){}
		Integer dynamicCount = data.optInt("dynamic_count", 0);
		try{object.put("dynamic_count", dynamicCount);}
		catch(Exception ignored){}
		Integer level = data.optInt("level", 1);
		try{object.put("level", level);}
		catch(Exception ignored){}
		Integer maxLevel = data.optInt("max_level", 6);
		try{object.put("max_level", maxLevel);}
		catch(Exception ignored){}
		Integer totalXp = data.optInt("total_xp", 0);
		try{object.put("total_xp", totalXp);}
		catch(Exception ignored){}
		Integer currentLevelXp = data.optInt("current_level_xp", 0);
		try{object.put("current_level_xp", currentLevelXp);}
		catch(Exception ignored){}
		// These two are written as JSON null when missing, so the keys exist in every built
		// profile.
		copyIntOrNull(object, data, "next_level");
		copyIntOrNull(object, data, "next_level_xp");
		Integer levelProgressPercent = data.optInt("level_progress_percent", 0);
		try{object.put("level_progress_percent", levelProgressPercent);}
		catch(Exception ignored){}
		String levelColor = data.optString("level_color", "");
		try{object.put("level_color", levelColor);}
		catch(Exception ignored){}
		String levelLightColor = data.optString("level_light_color", "");
		try{object.put("level_light_color", levelLightColor);}
		catch(Exception ignored){}
		Boolean isMaxLevel = data.optBoolean("is_max_level", false);
		try{object.put("is_max_level", isMaxLevel);}
		catch(Exception ignored){}
		// This key is left out entirely when data has no array under it.
		JSONArray followedTopics = data.optJSONArray("followed_topics");
		if (followedTopics != null){
		try{object.put("followed_topics", followedTopics);}
		catch(Exception ignored){}
		}
		// This call runs last and overwrites user_id, username, avatar_url and cover_url set
		// above. So those four fall back to currentUser, while the other fields above do not.
		copyFallbackFields(data, currentUser, object);
		return object;
		
		
	}
	/**
	 * For each listed key, presence in source wins even when fallback also has a value. If
	 * fallback has city X and source has no city, the result gets X; a key in neither is left
	 * untouched.
	 */
	public static void copyFallbackFields(JSONObject source, JSONObject fallback, JSONObject result)
	{
		// 写入 for 字符串字段
		
		for (int i = 0; i < profileStringKeys.length; i++)
		{
			String key = profileStringKeys[i];
			if (source.has(key))
			{
				String value = source.optString(key, "");
				try{result.put(key, value);}
				catch(Exception ignored){}
			}
			else if (fallback != null && fallback.has(key))
			{
				String value = fallback.optString(key, "");
				try{result.put(key, value);}
				catch(Exception ignored){}
			}
		}
		// 写入 for 整型字段
		for (int i = 0; i < profileIntKeys.length; i++)
		{
			String key = profileIntKeys[i];
			if (source.has(key))
			{
			Integer value = source.optInt(key, 0);
			try{result.put(key, value);}
			catch(Exception ignored){}
			}
			else if (fallback != null && fallback.has(key))
			{
				Integer value = fallback.optInt(key, 0);
				try{result.put(key, value);}
				catch(Exception ignored){}
			}
		}


	}
	public static void copyIntOrNull(JSONObject result, JSONObject source, String key)
	{

		if (source.has(key) && !source.isNull(key))
		{
			//如果源 JSON 中有 key 并且值不是 null，则写入。
			Integer value = source.optInt(key);
			try
			{
				result.put(key, value);
			}
			catch (Exception ignored)
			{
			}
		}
		else
		{
			//否则写入 JSONObject.NULL。
			Object value=JSONObject.NULL;
			try
			{
				result.put(key, value);
			}
			catch (Exception ignored)
			{
			}
		}
	}
	public static void cacheCurrentProfile(JSONObject object)
	{
		if (object != null)
		{
			String owner=AppSettings.getUsername();
			// loadCachedProfile returns null for another owner's cache, so no fields from a
			// previous account carry into the merge.
			if(!TextUtils.isEmpty(owner))
			{
				// 读取旧缓存
				JSONObject old=loadCachedProfile(owner);
				// 对象构建
				JSONObject data = buildProfileJson(object,old);
				// 缓存保存
				saveProfileCache(owner, data);

			}
		}
	}
	/**
	 * Replaces the whole cache for owner and stamps it with the current schema, so that
	 * loadProfileCache accepts it.
	 */
	public static void saveProfileCache(String owner,JSONObject object)
	{
		SharedPreferences.Editor editor = getProfilePrefs().edit();
		editor.putString(KEY_OWNER, owner);
		editor.putString(KEY_JSON, object.toString());
		editor.putLong(KEY_UPDATED_AT, System.currentTimeMillis());
		editor.putInt(KEY_SCHEMA_VERSION, PROFILE_CACHE_SCHEMA_VERSION);
		editor.apply();
		// Also passes the saved username and avatar_url to AccountStore.updateAccount, with empty
		// strings when they are absent.
		AccountStore.updateAccount(owner, object.optString("username", ""), object.optString("avatar_url", ""));
	}
	public static JSONObject loadCachedProfile(String user)
	{
		// Unlike loadProfileCache, this skips the schema check and the rebuild, and returns the
		// stored JSON as it is.
		if (TextUtils.isEmpty(user) || !TextUtils.equals(user, getProfilePrefs().getString(KEY_OWNER, "")))
		{
			return null;
		}
		String jsonString = getProfilePrefs().getString(KEY_JSON, "");
		if (TextUtils.isEmpty(jsonString))
		{
			return null;
		}
		try
		{
			return new JSONObject(jsonString);
		}
		catch (Exception ignored)
		{
			return null;
		}
	}
	/**
	 * Returns the current user's cache rebuilt to the present field set, or null. The legacy file
	 * is deleted on every call, and a missing version reads as 0, which clears the cache.
	 */
	public static JSONObject loadProfileCache()
	{
		Context context=materialColor.getAppContext();
		context.deleteSharedPreferences("edit_profile_cache_v1");
		SharedPreferences profilePrefs = getProfilePrefs();
		int version = profilePrefs.getInt(KEY_SCHEMA_VERSION, 0);
		if (version != PROFILE_CACHE_SCHEMA_VERSION)
		{
			clearProfileCache();
			return null;
		}
		String currentUsername=AppSettings.getUsername();
		String cachedUsername=profilePrefs.getString(KEY_OWNER, "");
		// A cache owned by another user is ignored but not cleared.
		if (!TextUtils.isEmpty(currentUsername) && TextUtils.equals(currentUsername, cachedUsername))
		{
			String json=profilePrefs.getString(KEY_JSON, "");
			if (!TextUtils.isEmpty(json))
			{
				try
				{
					JSONObject oldProfile = new JSONObject(json);
					// Using the profile as its own fallback reshapes it to the current fields,
					// dropping unknown keys and adding defaults. The result is then written back.
					JSONObject rebuild=buildProfileJson(oldProfile,oldProfile);
					profilePrefs.edit().putString(KEY_JSON,rebuild.toString()).apply();
					return rebuild;
				}
				catch (Exception ignored)
				{
					// Stored JSON that fails to parse wipes the cache.
					clearProfileCache();
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Accepts 1 to 99999999 inclusive; formatAmount reuses this as its range check.
	 */
	public static boolean isValidUserId(int userId)
	{
		return userId > 0 && userId <= 99999999;
	}
	public static String normalizeVisibility(String visibility)
	{
		if ("self".equals(visibility) || "followers".equals(visibility))
		{
			return visibility;

		}
		return "public";

	}
	public static String visibilityLabel(String visibility)
	{
		String normalized=normalizeVisibility(visibility);
		switch (normalized)
		{
			case "self":
				return "仅自己可见";
			case "followers":
				return "仅粉丝可见";	
			default:
				return "公开";

		}
	}

	public static void broadcastProfileRefresh(Context context)
	{
		if (context == null)
		{
			return;

		}
		Intent intent=new Intent("com.talverex.sailboat.action.PROFILE_REFRESH");
		// Limits delivery to receivers inside this app's own package.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);

	}

	/**
	 * Copies the share prefix plus the decimal id to the clipboard and shows a short toast. Ids
	 * outside 1 to 2147483647 copy nothing, and context must not be null.
	 */
	public static void copyPostLink(Context context, long postId)
	{
		if (postId <= 0)
		{
			return;
		}
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboard == null)
		{
			return;
		}
		if (postId <= 0 || postId > 2147483647L)
		{
			Logger2.logError("无效的帖子 ID");
			return;
		
		}
	ClipData clip = ClipData.newPlainText("帖子链接", WEB_POST_SHARE_PREFIX + postId);
	clipboard.setPrimaryClip(clip);
	Toast.makeText(context, "链接已复制", Toast.LENGTH_SHORT).show();
	}

	public static String formatAmount(int minor)
	{
		if (!isValidUserId(minor))
		{
			return "";

		}
		// The int is read as hundredths, so 1250 becomes 12.50.
		BigDecimal value=BigDecimal.valueOf(minor, 2);
		if (value.signum() == 0)
		{
			value = new BigDecimal(BigInteger.ZERO, 0);

		}
		else
		{
			// Stripping zeros gives 12.5 for 1250. For 100000 it gives 1E+3, which toPlainString
			// prints as 1000. Values outside 1 to 99999999 return an empty string instead.
			value = value.stripTrailingZeros();
		}
		String plain=value.toPlainString();
		return plain;


	}
	
	/**
	 * The length prefix keeps keys distinct when names contain colons: a:b with tab c gives
	 * 3:a:b:c, while a with tab b:c gives 1:a:b:c. username must not be null.
	 */
	public static String overviewCacheKey(String username, String tab)
	{
		return username.length() + ":" + username + ":" + tab;

	}
	/**
	 * Returns the stored array only when username is the signed-in user and a token exists;
	 * otherwise it returns null.
	 */
	public static JSONArray loadOverviewCache(String username, String tab)
	{
		// 判断用户名是否一致
		Context context=materialColor.getAppContext();
		if (TextUtils.isEmpty(username))
		{
			return null;
		}
		if (TextUtils.isEmpty(AppSettings.getToken()))
		{
			return null;
		}
		if (!TextUtils.equals(username, AppSettings.getUsername()))
		{
			return null;
		}
		String key=overviewCacheKey(username, tab);
		SharedPreferences preferences=context.getSharedPreferences("my_home_overview_v1", 0);
		String json=preferences.getString(key, null);
		if (json == null)
		{
			return null;
		}
		try
		{
			return new JSONArray(json);
		}
		catch (Exception ignored)
		{
			// A stored entry that does not parse is removed, and null is returned.
			preferences.edit().remove(key).apply();
			return null;
		}
	}

	public static void saveOverviewCache(String username, String tab, JSONArray profiles)
	{
		if (TextUtils.isEmpty(username))
		{
			return;
		}
		if (TextUtils.isEmpty(AppSettings.getToken()))
		{
			return;
		}
		if (!TextUtils.equals(username, AppSettings.getUsername()))
		{
			return;
		}
		if (profiles == null)
		{
			return;
		}
		String key=overviewCacheKey(username, tab);
		String current=profiles.toString();
		Context context=materialColor.getAppContext();
		SharedPreferences preferences=context.getSharedPreferences("my_home_overview_v1", 0);
		String old=preferences.getString(key, null);
		// Skips the write when the serialised array equals what is already stored.
		if (current.equals(old))
		{
			return;
		}
		preferences.edit().putString(key, current).apply();
	}

}
