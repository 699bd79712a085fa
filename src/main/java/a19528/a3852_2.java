package a19528;

import java.util.List;

/** A listener of player events, one method per kind of value. */
public interface a3852_2 {
	void a12018(a15346_2 value);

	void a58632(a1486_2 value);

	void a48561(a31674_2 value);

	void a15346(a1214.a90_2 value);

	void a19717(a30648_2 value);

	void a38675(List values);
}
