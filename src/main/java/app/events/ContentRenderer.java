/*
 * A content block that composes three untyped arguments into one untyped result.
 */
package app.events;

/* 三个参数的内容块：接收者、组合器和变更标记 */
public interface ContentRenderer {
    Object compose(Object receiver1, Object receiver2, Object receiver3);
}
