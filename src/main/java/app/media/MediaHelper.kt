/*
 * One class stands in for many unrelated helpers. Each constructor stores a role code in javaType
 * and fills the four untyped slots first to fourth, and the methods cast those slots to the types
 * that role's constructor put there. The roles include a per-view image binder (role 17), a serial
 * task queue on a one-thread executor (roles 14 and 15, fed by addTask or addQueuedTask and
 * advanced by runNext), a message actor that launches a consumer coroutine (role 2) and builders
 * that check required slots. Calling a method on an instance built for another role fails on a
 * cast or reads unrelated slots, so each method must be paired with its matching constructor.
 */
package app.media

import actions.TaskAction
import actor.CompletionHandler
import app.ui.consumeLoop
import actor.ConsumeMessage
import actor.Message
import actor.OnComplete
import actor.UndeliveredHandler
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import android.util.SparseArray
import androidx.core.util.Preconditions
import animation.Interpolators
import app.div.parsing.BlendMode
import app.div.parsing.ImageDiv
import app.div.parsing.InterpolatorType
import app.util.ObjectPool
import app.util.PoolEntry
import background.BackgroundTask
import balancer.BalancerFactory
import balancer.BalancerHelper
import balancer.BalancerState
import binders.BaseBinder
import binders.BinderAction
import binders.ImageFilters
import binders.ImageLoadCallback
import binders.ImageViewAction
import callbacks.Callback
import channels.ClosedResult
import channels.FailedResult
import channels.MessageChannel
import collection.CompactMap
import collection.IndexedMap
import com.adcolony.sdk.g3_2
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationBannerListener
import com.google.android.play.core.assetpacks.g0_2
import com.google.android.play.core.assetpacks.q1_2
import com.google.android.play.core.assetpacks.r1_2
import com.jirbo.adcolony.AdColonyAdapter
import com.my.target.rb_2
import config.ConfigFetcher
import core.BindingContext
import core.PlaceholderLoader
import coroutines.CompletionNode
import coroutines.FlowCollector
import coroutines.JobImpl
import coroutines.JobKey
import errors.ErrorCollector
import errors.ErrorCollectors
import expression.ExpressionResolver
import functions.FunctionProvider
import imageloader.ImageLoader
import inject.Factory
import inject.Provider
import installations.InstallationsApi
import java.io.IOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipFile
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.launch
import mediation.InitListener
import messaging.ChannelFactory
import metadata.EmojiMetadata
import net.elrilin.live.wallpaper.christmas.R
import pipeline.PipelineStage
import pipeline.StageConfig
import queued.QueuedTask
import runnables.EmojiEntry
import runnables.EmojiNode
import splits.SplitExtractor
import splits.SplitFile
import splits.ZipProcessor
import variables.VariableSource
import views.ImageDivView
import warnings.WarningSender
import widgets.LoadableImageView

/**
 * Multi-purpose holder: [javaType] selects which role the four slots
 * [first], [second], [third] and [fourth] play.
 */
class MediaHelper : Factory, ZipProcessor, InitListener, Callback {

