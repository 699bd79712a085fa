package app.media2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.net.Uri;
import android.os.Build;
import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;

public abstract class HdrImageDetector {

    private static final int MAX_APP2_BYTES = 0x100000;
    private static final int MAX_HDR_BYTES = 32 * 1024 * 1024;
    public static final byte[] xmpNamespace =
            "http://ns.adobe.com/xap/1.0/\u0000".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] isoUrnBytes =
            "urn:iso:std:iso:ts:21496:-1\u0000".getBytes(StandardCharsets.US_ASCII);

    /**
     * Walks the JPEG markers looking for an XMP hdr-gain-map Version or an ISO 21496-1 APP2 block.
     * Returns null when the stream does not start like a JPEG.
     */
    public static Boolean probeHdrJpeg(InputStream input) throws IOException {

        DataInputStream inputStream = new DataInputStream(input);
        if (inputStream.read() != 0xFF || inputStream.read() != 0xD8) {
            return null;
        }

        for (int offSet = 2; offSet < MAX_APP2_BYTES; ) {
            if (inputStream.read() != 0xFF) {
                return false;
            }
            offSet++;

            int marker;
            do {
                marker = inputStream.read();
                offSet++;
                if (offSet >= MAX_APP2_BYTES || marker < 0) {
                    return false;
                }
            } while (marker == 0xFF);

            if (marker == 0xDA || marker == 0xD9) {
                return false;
            }
            if (marker == 0x00 || marker == 0xD8) {
                return false;
            }
            if (marker == 0x01 || (marker >= 0xD0 && marker <= 0xD7)) {
                continue;
            }

            int segmentLength = inputStream.readUnsignedShort() - 2;
            offSet += 2;
            if (segmentLength < 0 || segmentLength > MAX_APP2_BYTES - offSet) {
                return false;
            }

            if (marker == 0xE1 || marker == 0xE2) {
                byte[] payload = new byte[segmentLength];
                inputStream.readFully(payload);

                if (marker == 0xE1 && segmentLength >= xmpNamespace.length) {
                    boolean namespaceMatched = true;
                    for (int i = 0; i < xmpNamespace.length; i++) {
                        if (payload[i] != xmpNamespace[i]) {
                            namespaceMatched = false;
                            break;
                        }
                    }
                    if (namespaceMatched) {
                        try {
                            XmlPullParser parser = Xml.newPullParser();
                            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                            parser.setInput(new ByteArrayInputStream(payload, xmpNamespace.length, segmentLength - xmpNamespace.length), "UTF-8");

                            boolean versionOk = false;
                            boolean rootVersion = false;
                            int rdfDepth = 0;
                            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                                if (event == XmlPullParser.END_TAG && parser.getDepth() == 1) {
                                    rootVersion = true;
                                }
                                if (event == XmlPullParser.START_TAG) {
                                    if (parser.getDepth() == 1) {
                                        rdfDepth++;
                                    }
                                    String attributeVersion = parser.getAttributeValue("http://ns.adobe.com/hdr-gain-map/1.0/", "Version");
                                    versionOk |= attributeVersion != null
                                            && ("1.0".equals(attributeVersion.trim()) || "1".equals(attributeVersion.trim()));

                                    if ("http://ns.adobe.com/hdr-gain-map/1.0/".equals(parser.getNamespace())
                                            && "Version".equals(parser.getName())) {
                                        String elementVersion = parser.nextText();
                                        versionOk |= "1.0".equals(elementVersion.trim()) || "1".equals(elementVersion.trim());
                                        if (parser.getDepth() == 1) {
                                            rootVersion = true;
                                        }
                                    }
                                }
                            }
                            if (versionOk && rootVersion && rdfDepth == 1) {
                                return true;
                            }
                        } catch (Exception ignored) {}
                    }
                }

                if (marker == 0xE2 && segmentLength >= isoUrnBytes.length) {
                    boolean namespaceMatched = true;
                    for (int i = 0; i < isoUrnBytes.length; i++) {
                        if (payload[i] != isoUrnBytes[i]) {
                            namespaceMatched = false;
                            break;
                        }
                    }
                    if (namespaceMatched && segmentLength >= isoUrnBytes.length + 4) {
                        return true;
                    }
                }
            } else {
                int remaining = segmentLength;
                while (remaining > 0) {
                    int skipped = inputStream.skipBytes(remaining);
                    if (skipped == 0) {
                        if (inputStream.read() < 0) {
                            return false;
                        }
                        skipped = 1;
                    }
                    remaining -= skipped;
                }
            }
            offSet += segmentLength;
        }
        return false;
    }

    public static boolean isHdrColorSpace(ColorSpace colorSpace) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && colorSpace != null
                && (colorSpace.equals(ColorSpace.get(ColorSpace.Named.BT2020_HLG))
                || colorSpace.equals(ColorSpace.get(ColorSpace.Named.BT2020_PQ)));
    }

    @SneakyThrows
    public static byte[] readHdrBytes(Context context, Uri uri) {
        try (InputStream probe = context.getContentResolver().openInputStream(uri)) {
            if (probe == null || !Boolean.TRUE.equals(probeHdrJpeg(new BufferedInputStream(probe)))) {
                return null;
            }
        } catch (EOFException e) {
            return null;
        }

        try (InputStream source = context.getContentResolver().openInputStream(uri);
                ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            if (source == null) {
                throw new IOException("无法读取 HDR 图片");
            }

            byte[] buffer = new byte[8192];
            int read;
            while ((read = source.read(buffer)) != -1) {
                if (output.size() + read > MAX_HDR_BYTES) {
                    throw new IOException("HDR 图片不能超过 32MB");
                }
                output.write(buffer, 0, read);
            }
            byte[] data = output.toByteArray();
            if (!isHdrBytes(data)) {
                throw new IOException("HDR 图片已变化，请重新选择");
            }
            return data;
        }
    }


    public static boolean isHdrBytes(byte[] data){
        if (data == null) {
            return false;
        }
        try {
            return Boolean.TRUE.equals(probeHdrJpeg(new ByteArrayInputStream(data)));
        } catch (IOException ignored) {
            return false;
        }
    }

    public static boolean isHdrFile(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }

        try (InputStream input = new BufferedInputStream(new FileInputStream(file))) {
            Boolean probeResult = probeHdrJpeg(input);
            if (Boolean.TRUE.equals(probeResult)) {
                return true;
            }

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
            if (isHdrColorSpace(opts.outColorSpace)) {
                return true;
            }
            if (probeResult != null || Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    || opts.outWidth <= 0 || opts.outHeight <= 0) {
                return false;
            }

            // Decode a small sample (longest side at most 64 px) just to inspect gain map and color space.
            BitmapFactory.Options sampleOpts = new BitmapFactory.Options();
            sampleOpts.inSampleSize = 1;
            while (Math.max(opts.outWidth, opts.outHeight) / sampleOpts.inSampleSize > 64) {
                sampleOpts.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), sampleOpts);
            try {
                return hasHdrBitmap(bitmap);
            } finally {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        } catch (IOException | RuntimeException ignored) {
            return false;
        }
    }

    public static boolean hasHdrBitmap(Bitmap bitmap) {
        return bitmap != null
                && !bitmap.isRecycled()
                && ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && bitmap.hasGainmap())
                || isHdrColorSpace(bitmap.getColorSpace()));
    }
}
