/*
 * Bundles three values fixed at construction: a device override, a one-argument session mapping
 * function and an interop config. PipeConfig holds it as its overrides.
 */
package pipe;

import device.DeviceOverride;
import interop.InteropConfig;

import kotlin.jvm.functions.Function1;

// The overrides a pipe is made with.
public final class OverrideConfig {
   public final DeviceOverride deviceOverride;
   public final Function1 sessionMapper;
   public final InteropConfig interop;

   public OverrideConfig(DeviceOverride deviceOverride, Function1 sessionMapper, InteropConfig interop) {
      this.deviceOverride = deviceOverride;
      this.sessionMapper = sessionMapper;
      this.interop = interop;
   }
}
