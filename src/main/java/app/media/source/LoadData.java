package app.media.source;

// What a media source reports about one load: its data type and the time it took.
public final class LoadData {
   public final int dataType;
   public final long elapsedRealtimeMs;

   public LoadData(int dataType, long elapsedRealtimeMs) {
      this.dataType = dataType;
      this.elapsedRealtimeMs = elapsedRealtimeMs;
   }
}
