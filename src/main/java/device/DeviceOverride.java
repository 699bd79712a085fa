package device;

// Device quirks an app overrides.
public final class DeviceOverride {
   public final java.util.Map<String, Object> values;

   public DeviceOverride(java.util.Map<String, Object> values) {
      this.values = values;
   }
}
