/*
 * Holds a camera graph factory, two adapters and a lazily created holder that
 * SessionConfigSupplier reads. equals requires the exact same class and compares only the two
 * adapters, by identity. hashCode mixes only those two, so configs that differ only in factory or
 * lazy result are equal.
 */
package app.hot.topic;

import kotlin.jvm.functions.Function1;

import app.callbacks2.GraphStateToCameraStateAdapter;
import app.callbacks2.SessionConfigAdapter;

import app.lazy.LazyCreationResult;

public final class UseCaseCameraConfig {
   public final Function1 cameraGraphFactory;
   public final GraphStateToCameraStateAdapter graphStateToCameraStateAdapter;
   public final SessionConfigAdapter sessionConfigAdapter;
   public final LazyCreationResult lazyCreationResult;

   public UseCaseCameraConfig(Function1 cameraGraphFactory, GraphStateToCameraStateAdapter graphStateToCameraStateAdapter, SessionConfigAdapter sessionConfigAdapter, LazyCreationResult lazyCreationResult) {
      // getClass() throws NullPointerException for a null factory, so the error appears at
      // construction rather than on first use.
      cameraGraphFactory.getClass();
      this.cameraGraphFactory = cameraGraphFactory;
      this.graphStateToCameraStateAdapter = graphStateToCameraStateAdapter;
      this.sessionConfigAdapter = sessionConfigAdapter;
      this.lazyCreationResult = lazyCreationResult;
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         Class otherClass;
         if(other != null) {
            otherClass = other.getClass();
         } else {
            otherClass = null;
         }

         // An exact class comparison rejects null, since otherClass is then null, as well as any
         // other type.
         if(!UseCaseCameraConfig.class.equals(otherClass)) {
            return false;
         } else {
            other.getClass();
            UseCaseCameraConfig config = (UseCaseCameraConfig)other;
            if(this.sessionConfigAdapter != config.sessionConfigAdapter) {
               return false;
            } else {
               return this.graphStateToCameraStateAdapter == config.graphStateToCameraStateAdapter;
            }
         }
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Computed as (g + s*31)*31; for adapter hashes g=1 and s=2 this is (1+62)*31 = 1953. It
      // throws if either adapter is null.
      return (this.graphStateToCameraStateAdapter.hashCode() + this.sessionConfigAdapter.hashCode() * 31) * 31;
   }

   @Override
   public final String toString() {
      // sessionProcessor is always printed as null because the class has no such field.
      return "UseCaseCameraConfig(cameraGraphFactory=" + this.cameraGraphFactory + ", graphStateToCameraStateAdapter=" + this.graphStateToCameraStateAdapter + ", sessionConfigAdapter=" + this.sessionConfigAdapter + ", sessionProcessor=null, lazyCreationResult=" + this.lazyCreationResult + ")";
   }
}
