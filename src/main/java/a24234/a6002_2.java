package a24234;

/** A player state whose held value is sent on to listeners. */
public class a6002_2 {
	public final a32559_2 a32559;

	public a6002_2(a32559_2 a32559) {
		this.a32559 = a32559;
	}
}
