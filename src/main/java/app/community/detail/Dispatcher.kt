/*
 * Dispatcher is one adapter class that answers many unrelated callback interfaces: each
 * constructor fixes a role byte in `kind` and stores the matching collaborator in `target`. Each
 * callback casts `target` to the type its role expects and forwards to it, so calling a method of
 * another role makes the cast fail. Only `createFactory` branches on `kind`, and only the
 * no-argument-object constructor branches on it while building `target`. The overscroll callbacks
 * `onPreScroll`, `onPostScroll`, `onPreFling` and `settleFling` share one StretchState through
 * `target` and keep its `finalValue` in step across a drag followed by a fling.
 */
package app.community.detail

import app.camera.quirks.CameraSession
import app.camera.quirks.DeviceUtils
import app.community.feed.TopicActionListener
import app.compat.core.ContentPayload
import app.compat.core.InsetsBridge
import app.compat.core.PayloadBuilder
import app.compat.legacy.LegacyBridge
import kotlinx.coroutines.Job
import app.content.ContentInfoHelper
import app.core.LazyHolder
import app.modes.Mode
import app.data.Pipeline
import app.di.ModuleParts
import app.display.DisplayCallback
import app.exec.TaskCallback
import app.factory.InstanceFactory
import app.font.FontTarget
import app.galaxy.page.PageController
import app.galaxy.ui.EventListener
import app.like.LikeController
import app.image.encode.DataWriter
import app.image.encode.WriteOptions
import app.image.loader.AssetLoader
import app.image.loader.AssetSourceFactory
import app.image.loader.CachedLoader
import app.image.loader.ContentLoader
import app.image.loader.Loader
import app.image.loader.LoaderCache
import app.image.loader.LoaderFactory
import app.image.loader.LoaderRegistry
import app.image.loader.UriSourceFactory
import app.image.pool.BufferPool
import app.image.source.AssetSource
import app.image.source.ContentSource
import app.image.source.DataSource
import app.io.Channel
import app.live.player.ProgressSeekBar
import app.live.player.SeekChangeListener
import app.live.player.VideoPlayerView
import app.media.audio.AudioEventTask
import app.media.audio.AudioRenderer
import app.media.data.Disposable
import app.media.events.AudioEventDispatcher
import app.media.util.MediaLog
import app.motion.FlingVelocity
import app.net.address.RouteTable
import app.net.pool.PoolListener
import app.net.pool.SocketPool
import app.net.route.RouteSettings
import app.net.task.TaskQueueRunner
import app.events.HandlerFactory
import app.overscroll.StretchState
import app.pager.Configuration
import app.pager.PagerHost
import app.pager.action.PageAction
import app.pager.widget.SlidePager
import app.profile.CallbackDispatcher
import app.provider.ValueProvider
import app.scroll.NestedScrollHandler
import app.session.CreationState
import session.SessionConfig
import app.startup.StartupCallback
import app.state.StateHolder
import app.text.TypefaceCallback
import app.transport.EventDatabaseHelper
import app.ui2.AtomicBox
import app.ui2.ElasticMath
import app.util.ObjectRegistry
import app.widget.list.ChildBoundsCallback

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase

