package app.activity;

import a18161.a22761_2;
import a22673.a174_2;
import a36319.a15346_2;
import a56031.a31674_2;

import app.appversions.DraftFieldSetter;
import app.host.AppDetailHost;
import app.community.callbacks.DispatchingContinuation;

// Forwards observed values to the wrapped callback; kind selects its concrete type.
public final class ChatScreen implements a15346_2, a31674_2 {
   public final byte kind;
   public final a174_2 callback;

   public ChatScreen(a174_2 callback, byte kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void a22761(Object value) {
      byte kind = this.kind;
      a174_2 callback = this.callback;
      // Each kind expects a fixed concrete callback type (0 and 2 DispatchingContinuation, 1
      // AppDetailHost, any value above 3 DraftFieldSetter); a callback of another type throws
      // ClassCastException here. Only kind 3 calls through the interface with no cast.
      switch(kind) {
      case 0:
         ((DispatchingContinuation)callback).a90(value);
         return;
      case 1:
         ((AppDetailHost)callback).a90(value);
         return;
      case 2:
         ((DispatchingContinuation)callback).a90(value);
         return;
      case 3:
         callback.a90(value);
         return;
      default:
         ((DraftFieldSetter)callback).a90(value);
      }
   }

   @Override
   public final a22761_2 a42688() {
      byte kind = this.kind;
      a174_2 callback = this.callback;
      switch(kind) {
      case 0:
         return (DispatchingContinuation)callback;
      case 1:
         return (AppDetailHost)callback;
      case 2:
         return (DispatchingContinuation)callback;
      case 3:
         break;
      default:
         callback = (DraftFieldSetter)callback;
         break;
      }
      // Kind 3 returns the callback uncast; other kinds check its type first.
      return callback;
   }

   @Override
   public final boolean equals(Object other) {
      byte kind = this.kind;
      a174_2 callback = this.callback;
      boolean defaultResult = false;
      boolean result = false;
      // Kind is not part of equality. For every kind but 3, the other object must implement both
      // interfaces and return this very callback instance from a42688(). Kind 3 uses
      // callback.equals instead.
      switch(kind) {
      case 0:
         if(other instanceof a15346_2 && other instanceof a31674_2 && (DispatchingContinuation)callback == ((a31674_2)other).a42688()) {
            result = true;
         }

         return result;
      case 1:
         if(other instanceof a15346_2 && other instanceof a31674_2 && (AppDetailHost)callback == ((a31674_2)other).a42688()) {
            result = true;
         }

         return result;
      case 2:
         if(other instanceof a15346_2 && other instanceof a31674_2 && (DispatchingContinuation)callback == ((a31674_2)other).a42688()) {
            result = true;
         }

         return result;
      case 3:
         result = defaultResult;
         if(other instanceof a15346_2) {
            result = defaultResult;
            if(other instanceof a31674_2) {
               result = callback.equals(((a31674_2)other).a42688());
            }
         }

         return result;
      default:
         if(other instanceof a15346_2 && other instanceof a31674_2 && (DraftFieldSetter)callback == ((a31674_2)other).a42688()) {
            result = true;
         }

         return result;
      }
   }

   /**
    * Returns the callback's own hash in every kind, so wrappers that compare equal also hash
    * alike.
    */
   @Override
   public final int hashCode() {
      byte kind = this.kind;
      a174_2 callback = this.callback;
      switch(kind) {
      case 0:
         return ((DispatchingContinuation)callback).hashCode();
      case 1:
         return ((AppDetailHost)callback).hashCode();
      case 2:
         return ((DispatchingContinuation)callback).hashCode();
      case 3:
         return callback.hashCode();
      default:
         return ((DraftFieldSetter)callback).hashCode();
      }
   }
}