    /**
     * Holds a lazily created shared instance and image-binding helpers that get the helper and the
     * view as arguments.
     */
    companion object {
        /**
         * Null until the first getInstance call creates the shared instance.
         */
        @JvmField
        var instance: MediaHelper? = null

        /**
         * Cancels any running view animation, then either animates from the appearance animation's
         * start alpha to the div's alpha, or sets the div's alpha directly when there is no
         * appearance animation or changeType is 3. For example, with animation alpha 0, div alpha
         * 1, duration 300 and delay 100, the view jumps to 0 and then fades to 1 over 300 ms after
         * a 100 ms wait.
         */
        @JvmStatic
        fun applyAnimatedAlpha(helper: MediaHelper, view: ImageDivView, div: ImageDiv, resolver: ExpressionResolver, changeType: Int) {
            // Cancelling first stops an earlier fade from overwriting the alpha set below.
            view.animate().cancel()

            val animation = div.appearanceAnimation
            // Expression results come back untyped and are narrowed through Number, so both
            // integer and double results are accepted.
            val alpha = (div.alpha.evaluate(resolver) as Number).toDouble().toFloat()
            if (animation != null && changeType != 3) {
                val duration = (animation.duration.evaluate(resolver) as Number).toLong()
                val interpolator = Interpolators.toInterpolator(animation.interpolator.evaluate(resolver) as InterpolatorType)
                // The start alpha is set before animate(), so the fade runs from it rather than
                // from whatever alpha the view had.
                view.alpha = (animation.alpha.evaluate(resolver) as Number).toDouble().toFloat()
                val startDelay = (animation.startDelay.evaluate(resolver) as Number).toLong()

                view.animate()
                        .alpha(alpha)
                        .setDuration(duration)
                        .setInterpolator(interpolator)
                        .setStartDelay(startDelay)
            } else {
                view.alpha = alpha
            }
        }

        /**
         * Applies the filters to the bitmap without filters, not to the one on screen, so the
         * filters always start from the original image; with no such bitmap it clears the image.
         */
        @JvmStatic
        fun applyBitmapFilters(view: ImageDivView, context: BindingContext, filters: List<*>?) {
            val originalImage = view.currentBitmapWithoutFilters
            if (originalImage == null) {
                view.setImageBitmap(null)
            } else {
                ImageFilters.apply(view, context, originalImage, filters, ImageViewAction(view, 0))
            }
        }

        /**
         * Because && binds tighter than ||, a null tintColor always clears the filter; otherwise
         * the tint is skipped only while the image is not loaded and the image_loaded_flag tag is
         * anything but false (null or true).
         */
        @JvmStatic
        fun applyTint(view: LoadableImageView, tintColor: Int?, tintMode: BlendMode) {
            if (!view.isImageLoaded() && view.getTag(R.id.image_loaded_flag) != false || tintColor == null) {
                view.colorFilter = null
            } else {
                view.setColorFilter(tintColor, ImageFilters.toPorterDuffMode(tintMode))
            }
        }

        /**
         * Synchronized, so concurrent first calls create just one instance; it uses role 0, which
         * leaves first to third null and puts an empty deque in fourth.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MediaHelper {
            if (instance == null)
                instance = MediaHelper(0)
            return instance!!
        }
    }

    /**
     * Role code set by the constructor. runNext branches on it, and the other methods assume the
     * role that their constructor set.
     */
    @JvmField
    var javaType: Int = 0

    /**
     * Untyped slot whose meaning depends on javaType. In role 14, for example, first is the
     * executor's work queue, second the executor, third the waiting tasks and fourth the running
     * task.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    // The DataStore actor (type 2) reads its slots under these names.
    val source get() = first
    val executor get() = second
    /**
     * In role 2, queue is the message channel and current is the pending-message counter that
     * offer increments.
     */
    val queue get() = third
    val current get() = fourth

    /**
     * Role 8 keeps what process needs to extract this split; the file set and the done flag stay
     * reachable through this helper, which process hands to TaskAction.
     */
    constructor(extractor: SplitExtractor, split: SplitFile, files: HashSet<*>, done: AtomicBoolean) {
        javaType = 8
        fourth = extractor
        first = split
        second = files
        third = done
    }

    /**
     * Sets the role and all four slots exactly as given, with no checks; buildMetadata and
     * buildRolloutAssignment read slots filled this way.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, type: Int) {
        javaType = type
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Same as the two-argument pipeline constructor (role 21); the extra Int only gives it a
     * distinct signature.
     */
    constructor(stage: PipelineStage, config: StageConfig, unused: Int) : this(stage, config)

    /**
     * Role 5 keeps the owner in fourth and a single-thread scheduler in first; second stays null
     * here, and runNext treats it as an optional scheduled future.
     */
    constructor(owner: g3_2) {
        javaType = 5
        fourth = owner
        first = Executors.newSingleThreadScheduledExecutor()
    }

    /**
     * Role 18 keeps its four dependencies in slot order.
     */
    constructor(variableSource: VariableSource?, storedValueProvider: rb_2, functionProvider: FunctionProvider, warningSender: WarningSender) {
        javaType = 18
        first = variableSource
        second = storedValueProvider
        third = functionProvider
        fourth = warningSender
    }

    /**
     * Role 2 message actor. The channel is created with Int.MAX_VALUE as its size, which is the
     * unbounded case that offer's check depends on, and the counter in fourth tracks pending
     * messages. A handler built from onComplete and the shared undelivered handler is registered
     * on the scope's job, so it runs when that job completes.
     */
    constructor(scope: FlowCollector, onComplete: OnComplete, consumeMessage: ConsumeMessage) {
        val onUndelivered = UndeliveredHandler.instance
        javaType = 2
        first = scope
        second = consumeMessage
        third = ChannelFactory.create(Int.MAX_VALUE, null, 6)
        fourth = AtomicInteger(0)
        // The job is read from the coroutine context; when the scope has no job, no completion
        // handler is installed.
        val job = scope.getContext().get(JobKey.instance)
        if (job != null) {
            val handler = CompletionHandler(0, onComplete, this, onUndelivered)
            (job as JobImpl).invokeOnCompletion(false, true, CompletionNode(handler))
        }
    }

    /**
     * Role 17 image binder: loadImage uses second as the image loader, and applyPlaceholder uses
     * third as the placeholder loader.
     */
    constructor(baseBinder: BaseBinder, imageLoader: ImageLoader, placeholderLoader: PlaceholderLoader, errorCollectors: ErrorCollectors) {
        javaType = 17
        first = baseBinder
        second = imageLoader
        third = placeholderLoader
        fourth = errorCollectors
    }

    /**
     * Role 13: fourth starts as an empty set backed by a ConcurrentHashMap, which accepts
     * concurrent adds and removes.
     */
    constructor(fetcher: ConfigFetcher, installations: InstallationsApi, executor: ScheduledExecutorService) {
        javaType = 13
        fourth = Collections.newSetFromMap(ConcurrentHashMap<Any, Boolean>())
        first = fetcher
        second = installations
        third = executor
    }

    /**
     * Role 3 builds an emoji lookup from the metadata. second holds two chars per emoji, and entry
     * i writes its codepoint starting at index 2*i, so entry 3 starts at index 6. A supplementary
     * codepoint fills both chars, while a BMP one fills only the first. third is the root node,
     * and every entry is inserted into it from position 0 to its last position.
     */
    constructor(typeface: Typeface, emojiMetadata: EmojiMetadata) {
        javaType = 3
        fourth = typeface
        first = emojiMetadata
        third = EmojiNode(1024)
        second = CharArray(emojiMetadata.getEmojiCount() * 2)

        val count = emojiMetadata.getEmojiCount()
        for (i in 0 until count) {
            val entry = EmojiEntry(this, i)
            Character.toChars(entry.getCodepoint(), second as CharArray, i * 2)
            // Rejects a zero-length entry with IllegalArgumentException before put, which would
            // otherwise be given -1 as the end position.
            Preconditions.checkArgument(entry.length > 0, "invalid metadata codepoint length")
            (third as EmojiNode).put(entry, 0, entry.length - 1)
        }
    }

    /**
     * Role 19 looks up the provider for the factory's default policy and creates the balancer from
     * it with the helper. An unknown policy throws IllegalStateException, and second is then never
     * set.
     */
    constructor(factory: BalancerFactory, helper: BalancerHelper) {
        javaType = 19
        fourth = factory
        first = helper
        val registry = factory.registry
        val policy = factory.defaultPolicy
        val provider = registry.getProvider(policy)
        third = provider
        if (provider == null) {
            throw IllegalStateException("Could not find policy '" + policy +
                    "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files.")
        }
        second = provider.newLoadBalancer(helper)
    }

    /**
     * Fills the slots by role code. Role 1 gets three pools of 256 and a 32-entry array, role 4
     * gets empty maps, and role 6 starts with an empty string and an empty list. Roles 10 and 11
     * leave every slot null, roles 14 and 15 get a one-thread executor that reads from first, and
     * any other code gets only an empty deque in fourth.
     */
    constructor(type: Int) {
        javaType = type
        when (type) {
            1 -> {
                first = ObjectPool<Any>(256, 0)
                second = ObjectPool<Any>(256, 0)
                third = ObjectPool<Any>(256, 0)
                fourth = arrayOfNulls<PoolEntry>(32)
            }
            4 -> {
                first = CompactMap()
                second = SparseArray<Any>()
                third = IndexedMap()
                fourth = CompactMap()
            }
            6 -> {
                second = null
                third = ArrayList<Any>()
                fourth = null
                first = ""
            }
            10, 11 -> {
            }
            14, 15 -> {
                third = ArrayDeque<Any>()
                fourth = null
                val queue = LinkedBlockingQueue<Runnable>()
                first = queue
                // A core and maximum pool size of 1 make queued runnables execute one at a time;
                // the one-second keep-alive only affects threads beyond the core size.
                second = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue)
            }
            else -> {
                first = null
                second = null
                third = null
                fourth = ArrayDeque<Any>()
            }
        }
    }

