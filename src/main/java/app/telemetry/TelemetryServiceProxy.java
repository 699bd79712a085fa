/*
 * Binder proxy for the telemetry service, created by TelemetryServiceClient when no matching local
 * interface exists.
 */
package app.telemetry;

import android.os.IBinder;

public final class TelemetryServiceProxy extends app.binder.BinderProxyBase {
    public TelemetryServiceProxy(IBinder binder, String descriptor, byte version) {
        super(binder, descriptor, version);
    }
}
