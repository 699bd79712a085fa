package support;

import config.PipeOverrides;

// Holds the pipe overrides an app configured.
public final class ConfigHolder {
   public final PipeOverrides overrides;

   public ConfigHolder(PipeOverrides overrides) {
      this.overrides = overrides;
   }
}