    /**
     * Role 16 banner request: onInitializeSuccess reads the zone id, the size and the adapter, and
     * onAdLoadFailed reports to the listener kept in third.
     */
    constructor(adapter: AdColonyAdapter, adSize: com.adcolony.sdk.f_2, zoneId: String, bannerListener: MediationBannerListener) {
        javaType = 16
        fourth = adapter
        second = adSize
        first = zoneId
        third = bannerListener
    }

    constructor(stage: PipelineStage, config: StageConfig) {
        javaType = 21
        first = stage
        second = config
    }

    /**
     * Role 20: first is a fresh plain object and second an empty set.
     */
    constructor(state: BalancerState) {
        javaType = 20
        fourth = state
        first = Any()
        second = HashSet<Any>()
    }

    /**
     * Delegates to the one-argument role 20 constructor; the Int only changes the signature.
     */
    constructor(state: BalancerState, unused: Int) : this(state)

    /**
     * Builds a new object from the context returned by first plus the values that the three
     * providers in the other slots return, asking each provider again on every call.
     */
    override fun get(): Any {
        val context = (first as r1_2).b()
        val packs = (second as Provider).get()
        val storage = (third as Provider).get()
        val sessions = (fourth as Provider).get()
        return com.google.android.play.core.assetpacks.n_2(context, packs as com.google.android.play.core.assetpacks.r_2,
                storage as q1_2, sessions as g0_2)
    }

