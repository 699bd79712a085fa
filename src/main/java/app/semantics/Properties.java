package app.semantics;

import app.reflect.Property;

// The delegated semantics properties the paging actions are set through.
public final class Properties {
   public static final Property[] delegatedProperties = {
         new Property("pageUp"), new Property("pageDown"), new Property("pageLeft"), new Property("pageRight")
   };

   private Properties() {
   }
}
