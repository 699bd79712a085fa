package config;

// Per-app overrides for the camera pipe: a device override and a session config mapper.
public final class PipeOverrides {
   public final Object deviceOverride;
   public final Object sessionMapper;

   public PipeOverrides(Object deviceOverride, Object sessionMapper) {
      this.deviceOverride = deviceOverride;
      this.sessionMapper = sessionMapper;
   }
}
