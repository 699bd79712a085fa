/*
 * Keeps one lazily created handler bound to a background looper thread, and runs callables on ML
 * Kit's worker thread executor, reporting each outcome through a Task.
 */
package mlkit.internal;

import app.errors.ErrorFactory;

import app.collect.HandlerWithLooper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class BackgroundHandler {
   public static final Object LOCK = new Object();
   public static BackgroundHandler instance;
   public final HandlerWithLooper handler;

   public BackgroundHandler(Looper looper) {
      this.handler = new HandlerWithLooper(looper);
      Looper.getMainLooper();
   }

   /**
    * Returns at once; the Task completes later on the worker thread with the callable's return
    * value or with an exception.
    */
   public static Task submitToBackground(Callable task) {
      TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
      MLTaskExecutor.workerThreadExecutor().execute(new Runnable() {
         @Override
         public void run() {
            // An ML Kit error is passed on as it is; any other failure is wrapped as an internal
            // error (code 13), as MLTaskExecutor.scheduleCallable does.
            try {
               taskCompletionSource.setResult(task.call());
            } catch (MlKitException e) {
               taskCompletionSource.setException(e);
            } catch (Exception e) {
               taskCompletionSource.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e));
            }
         }
      });
      return taskCompletionSource.getTask();
   }

   /**
    * The first call starts a HandlerThread named MLHandler with priority 9 and wraps its looper;
    * holding LOCK makes concurrent first calls share one thread, and later calls return that same
    * instance.
    */
   public static BackgroundHandler getInstance(){
      synchronized(LOCK){
         if(instance == null){
            HandlerThread thread = new HandlerThread("MLHandler", 9);
            thread.start();
            // getLooper waits until the started thread has prepared its looper, so start must come
            // first.
            Looper looper = thread.getLooper();
            instance = new BackgroundHandler(looper);
         }
         return instance;
      }
   }
}
