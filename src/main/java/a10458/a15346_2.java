package a10458;

import a28240.a42688_2;

/** Takes the values its source hands on. */
public interface a15346_2 {
	void a42688(a42688_2 value);
}
