/*
 * Holder of a topic list snapshot: order and hidden lists created empty per instance, a topics
 * array, metadata, extras and state flags.
 */
package app.discover;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TopicSnapshot {
  public final ArrayList orderList = new ArrayList();
  public final ArrayList hiddenList = new ArrayList();
  public JSONArray topicsArray;
  public JSONObject meta;
  public Bundle extras;
  public boolean dirty;
  public boolean isLoading;
  public boolean isRefreshing;
}
