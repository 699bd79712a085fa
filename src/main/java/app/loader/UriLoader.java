package app.loader;

import android.net.Uri;

// Loads an image from a uri; loading is true while a load is running.
public abstract class UriLoader {
   public boolean loading;

   public abstract void load(Uri uri);
}
