package app.camera.dispatch;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EquipmentItemViewTest {

    /** A shared flow that records what the sharing body does to it. */
    private static final class RecordingFlow implements a3588.a43628_2 {
        final List<Object> calls = new ArrayList<>();

        @Override
        public void a47370() {
            calls.add("reset");
        }

        @Override
        public boolean a46990(Object value) {
            calls.add(value);
            return true;
        }
    }

    private static List<Object> run(a3588.a29772_2 command, Object initial) {
        RecordingFlow shared = new RecordingFlow();
        a3588.a31674_2 upstream = (collector, continuation) -> {
            ((RecordingFlow) collector).calls.add("collect");
            return kotlin.Unit.INSTANCE;
        };
        new EquipmentItemView(upstream, shared, initial, null).a174(command, null);
        return shared.calls;
    }

    @Test
    public void startCollectsTheUpstreamIntoTheSharedFlow() {
        assertEquals(List.of("collect"), run(a3588.a29772_2.START, "initial"));
        assertEquals(List.of(), run(a3588.a29772_2.STOP, "initial"));
    }

    @Test
    public void resetEmitsTheInitialValueOrClearsTheCacheWithoutOne() {
        assertEquals(List.of("initial"), run(a3588.a29772_2.STOP_AND_RESET_REPLAY_CACHE, "initial"));
        assertEquals(List.of("reset"), run(a3588.a29772_2.STOP_AND_RESET_REPLAY_CACHE, a3588.a46990_2.a42688));
    }
}
