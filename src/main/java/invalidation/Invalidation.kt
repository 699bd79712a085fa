package invalidation

import app.camera.subscription.SubscriptionState

/** Tells whoever watches state that its flags have changed. */
fun invalidate(state: SubscriptionState) {
    state.invalidate()
}
