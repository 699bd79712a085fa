/*
 * Broadcast receiver that reads the incoming intent's action and compares it with two action
 * strings decoded from its short table. A match with either one hands the context to
 * scheduleReminder. scheduleReminder schedules notification work only when the log level is
 * positive.
 */
package com.talverex.sailboat.push;

import app.ui2.NotificationScheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;

public final class NotificationBootReceiver extends BroadcastReceiver {
    public NotificationBootReceiver() {
        // A positive boot level returns at once; otherwise a decoded string is parsed as a long,
        // which throws NumberFormatException if it is not numeric.
        if (PushCallHelper.getBootLevel() > 0) {
            return;
        }
        long val = Long.parseLong(LiveViewAccessors.decodeString("wo2lL8wl4K5wzh6COFTNUuNDnfN"));
        System.out.println(val);
    }


    /**
     * Two slices are read from this table: one at offset 0 for the first action and one at offset
     * 36 for the second action.
     */
    private static final short[] encodedData = {271, 256, 266, 284, 257, 263, 266, 320, 263, 256, 282, 267, 256, 282, 320, 271, 269, 282, 263, 257, 256, 320, 300, 289, 289, 314, 305, 301, 289, 291, 318, 290, 299, 314, 299, 298, 2371, 2380, 2374, 2384, 2381, 2379, 2374, 2316, 2379, 2380, 2390, 2375, 2380, 2390, 2316, 2371, 2369, 2390, 2379, 2381, 2380, 2316, 2415, 2427, 2429, 2418, 2403, 2401, 2409, 2403, 2405, 2407, 2429, 2416, 2407, 2418, 2414, 2403, 2401, 2407, 2406};

    public static short[] getEncodedData() {
        // A negative live status makes this return null to both decoders.
        if (LiveViewAccessors.getLiveStatus() < 0) {
            return null;
        }
        return encodedData;
    }

    public static void scheduleReminder(Object context) {
        if (StringDecoder.getLogLevel() > 0) {
            NotificationScheduler.scheduleNotificationWork((Context) context);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action;
        if (intent == null) {
            // A null intent is given a placeholder action instead of failing.
            action = PhotographyAccessors.getEmptyAction();
        } else {
            action = PhotographyAccessors.getIntentAction(intent);
        }
        // This return makes a match on the first action schedule once, even if the second action
        // would also match.
        if (PhotographyAccessors.equalsAction(PhotographyAccessors.decodeChars(getEncodedData(), 0, LiveViewAccessors.errorMask ^ 0xfffffe05, 366), action)) {
            Context scheduleInCallback = context;
            scheduleReminder(scheduleInCallback);
            return;
        }

        // The second action uses a different decoder and key from the first.
        String altAction = PushCallHelper.decodeWithKey(getEncodedData(), 36, ActivityFieldAccessor.xorMask ^ 0xffffff58, 2338);
        if (PhotographyAccessors.equalsAction(altAction, action)) {
            Context scheduleInCallback = context;
            scheduleReminder(scheduleInCallback);
        }
        return;
    }
}
