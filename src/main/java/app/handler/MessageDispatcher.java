/*
 * Handles Handler messages for one of two targets, picked by the kind byte given at construction:
 * kind 0 casts the target to CameraQuirk and acts only on what 0, and any other kind casts it to
 * BaseProbe. The return value tells the Handler whether the message was consumed, and false lets
 * the Handler's own handleMessage run as well.
 */
package app.handler;

import app.camera.quirks.CameraQuirk;

import compat.MediaExtractorsFactory;

import probe.BaseProbe;
import probe.ProbeResult;

import android.os.Handler;
import android.os.Message;

public final class MessageDispatcher implements Handler.Callback {

    public final byte kind;
    public final Object target;

    public MessageDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0: {
                if (message.what == 0) {
                    CameraQuirk cameraQuirk = (CameraQuirk) this.target;
                    if (message.obj == null) {
                        synchronized (cameraQuirk.lock) {
                            throw null;
                        }
                    }
                    MediaExtractorsFactory.__throwCCE();
                }
                return false;
            }
            default: {
                boolean handled = false;
                BaseProbe baseProbe = (BaseProbe) this.target;
                int i = message.what;
                if (i == 1) {
                    baseProbe.handleResult((ProbeResult) message.obj);
                    handled = true;
                } else if (i == 2) {
                    ProbeResult result = (ProbeResult) message.obj;
                    baseProbe.adapter.submit(result);
                }
                return handled;
            }
        }
    }
}
