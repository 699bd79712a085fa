/*
 * Interface with one method; the element type of the returned list is not fixed here.
 */
package app.util;

import java.util.List;

/* 把一段文字切分为列表 */
public interface Splitter {
	List splitToList(CharSequence charSequence);
}
