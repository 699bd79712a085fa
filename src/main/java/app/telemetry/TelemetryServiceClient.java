package app.telemetry;

import app.camera.dispatch.AuthRequest;

import app.settings.ApiOptions;

import app.request.AuthSession;

import com.google.android.gms.common.Feature;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Keeps the options so each connection bundle can carry the API name.
 */
public final class TelemetryServiceClient extends com.google.android.gms.common.internal.a42688_2 {
    public final ApiOptions options;

    public TelemetryServiceClient(Context context, Looper looper, AuthRequest request, ApiOptions options, AuthSession connectedListener, AuthSession failedListener) {
        super(context, looper, 270, request, connectedListener, failedListener);
        this.options = options;
    }

    @Override
    public final String a14065() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final IInterface a16969(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // A binder in the same process may already give a proxy, so it is reused as is.
        if (localInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) localInterface;
        }
        // Uses the same descriptor string that a14065 returns, so the two must stay in step.
        return new TelemetryServiceProxy(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService", (byte) 1);
    }

    @Override
    public final String a17934() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final Feature[] a200() {
        return app.features.TelemetryFeatures.telemetryFeatures;
    }

    @Override
    public final Bundle a45711() {
        ApiOptions options = this.options;
        // Throws NullPointerException here if no options were given.
        options.getClass();
        Bundle bundle = new Bundle();
        String apiName = options.apiName;
        // The "api" key is set only when a name exists; otherwise the bundle is empty.
        if (apiName != null) {
            bundle.putString("api", apiName);
        }
        return bundle;
    }

    @Override
    public final int a46990() {
        return 203400000;
    }

    @Override
    public final boolean a49646() {
        return true;
    }
}
