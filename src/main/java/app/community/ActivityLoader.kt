/*
 * Loads one photography activity by position and shows it in a bottom sheet; two other suspending
 * bodies share the same class. ActivityLoader picks its body by label. Label 0 delegates to a
 * RecordHolder's record, label 1 fetches the activity through ForumClient while the list screen's
 * loading dialog is up, and label 2 awaits an ApiRequestTask obtained from a ConversationRecord.
 * For label 1, the JSON reply is parsed into a PhotoEventInfo and handed to onResult, which builds
 * the sheet, and the loading dialog is dismissed and cleared on every way out except suspension.
 * Each body takes at most two calls: one that starts the work and one resume that takes the
 * result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.community

import android.content.res.ColorStateList
import android.widget.LinearLayout
import android.widget.Toast
import app.upload.ForumClient
import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity
import conversation.ConversationRecord
import app.vote.JsonResultHandler
import app.vote.ThrowableHandler
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import app.ui3.PhotoEventParser as ActivityParser
import app.topic.presenter.ApiRequestTask
import app.ui2.DialogUtil
import app.activity.PhotoEventInfo
import app.display.DisplayUnits
import app.sheet.BottomSheetDialog
import app.theme.AccentColors
import app.vote.MultiActionClickListener
import app.widget.ActionButton
import com.talverex.sailboat.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// The loading dialog that ClickHandler shows and stores as the list screen's loadingDialog.
private var PhotoActivityListActivity.contentFrame: android.app.Dialog?
    get() = loadingDialog
    set(value) { loadingDialog = value }

// The loaded activity opens in a sheet on the list screen: its name, phase and deadline, the
// description and rules when there are any, and a button that dismisses the sheet and opens the
// screen of the phase (MultiActionClickListener kind 7: submission, voting or results; any other
// phase only dismisses).
private fun PhotoActivityListActivity.onResult(info: PhotoEventInfo) {
    // Colours are resolved once and reused for the title and the body text; the secondary lines
    // use getSecondaryColor instead.
    val textColor = getColor(R.color.Software_text)
    val sheet = BottomSheetDialog(this)
    sheet.setSheetBackgroundColor(getColor(R.color.Software_background))
    sheet.applyBackground()
    val content = LinearLayout(this)
    content.orientation = LinearLayout.VERTICAL
    // Padding is converted from dp, so the sheet keeps the same spacing across screen densities.
    content.setPadding(DisplayUnits.dp(20), DisplayUnits.dp(18), DisplayUnits.dp(20), DisplayUnits.dp(18))
    content.addView(createTextView(info.name, 20.0f, textColor, false))
    // The phase label and the deadline share one line, joined by the separator literal.
    content.addView(createTextView(info.getPhaseLabel() + "\uff0c" + info.getDeadlineText(), 14.0f, getSecondaryColor(), true))
    // An empty description or empty rules add no view, so the sheet only grows for text that
    // exists.
    if (info.description.isNotEmpty()) {
        content.addView(createTextView(info.description, 15.0f, textColor, true))
    }
    if (info.rules.isNotEmpty()) {
        content.addView(createTextView(info.rules, 14.0f, getSecondaryColor(), true))
    }
    val button = ActionButton(this, null, 0)
    // The label follows the same phase strings the click listener branches on; an unknown phase
    // gets the fallback label.
    button.text = when (info.phase) {
        "submission" -> "\u53bb\u6295\u7a3f"
        "voting" -> "\u53bb\u6295\u7968"
        "results" -> "\u67e5\u770b\u7ed3\u679c"
        else -> "\u77e5\u9053\u4e86"
    }
    button.textSize = 15.0f
    button.setTextColor(AccentColors.getOnAccentColor(this))
    button.backgroundTintList = ColorStateList.valueOf(AccentColors.getAccentColor())
    button.setOnClickListener(MultiActionClickListener(sheet, info, this, 7.toByte()))
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the button spans the sheet's width; the top
    // margin separates it from the text.
    val params = LinearLayout.LayoutParams(-1, -2)
    params.topMargin = DisplayUnits.dp(14)
    content.addView(button, params)
    sheet.setContentView(content)
    // The sheet is stored on the screen as bottomSheetDialog before it is shown.
    bottomSheetDialog = sheet
    sheet.show()
}

/**
 * Suspending body with three variants chosen by [label]: loading through a [RecordHolder],
 * loading the activity shown by a [PhotoActivityListActivity], and awaiting the task
 * handed out by a [ConversationRecord].
 */
