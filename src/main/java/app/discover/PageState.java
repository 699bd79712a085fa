/*
 * Mutable holder of a list page's loading, refresh and paging flags, counts, messages, token and
 * JSON payloads; callers set and read its fields directly.
 */
package app.discover;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PageState {
  public boolean loading;
  public boolean refreshing;
  public boolean hasMore;
  public boolean enabled;
  public int count;
  public int version;
  public String emptyText;
  public String errorText;
  public String token;
  public ArrayList items;
  public JSONObject extra;
  public Bundle extras;
  public JSONArray topics;
  public JSONObject config;
  public JSONObject header;
}
