/*
 * Plain mutable holder for a list's page, loading, refresh, finished, query, argument and tag
 * state.
 */
package app.adapter;

import android.os.Bundle;

import java.util.ArrayList;

public final class ListState {
    public int page;
    public boolean loading;
    public Bundle args;
    public ArrayList tags;
    public String query;
    public boolean refreshing;
    public boolean finished;
}
