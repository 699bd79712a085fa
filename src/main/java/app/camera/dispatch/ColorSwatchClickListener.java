package app.camera.dispatch;

import java.util.Map;

import transport.BitmapUtils;
import transport.EncodedData;

/**
 * Several small objects under one name; kind tells them apart. Kind 11 builds one transport event
 * (TransportSender.send): the metadata map, the wall-clock and uptime times, the transport name
 * (accentColor), the encoded payload (pageItems) and the optional code (ZERO). Body 5 of
 * CameraSuspendLambda runs one through CoroutineTask kind 8.
 */
public class ColorSwatchClickListener {
    public final byte kind;
    public Map extras;
    public long wallMillis;
    public long uptimeMillis;
    public String accentColor;
    public EncodedData pageItems;
    public Integer ZERO;

    public ColorSwatchClickListener(byte kind) {
        this.kind = kind;
    }

    public BitmapUtils build() {
        return new BitmapUtils(accentColor, ZERO, pageItems, wallMillis, uptimeMillis, extras);
    }
}
