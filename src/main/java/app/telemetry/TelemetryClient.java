/*
 * Google Play services API client that sends TelemetryData to the client telemetry service. The
 * static API object is created once when the class loads and is passed to the constructor. Each
 * requestTelemetry call builds a fresh task call, submits it as a best-effort write and returns
 * the resulting Task.
 */
package app.telemetry;

import app.probe.BaseProbe;

import com.google.android.gms.common.api.GoogleApi;

import com.google.android.gms.common.internal.TelemetryData;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.api.internal.TaskApiCall;

import app.camera.dispatch.ResourceHolder;

import com.google.android.gms.common.Feature;

import android.content.Context;

public final class TelemetryClient extends GoogleApi {
    public static final Api API;

    static {
        Api.ClientKey converter = new Api.ClientKey();
        TelemetryClientBuilder probe = new TelemetryClientBuilder();
        API = new Api("ClientTelemetry.API", probe, converter);
    }

    public final com.google.android.gms.tasks.Task requestTelemetry(TelemetryData telemetryData) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setMethodKey(0);
        builder.setFeatures(new Feature[]{com.google.android.gms.internal.base.zaf.zaa});
        builder.setAutoResolveMissingFeatures(false);
        // The ResourceHolder built from the data and the byte 10 is handed to the builder as the
        // call that runs against the connected client.
        builder.run(new ResourceHolder(telemetryData, (byte) 10));
        return doBestEffortWrite(builder.build());
    }

    public TelemetryClient(Context context, Api api, Api.ApiOptions callbacks, GoogleApi.Settings probe) {
        super(context, api, callbacks, probe);
    }
}
