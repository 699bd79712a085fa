/*
 * Turns a Parcel into one of twenty record types, chosen by the kind fixed at construction.
 * createFromParcel first calls objectEnd to learn where the enclosing record stops, then walks
 * field records up to that point. For each one it computes the field's end with fieldEnd before
 * reading the value, so that it can jump past the field afterwards whatever the read consumed.
 * Nested records and arrays are handed to other creators through their CREATOR fields, to
 * readTypedArray or to readStrings. newArray supplies the typed arrays readTypedArray fills, so
 * its kinds must match those of createFromParcel.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of this package's id-tagged parcelables, one instance per kind. Reads the
 * layout that app.ui2.ParcelWriter writes: an object record (id 20293) holding field records,
 * each a header int (id in the low 16 bits, size in the high 16, or 0xFFFF and the size in the
 * next int) followed by the value. Unknown ids are skipped; missing fields keep their defaults.
 */
public final class BitmapUtils implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray. An unsupported value is not
     * rejected here; it fails only when one of those methods is called. BarcodeDetectorOptions,
     * for instance, registers kind 9.
     */
    public final byte kind;

    public BitmapUtils(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // Consumes the object header, and the long size if there is one, before the switch. So
        // even an unknown kind has already read from the parcel when the default branch throws.
        // The loops stop once the position reaches this end.
        int end = objectEnd(in);
        switch (kind) {
            case 1: {
                PointParcelable point = new PointParcelable();
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // Must run before the value is read: in the long form fieldEnd consumes the
                    // size int itself, and the end it returns counts from after that int. For
                    // example, header 0x00080002 gives id 2 and an 8-byte value, a double for x.
                    int next = fieldEnd(in, header);
                    // Only the low 16 bits are the id. A field whose id appears twice is read
                    // twice, and the later value wins, as in every loop here.
                    switch (header & 0xFFFF) {
                        case 2: point.x = in.readDouble(); break;
                        case 3: point.y = in.readDouble(); break;
                        default: break;
                    }
                    // Jumps to the end of the field whatever the branch did. Without this, an
                    // unknown id would leave the position at its value, and the next readInt would
                    // take that value for a header.
                    in.setDataPosition(next);
                }
                return point;
            }
            case 2: {
                SettingsParcel settings = new SettingsParcel();
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    int next = fieldEnd(in, header);
                    switch (header & 0xFFFF) {
                        case 2: settings.valueString2 = in.readString(); break;
                        case 3: settings.valueString3 = in.readString(); break;
                        case 4: settings.valueString4 = in.readString(); break;
                        case 5: settings.valueString5 = in.readString(); break;
                        case 6: settings.valueString6 = in.readString(); break;
                        case 7: settings.valueString7 = in.readString(); break;
                        case 8: settings.valueString8 = in.readString(); break;
                        default: break;
                    }
                    in.setDataPosition(next);
                }
                return settings;
            }
            case 3: {
                IntStringParcel value = new IntStringParcel();
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    int next = fieldEnd(in, header);
                    switch (header & 0xFFFF) {
                        case 2: value.number = in.readInt(); break;
                        case 3: value.text = in.readString(); break;
                        default: break;
                    }
                    in.setDataPosition(next);
                }
                return value;
            }
            case 4: {
                StringPairParcel pair = new StringPairParcel();
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    int next = fieldEnd(in, header);
                    switch (header & 0xFFFF) {
                        case 2: pair.first = in.readString(); break;
                        case 3: pair.second = in.readString(); break;
                        default: break;
                    }
                    in.setDataPosition(next);
                }
                return pair;
            }
            case 11: {
                DetectionSummary summary = new DetectionSummary();
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    int next = fieldEnd(in, header);
                    switch (header & 0xFFFF) {
                        case 2: summary.min = in.readInt(); break;
                        case 3: summary.max = in.readInt(); break;
                        case 4: summary.median = in.readInt(); break;
                        case 5: summary.average = in.readInt(); break;
                        case 6: summary.p25 = in.readInt(); break;
                        case 7: summary.p50 = in.readInt(); break;
                        // Any nonzero int reads as true; only 0 is false.
                        case 8: summary.hasText = in.readInt() != 0; break;
                        case 9: summary.label = in.readString(); break;
                        default: break;
                    }
                    in.setDataPosition(next);
                }
                return summary;
            }
            case 12: {
                TransportParcel transport = new TransportParcel();
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    int next = fieldEnd(in, header);
                    switch (header & 0xFFFF) {
                        case 2: transport.backendName = in.readString(); break;
                        case 3: transport.eventPayload = in.readString(); break;
                        case 4: transport.encodedEvent = in.readString(); break;
                        case 5: transport.transportName = in.readString(); break;
                        case 6: transport.logSource = in.readString(); break;
                        // The nested record is read in place by that class's creator. The
                        // setDataPosition below then puts the position back at this field's end,
                        // however far the nested read went.
                        case 7: transport.startTime = DetectionSummary.CREATOR.createFromParcel(in); break;
                        case 8: transport.endTime = DetectionSummary.CREATOR.createFromParcel(in); break;
                        default: break;
                    }
                    in.setDataPosition(next);
                }
                return transport;
            }
            case 13: {
                // From this kind on, several records number their fields from 1 rather than 2:
                // kinds 13, 18, 20, 21, 26, 7 and those read by readStrings. Ids must be matched
                // per kind.
                int code = 0;
                String[] names = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    int next = fieldEnd(in, header);
                    switch (header & 0xFFFF) {
                        case 1: code = in.readInt(); break;
                        case 2: names = in.createStringArray(); break;
                        default: break;
                    }
                    in.setDataPosition(next);
                }
                // The constructor takes the names before the code, the reverse of their field ids,
                // 2 and 1.
                return new StringArrayParcel(names, code);
            }
            case 19: {
                // Field ids 1 to 14 land in fields[0] to fields[13], in constructor order. For
                // example, a record carrying only id 3 yields nulls everywhere except fields[2].
                String[] fields = readStrings(in, end, 14);
                return new ParcelableRecord(fields[0], fields[1], fields[2], fields[3], fields[4], fields[5],
                        fields[6], fields[7], fields[8], fields[9], fields[10], fields[11], fields[12], fields[13]);
            }
            case 20: {
                int number = 0;
                String text = null;
                String label = null;
                String extra = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    int next = fieldEnd(in, header);
                    switch (header & 0xFFFF) {
                        case 1: number = in.readInt(); break;
                        case 2: text = in.readString(); break;
                        case 3: label = in.readString(); break;
                        case 4: extra = in.readString(); break;
                        default: break;
                    }
                    in.setDataPosition(next);
                }
                return new ParcelableRecord2(number, text, label, extra);
            }
            case 21: {
                double latitude = 0.0;
                double longitude = 0.0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    int next = fieldEnd(in, header);
                    switch (header & 0xFFFF) {
                        case 1: latitude = in.readDouble(); break;
                        case 2: longitude = in.readDouble(); break;
                        default: break;
                    }
                    in.setDataPosition(next);
                }
                // Both coordinates default to 0.0 when their fields are absent, so a missing value
                // cannot be told from a real zero.
                return new Coordinates(latitude, longitude);
            }
            case 25: {
                String[] fields = readStrings(in, end, 2);
                return new ParcelableStringPair(fields[0], fields[1]);
            }
            case 26: {
                int rank = 0;
                String title = null;
                String subtitle = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    int next = fieldEnd(in, header);
                    switch (header & 0xFFFF) {
                        // Here id 3 is the int and ids 1 and 2 are the strings, while the
                        // constructor below takes the int first.
                        case 1: title = in.readString(); break;
                        case 2: subtitle = in.readString(); break;
                        case 3: rank = in.readInt(); break;
                        default: break;
                    }
                    in.setDataPosition(next);
                }
                return new ParcelableRanked(rank, title, subtitle);
            }
            case 5: {
                ExtraParcel address = new ExtraParcel();
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    int next = fieldEnd(in, header);
                    switch (header & 0xFFFF) {
                        case 2: address.type = in.readInt(); break;
                        case 3: address.lines = in.createStringArray(); break;
                        default: break;
                    }
                    in.setDataPosition(next);
                }
                return address;
            }
            case 6: {
                AttachmentParcel email = new AttachmentParcel();
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    int next = fieldEnd(in, header);
                    switch (header & 0xFFFF) {
                        case 2: email.type = in.readInt(); break;
                        case 3: email.address = in.readString(); break;
                        case 4: email.subject = in.readString(); break;
                        case 5: email.body = in.readString(); break;
                        default: break;
                    }
                    in.setDataPosition(next);
                }
                return email;
            }
            case 7: {
                int type = 0;
                String number = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    int next = fieldEnd(in, header);
                    switch (header & 0xFFFF) {
                        case 1: type = in.readInt(); break;
                        case 2: number = in.readString(); break;
                        default: break;
                    }
                    in.setDataPosition(next);
                }
                return new Attachment(type, number);
            }
            case 8: {
                String[] fields = readStrings(in, end, 7);
                return new SessionHeader(fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6]);
            }
            case 9: {
                BarcodeDetectorOptions options = new BarcodeDetectorOptions();
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    int next = fieldEnd(in, header);
                    // Only id 2 is read; without it, formats keeps its default of 0, an empty bit
                    // set.
                    if ((header & 0xFFFF) == 2) {
                        options.formats = in.readInt();
                    }
                    in.setDataPosition(next);
                }
                return options;
            }
            case 14: {
                ParcelablePayload contact = new ParcelablePayload();
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    int next = fieldEnd(in, header);
                    switch (header & 0xFFFF) {
                        case 2: contact.info = SettingsParcel.CREATOR.createFromParcel(in); break;
                        case 3: contact.title = in.readString(); break;
                        case 4: contact.subtitle = in.readString(); break;
                        // The cast holds only if the given creator's newArray returns an array of
                        // exactly that element type, because readTypedArray returns what newArray
                        // made.
                        case 5: contact.entries = (IntStringParcel[]) readTypedArray(in, IntStringParcel.CREATOR); break;
                        case 6: contact.attachments = (AttachmentParcel[]) readTypedArray(in, AttachmentParcel.CREATOR); break;
                        case 7: contact.tags = in.createStringArray(); break;
                        // An absent array field stays null, while an array of count 0 becomes an
                        // empty array, so the two cases stay distinct.
                        case 8: contact.extras = (ExtraParcel[]) readTypedArray(in, ExtraParcel.CREATOR); break;
                        default: break;
                    }
                    in.setDataPosition(next);
                }
                return contact;
            }
            case 18: {
                // Unlike most kinds, this record is built only after the loop, from locals. Fields
                // that never appear reach the constructor as null.
                SessionHeader name = null;
                String title = null;
                String body = null;
                Attachment[] phones = null;
                ParcelableRecord2[] emails = null;
                String[] urls = null;
                StringArrayParcel[] addresses = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    int next = fieldEnd(in, header);
                    switch (header & 0xFFFF) {
                        // The name is a nested kind-8 style record read in place; its fields come
                        // from readStrings with seven slots.
                        case 1: name = SessionHeader.CREATOR.createFromParcel(in); break;
                        case 2: title = in.readString(); break;
                        case 3: body = in.readString(); break;
                        case 4: phones = (Attachment[]) readTypedArray(in, Attachment.CREATOR); break;
                        case 5: emails = (ParcelableRecord2[]) readTypedArray(in, ParcelableRecord2.CREATOR); break;
                        case 6: urls = in.createStringArray(); break;
                        case 7: addresses = (StringArrayParcel[]) readTypedArray(in, StringArrayParcel.CREATOR); break;
                        default: break;
                    }
                    in.setDataPosition(next);
                }
                return new SessionParcel(name, title, body, phones, emails, urls, addresses);
            }
            case 27: {
                ConfigParcel config = new ConfigParcel();
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    int next = fieldEnd(in, header);
                    switch (header & 0xFFFF) {
                        case 2: config.title = in.readString(); break;
                        case 3: config.accentColor = in.readString(); break;
                        case 4: config.subtitle = in.readString(); break;
                        case 5: config.pageItems = in.readString(); break;
                        case 6: config.caption = in.readString(); break;
                        case 7: config.extras = in.readString(); break;
                        case 8: config.emptyView = in.readString(); break;
                        case 9: config.items = in.readString(); break;
                        case 10: config.dataSource = in.readString(); break;
                        case 11: config.categoryName = in.readString(); break;
                        case 12: config.pageKey = in.readString(); break;
                        case 13: config.gridAdapter = in.readString(); break;
                        case 14: config.actionButton = in.readString(); break;
                        case 15: config.hasSavedState = in.readString(); break;
                        default: break;
                    }
                    in.setDataPosition(next);
                }
                return config;
            }
            // Kinds 10, 15 to 17 and 22 to 24 have no branch here and land in this error, like any
            // value outside the listed cases.
            default:
                throw new IllegalArgumentException("Unknown parcel kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Must list the same kinds as createFromParcel, because readTypedArray asks the element
        // creator for its array before decoding any element.
        switch (kind) {
            case 1: return new PointParcelable[size];
            case 2: return new SettingsParcel[size];
            case 3: return new IntStringParcel[size];
            case 4: return new StringPairParcel[size];
            case 11: return new DetectionSummary[size];
            case 12: return new TransportParcel[size];
            case 13: return new StringArrayParcel[size];
            case 19: return new ParcelableRecord[size];
            case 20: return new ParcelableRecord2[size];
            case 21: return new Coordinates[size];
            case 25: return new ParcelableStringPair[size];
            case 26: return new ParcelableRanked[size];
            case 5: return new ExtraParcel[size];
            case 6: return new AttachmentParcel[size];
            case 7: return new Attachment[size];
            case 8: return new SessionHeader[size];
            case 9: return new BarcodeDetectorOptions[size];
            case 14: return new ParcelablePayload[size];
            case 18: return new SessionParcel[size];
            case 27: return new ConfigParcel[size];
            default: throw new IllegalArgumentException("Unknown parcel kind " + kind);
        }
    }

    /** Reads the object header and returns the position where the object ends. */
    static int objectEnd(Parcel in) {
        int header = in.readInt();
        // The low 16 bits must be the object id 20293, whatever the size in the high bits. The
        // message shows the whole header in hex.
        if ((header & 0xFFFF) != 20293) {
            throw new IllegalArgumentException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        // The object header uses the same size encoding as a field, so the same helper finds where
        // the object ends.
        return fieldEnd(in, header);
    }

    /** Reads the size that follows header if needed and returns where the field's value ends. */
    static int fieldEnd(Parcel in, int header) {
        // The unsigned shift keeps the high half in the range 0 to 0xFFFF. For example, 0xFFFF0003
        // gives 0xFFFF, so the real size is the next int. With a signed shift the same header
        // would give -1 and never match.
        int size = (header >>> 16) == 0xFFFF ? in.readInt() : header >>> 16;
        // The end is measured from the current position, which is just after the header, or after
        // the size int in the long form. For example, header 0x00100003 read at position 40 gives
        // an end of 44 + 16 = 60.
        return in.dataPosition() + size;
    }

    /**
     * Reads what ParcelWriter.writeTypedArray wrote: the count, then each element as its size
     * and record, a size of 0 standing for a null element.
     */
    static Object[] readTypedArray(Parcel in, Parcelable.Creator creator) {
        // The count comes straight from the parcel and sizes the array, so each element slot
        // exists before any element is read.
        int count = in.readInt();
        Object[] values = creator.newArray(count);
        for (int i = 0; i < count; i++) {
            int size = in.readInt();
            // A size of 0 leaves the slot null, and nothing more is read for it. The next int is
            // then the following element's size.
            if (size != 0) {
                // The end is taken before the element's creator runs, so that the position can be
                // reset afterwards even if the creator reads less than the recorded size.
                int next = in.dataPosition() + size;
                values[i] = creator.createFromParcel(in);
                in.setDataPosition(next);
            }
        }
        return values;
    }

    /** String fields with ids 1 to count, in id order; absent ones are null. */
    static String[] readStrings(Parcel in, int end, int count) {
        // Every slot starts null, so ids that never appear stay null in the result.
        String[] values = new String[count];
        while (in.dataPosition() < end) {
            int header = in.readInt();
            int next = fieldEnd(in, header);
            int id = header & 0xFFFF;
            // Ids outside 1 to count are skipped through the setDataPosition below. So 0, or an id
            // above count, never indexes out of the array.
            if (id >= 1 && id <= count) {
                values[id - 1] = in.readString();
            }
            // Covers both read and skipped fields, as in the loops of createFromParcel.
            in.setDataPosition(next);
        }
        return values;
    }
}
