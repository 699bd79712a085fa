package app.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParcelRoundTripTest {

    private static Object roundTrip(android.os.Parcelable value, android.os.Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void transportWithNestedSummaryReadsBack() {
        DetectionSummary start = new DetectionSummary();
        start.min = 3;
        start.p50 = 7;
        start.hasText = true;
        start.label = "scan";
        TransportParcel transport = new TransportParcel();
        transport.backendName = "cct";
        transport.logSource = "barcode";
        transport.startTime = start;

        TransportParcel back = (TransportParcel) roundTrip(transport, TransportParcel.CREATOR);

        assertEquals("cct", back.backendName);
        assertEquals("barcode", back.logSource);
        assertNull(back.eventPayload);
        assertNull(back.endTime);
        assertEquals(3, back.startTime.min);
        assertEquals(7, back.startTime.p50);
        assertTrue(back.startTime.hasText);
        assertEquals("scan", back.startTime.label);
    }

    @Test
    public void constructorParcelsKeepFieldOrder() {
        StringArrayParcel names = (StringArrayParcel) roundTrip(
                new StringArrayParcel(new String[] {"a", "b"}, 5), StringArrayParcel.CREATOR);
        assertEquals(5, names.code);
        assertEquals("b", names.names[1]);

        ParcelableStringPair pair = (ParcelableStringPair) roundTrip(
                new ParcelableStringPair(null, "second"), ParcelableStringPair.CREATOR);
        assertNull(pair.first);
        assertEquals("second", pair.second);

        Coordinates point = (Coordinates) roundTrip(new Coordinates(31.23, 121.47), Coordinates.CREATOR);
        assertEquals(31.23, point.latitude, 0.0);
        assertEquals(121.47, point.longitude, 0.0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void nonObjectDataIsRejected() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(42);
        parcel.setDataPosition(0);
        try {
            PointParcelable.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
