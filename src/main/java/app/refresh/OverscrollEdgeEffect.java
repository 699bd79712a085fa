/*
 * Turns overscroll on one side into callbacks and draws nothing itself. It keeps a pull distance
 * that never drops below zero. Each change to that distance goes to onPullListener, scaled by the
 * number pullSource returns. Release or finish reports once through onReleaseListener, and an
 * absorbed fling goes to onAbsorbListener. getDistance and isFinished read the same field, so the
 * host treats the effect as idle whenever the distance is zero.
 */
package app.refresh;

import app.notifications.ActionDispatcher;
import app.notifications.ChatActionHandler;
import app.notifications.OnReleaseCallback;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

public final class OverscrollEdgeEffect extends EdgeEffect {
  public final ActionDispatcher onReleaseListener;
  public final ChatActionHandler onAbsorbListener;
  public final ChatActionHandler onPullListener;
  public final OnReleaseCallback pullSource;
  public final byte side;

  public float distance;

  public OverscrollEdgeEffect(Context context, int side, OnReleaseCallback pullSource, ChatActionHandler onPullListener, ActionDispatcher onReleaseListener, ChatActionHandler onAbsorbListener) {
    super(context);
    this.side = (byte) side;
    this.pullSource = pullSource;
    this.onPullListener = onPullListener;
    this.onReleaseListener = onReleaseListener;
    this.onAbsorbListener = onAbsorbListener;
  }

  @Override
  public final void onPull(float deltaDistance) {
    applyPull(deltaDistance);
  }

  @Override
  public final void onPull(float deltaDistance, float displacement) {
    applyPull(deltaDistance);
  }

  @Override
  public final float onPullDistance(float deltaDistance, float displacement) {
    return applyPull(deltaDistance);
  }

  /**
   * Returns only the part of the delta that applies after clamping at zero; for example, distance
   * 5 with delta -8 ends at 0 and returns -5. A zero result skips the pull callback.
   */
  public final float applyPull(float deltaDistance) {
    float oldDistance = distance;
    float newDistance = oldDistance + deltaDistance;
    if (newDistance < 0f) newDistance = 0f;
    distance = newDistance;
    float appliedDelta = newDistance - oldDistance;
    if (appliedDelta == 0f) return appliedDelta;
    // The callback gets the side index and the applied delta multiplied by pullSource's current
    // value.
    onPullListener.invoke((int) side, ((Number) pullSource.invoke()).floatValue() * appliedDelta);
    return appliedDelta;
  }

  @Override
  public final void onRelease() {
    // Guarding on zero keeps release from firing twice or firing without a prior pull.
    if (distance == 0f) return;
    distance = 0f;
    onReleaseListener.invoke((int) side);
  }

  @Override
  public final float getDistance() {
    return distance;
  }

  @Override
  public final boolean isFinished() {
    return distance == 0f;
  }

  @Override
  public final void finish() {
    if (distance == 0f) return;
    distance = 0f;
    onReleaseListener.invoke((int) side);
  }

  @Override
  public final void onAbsorb(int velocity) {
    // Absorbing a fling drops any pull in progress without sending a release callback.
    distance = 0f;
    onAbsorbListener.invoke((int) side, velocity);
  }

  @Override
  public final boolean draw(Canvas canvas) {
    canvas.getClass();
    // Returning false tells the host that no further frames are needed, since nothing is drawn.
    return false;
  }
}