class ActivityLoader : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Set on the first step; a later invokeSuspend with started true is the resume that carries
     * the awaited result.
     */
    private var started: Boolean = false
    /**
     * Chooses the body, not a resume point; it is fixed at construction and copied by create.
     */
    private var label: Byte = 0

    /** The object the selected variant works on. */
    private var recv: Any? = null

    /** Position passed on to the call of the selected variant. */
    private var position: Int = 0

    /**
     * The receiver's type must match label, since create and invokeSuspend cast recv according to
     * label.
     */
    constructor(receiver: Any?, position: Int, completion: Continuation<*>?, label: Byte) : super(2, completion as Continuation<Any?>?) {
        this.label = label
        this.recv = receiver
        this.position = position
    }

    /** Creates the variant with label 2. */
    constructor(receiver: ConversationRecord, completion: Continuation<*>?, position: Int) : super(2, completion as Continuation<Any?>?) {
        this.label = 2
        this.recv = receiver
        this.position = position
    }

    /**
     * value is ignored; the copy keeps the receiver, position and label, and starts with started
     * false.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val variant = label.toInt()
        return if (variant != 0) {
            if (variant != 1) {
                ActivityLoader(recv as ConversationRecord, completion, position)
            } else {
                ActivityLoader(recv as PhotoActivityListActivity, position, completion, 1.toByte())
            }
        } else {
            ActivityLoader(recv as RecordHolder, position, completion, 0.toByte())
        }
    }

    /**
     * The cast only checks that the caller passed a CoroutineScope before the fresh copy runs.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value as CoroutineScope, completion as Continuation<*>) as ActivityLoader).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(value: Result<Any?>): Any? {
        val unit: Any? = Unit
        when (label.toInt()) {
            0 -> {
                if (started) {
                    value.throwOnFailure()
                } else {
                    value.throwOnFailure()
                    // started is set before onLoad runs, so if onLoad suspends, the resume skips
                    // straight to returning Unit.
                    val record = (recv as RecordHolder).record
                    started = true
                    if (record.onLoad(position, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return unit
            }
            1 -> {
                val activity = recv as PhotoActivityListActivity
                if (!started) {
                    // On the first call a failure is thrown outside the try, so no toast is shown
                    // and the dialog is left alone.
                    value.throwOnFailure()
                }
                // The dialog is released on every way out except suspension.
                try {
                    val result: Any?
                    if (started) {
                        // On resume a failure is thrown inside the try, so a failed request
                        // reaches the Exception handler and is shown as a toast.
                        value.throwOnFailure()
                        result = value.getOrNull()
                    } else {
                        started = true
                        // Resume mode 1 with initCancellability lets cancelling this coroutine
                        // cancel the wait; getResult returns the value at once if the handler has
                        // already resumed it, and otherwise returns COROUTINE_SUSPENDED.
                        val continuation = CancellableContinuationImpl(intercepted(), 1)
                        continuation.initCancellability()
                        val call = ForumClient.getInstance()
                            .fetchPhotoActivity(position, JsonResultHandler(continuation, 1.toByte()))
                        // The handler is registered after the request starts, so it receives the
                        // call object that fetchPhotoActivity returned.
                        continuation.invokeOnCancellation(ThrowableHandler(call, 1.toByte()))
                        result = continuation.getResult()
                        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // The reply must contain an "activity" object; a missing key or a result that
                    // is not a JSONObject throws into the handlers below.
                    val ad = ActivityParser.parse((result as JSONObject).getJSONObject("activity"))
                    DialogUtil.dismissSafely(activity.contentFrame)
                    activity.contentFrame = null
                    activity.onResult(ad)
                } catch (e: CancellationException) {
                    DialogUtil.dismissSafely(activity.contentFrame)
                    activity.contentFrame = null
                    throw e
                } catch (e: Exception) {
                    try {
                        val message = e.message
                        // The fixed text is used when the exception has no message; after the
                        // toast, control continues to the dismissal below and the body returns
                        // Unit.
                        Toast.makeText(
                            activity,
                            message ?: "\u6d3b\u52a8\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5",
                            Toast.LENGTH_SHORT,
                        ).show()
                    } catch (t: Throwable) {
                        // Only when showing the toast itself throws is the dialog cleared here and
                        // the error rethrown.
                        DialogUtil.dismissSafely(activity.contentFrame)
                        activity.contentFrame = null
                        throw t
                    }
                } catch (e: Throwable) {
                    DialogUtil.dismissSafely(activity.contentFrame)
                    activity.contentFrame = null
                    throw e
                }
                // Reached after a success or after a toast has been shown.
                DialogUtil.dismissSafely(activity.contentFrame)
                activity.contentFrame = null
                return unit
            }
            else -> {
                if (started) {
                    value.throwOnFailure()
                    return value.getOrNull()
                } else {
                    value.throwOnFailure()
                    val row = recv as ConversationRecord
                    // Passes position into the chain of calls on the record; the result is cast to
                    // ApiRequestTask.
                    val phase = row.getDeadlineText().getPhaseLabel(position)
                    started = true
                    // Returns whatever onResult gives back, either a value or COROUTINE_SUSPENDED;
                    // when the coroutine resumes, the branch above returns the resumed value.
                    return (phase as ApiRequestTask).onResult(this)
                }
            }
        }
    }
}
