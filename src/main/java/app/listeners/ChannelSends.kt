package app.listeners

import kotlinx.coroutines.channels.SendChannel

// SendChannel.trySend returns an inline class (ChannelResult), so its compiled name is one Java
// cannot call; DispatchRunnable's constraint trackers send through here.
object ChannelSends {
    @JvmStatic
    fun trySend(channel: SendChannel<Any?>, element: Any?) {
        channel.trySend(element)
    }
}
