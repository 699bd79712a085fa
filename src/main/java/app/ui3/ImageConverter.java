/*
 * Produces NV21 bytes (the full Y plane, then V and U interleaved) from an ML Kit InputImage.
 * Bitmap input (format -1) is converted pixel by pixel with integer RGB-to-YUV arithmetic into a
 * direct buffer. Plane input (format 35) is either bulk-copied, when the U and V buffers turn out
 * to be the same memory offset by one byte, or rebuilt plane by plane through copyPlane. Unlisted
 * formats raise ImageFormatException, and any throwable is rethrown unchanged through sneakyThrow.
 */
package app.ui3;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import app.lang.Equality;
import com.google.mlkit.vision.common.InputImage;

/// 将图像转为 NV21 字节流。
public abstract class ImageConverter {
  /**
   * Writes one plane into yuv from offset on, stepping stride bytes per sample, so a stride of 2
   * interleaves a chroma plane with the other. Each row reads vScale samples pixelStride bytes
   * apart. Example: a 640×480 image with a 240-row chroma plane gives height/rows = 2 and vScale =
   * 640/2 = 320.
   */
  public static final void copyPlane(
    Image.Plane plane,
    int width,
    int height,
    byte[] yuv,
    int offset,
    int stride
  ) {
    var buffer = plane.getBuffer();
    ((Buffer) buffer).rewind();
    int bufferSize = buffer.limit();
    // 按行跨度推算平面中的行数
    int rows = (plane.getRowStride() + bufferSize - 1) / plane.getRowStride();
    if (rows != 0) {
      int vScale = width / (height / rows);
      int bufferIndex = 0;
      int yuvIndex = offset;
      for (int row = 0; row < rows; row++) {
        int k = bufferIndex;
        for (int col = 0; col < vScale; col++) {
          yuv[yuvIndex] = buffer.get(k);
          yuvIndex += stride;
          k += plane.getPixelStride();
        }
        // Advances by the full row stride, so padding past the read samples is skipped.
        bufferIndex += plane.getRowStride();
      }
    }
  }

  public static final ByteBuffer convertToYuv(InputImage image) {
    try {
      switch (image.getFormat()) {
        case -1: {
          Bitmap source = image.getBitmapInternal();
          Preconditions
            .Equality
            .checkNotNull(source);
          // 硬件位图无法直接读取像素，先复制为 ARGB_8888
          Bitmap bitmap = source.getConfig() == Bitmap.Config.HARDWARE
            ? source.copy(Bitmap.Config.ARGB_8888, source.isMutable())
            : source;
          int width = bitmap.getWidth();
          int height = bitmap.getHeight();
          // indexU starts just past the Y plane and walks forward through the interleaved chroma
          // bytes.
          int indexU = width * height;
          int[] argb = new int[indexU];
          bitmap.getPixels(argb, 0, width, 0, 0, width, height);
          int uvHeight = (int) Math.ceil(height / 2.0);
          // Y takes width*height bytes and each chroma row holds ceil(width/2) VU pairs. Example:
          // 5×3 gives 15 + (2+2)*3 = 27 bytes.
          ByteBuffer yuv = ByteBuffer.allocateDirect(
            (uvHeight + uvHeight) * (int) Math.ceil(width / 2.0) + indexU
          );
          int indexY = 0;
          int index = 0;
          for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
              int pixel = argb[index];
              // The alpha byte is ignored.
              int b = pixel & 0xff;
              int r = pixel >> 16 & 0xff;
              int g = pixel >> 8 & 0xff;
              // 亮度 Y
              yuv.put(indexY++, (byte) Math.min(255, (b * 25 + (g * 129 + r * 66) + 128 >> 8) + 16));
              // 偶数行且偶数像素序号处写入交错的 V、U
              if (row % 2 == 0 && index % 2 == 0) {
                // On even rows row*width is even, so index parity matches column parity and one
                // V,U pair (V first, as NV21 needs) is written per 2×2 block, from its top-left
                // pixel.
                yuv.put(indexU, (byte) Math.min(255, (r * 112 - g * 94 - b * 18 + 128 >> 8) + 128));
                yuv.put(indexU + 1, (byte) Math.min(255, (r * -38 - g * 74 + b * 112 + 128 >> 8) + 128));
                indexU += 2;
              }
              index++;
            }
          }
          return yuv;
        }
        case 17:
          Equality.checkNotNull(null);
          throw null;
        case 35: {
          Image.Plane[] planes = image.getPlanes();
          Preconditions
            .Equality
            .checkNotNull(planes);
          int imageWidth = image.getWidth();
          int imageHeight = image.getHeight();
          int ySize = imageWidth * imageHeight;
          int uvSize = ySize / 4;
          // Sized as Y plus two quarter-size chroma planes, so 640×480 needs 307200 + 2*76800
          // bytes.
          byte[] yuv = new byte[uvSize + uvSize + ySize];
          // 检查 U、V 平面是否已按 NV21 交错排列
          ByteBuffer uBuffer = planes[1].getBuffer();
          ByteBuffer vBuffer = planes[2].getBuffer();
          // The saved position and limit restore both buffers after the overlap test, since the
          // bulk copy below reads them again.
          int vBufferPosition = vBuffer.position();
          int uBufferLimit = uBuffer.limit();
          ((Buffer) vBuffer).position(vBufferPosition + 1);
          ((Buffer) uBuffer).limit(uBufferLimit - 1);
          int chromaSize = (ySize + ySize) / 4;
          // Skipping V's first byte and U's last byte, the two views are equal only if V[1..] and
          // U[..n-1] match, the case where U sits one byte after V in shared memory. Example:
          // 640×480 gives chromaSize 153600, and V must then have 153598 bytes remaining.
          boolean isNV21 = (
            vBuffer.remaining() == chromaSize - 2 &&
            vBuffer.compareTo(uBuffer) == 0
          );
          // 恢复缓冲区以供进一步使用
          ((Buffer) vBuffer).position(vBufferPosition);
          ((Buffer) uBuffer).limit(uBufferLimit);
          if (isNV21) {
            // 亮度平面
            planes[0].getBuffer().get(yuv, 0, ySize);
            // 获取UV平面。
            uBuffer = planes[1].getBuffer();
            // 填充YUV流
            planes[2].getBuffer().get(yuv, ySize, 1);
            // One V byte, then chromaSize-1 bytes of U. Because the buffers overlap this yields
            // the full VUVU… run.
            uBuffer.get(yuv, ySize + 1, chromaSize - 1);
          } else {
            copyPlane(planes[0], imageWidth, imageHeight, yuv, 0, 1);
            // U goes to odd bytes after ySize and V to even bytes, giving the V-first interleave.
            copyPlane(planes[1], imageWidth, imageHeight, yuv, ySize + 1, 2);
            copyPlane(planes[2], imageWidth, imageHeight, yuv, ySize, 2);
          }
          return ByteBuffer.wrap(yuv);
        }
        case 842094169:
          Equality.checkNotNull(null);
          throw null;
      }
      // Any format not matched above ends here.
      throw new ImageErrors.ImageFormatException("Unsupported image format", 13);
    } catch (Throwable thrown) {
      // Rethrows the caught throwable itself, checked or not, without wrapping it. The returned
      // type only lets this be written as a throw.
      throw sneakyThrow(thrown);
    }
  }

  // 不声明受检异常而直接抛出
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
