/*
 * Replaces the alpha of a color, given either as a 0..255 int or as a 0..1 float.
 */
package app.util;

/* 颜色透明度工具：int 为 ARGB，long 为高 32 位存放 ARGB 的打包颜色 */
public final class Colors {
	/* 未指定的打包颜色 */
	public static final long unspecified = 16L;

	private Colors() {
	}

	/**
	 * The old alpha of color is dropped, and only the low 8 bits of alpha count.
	 */
	public static int withAlpha(int color, int alpha) {
		return (alpha & 0xFF) << 24 | color & 0xFFFFFF;
	}

	/**
	 * Clamping then rounding maps 0.5 to 128; the low 32 bits of the result are always zero.
	 */
	public static long withAlpha(float alpha, long color) {
		int argb = (int) (color >>> 32);
		int scaled = Math.round(Math.max(0.0F, Math.min(1.0F, alpha)) * 255.0F);
		return (long) withAlpha(argb, scaled) << 32;
	}
}
