/*
 * Adapts a one-argument callback into a LiveData Observer that also exposes that callback through
 * FunctionAdapter. Each observed value goes straight to the callback, and kind only decides which
 * concrete callback type the casts in each method expect. Equality and hashing follow the wrapped
 * callback, so two wrappers around the same callback count as one observer. An observer added with
 * one wrapper can therefore be matched and removed with another.
 */
package app.activity;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.FunctionAdapter;

import app.appversions.DraftFieldSetter;
import app.community.callbacks.DispatchingContinuation;

// Forwards observed values to the wrapped callback; kind selects its concrete type.
public final class ChatScreen implements Observer, FunctionAdapter {
   /**
    * Fixed at construction; values 0 to 3 have their own branches, and every other value,
    * including negatives, takes the default branch.
    */
   public final byte kind;
   /**
    * Never replaced; equality, hashing and getFunctionDelegate all return or compare this one
    * object.
    */
   public final Function1 callback;

   public ChatScreen(Function1 callback, byte kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void onChanged(Object value) {
      byte kind = this.kind;
      Function1 callback = this.callback;
      // Each kind expects a fixed concrete callback type (0 and 2 DispatchingContinuation, 1
      // Function1, any value above 3 DraftFieldSetter); a callback of another type throws
      // ClassCastException here. Only kind 3 calls through the interface with no cast.
      switch(kind) {
      case 0:
         ((DispatchingContinuation)callback).invoke(value);
         return;
      case 1:
         callback.invoke(value);
         return;
      case 2:
         ((DispatchingContinuation)callback).invoke(value);
         return;
      case 3:
         callback.invoke(value);
         return;
      default:
         ((DraftFieldSetter)callback).invoke(value);
      }
   }

   @Override
   public final Function getFunctionDelegate() {
      byte kind = this.kind;
      Function1 callback = this.callback;
      switch(kind) {
      case 0:
         return (DispatchingContinuation)callback;
      case 1:
         return callback;
      case 2:
         return (DispatchingContinuation)callback;
      case 3:
         break;
      default:
         callback = (DraftFieldSetter)callback;
         break;
      }
      return callback;
   }

   @Override
   public final boolean equals(Object other) {
      byte kind = this.kind;
      Function1 callback = this.callback;
      // Both flags start false; a null other fails the instanceof checks, so every branch returns
      // false for null.
      boolean defaultResult = false;
      boolean result = false;
      // Kind is not part of equality. For every kind but 3, the other object must implement both
      // interfaces and return this very callback instance from getFunctionDelegate(). Kind 3 uses
      // callback.equals instead.
      switch(kind) {
      case 0:
         if(other instanceof Observer && other instanceof FunctionAdapter && (DispatchingContinuation)callback == ((FunctionAdapter)other).getFunctionDelegate()) {
            result = true;
         }

         return result;
      case 1:
         if(other instanceof Observer && other instanceof FunctionAdapter && callback == ((FunctionAdapter)other).getFunctionDelegate()) {
            result = true;
         }

         return result;
      case 2:
         if(other instanceof Observer && other instanceof FunctionAdapter && (DispatchingContinuation)callback == ((FunctionAdapter)other).getFunctionDelegate()) {
            result = true;
         }

         return result;
      case 3:
         result = defaultResult;
         if(other instanceof Observer) {
            result = defaultResult;
            if(other instanceof FunctionAdapter) {
               result = callback.equals(((FunctionAdapter)other).getFunctionDelegate());
            }
         }

         return result;
      default:
         if(other instanceof Observer && other instanceof FunctionAdapter && (DraftFieldSetter)callback == ((FunctionAdapter)other).getFunctionDelegate()) {
            result = true;
         }

         return result;
      }
   }

   @Override
   public final int hashCode() {
      // Every branch hashes the same callback object, and the casts change only the checked type.
      // Two wrappers that are equal by delegate identity therefore get equal hash codes, whatever
      // their kinds.
      byte kind = this.kind;
      Function1 callback = this.callback;
      switch(kind) {
      case 0:
         return ((DispatchingContinuation)callback).hashCode();
      case 1:
         return callback.hashCode();
      case 2:
         return ((DispatchingContinuation)callback).hashCode();
      case 3:
         return callback.hashCode();
      default:
         return ((DraftFieldSetter)callback).hashCode();
      }
   }
}
