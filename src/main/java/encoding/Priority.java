/*
 * Three priority levels; ordinal() follows declaration order: DEFAULT 0, VERY_LOW 1, HIGHEST 2.
 */
package encoding;

/* 上报事件的优先级 */
public enum Priority {
   DEFAULT,
   VERY_LOW,
   HIGHEST
}
