/*
 * Runs one of five small UI actions selected by a type code, each driven by a single boolean on a
 * target object. Depending on the type it hides an edit icon, stores a post detail's pending flag,
 * forwards a skip-silence change into a player through reflection, binds the agreement gate to an
 * activity, or starts an update check. The single-activity constructor always uses type 4, which
 * reaches the update branch.
 */
package app.adapter;

import androidx.appcompat.app.AppCompatActivity;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.galaxy;

import java.lang.ref.WeakReference;

import Ints.IntConstants;
import androidx.media3.common.util.ListenerSet;
import player.PlayerEvent;
import app.player.RenderListener;
import app.reflect.Internals;
import app.session.AgreementGate;
import app.session.UpdateHelper;

public final class UiTask implements Runnable {

    public final byte type;

    public final Object target;

    public final boolean flag;

    public UiTask(boolean flag, AppCompatActivity activity) {
        this.type = 4;
        this.flag = flag;
        this.target = activity;
    }

    @Override
    public final void run() {
        Object targetObject = this.target;
        byte currentType = this.type;
        boolean flagValue = this.flag;
        switch (currentType) {
            case 0:
                /* Hide the edit icon unless the flag is set. */
                DateItemView itemView = (DateItemView) targetObject;
                if (!flagValue) {
                    // 4 is View.INVISIBLE, so the icon keeps its space in the layout.
                    itemView.editIcon.setVisibility(4);
                }
                return;
            case 1:
                /* Store the pending flag and refresh the post detail views. */
                TopicPostDetail detail = (TopicPostDetail) targetObject;
                int requestToken = TopicPostDetail.flag;
                boolean newState = flagValue;
                detail.pending = newState;
                detail.refreshViews();
                return;
            case 2:
                /* Forward a changed skip-silence flag to the player's listeners. */
                Object renderListener =
                    Internals.get(targetObject, "listener");
                int localeType = IntConstants.sdkVersion;
                // this$0 is the outer-instance reference of the listener's inner class; the
                // skip-silence flag and listener set are read from that object.
                Object controls = Internals.get(renderListener, "this$0");
                boolean oldMuted = (Boolean) Internals.get(controls, "skipSilenceEnabled");
                // An event is sent only when the skip-silence value actually changes, so the same value
                // never produces repeat events.
                if (oldMuted != flagValue) {
                    Internals.set(controls, "skipSilenceEnabled", flagValue);
                    ((ListenerSet) Internals.get(controls, "listeners")).sendEvent(
                        23,
                        new PlayerEvent((byte) 1, flagValue));
                }
                return;
            case 3:
                /* Bind the agreement check to this activity and show the agreement if needed. */
                galaxy activity = (galaxy) targetObject;
                int primary = galaxy.primaryKey;
                boolean mustSign = flagValue;
                if (AgreementGate.isActivityAlive(activity)) {
                    WeakReference ref;
                    // The agreement is loaded only when no load is already running.
                    if (!AgreementGate.loading) {
                        AgreementGate.loadAgreement(activity);
                    }
                    // Switching to a different activity clears dialogShowing before the gate is
                    // rebound.
                    if (AgreementGate.activityRef.get() != activity) {
                        AgreementGate.dialogShowing = false;
                    }
                    // The gate holds only a weak reference, so it does not keep the activity from
                    // being garbage collected.
                    ref = new WeakReference(activity);
                    AgreementGate.activityRef = ref;
                    AgreementGate.requiresReconsent = mustSign;
                    AgreementGate.showAgreementIfNeeded();
                }
                return;
            default:
                /* Start an update check when requested and none is running. */
                AppCompatActivity compatActivity =
                    (AppCompatActivity) targetObject;
                boolean manualCheck = flagValue;
                // Nothing happens for a false flag, a dead activity, or while a check is already
                // running.
                if (manualCheck && UpdateHelper.isActivityAlive(compatActivity)) {
                    boolean alreadyRunning = UpdateHelper.checkingUpdate;
                    if (!alreadyRunning) {
                        UpdateHelper.checkUpdate(compatActivity, false);
                    }
                }
        }
    }

    /**
     * General constructor; the type must match the target's class for the cast in run to succeed.
     */
    public UiTask(byte type, Object target, boolean flag) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }
}
