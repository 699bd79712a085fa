/*
 * Plain result holder: message, success flag, items, more-pages flag, count and extras.
 */
package app.topic;

import android.os.Bundle;

import java.util.ArrayList;

public final class ResponseData {
    public String message;
    public boolean success;
    public ArrayList items;
    public boolean hasMore;
    public int count;
    public Bundle extras;
}
