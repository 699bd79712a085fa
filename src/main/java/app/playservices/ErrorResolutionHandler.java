/*
 * Handler that, on message 1, asks GoogleApiAvailability whether Play services are usable. For a
 * few result codes it builds a resolution PendingIntent and passes it to the resolver's method
 * named zae through Internals.call. Any other message is logged and ignored.
 */
package app.playservices;

import app.collect.HandlerWithLooper;
import app.reflect.Internals;

import com.google.android.gms.common.GoogleApiAvailability;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ErrorResolutionHandler extends HandlerWithLooper {
    public final GoogleApiAvailability resolver;
    public final Context appContext;

    public ErrorResolutionHandler(GoogleApiAvailability resolver, Context context) {
        // Uses the constructing thread's looper when it has one and the main looper otherwise, so
        // construction works on any thread.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), (byte) 3);
        this.resolver = resolver;
        // Keeps the application context rather than the given context.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + what);
        } else {
            int availabilityCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            int resolutionResult = this.resolver.isGooglePlayServicesAvailable(this.appContext, availabilityCode);
            int statusCode = com.google.android.gms.internal.base.zap.zaa;
            // Only results 1, 2, 3 and 9 lead to a resolution intent; any other result does
            // nothing.
            if (resolutionResult == 1 || resolutionResult == 2 || resolutionResult == 3 || resolutionResult == 9) {
                Intent resolutionIntent = this.resolver.getErrorResolutionIntent(this.appContext, resolutionResult, "n");
                // A null intent gives a null PendingIntent, which is still passed on.
                // FLAG_UPDATE_CURRENT replaces the extras of a matching earlier intent.
                PendingIntent pendingResolutionIntent = resolutionIntent == null ? null : PendingIntent.getActivity(this.appContext, 0, resolutionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Internals.call(this.resolver, "zae", this.appContext, resolutionResult, null, pendingResolutionIntent);
            }
        }
    }
}
