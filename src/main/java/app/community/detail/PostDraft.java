/*
 * Mutable record for one draft entry: type, text fields, an index range, status flags, JSON and
 * Bundle extras, and an item list.
 */
package app.community.detail;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

public final class PostDraft {
    public int type;
    public String title;
    public String content;
    public String url;
    public int startIndex;
    public int endIndex;
    public boolean isSelected;
    public boolean isFailed;
    public int position;
    public int count;
    public boolean isUploaded;
    public boolean isLocal;
    public boolean isHidden;
    public JSONObject extraJson;
    public Bundle extras;
    /**
     * Boxed Long, so null can mean that no timestamp has been set.
     */
    public Long timestamp;

    public final ArrayList items = new ArrayList();
}
