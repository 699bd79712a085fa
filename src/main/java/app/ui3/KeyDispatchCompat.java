/*
 * Routes a KeyEvent through the same stages a window would. On API 28 and later the component's
 * own super dispatch does everything. On older releases an Activity or Dialog callback is handled
 * by hand, using reflection for the action bar's menu-key hook and the dialog's private key
 * listener. Reflection results are cached in static fields so lookups are not repeated. Any other
 * callback gives the event to the view first, then to the component.
 */
package app.ui3;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import androidx.core.view.KeyEventDispatcher;
import app.compat.ViewKeyEvents;

public abstract class KeyDispatchCompat {
   /**
    * Holds the public onMenuKeyEvent method found on the first action bar seen, or null if that
    * class has none.
    */
   public static Method onMenuKeyEventMethod;
   /**
    * Set after the first lookup whether or not it succeeded, so a missing method is not searched
    * for again.
    */
   public static boolean onMenuKeyEventLookedUp;
   public static Field onKeyListenerField;
   public static boolean onKeyListenerLookedUp;

   public static boolean dispatchKeyEvent(KeyEventDispatcher.Component component, View view, Window.Callback callback, KeyEvent event) {
      boolean handledByActionBar = false;
      if(component == null) {
         // A null component handles nothing, so the event is reported as unhandled without
         // touching the view or callback.
         return false;
      } else if(Build.VERSION.SDK_INT >= 28) {
         return component.superDispatchKeyEvent(event);
      } else if(callback instanceof Activity) {
         Activity activity = (Activity)callback;
         activity.onUserInteraction();
         Window window = activity.getWindow();
         // Give the action bar a chance to handle the menu key first
         if(window.hasFeature(8)) {
            ActionBar actionBar = activity.getActionBar();
            // 82 is KeyEvent.KEYCODE_MENU. Every other key goes straight to normal window
            // dispatch.
            if(event.getKeyCode() == 82 && actionBar != null) {
               if(!onMenuKeyEventLookedUp) {
                  try {
                     onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                  } catch (NoSuchMethodException e) {
                     ;
                  }

                  onMenuKeyEventLookedUp = true;
               }

               Method method = onMenuKeyEventMethod;
               if(method != null) {
                  try {
                     // A null result, a false result or a failed invoke leaves handledByActionBar
                     // false, so dispatch continues.
                     Object result = method.invoke(actionBar, event);
                     if(result != null) {
                        handledByActionBar = (Boolean)result;
                     }
                  } catch (IllegalAccessException | InvocationTargetException e) {
                     ;
                  }
               }

               if(handledByActionBar) {
                  return true;
               }
            }
         }

         boolean handled = true;
         // The order is the window's view hierarchy, then the decor view through ViewKeyEvents,
         // then KeyEvent.dispatch with the activity as receiver. handled stays true when an
         // earlier stage consumed the key.
         if(!window.superDispatchKeyEvent(event)) {
            View decorView = window.getDecorView();
            if(!ViewKeyEvents.dispatchKeyEventToView(decorView, event)) {
               handled = event.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
            }
         }

         return handled;
      } else if(callback instanceof Dialog) {
         Dialog dialog = (Dialog)callback;
         if(!onKeyListenerLookedUp) {
            try {
               // mOnKeyListener is private to Dialog, so it is read by reflection after
               // setAccessible. If the field is absent, the listener step is skipped.
               onKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
               onKeyListenerField.setAccessible(true);
            } catch (NoSuchFieldException e) {
               ;
            }

            onKeyListenerLookedUp = true;
         }

         Field field = onKeyListenerField;
         DialogInterface.OnKeyListener listener;
         if(field != null) {
            try {
               listener = (DialogInterface.OnKeyListener)field.get(dialog);
            } catch (IllegalAccessException e) {
               listener = null;
            }
         } else {
            listener = null;
         }

         boolean handled = true;
         // A listener that returns true ends dispatch as handled. Otherwise the activity path's
         // three stages run with the dialog as receiver.
         if(listener == null || !listener.onKey(dialog, event.getKeyCode(), event)) {
            Window window = dialog.getWindow();
            if(!window.superDispatchKeyEvent(event)) {
               View decorView = window.getDecorView();
               if(!ViewKeyEvents.dispatchKeyEventToView(decorView, event)) {
                  handled = event.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : null, dialog);
               }
            }
         }

         return handled;
      } else if(view != null && ViewKeyEvents.dispatchKeyEventToView(view, event) || component.superDispatchKeyEvent(event)) {
         return true;
      } else {
         return false;
      }
   }
}
