package hex;

public final class HexDigits {
	private HexDigits(){
	}

	/**
	 * The value 0-15 of one hex digit, upper or lower case.
	 */
	public static int digit(char c){
		if(c >= '0' && c <= '9'){
			return c - '0';
		}
		if(c >= 'a' && c <= 'f'){
			return c - 'a' + 10;
		}
		if(c >= 'A' && c <= 'F'){
			return c - 'A' + 10;
		}
		throw new IllegalArgumentException("Unexpected hex digit: " + c);
	}
}
