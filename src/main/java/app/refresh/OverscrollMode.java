/*
 * Lists the two overscroll modes, FLOAT and PUSH.
 */
package app.refresh;

public enum OverscrollMode {
  FLOAT,
  PUSH,
}
