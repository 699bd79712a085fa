package app.community.feed;

/**
 * Callback that receives one chosen string value.
 */
public interface StringCallback {
   void onSelected(String value);
}
