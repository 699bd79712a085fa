/*
 * Mutable holder for a load's state, its items and its result details; the items list itself can
 * never be reassigned.
 */
package app.profile;

import android.os.Bundle;

import java.util.ArrayList;

public final class ResultHolder {
    public boolean finished;
    public boolean loading;

    public final ArrayList items = new ArrayList<>();

    public Bundle extras;
    public String tag;
    public int resultCode;
}
