/*
 * A plain mutable record of one media entry with no behavior; the constructor sets nothing, so
 * every field stays null, zero or false until a caller assigns it.
 */
package app.community.publish;

import android.net.Uri;

import app.chat2.ChatMessage;

import org.json.JSONObject;

public final class MediaItem {
    public Uri uri;
    public String path;
    public String url;
    public String mimeType;
    public String title;
    public String name;
    public long fileSize;
    public int durationSec;
    public int width;
    public int height;
    public boolean compressed;
    public int quality;
    public JSONObject json;
    public ChatMessage uploadResult;

    public MediaItem() {
    }
}
