package app.telemetry;

import app.probe.BaseProbe;

import app.api.Action;

import app.settings.SettingsPanel;

import app.widget.BadgeView;

import app.request.RequestBuilder;

import app.camera.dispatch.ResourceHolder;

import com.google.android.gms.common.Feature;

import android.content.Context;

/**
 * Holds a single shared API instance, built once when the class loads, that the constructor can be
 * given.
 */
public final class TelemetryClient extends Action {
    public static final BadgeView API;

    static {
        app.converter.ConverterFactory converter = new app.converter.ConverterFactory((byte) 3);
        BaseProbe probe = new BaseProbe((byte) 1);
        API = new BadgeView("ClientTelemetry.API", probe, converter);
    }

    public final app.pending.PendingResult requestTelemetry(SettingsPanel settingsPanel) {
        RequestBuilder builder = new RequestBuilder();
        builder.priority = 0;
        builder.features = new Feature[]{app.features.TelemetryFeatures.telemetryFeature};
        // Sends one request, with operation code 2 and only the telemetry feature; the holder
        // wraps the caller's settings panel.
        builder.enabled = false;
        builder.holder = new ResourceHolder(settingsPanel, (byte) 10);
        return execute(2, builder.build());
    }

    public TelemetryClient(Context context, BadgeView api, app.api.ClientCallbacks callbacks, app.api.ProbeOptions probe) {
        super(context, api, callbacks, probe);
    }
}
