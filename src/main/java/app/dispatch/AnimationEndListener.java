/*
 * Finishes a menu spring: when a MenuPopup progress spring ends, it drops the popup's reference to
 * that spring and, unless the spring was cancelled, runs the completion action passed in with it.
 */
package app.dispatch;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

public final class AnimationEndListener implements DynamicAnimation.OnAnimationEndListener {

    public final MenuPopup menu;

    public final SpringAnimation content;

    public final Runnable onFinished;

    public AnimationEndListener(MenuPopup menu, SpringAnimation springAnimation, Runnable runnable) {
        this.menu = menu;
        this.content = springAnimation;
        this.onFinished = runnable;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation springAnimation, boolean flag, float v, float velocity) {
        MenuPopup menu = this.menu;
        // Clears enterAnim only while it still points at this spring, so a newer spring started
        // meanwhile is left in place.
        if (menu.enterAnim == content) {
            menu.enterAnim = null;
        }
        Runnable onFinished = this.onFinished;
        // flag is the cancelled flag of the end callback, so cancelled springs skip onFinished.
        if (!flag && onFinished != null) {
            onFinished.run();
        }
    }
}
