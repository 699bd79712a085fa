package app.discover;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import a4982.a52312_2;

/**
 * Holder for a page's saved list, offset, end flag and extras.
 */
public final class DiscoverPageCache {
    public boolean finished;
    public int offset;
    public JSONObject json;
    public ArrayList items;
    public a52312_2 adapter;
    public HashMap extras;
}
