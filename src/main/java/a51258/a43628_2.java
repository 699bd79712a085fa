package a51258;

/** The coroutine scope a pull of the notification feed settles in (kotlinx's CoroutineScope, obfuscated). */
public interface a43628_2 extends app.flow.FlowDispatcher {
}
