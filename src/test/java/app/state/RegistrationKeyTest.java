package app.state;

import static org.junit.Assert.assertEquals;

import androidx.compose.foundation.gestures.BringIntoViewSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RegistrationKeyTest {

    @Test
    public void scrollsTheLeastThatBringsTheItemIntoView() {
        BringIntoViewSpec spec = RegistrationKey.INSTANCE;
        // Fully visible in a 100 px container: no scroll.
        assertEquals(0f, spec.calculateScrollDistance(10f, 20f, 100f), 0f);
        // Sticking out 10 px past the end: scroll forward by 10.
        assertEquals(10f, spec.calculateScrollDistance(90f, 20f, 100f), 0f);
        // Starting 5 px before the start: scroll back by 5.
        assertEquals(-5f, spec.calculateScrollDistance(-5f, 20f, 100f), 0f);
        // Larger than the container and spanning it: no scroll.
        assertEquals(0f, spec.calculateScrollDistance(-10f, 200f, 100f), 0f);
    }
}