    /**
     * Type 5 cancels the pending scheduled future; the queue types start the next waiting task.
     */
    fun runNext() {
        // Role 5 cancels without interrupting a running task, and clears second only if the future
        // was not already cancelled.
        when (javaType) {
            5 -> {
                val future = second as ScheduledFuture<*>?
                if (future != null && !future.isCancelled) {
                    future.cancel(false)
                    second = null
                }
            }
            // Role 14 takes the head QueuedTask and records it in fourth as the running one; an
            // empty deque stores null, so the next addQueuedTask starts its task at once.
            14 -> {
                val task = (third as ArrayDeque<*>).poll() as QueuedTask?
                fourth = task
                task?.executeOnExecutor(second as ThreadPoolExecutor)
            }
            else -> {
                // Every other role treats the deque as holding BackgroundTasks, which gives role
                // 15 the same serial flow.
                val task = (third as ArrayDeque<*>).poll() as BackgroundTask?
                fourth = task
                task?.executeOnExecutor(second as ThreadPoolExecutor)
            }
        }
    }

    /**
     * Logs the error message, then passes the adapter and the error to the banner listener.
     */
    override fun onAdLoadFailed(error: AdError) {
        Log.w(AdColonyMediationAdapter.TAG, error.message)
        (third as MediationBannerListener).onAdFailedToLoad(fourth as AdColonyAdapter, error)
    }

    /**
     * Returns at once when the view already has this URI. Otherwise it clears the load flag and
     * the tint, cancels the previous request and shows the placeholder. It then starts a new load
     * whose callback holds this helper, and registers the returned reference with the host view.
     */
    fun loadImage(view: ImageDivView, context: BindingContext, div: ImageDiv, errorCollector: ErrorCollector) {
        val resolver = context.resolver
        val uri = div.imageUrl.evaluate(resolver) as Uri
        if (uri == view.imageUrl) {
            return
        }
        // Preloading is asked for only when the view has no image yet and the div requires it.
        val preload = !view.isImageLoaded() && div.preloadRequired.evaluate(resolver) as Boolean
        // A null flag makes applyTint clear the tint for as long as the view reports no loaded
        // image.
        view.setTag(R.id.image_loaded_flag, null)
        view.colorFilter = null
        view.loadReference?.cancel()
        applyPlaceholder(view, context, div, preload, errorCollector)
        // The URI is stored before the load starts, so a repeated call with the same URI returns
        // early at the top.
        view.imageUrl = uri
        val imageLoader = second as ImageLoader
        val url = uri.toString()
        val hostView = context.divView
        val reference = imageLoader.loadImage(url, ImageLoadCallback(view, this, context, div, resolver, uri, hostView))
        context.divView.addLoadReference(reference, view)
        view.loadReference = reference
    }

    /**
     * Gives the placeholder loader the preview string (null when the div has none), the
     * placeholder color as an Int and the preload flag, together with two actions bound to this
     * view.
     */
    fun applyPlaceholder(view: ImageDivView, context: BindingContext, div: ImageDiv, preload: Boolean, errorCollector: ErrorCollector) {
        val resolver = context.resolver
        val placeholderLoader = third as PlaceholderLoader
        val preview = div.preview
        placeholderLoader.applyPlaceholder(view, errorCollector, if (preview != null) preview.evaluate(resolver) as String? else null,
                (div.placeholderColor.evaluate(resolver) as Number).toInt(), preload, ImageViewAction(view, 1),
                BinderAction(view, this, context, div, resolver, 6))
    }

