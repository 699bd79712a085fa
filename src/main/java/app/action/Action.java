package app.action;

import app.session.EmergencyNotice;

/**
 * A posted step of its owner; kind picks the step.
 */
public final class Action implements Runnable {
    public final byte kind;
    public final Object owner;

    public Action(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // Posted a second after an activity resumes: shows a notice that is already known,
                // then fetches a newer one unless a fetch ran within the last minute.
                ((EmergencyNotice) owner).fetchNotice(false);
                return;
            default:
                return;
        }
    }
}
