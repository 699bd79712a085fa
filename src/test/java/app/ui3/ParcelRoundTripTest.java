/*
 * Round-trips Parcelable classes through an android.os.Parcel under Robolectric and compares the
 * fields read back. roundTrip writes the value, rewinds to position 0 so the creator reads from
 * the start, and recycles the parcel in a finally block. The tests cover a transport parcel with a
 * nested summary whose unset fields stay null, and constructor-built parcels whose fields must
 * read back in written order. They also cover rejection of data that is not object data, and
 * contact records holding typed arrays, one with a null element.
 */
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
            // Without the rewind the creator would start reading at the end of the written data.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // The parcel is recycled even when createFromParcel throws.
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

        // Only startTime is set here. eventPayload and endTime must come back null, so null nested
        // values have to survive the trip.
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
        // 5 must come back as code and the array as names. Reading them in the wrong order would
        // fail both checks.
        StringArrayParcel names = (StringArrayParcel) roundTrip(
                new StringArrayParcel(new String[] {"a", "b"}, 5), StringArrayParcel.CREATOR);
        assertEquals(5, names.code);
        assertEquals("b", names.names[1]);

        // A null first string must come back null without shifting second out of place.
        ParcelableStringPair pair = (ParcelableStringPair) roundTrip(
                new ParcelableStringPair(null, "second"), ParcelableStringPair.CREATOR);
        assertNull(pair.first);
        assertEquals("second", pair.second);

        // Delta 0.0 means the doubles must come back exactly, e.g. 31.23 and not a rounded
        // neighbour.
        Coordinates point = (Coordinates) roundTrip(new Coordinates(31.23, 121.47), Coordinates.CREATOR);
        assertEquals(31.23, point.latitude, 0.0);
        assertEquals(121.47, point.longitude, 0.0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void nonObjectDataIsRejected() {
        Parcel parcel = Parcel.obtain();
        // A bare int is not the object data the creator expects, so createFromParcel must throw
        // IllegalArgumentException.
        parcel.writeInt(42);
        parcel.setDataPosition(0);
        try {
            PointParcelable.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void contactsWithTypedArraysReadBack() {
        Attachment phone = new Attachment(2, "13800000000");
        ParcelableRecord2 email = new ParcelableRecord2(1, "a@b.example", "hi", null);
        // attachments holds a null second element, which must read back as null with the length
        // still 2.
        SessionParcel contact = new SessionParcel(
                new SessionHeader("Li Lei", null, null, "Lei", null, "Li", null), "Dev", null,
                new Attachment[] {phone, null}, new ParcelableRecord2[] {email}, new String[] {"https://x.example"},
                new StringArrayParcel[] {new StringArrayParcel(new String[] {"Road 1"}, 3)});
        SessionParcel back = (SessionParcel) roundTrip(contact, SessionParcel.CREATOR);
        assertEquals("Li Lei", back.header.formattedName);
        assertEquals("Li", back.header.last);
        assertEquals("Dev", back.title);
        assertNull(back.body);
        assertEquals(2, back.attachments.length);
        assertEquals("13800000000", back.attachments[0].number);
        assertNull(back.attachments[1]);
        assertEquals("a@b.example", back.links[0].text);
        assertEquals("https://x.example", back.urls[0]);
        assertEquals("Road 1", back.spans[0].names[0]);

        ParcelablePayload payload = new ParcelablePayload();
        payload.title = "Org";
        AttachmentParcel mail = new AttachmentParcel();
        mail.type = 2;
        mail.address = "c@d.example";
        payload.attachments = new AttachmentParcel[] {mail};
        ExtraParcel address = new ExtraParcel();
        address.lines = new String[] {"Line 1", "Line 2"};
        payload.extras = new ExtraParcel[] {address};
        // The payload is filled by field assignment; info is left unset and must read back null.
        ParcelablePayload backPayload = (ParcelablePayload) roundTrip(payload, ParcelablePayload.CREATOR);
        assertEquals("Org", backPayload.title);
        assertNull(backPayload.info);
        assertEquals(2, backPayload.attachments[0].type);
        assertEquals("c@d.example", backPayload.attachments[0].address);
        assertEquals("Line 2", backPayload.extras[0].lines[1]);
    }
}
