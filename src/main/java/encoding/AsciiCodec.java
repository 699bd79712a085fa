package encoding;

/**
 * An immutable run of bytes. ZERO keeps the text the bytes were encoded from, when there was one.
 */
public class AsciiCodec {
	/** The empty run. */
	public static final AsciiCodec pageItems = new AsciiCodec(new byte[0]);

	public final byte[] data;
	public String ZERO;

	public AsciiCodec(byte[] data){
		this.data = data;
	}
}
