package saving;

// What a registration saves: a key and the provider of its value.
public final class SaveEntry {
   public final String key;
   public final kotlin.jvm.functions.Function0 provider;

   public SaveEntry(String key, kotlin.jvm.functions.Function0 provider) {
      this.key = key;
      this.provider = provider;
   }
}
