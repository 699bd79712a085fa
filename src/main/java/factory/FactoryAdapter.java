package factory;

import adapter.AdapterComponent;

// The camera factory handed to CameraX, backed by its component.
public final class FactoryAdapter {
   public final AdapterComponent component;

   public FactoryAdapter(AdapterComponent component) {
      this.component = component;
   }
}
