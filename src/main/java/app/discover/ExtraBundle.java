/*
 * Mutable holder pairing a name and Bundle with a per-instance item list and flag.
 */
package app.discover;

import android.os.Bundle;

import java.util.ArrayList;

public final class ExtraBundle {
  public String name;
  public Bundle extras;
  public final ArrayList items = new ArrayList();
  public boolean flagged;
}
