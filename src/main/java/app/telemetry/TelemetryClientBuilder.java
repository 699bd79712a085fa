/*
 * Builds the client for the telemetry API within the Google Play services Api framework. Play
 * services calls buildClient with the connection settings, looper and callbacks. The method passes
 * all of them, together with the cast options, to a new TelemetryServiceClient.
 */
package app.telemetry;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import android.content.Context;
import android.os.Looper;

/**
 * Builds the service client behind TelemetryClient.API. The options must be TelemetryLoggingOptions,
 * otherwise the cast throws ClassCastException.
 */
public final class TelemetryClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, ConnectionCallbacks connectedListener, OnConnectionFailedListener failedListener) {
        // A null options value passes this cast and reaches the service client as null.
        TelemetryLoggingOptions loggingOptions = (TelemetryLoggingOptions) options;
        return new TelemetryServiceClient(context, looper, settings, loggingOptions, connectedListener, failedListener);
    }
}