    /**
     * Claims and queues the task, and starts it only when nothing is running (fourth is null);
     * otherwise it waits in the deque for runNext.
     */
    @Suppress("UNCHECKED_CAST")
    fun addTask(task: BackgroundTask) {
        task.owner = this
        (third as ArrayDeque<Any>).add(task)
        if (fourth == null) {
            runNext()
        }
    }

    /**
     * Same flow as addTask, for QueuedTask in role 14.
     */
    @Suppress("UNCHECKED_CAST")
    fun addQueuedTask(task: QueuedTask) {
        task.owner = this
        (third as ArrayDeque<Any>).add(task)
        if (fourth == null) {
            runNext()
        }
    }

    /**
     * Collects the names of every missing required slot before it throws, so one exception lists
     * them all. For example, with second and first null the message is "Missing required
     * properties: baseAddress name". fourth is optional.
     */
    fun buildMetadata(): BinaryImage {
        var str = if (second == null) " baseAddress" else ""
        if (third == null) {
            str += " size"
        }
        if (first == null) {
            str += " name"
        }
        if (!str.isEmpty()) {
            throw IllegalStateException("Missing required properties:$str")
        }
        return BinaryImage(second as Long?, third as Long?, first as String?, fourth as String?)
    }

    /**
     * All four slots are required. With first and fourth null, for example, the message ends in "
     * parameterKey templateVersion".
     */
    fun buildRolloutAssignment(): RolloutAssignment {
        var str = if (second == null) " rolloutVariant" else ""
        if (first == null) {
            str += " parameterKey"
        }
        if (third == null) {
            str += " parameterValue"
        }
        if (fourth == null) {
            str += " templateVersion"
        }
        if (!str.isEmpty()) {
            throw IllegalStateException("Missing required properties:$str")
        }
        return RolloutAssignment(second as RolloutVariant?, first as String?, third as String?, fourth as Long?)
    }

    /**
     * Checks the permission once and caches the Boolean in third. When the result is denied and
     * debug logging is on for that tag, a hint is logged on every call.
     */
    fun hasNetworkStatePermission(context: Context): Boolean {
        if (third == null) {
            third = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED
        }
        if (!(third as Boolean) && Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging",
                    "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest")
        }
        return third as Boolean
    }

    /**
     * Same caching pattern for the wake-lock permission, kept in second.
     */
    fun hasWakeLockPermission(context: Context): Boolean {
        if (second == null) {
            second = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED
        }
        if (!(second as Boolean) && Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging",
                    "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest")
        }
        return second as Boolean
    }

    /**
     * Logs the size fields from second, then calls d_2.g with the zone id in first, the adapter's
     * f and that size.
     */
    override fun onInitializeSuccess() {
        val banner = String.format(Locale.US,
                "Requesting banner with ad size: %dx%d", (second as com.adcolony.sdk.f_2).a, (second as com.adcolony.sdk.f_2).b)
        Log.d(AdColonyMediationAdapter.TAG, banner)
        com.adcolony.sdk.d_2.g(first as String?, (fourth as AdColonyAdapter).f, second as com.adcolony.sdk.f_2, null)
    }

    /**
     * Queues the message and starts the consuming coroutine when the queue was empty.
     */
    fun offer(message: Message) {
        // A closed channel rethrows its cause, or ClosedSendChannelException if it closed normally. A
        // failed send is not expected with unbounded capacity, and check throws if it happens.
        val result = (third as MessageChannel).trySend(message)
        if (result is ClosedResult) {
            throw result.cause ?: ClosedSendChannelException("Channel was closed normally")
        }
        check(result !is FailedResult)
        // Only the offer that raises the counter from 0 launches consumeLoop; while the counter
        // stays above zero, later offers only enqueue.
        if ((fourth as AtomicInteger).getAndIncrement() == 0) {
            (first as FlowCollector).launch { consumeLoop(this@MediaHelper) }
        }
    }

    /**
     * Role 8 callback: extracts the stored split using the given entry set and passes a TaskAction
     * bound to this helper.
     */
    @Throws(IOException::class)
    override fun process(file: ZipFile, set: HashSet<*>) {
        val extractor = fourth as SplitExtractor
        val split = first as SplitFile
        val action = TaskAction(this, 5)
        extractor.extract(split, set, action)
    }
}
