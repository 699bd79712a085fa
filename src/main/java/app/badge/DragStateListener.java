package app.badge;

import app.animation.DragListener;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

public final class DragStateListener implements DragListener {
    public final byte mode;
    public final FloatingTabBar slider;

    public DragStateListener(FloatingTabBar slider, byte mode) {
        this.mode = mode;
        this.slider = slider;
    }

    @Override
    public void onUpdate(float value, float velocity) {
        // Every mode invalidates liquid items. Only mode 2 does more.
        switch (mode) {
            case 0:
                slider.invalidateItemsIfLiquid();
                break;
            case 1:
                slider.invalidateItemsIfLiquid();
                break;
            case 2:
                slider.invalidateItemsIfLiquid();
                // Outside liquid mode, expansion ends once the remaining distance is within 35% of
                // the travel from pressStartX. Example: from 0 to a target of 200, this fires at
                // 130 or more.
                if (!slider.isLiquidMode && slider.isExpanding) {
                    SpringForce cfg = slider.selectorXSpring.getSpring();
                    if (cfg != null) {
                        float targetX = (float) cfg.getFinalPosition();
                        float totalTravel = Math.abs(targetX - slider.pressStartX);
                        float remaining = Math.abs(targetX - value);
                        if (remaining <= totalTravel * 0.35f) {
                            // The flag is cleared first so this block runs only once per
                            // expansion.
                            slider.isExpanding = false;
                            slider.selectorPressSpring.reset();
                            slider.selectorView.setScaleX(1f);
                            // The pivot is the left edge when moving right and the right edge
                            // otherwise. The press spring then restarts from 1 toward -2.2.
                            slider.selectorView.setPivotX(slider.isMovingRight ? 0f : slider.selectorWidth);
                            slider.selectorView.setPivotY(slider.selectorHeight / 2f);
                            slider.selectorPressSpring.setStartValue(1f);
                            SpringAnimation pressSpring = slider.selectorPressSpring;
                            pressSpring.finalPosition = -2.2f;
                            pressSpring.start(1f);
                        }
                    }
                }
                break;
            case 3:
                slider.invalidateItemsIfLiquid();
                break;
            case 4:
                slider.invalidateItemsIfLiquid();
                break;
            default:
                slider.invalidateItemsIfLiquid();
        }
    }
}
