package delay

import a13149.a90_2
import a20038.a46990_2
import a22673.a45711_2
import app.ui2.a12861_2

/** Suspending block that waits three seconds and then completes. */
class ChatRoute(arity: Int, completion: a90_2<Any?>?) :
    a46990_2(arity, completion),
    a45711_2 {

    /**
     * Set before the delay call, so a later call to a45711 on this object skips starting a second
     * 3000 ms delay.
     */
    @JvmField
    var started: Boolean = false

    override fun a16969(completion: a90_2<Any?>, value: Any?): a90_2<Any?> {
        // A fresh instance starts with started false, so each invocation waits its own three
        // seconds.
        return ChatRoute(2, completion)
    }

    override fun a174(p1: Any?, p2: Any?): Any? {
        val scope = p1 as a51258.a43628_2?
        return (a16969(p2 as a90_2<Any?>, scope) as ChatRoute).a45711(a18161.a45711_2.a42688)
    }

    override fun a45711(result: Any?): Any? {

        val started = this.started

        if (started) {
            if (!started) {
                a1025.a8131_2.a43628("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            a12861_2.a22761(result)
        } else {
            a12861_2.a22761(result)
            this.started = true

            val outcome = a51258.a47690_2.a46990(3000L, this)
            val suspended = a3980.a42688_2.COROUTINE_SUSPENDED
            // Passing the suspended marker upward leaves this object, given to the delay as its
            // continuation, to be resumed.
            if (outcome === suspended) {
                return suspended
            }
        }

        return a18161.a45711_2.a42688
    }
}
