/*
 * Binder-level client that connects to the Play services telemetry service, passing 270 to
 * GmsClient as its service id. The framework binds with the start action and descriptor returned
 * here and turns the resulting IBinder into a TelemetryServiceProxy. It then sends the bundle from
 * getGetServiceRequestExtraArgs with the service request. The TelemetryLoggingOptions given at
 * construction are read only when that bundle is built.
 */
package app.telemetry;

import com.google.android.gms.common.internal.ClientSettings;

import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import app.reflect.Internals;

import com.google.android.gms.common.Feature;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryServiceClient extends com.google.android.gms.common.internal.GmsClient {
    public final TelemetryLoggingOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings request, TelemetryLoggingOptions options, ConnectionCallbacks connectedListener, OnConnectionFailedListener failedListener) {
        super(context, looper, 270, request, connectedListener, failedListener);
        this.options = options;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields null instead of a proxy.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // A proxy already registered in this process under the descriptor is reused instead of
        // wrapping the binder again.
        if (localInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) localInterface;
        }
        // Uses the same descriptor string that getServiceDescriptor returns, so the two must stay in step.
        return new TelemetryServiceProxy(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService", (byte) 1);
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final Feature[] getApiFeatures() {
        return com.google.android.gms.internal.base.zaf.zab;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        TelemetryLoggingOptions options = this.options;
        // Throws NullPointerException if the client was built with null options.
        options.getClass();
        Bundle bundle = new Bundle();
        // The zab field is read through Internals. When it is null the bundle stays empty and no
        // api entry is sent.
        String apiName = (String) Internals.get(options, "zab");
        if (apiName != null) {
            bundle.putString("api", apiName);
        }
        return bundle;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }
}
