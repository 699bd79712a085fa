package app.community.feed;

/**
 * Callback that receives one chosen string value.
 */
public interface StringCallback {
   void onSelected(String value);

   /** onSelected under the name the card's click handler calls it by */
   default void accept(String value) {
      onSelected(value);
   }
}
