package app.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RemoteQrLoaderTest {

    @Test
    public void qrBitmapDecodesBackToTheUrl() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = "https://qr.example/web/download/?uid=42";

        Bitmap bitmap = RemoteQrLoader.load(context, url);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        assertEquals(width, height);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        assertTrue(pixels[0] == Color.WHITE || pixels[0] == Color.BLACK);
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
        assertEquals(url, decoded);
    }
}