import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail
import com.talverex.sailboat.Activity.community.profile.Profile
import com.talverex.sailboat.Activity.community.topic.TopicBoard
import com.talverex.sailboat.Activity.galaxy
import com.talverex.ui.community.view.video.VideoFullscreenActivity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class Dispatcher : TopicActionListener, DeviceUtils, TypefaceCallback, EventListener, AssetSourceFactory, LoaderFactory, DataWriter, UriSourceFactory, PayloadBuilder, NestedScrollHandler, DisplayCallback, PageAction, ValueProvider, InstanceFactory, SeekChangeListener, ChildBoundsCallback {

    // selects which of the roles below this instance plays
    @JvmField
    val kind: Byte

    /**
     * Holds the collaborator for this instance's role; it is public and mutable, so a role left
     * without one by the byte constructor can be given it later, before any callback runs.
     */
    @JvmField
    var target: Any? = null

    /**
     * Builds `target` only for kinds 11, 19, 21 and 28; any other byte leaves it null. For
     * example, Dispatcher(11) gets a LoaderCache, and `createFactory` later wraps that cache in a
     * CachedLoader.
     */
    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            11 -> target = LoaderCache(7.toByte())
            19 -> {
                // The startup callback is given this dispatcher itself, and the holder wraps that
                // callback rather than a finished value.
                val callback = StartupCallback(this)
                target = LazyHolder(callback)
            }
            // The handler is built for the main looper, so work posted through it is tied to the
            // main thread.
            21 -> target = HandlerFactory.createAsync(Looper.getMainLooper())
            28 -> target = ObjectRegistry(20.toByte())
            else -> {
            }
        }
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 9
        target = workDatabase
    }

    /**
     * Kind 7; `loadConsumerClass` is the method that resolves classes through this loader.
     */
    constructor(classLoader: ClassLoader) {
        kind = 7
        target = classLoader
    }

    /**
     * Lets the caller pair any object with any role byte, with no check that they match; for
     * example, an AssetManager with kind 10 makes `createFactory` return an AssetLoader.
     */
    constructor(`object`: Any?, type: Byte) {
        kind = type
        target = `object`
    }

    /**
     * Kind 5: the eight connection settings are bundled into RouteSettings, and a SocketPool is
     * built on the shared task runner with a minute time unit and the no-op pool listener.
     */
    constructor(connectTimeout: Int, readTimeout: Int, writeTimeout: Int, socketTimeout: Int, pingInterval: Int, retryOnFailure: Boolean, fastFallback: Boolean, routeTable: RouteTable) {
        kind = 5
        val runner: TaskQueueRunner = TaskQueueRunner.SHARED
        val unit: TimeUnit = TimeUnit.MINUTES
        val settings = RouteSettings(runner, connectTimeout, readTimeout, writeTimeout, socketTimeout, pingInterval, retryOnFailure, fastFallback, routeTable)
        val listener: PoolListener = PoolListener.NONE
        target = SocketPool(runner, unit, listener, settings)
    }

    constructor(view: View) {
        kind = 16
        // InsetsBridge is used from API 30, the level that added WindowInsetsController; older
        // devices get LegacyBridge over the same view.
        if (Build.VERSION.SDK_INT >= 30) {
            val bridge = InsetsBridge(view, 15.toByte())
            bridge.view = view
            target = bridge
        } else {
            target = LegacyBridge(view, 15.toByte())
        }
    }

    constructor(executor: Executor, callback: TaskCallback) {
        kind = 26
        target = executor
    }

    /**
     * Shares kind 16 with the View constructor but builds the bridge with no view, driving the
     * given insets controller directly.
     */
    constructor(windowInsetsController: WindowInsetsController) {
        kind = 16
        val bridge = InsetsBridge(null, 15.toByte())
        bridge.controller = windowInsetsController
        target = bridge
    }

    constructor(context: Context, onGestureListener: GestureDetector.OnGestureListener) {
        kind = 15
        // The detector is built without an explicit Handler.
        target = GestureDetector(context, onGestureListener, null as Handler?)
    }

    constructor(config: SessionConfig) {
        kind = 29
        // The creation state starts out PENDING inside an atomic box.
        target = AtomicBox.of(CreationState.PENDING)
    }

    constructor(clip: ClipData, source: Int) {
        kind = 14
        // Kind 14: `target` becomes a ContentInfo builder that `setContentUri`, `setFlags` and
        // `setExtras` fill and `build` finishes.
        target = ContentInfoHelper.newBuilder(clip, source)
    }

    override fun getParentStart(): Int {
        return (target as RecyclerView.LayoutManager).paddingLeft
    }

    override fun newInstance(): Any {
        val parts = target as ModuleParts
        return Pipeline(parts.input as Channel, parts.output as Channel, parts.cache as Channel, parts.store as Channel,
                parts.readMode as Mode, parts.writeMode as Mode, parts.config as Configuration)
    }

    // never completes normally: the step it waits on always fails
    suspend fun awaitCreating() {
        throw NullPointerException()
    }

    /**
     * Measured from the left edge, so the left padding stays included; for example, a width of
     * 1080 with paddingRight 24 gives 1056.
     */
    override fun getAvailableWidth(): Int {
        val layout = target as RecyclerView.LayoutManager
        return layout.width - layout.paddingRight
    }

    /**
     * The error is logged first; it is forwarded to listeners only when the dispatcher has a
     * handler, and otherwise the log entry is all that remains.
     */
    fun onAudioSinkError(exc: Exception) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", exc)
        val eventDispatcher: AudioEventDispatcher = (target as AudioRenderer).eventDispatcher
        val handler = eventDispatcher.handler as Handler?
        if (handler != null) {
            handler.post(AudioEventTask(eventDispatcher, exc, 4.toByte()))
        }
    }

    override fun onDismiss() {
        val pageItems: PageController? = (target as galaxy).pageItems
        if (pageItems != null) {
            pageItems.popup.dismiss()
        }
    }

    override fun onProgressChanged(seekBar: ProgressSeekBar, i: Int) {
        val activity = target as VideoFullscreenActivity
        val player: VideoPlayerView = activity.player ?: return
        val duration: Int = player.duration
        val timeText: TextView = activity.timeText
        // Progress runs on a 0–1000 scale, so it is turned into a fraction of the duration: i =
        // 250 with duration 200000 gives 50000, shown as "current / total".
        val current: String = VideoFullscreenActivity.formatTime((i / 1000.0f * duration).toInt())
        timeText.text = StringBuilder(current).append(" / ").append(VideoFullscreenActivity.formatTime(duration)).toString()
    }

    override fun openTopic(str: String?) {
        (target as PostEditHistoryActivity).handleLink(str)
    }

    /**
     * Kind 10 reads assets through the AssetManager in `target`, and kind 11 wraps the LoaderCache
     * built by the byte constructor; any other kind gets a ContentLoader that uses this dispatcher
     * as its source factory.
     */
    override fun createFactory(registry: LoaderRegistry): Loader {
        return when (kind.toInt()) {
            10 -> AssetLoader(target as AssetManager, this, 0.toByte())
            11 -> CachedLoader(target as LoaderCache, 1.toByte())
            else -> ContentLoader(this)
        }
    }

    /**
     * Lets a drag first shrink an existing stretch: only a delta of source 1 that points against
     * `finalValue` is taken, and `available` carries the float delta in its low 32 bits. Example:
     * with finalValue 10, a delta of -4 leaves 6 and consumes -4; a delta of -15 is cut to -10,
     * leaves 0 and consumes -10.
     */
    override fun onPreScroll(source: Int, available: Long): Long {
        val state = target as StretchState
        if (source == 1) {
            if (state.hasTarget) {
                // A running settle animation is stopped so it cannot overwrite the stretch being
                // changed by hand.
                state.stopAnimation()
            }
            if (state.finalValue != 0.0f) {
                var delta: Float = Float.fromBits((available and 0xffffffffL).toInt())
                // A delta in the same direction as the stretch consumes nothing here;
                // `onPostScroll` then grows the stretch from what remains.
                if (delta != 0.0f && Math.signum(delta) != Math.signum(state.finalValue)) {
                    // Caps the delta at the stretch size so one step can return it to zero but
                    // never push it past zero.
                    if (!(Math.abs(delta) <= Math.abs(state.finalValue))) {
                        delta = -state.finalValue
                    }
                    state.finalValue += delta
                    // Leftovers below 0.01 snap to exactly zero, so later sign checks do not see a
                    // tiny opposite-signed stretch.
                    if (Math.abs(state.finalValue) < 0.01f) {
                        state.finalValue = 0.0f
                    }
                    val signum: Float = Math.signum(state.finalValue)
                    // The displayed stretch is the resisted magnitude with the original sign put
                    // back, so it grows more slowly than the raw finalValue.
                    state.setStretch(ElasticMath.applyResistance(Math.abs(state.finalValue), state.friction) * signum)
                    // 0 in the upper and the consumed delta in the lower 32 bits
                    val upper: Long = 0.0f.toRawBits().toLong()
                    return (delta.toRawBits().toLong() and 0xffffffffL) or (upper shl 32)
                }
            }
        }
        return 0L
    }

    override fun getSession(): CameraSession {
        return target as CameraSession
    }

    override fun attachToDisplay(holder: CallbackDispatcher) {
        holder.updateRefreshRate((target as WindowManager).defaultDisplay)
    }

    override fun onVoteResult(loadStrategy: Int, tabId: String?, t: String?) {
        TopicBoard.open(loadStrategy, target as PostEditHistoryActivity, tabId, t)
    }

    override fun createUriSource(uri: Uri): DataSource {
        return ContentSource(target as ContentResolver, uri, 1.toByte())
    }

    override fun getRightMarginOffset(view: View): Int {
        // The view's params must be RecyclerView.LayoutParams, or the cast throws ClassCastException.
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as RecyclerView.LayoutParams
        // Adds the right margin to the decorated right edge, giving the outer right bound of the
        // child including its margin.
        return (target as RecyclerView.LayoutManager).getDecoratedRight(view) + layoutParams.rightMargin
    }

    override fun onStartTracking(seekBar: ProgressSeekBar) {
        val activity = target as VideoFullscreenActivity
        // The seeking flag is raised before dismissing, and `onStopTracking` lowers it again.
        activity.userSeeking = true
        activity.onDismiss()
    }

    /**
     * While the list is empty the text is treated as a link. Otherwise it must parse as a positive
     * ID: "42" opens post 42, while "0", "-3", "abc" or null do nothing.
     */
    override fun onTopicClick(content: String?) {
        val activity = target as PostEditHistoryActivity
        if (activity.items.isEmpty()) {
            activity.handleLink(content)
            return
        }
        try {
            val longValue: Long = java.lang.Long.parseLong(content)
            if (longValue > 0L) {
                TopicPostDetail.open(activity, longValue)
            }
        } catch (e: NumberFormatException) {
        }
    }

    override fun onLinkClick(content: String?) {
        (target as PostEditHistoryActivity).handleLink(content)
    }

    override fun reset() {
    }

    /**
     * Swaps in CREATED atomically and throws when the state it replaced was CREATING.
     */
    fun markCreated() {
        val holder = target as StateHolder
        val created = CreationState.CREATED
        if (StateHolder.STATE_UPDATER.getAndSet(holder, created) == CreationState.CREATING) {
            throw NullPointerException()
        }
    }

    @Throws(ClassNotFoundException::class)
    fun loadConsumerClass(): Class<*> {
        // Throws ClassNotFoundException when the loader in `target` cannot resolve the class.
        val loadClass: Class<*> = (target as ClassLoader).loadClass("java.util.function.Consumer")
        return loadClass
    }

    override fun getChildAt(i: Int): View {
        // An index with no child returns null from the layout manager, and the `!!` turns that
        // into a NullPointerException.
        return (target as RecyclerView.LayoutManager).getChildAt(i)!!
    }

    /**
     * Uses the AssetManager that is passed in, not `target`.
     */
    override fun createAssetSource(assetManager: AssetManager, str: String?): DataSource {
        return AssetSource(assetManager, str, 0.toByte())
    }

    /**
     * A stretch that has nearly stopped (speed under 0.5) is cleared completely and nothing is
     * consumed. Otherwise 0.3 of the fling speed, capped at 14 × max(1, friction), drives the
     * stretch, and the whole fling is reported as consumed: friction 2 gives a cap of 28, so speed
     * 200 → 60 → 28.
     */
    override suspend fun onPreFling(available: Long): FlingVelocity {
        val state = target as StretchState
        if (Math.abs(state.velocity.currentValue()) < 0.5f) {
            val job: Job? = state.animationJob
            if (job != null) {
                job.cancel(null)
            }
            state.animationJob = null
            state.hasTarget = false
            state.lastDelta = 0.0f
            state.finalValue = 0.0f
            state.setStretch(0.0f)
            return FlingVelocity(0L)
        }
        val speed: Float = FlingVelocity.axisValue(available)
        val limit: Float = Math.max(1.0f, state.friction) * 14.0f
        state.startFling(Math.max(-limit, Math.min(speed * 0.3f, limit)))
        return FlingVelocity(available)
    }

    fun checkDisposable() {
        // Only checks, through the cast, that `target` is a Disposable.
        target as Disposable
    }

    override fun setContentUri(uri: Uri?) {
        ContentInfoHelper.setLinkUri(target as ContentInfo.Builder, uri)
    }

    override fun setFlags(flags: Int) {
        ContentInfoHelper.setFlags(target as ContentInfo.Builder, flags)
    }

    /**
     * Any delta of source 1 left after the content scrolled is added to the stretch in either
     * direction and reported as fully consumed. For example, finalValue 6 plus 3 gives 9, shown
     * through the resistance curve.
     */
    override fun onPostScroll(consumed: Long, available: Long, source: Int): Long {
        val state = target as StretchState
        if (source == 1) {
            val bits: Int = (available and 0xffffffffL).toInt()
            if (Float.fromBits(bits) != 0.0f) {
                state.stopAnimation()
                val previous: Float = state.finalValue
                state.finalValue = Float.fromBits(bits) + previous
                val signum: Float = Math.signum(state.finalValue)
                state.setStretch(ElasticMath.applyResistance(Math.abs(state.finalValue), state.friction) * signum)
                val delta: Float = Float.fromBits(bits)
                // 0 in the upper and the consumed delta in the lower 32 bits
                val upper: Long = 0.0f.toRawBits().toLong()
                return (delta.toRawBits().toLong() and 0xffffffffL) or (upper shl 32)
            }
        }
        return 0L
    }

    override fun getLeftMarginOffset(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as RecyclerView.LayoutParams
        // Subtracts the left margin from the decorated left edge, mirroring
        // `getRightMarginOffset`.
        return (target as RecyclerView.LayoutManager).getDecoratedLeft(view) - layoutParams.leftMargin
    }

    override fun onUserClick(id: String?) {
        // A null or empty id opens nothing.
        if (!TextUtils.isEmpty(id)) {
            Profile.openProfile(target as PostEditHistoryActivity, id)
        }
    }

    /**
     * A fling under 1 in speed is not used: the stretch is only sent back to rest (fling 0) if it
     * still moves at 0.5 or more. Faster flings use 0.14 of the velocity, capped at 14 × max(1,
     * friction): friction 0.5 still gives a cap of 14, so velocity 50 → 7.
     */
    override suspend fun settleFling(consumed: Long, available: Long): FlingVelocity {
        val speed: Float = Math.abs(FlingVelocity.axisValue(available))
        val state = target as StretchState
        if (speed < 1.0f) {
            if (Math.abs(state.velocity.currentValue()) >= 0.5f) {
                state.startFling(0.0f)
            }
            return FlingVelocity(0L)
        }
        val velocity: Float = FlingVelocity.axisValue(available)
        val limit: Float = Math.max(1.0f, state.friction) * 14.0f
        state.startFling(Math.max(-limit, Math.min(velocity * 0.14f, limit)))
        return FlingVelocity(available)
    }

    override fun onEventTriggered(type: Int, title: String?, content: String?) {
        (target as galaxy).showOptionDialog(type, title, content)
    }

    override fun onStopTracking(seekBar: ProgressSeekBar) {
        val activity = target as VideoFullscreenActivity
        val player: VideoPlayerView = activity.player ?: return
        val duration: Float = player.duration.toFloat()
        // Undoes the 0–1000 scale: progress 500 over a 120000 duration seeks to 60000. Then
        // seeking ends, progress updates restart and the controls show again.
        val progressValue: Int = (seekBar.progress / 1000.0f * duration).toInt()
        activity.player.seekTo(progressValue)
        activity.userSeeking = false
        activity.startProgressUpdates()
        activity.showControls()
    }

    override fun onItemAction(text: String?, checked: Boolean, position: Int, item: LikeController?, view: View?) {
        (target as PostEditHistoryActivity).handleLink(text)
    }

    /**
     * The next index comes from the view passed in, but the host's pager is the one that moves,
     * and only when swiping is enabled; true is returned either way.
     */
    override fun advancePage(view: View): Boolean {
        val current = view as SlidePager
        val host = target as PagerHost
        val next: Int = current.currentItem + 1
        val pager = host.pager as SlidePager
        if (pager.swipeEnabled) {
            pager.setCurrentItem(next, true)
        }
        return true
    }

    override fun onTypefaceLoaded(typeface: Typeface?) {
        (target as FontTarget).applyTypeface(typeface)
    }

    /**
     * Copies the stream to the file through a pooled 64 KiB buffer and returns true only after
     * every chunk is written and the file is closed. An IOException is logged at debug level and
     * gives false. The input stream is never closed here, so it stays with the caller.
     */
    override fun writeStreamToFile(data: Any?, file: File, options: WriteOptions): Boolean {
        val inputStream: InputStream = data as InputStream
        val arrayPool: BufferPool = target as BufferPool
        val bArr: ByteArray = arrayPool.acquire(65536, ByteArray::class.java)
        var z: Boolean = false
        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file)
            while (true) {
                val read: Int = inputStream.read(bArr)
                if (read == -1) {
                    break
                }
                fileOutputStream.write(bArr, 0, read)
            }
            // Closing inside the try makes a failed final flush count as failure; the second close
            // in finally then has no effect.
            fileOutputStream.close()
            z = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            fileOutputStream?.also {
                try {
                    it.close()
                } catch (e2: IOException) {
                }
            }
            // Releasing in finally returns the buffer to the pool on success and on failure alike.
            arrayPool.release(bArr)
        }
        return z
    }

    /**
     * Finishes the ContentInfo builder and wraps the result in a LegacyBridge inside the returned
     * payload.
     */
    override fun build(): ContentPayload {
        return ContentPayload(LegacyBridge((target as ContentInfo.Builder).build()))
    }

    override fun get(): Any {
        // The Context comes from a nested provider held in `target`, and a new database helper is
        // built on every call.
        val context = (target as ValueProvider).get() as Context
        return EventDatabaseHelper(context, "com.google.android.datatransport.events", 4)
    }

    override fun setExtras(extras: Bundle?) {
        ContentInfoHelper.setExtras(target as ContentInfo.Builder, extras)
    }

}
