/*
 * Holds the path of a keyword database file and reads blocked keywords from it through
 * Jni.readBlockedKeywordsDb, normalising each entry by removing all whitespace and keeping a short
 * list of unique ones. A lazily created process-wide instance is shared, and the class serves as
 * both a TextFilter and a KeywordSource, returning itself as the source.
 */
package app.chat2;

import textfilter.TextFilter;
import textfilter.FilterState;

import keywords.KeywordSource;
import keywords.KeywordSourceEvent;

import android.content.Context;
import android.text.TextUtils;

import com.talverex.sailboat.Jni;

import java.io.File;
import java.util.ArrayList;

public final class BlockedKeywords implements TextFilter, KeywordSource {
public static volatile BlockedKeywords instance;
public final String dbPath;

public BlockedKeywords(Context context) {
this.dbPath = new File(context.getApplicationContext().getFilesDir(), "blocked_keywords.db").getAbsolutePath();
}

public BlockedKeywords(String dbPath) {
this.dbPath = dbPath;
}

/**
 * Double-checked locking on the volatile field: the first caller's context fixes the path for the
 * life of the process.
 */
public static BlockedKeywords getInstance(Context context) {
if (instance == null) {
synchronized (BlockedKeywords.class) {
if (instance == null) {
instance = new BlockedKeywords(context);
}
}
}
return instance;
}

@Override
public String getDbPath() {
return this.dbPath;
}

@Override
public Object getSource() {
return this;
}

@Override
public boolean filter(CharSequence input, int start, int end, FilterState state) {
if (TextUtils.equals(input.subSequence(start, end), this.dbPath)) {
state.flags = (state.flags & 3) | 4;
return false;
}
return true;
}

@Override
public void onEvent(KeywordSourceEvent event) {
}

/**
 * A null result gives an empty list; otherwise values are taken in order, so " a b c " becomes
 * "abc" (3 code points, kept), and once 15 are kept the rest are ignored.
 */
public ArrayList<String> loadKeywords() {
String[] values = Jni.readBlockedKeywordsDb(this.dbPath);
ArrayList<String> filters = new ArrayList<>();
if (values == null) {
return filters;
}
// Keep unique keywords of 2 to 7 code points, at most 15 of them
for (String value : values) {
String keyword = normalizeKeyword(value);
int length = keyword.codePointCount(0, keyword.length());
if (length >= 2 && length <= 7 && !filters.contains(keyword) && filters.size() < 15) {
filters.add(keyword);
}
}
return filters;
}

/**
 * Null becomes "", which has 0 code points and is therefore dropped by the length check in
 * loadKeywords.
 */
public static String normalizeKeyword(String keyword) {
if (keyword == null) {
return "";
}
return keyword.trim().replaceAll("\\s+", "");
}
}
