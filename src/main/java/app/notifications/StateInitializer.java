package app.notifications;

import app.result.UnitValue;
import kotlin.jvm.functions.Function1;
import state.MutableCell;

/**
 * On true, every paging cell gets one fresh first-page state and both index cells get index. On
 * false, nothing changes.
 */
public final class StateInitializer implements Function1 {
    public final int index;
    public final MutableCell modeState;
    public final MutableCell indexState;
    public final MutableCell secondIndexState;
    public final MutableCell thirdState;
    public final MutableCell fourthState;
    public final MutableCell fifthState;
    public final MutableCell sixthState;
    public final MutableCell seventhState;
    public final MutableCell eighthState;

    public StateInitializer(int index,MutableCell modeState,
                            MutableCell indexState,
                            MutableCell secondIndexState,
                            MutableCell thirdState,
                            MutableCell fourthState,
                            MutableCell fifthState,
                            MutableCell sixthState,
                            MutableCell seventhState,
                            MutableCell eighthState) {
        this.index = index;
        this.modeState = modeState;
        this.indexState = indexState;
        this.secondIndexState = secondIndexState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
    }

    @Override
    public final Object invoke(Object any) {
        // Unboxing means a null argument throws NullPointerException and a non-Boolean throws
        // ClassCastException.
        if ((Boolean)any) {
            // Page 1 with both flags false. This single instance is stored in all seven paging
            // cells.
            PaginationState defaultPaginationState = new PaginationState(EmptyItems.INSTANCE, 1, false, false, 56);

            this.modeState.setValue(defaultPaginationState);

            this.indexState.setValue(this.index);
            this.secondIndexState.setValue(this.index);

            this.thirdState.setValue(defaultPaginationState);
            this.fourthState.setValue(defaultPaginationState);
            this.fifthState.setValue(defaultPaginationState);
            this.sixthState.setValue(defaultPaginationState);
            this.seventhState.setValue(defaultPaginationState);
            this.eighthState.setValue(defaultPaginationState);
        }
        return UnitValue.INSTANCE;
    }
}
