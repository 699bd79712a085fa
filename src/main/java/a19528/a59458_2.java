package a19528;

/** A group of tracks; a42688 is how many tracks it has. */
public class a59458_2 {
	public final int a42688;
	public final Object[] a12018;

	public a59458_2(Object... formats) {
		this.a12018 = formats;
		this.a42688 = formats.length;
	}
}
