/*
 * Immutable value record for one photo event: its phase, four entry and voting timestamps,
 * participant count, texts and prizes, with value-based equals, hashCode and toString.
 * getPhaseLabel maps the phase string to a fixed display label. getDeadlineText picks the
 * timestamp that matters for that phase and formats it with a phase-specific suffix. Unknown
 * phases fall back to a fixed label and to the entry start shown with year and month only. The
 * list adapter uses these two methods for the badge, the subtitle and the content description.
 */
package app.activity;

import kotlin.jvm.internal.Intrinsics;
import app.typelib.DrawableFactory;
import app.transform.TextTransformers;
import app.ui3.TextFormatUtils;

import java.util.List;

public final class PhotoEventInfo {
    public final int id;
    public final String name;
    public final String phase;
    public final String thumbnailUrl;
    public final String entryStart;
    public final String entryEnd;
    public final String voteStart;
    public final String voteEnd;
    /**
     * Boxed so it can be null. equals compares it null-tolerantly, and hashCode counts null as 0.
     */
    public final Integer participants;
    public final String description;
    public final String rules;
    /**
     * Compared with List.equals, so the prizes must match element by element in the same order.
     */
    public final List prizes;

    public PhotoEventInfo(int id, String name, String phase, String thumbnailUrl, String entryStart, String entryEnd, String voteStart, String voteEnd, Integer participants, String description, String rules, List prizes) {
        this.id = id;
        this.name = name;
        this.phase = phase;
        this.thumbnailUrl = thumbnailUrl;
        this.entryStart = entryStart;
        this.entryEnd = entryEnd;
        this.voteStart = voteStart;
        this.voteEnd = voteEnd;
        this.participants = participants;
        this.description = description;
        this.rules = rules;
        this.prizes = prizes;
    }

    /**
     * Matches the phase exactly and is case-sensitive. Any value not listed, including a different
     * capitalisation, gets the fallback label after the switch. A null phase throws
     * NullPointerException, as any String switch does.
     */
    public final String getPhaseLabel() {
        switch (this.phase) {
            case "submission":
                return "\u6295\u7a3f\u4e2d";
            case "voting":
                return "\u6295\u7968\u4e2d";
            case "reviewing":
                return "\u5df2\u7ed3\u675f";
            case "results":
                return "\u5df2\u516c\u5e03\u7ed3\u679c";
            case "waiting":
                return "\u7b49\u5f85\u6295\u7968";
            case "upcoming":
                return "\u5373\u5c06\u5f00\u59cb";
            default:
                break;
        }
        return "\u5df2\u505c\u7528";
    }

    /**
     * Picks the date for the phase. submission shows entryEnd, waiting shows voteStart, upcoming
     * shows entryStart and voting shows voteEnd. Each is reformatted with the M and d fields and
     * given its own fixed suffix through withSuffix. reviewing, results and every other phase fall
     * through to entryStart, shown with year and month only.
     */
    public final String getDeadlineText() {
        String string = this.phase;
        // Each case constant is compared with the phase's hashCode and then confirmed with equals.
        // Another string with the same hash therefore breaks out to the fallback instead of taking
        // the wrong branch.
        switch (string.hashCode()) {
            case -2076820660: {
                if (!string.equals("submission")) break;
                return TextTransformers.withSuffix(TextFormatUtils.reformatDateTime(this.entryEnd, "M\u6708d\u65e5"), "\u622a\u6b62\u6295\u7a3f");
            }
            case 1116313165: {
                if (!string.equals("waiting")) break;
                return TextTransformers.withSuffix(TextFormatUtils.reformatDateTime(this.voteStart, "M\u6708d\u65e5"), "\u5f00\u59cb\u6295\u7968");
            }
            case 1306691868: {
                if (!string.equals("upcoming")) break;
                return TextTransformers.withSuffix(TextFormatUtils.reformatDateTime(this.entryStart, "M\u6708d\u65e5"), "\u5f00\u653e\u6295\u7a3f");
            }
            case -810656473: {
                if (!string.equals("voting")) break;
                return TextTransformers.withSuffix(TextFormatUtils.reformatDateTime(this.voteEnd, "M\u6708d\u65e5"), "\u622a\u6b62\u6295\u7968");
            }
        }
        // Fallback for reviewing, results and unknown phases. It uses entryStart, not one of the
        // end dates, and drops the day.
        return TextFormatUtils.reformatDateTime(this.entryStart, "yyyy\u5e74M\u6708");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PhotoEventInfo)) {
            return false;
        }
        PhotoEventInfo photoEventInfo = (PhotoEventInfo) object;
        // Fields are compared in declaration order and the first mismatch returns false. Only
        // thumbnailUrl and participants go through the null-tolerant areEqual; the other object
        // fields call equals on this event's value directly.
        if (this.id != photoEventInfo.id) {
            return false;
        }
        if (!this.name.equals(photoEventInfo.name)) {
            return false;
        }
        if (!this.phase.equals(photoEventInfo.phase)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbnailUrl, photoEventInfo.thumbnailUrl)) {
            return false;
        }
        if (!this.entryStart.equals(photoEventInfo.entryStart)) {
            return false;
        }
        if (!this.entryEnd.equals(photoEventInfo.entryEnd)) {
            return false;
        }
        if (!this.voteStart.equals(photoEventInfo.voteStart)) {
            return false;
        }
        if (!this.voteEnd.equals(photoEventInfo.voteEnd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.participants, photoEventInfo.participants)) {
            return false;
        }
        if (!this.description.equals(photoEventInfo.description)) {
            return false;
        }
        if (!this.rules.equals(photoEventInfo.rules)) {
            return false;
        }
        return this.prizes.equals(photoEventInfo.prizes);
    }

    @Override
    public final int hashCode() {
        // Feeds each field, with a factor of 31, to DrawableFactory.combine in the same order that
        // equals compares them. Participants and prizes are added separately below.
        int hash = Integer.hashCode(this.id);
        hash = DrawableFactory.combine(DrawableFactory.combine(DrawableFactory.combine(DrawableFactory.combine(DrawableFactory.combine(DrawableFactory.combine(DrawableFactory.combine(hash * 31, 31, this.name), 31, this.phase), 31, this.thumbnailUrl), 31, this.entryStart), 31, this.entryEnd), 31, this.voteStart), 31, this.voteEnd);
        // A null participant count contributes 0, in line with the null-tolerant comparison in
        // equals.
        int participantsHash = this.participants == null ? 0 : this.participants.hashCode();
        return DrawableFactory.combine(DrawableFactory.combine((hash + participantsHash) * 31, 31, this.description), 31, this.rules) + this.prizes.hashCode();
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order; null fields print as null.
        return "PhotoEventInfo(id=" + this.id + ", name=" + this.name + ", phase=" + this.phase + ", thumbnailUrl=" + this.thumbnailUrl + ", entryStart=" + this.entryStart + ", entryEnd=" + this.entryEnd + ", voteStart=" + this.voteStart + ", voteEnd=" + this.voteEnd + ", participants=" + this.participants + ", description=" + this.description + ", rules=" + this.rules + ", prizes=" + this.prizes + ')';
    }
}
