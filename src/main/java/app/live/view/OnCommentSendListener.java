/*
 * Empty interface with no methods, used as the type of the send-comment callback.
 */
package app.live.view;

public interface OnCommentSendListener {}
