/*
 * Shared function that maps an ActivityListState to the entry in its info's properties stored
 * under the ColorPickerUtils.config key.
 */
package app.contentcapture;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import state.ActivityListState;
import state.AnimationConfig;
import state.ColorPickerUtils;
import state.ListStateInfo;

public final class ViewStructureMapper extends Lambda implements Function1 {
    /**
     * A single instance is enough because invoke reads no fields; 1 is the arity passed to Lambda.
     */
    public static final ViewStructureMapper INSTANCE = new ViewStructureMapper(1);

    public ViewStructureMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        ListStateInfo listStateInfo = ((ActivityListState) obj).getInfo();
        AnimationConfig animationConfig = ColorPickerUtils.config;
        return listStateInfo.properties.get(animationConfig);
    }
}
