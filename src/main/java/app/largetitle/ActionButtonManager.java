/*
 * Collects toolbar secondary buttons into one shared ScaffoldConfig and checks them. The setters
 * clamp values or store limits on that config, and addButton appends only non-null buttons.
 * validate counts enabled buttons against layoutMode and returns the same config instance, or null
 * when the count is too high.
 */
package app.largetitle;

import app.ui2.DimensionUtil;
import app.errors.ErrorFactory;
import Logs.Logger2;

/**
 * 管理 Toolbar 副按钮的工具类
 * 封装了按钮的添加、配置和数量校验逻辑
 */
public final class ActionButtonManager {

    public final ScaffoldConfig config = new ScaffoldConfig();

    // --- 配置项 ---
    public final void setMinButtons(int min) {
        config.minButtons = Math.max(0, min);
    }

    /** 副按钮上限 */
    public final void setLayoutOption(int option) {
        config.layoutMode = (byte) option;
    }

    public final void addButton(DialogButtonModel button) {
        if (button == null) {
            Logger2.warn("Toolbar 副按钮不能为 null");
            return;
        }
        config.actions.add(button);
    }

    public final void setButtonSize(int size) {
        // The size is never below 48dp in pixels; for example, where 48dp is 144px, a request of
        // 100 stores 144.
        config.buttonSize = Math.max(DimensionUtil.dpToPx(48), size);
    }

    // --- 状态校验 ---
    /**
     * 验证按钮配置并返回当前使用的内部状态对象，启用的按钮超出上限时返回 null
     */
    public final ScaffoldConfig validate() {
        ScaffoldConfig s = config;
        int enabledCount = 0;
        for (DialogButtonModel btn : s.actions) {
            if (btn.enabled) enabledCount++;          // 只要启用即计入上限
        }

        // Disabled buttons are not counted, so with layoutMode 2, three enabled buttons log an
        // error and yield null.
        if (enabledCount > s.layoutMode) {
            Logger2.error(ErrorFactory.buildMessage(new StringBuilder("Toolbar 最多只能同时显示 "), s.layoutMode, " 个副按钮"));
            return null;
        }

        return s;
    }
}
