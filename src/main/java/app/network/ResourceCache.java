/*
 * Holds only a lock object; the constructor rejects null arguments, since getClass on null throws
 * NullPointerException.
 */
package app.network;

import app.camera.output.CachedMotionPhoto;
import app.download.DownloadLockRegistry;

import app.flow.FlowDispatcher;

import java.util.LinkedHashMap;

public final class ResourceCache {
   public final Object lock;

   public ResourceCache(DownloadLockRegistry dataSourceFuture, CachedMotionPhoto executor, FlowDispatcher clock) {
      dataSourceFuture.getClass();
      executor.getClass();
      clock.getClass();
      this.lock = new Object();
      new LinkedHashMap();
   }
}
