package app.net;

// Where a query goes: config.value is the host name its results are cleaned for.
public final class QuerySource {
   public static final class Config {
      public final String value;

      public Config(String value) {
         this.value = value;
      }
   }

   public final Config config;

   public QuerySource(String host) {
      this.config = new Config(host);
   }
}
