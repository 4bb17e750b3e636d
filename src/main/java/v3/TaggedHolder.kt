/*
 * Wraps one state object in `value` and one integer in `tag`, and implements many unrelated
 * callback and factory interfaces at once, so a single holder can serve whichever role its
 * constructor set up. Each method casts `value` to the type its role needs, so it works only on a
 * holder built for that role and throws ClassCastException otherwise. For example, tag 16 pairs
 * with a CountDownLatch for task listeners, and tag 21 pairs with a reused IntArray(2) for view
 * positions. Tag 15 pairs with a copied Bundle read by the notification parameter helpers, which
 * all route through getStringParam. Tag 20 picks the registry in traverseTrackedViewsList, while
 * the tab, media-event, crash-file and pool methods read tabs, session, crash and queue objects
 * from `value`.
 */
package v3

import adsession.AdSession
import admedia.MediaAdSession
import analytics.AnalyticsEventReceiver
import android.content.ContentResolver
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import audio.DeviceVolume
import breadcrumbs.BreadcrumbSource
import campaigns.CampaignEntry
import checks.SessionChecks
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.button.MaterialButtonToggleGroup
import crashreport.BreadcrumbHandler
import crashreport.CrashController
import crashreport.LogMessageTask
import crashreport.TaskUtils
import crashreport.UncaughtExceptionTask
import device.DeviceTypes
import display.DisplayTask
import divbinding.ActionBinder
import divbinding.ViewExtensions
import divcore.DivRootView
import divmodel.BorderStyle
import divmodel.ClickAction
import divtabs.TabClickHandler
import divtabs.TabEntry
import divtabs.TabsHolder
import divviews.BorderSupport
import emitters.Emitter
import encoding.Encodings
import enums.EnumUtil
import expressions.ExpressionResolver as Resolver
import fiamapi.DismissType
import fiamcallbacks.DisplayCallbacksImpl
import fiamtimer.FinishCallback
import fragment.FragmentCallback
import fragment.HostFragment
import functions.Mapper
import java.io.File
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.IdentityHashMap
import java.util.MissingFormatArgumentException
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeoutException
import jsonio.JsonIoException
import jsonutil.JsonWriter
import common.TaggedHolder as EventListenerAdapter
import media.UserInteraction
import nativefiles.NativeSessionFiles
import net.elrilin.live.wallpaper.christmas.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pool.PooledEntry
import reflect.ReflectionHelper
import reflection.InstanceFactory
import device.DeviceTypes as DeviceCategory
import report.ExitInfo
import rpc.Headers
import sessions.SessionFiles
import settings.SettingsProvider
import shared.Logging
import streams.OnSubscribe
import svg.SvgElement
import svg.SvgNode
import tabslayout.Tab
import tabslayout.TabClickListener
import tabslayout.TabSelectedListener
import tabslayout.TabTitlesLayout
import tabslayout.TitleItem
import timing.TimerCallback
import trace.Tracing
import transport.ClientStream
import transport.StreamState
import triggers.AnalyticsEventsManager
import triggers.TriggeredCampaign
import uimode.UiModeHolder

/** Multi-purpose holder: [tag] selects the behaviour, [value] holds the state for that behaviour. */
class TaggedHolder(
    @JvmField var value: Any?,
    @JvmField var tag: Int
) : LoaderFactory, UriFetcherFactory, FragmentCallback, TimerCallback, com.google.android.material.button.a_2,
    BreadcrumbSource, AnalyticsEventReceiver, NativeSessionFiles, FinishCallback, Mapper,
    OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, InstanceFactory,
    processor.StateProcessor, viewprocessor.StateProcessor, omprocessor.StateProcessor,
    TabSelectedListener, TabClickListener, OnSubscribe {

    /**
     * Expects a two-element array of campaign id and campaign entry and pairs them into one
     * triggered campaign.
     */
    override fun apply(o: Any?): Any? {
        val items = o as Array<*>

        // Any other length throws IllegalArgumentException; wrong element types throw
        // ClassCastException at the casts below.
        if (items.size != 2) {
            throw IllegalArgumentException("Array of size 2 expected but got ${items.size}")
        }
        val campaignId = items[0] as String
        val entry = items[1] as CampaignEntry
        return TriggeredCampaign(campaignId, entry)
    }

    /**
     * Returns a copy of the wrapped Bundle that keeps only keys starting with "google.c.a." plus
     * the key "from". For example, {google.c.a.c_id, from, gcm.n.title} becomes {google.c.a.c_id,
     * from}.
     */
    fun filterBundle(): Bundle {
        val filteredBundle = Bundle(value as Bundle);
        // Iterates the original bundle's keys while removing from the copy, so the key set being
        // walked is never modified during iteration.
        val keys: Iterator<*> = (value as Bundle).keySet().iterator()

        while (keys.hasNext()) {
            val key = keys.next() as String
            if (!key.startsWith("google.c.a.") && key != "from") {
                filteredBundle.remove(key)
            }
        }
        return filteredBundle
    }

    /**
     * This and the other file getters read the matching file straight from the wrapped
     * SessionFiles.
     */
    override fun getDeviceFile(): File {
        return (value as SessionFiles).deviceFile;
    }


    /**
     * Builds the request path from the stream method's full name and writes the headers under the
     * stream state's lock. When a payload is given, the stream is flagged for GET and the payload
     * travels base64-encoded in the query string.
     */
    fun sendRequest(headers: Headers, bytes: ByteArray?) {
        Tracing.startTask();

        try {
            var endpointUri = "/" + (value as ClientStream).method.fullName;
            if (bytes != null) {
                (value as ClientStream).useGet = true;
                // For example, method "svc/Call" with payload bytes gives "/svc/Call?" followed by
                // the base64 text of the bytes.
                endpointUri = endpointUri + "?" + Encodings.BASE64.encode(bytes);
            }

            // Headers are written while holding the state lock, so this write cannot interleave
            // with other code that takes the same lock.
            synchronized((value as ClientStream).state.lock) {
                StreamState.writeHeaders((value as ClientStream).state, headers, endpointUri);
            }

        } catch (throwable: Throwable) {
            try {
                val tracer = Tracing.impl;
            } catch (suppressed: Throwable) {
                // A failure while reading the tracer is attached to the original throwable as
                // suppressed, so the original is the one rethrown.
                throwable.addSuppressed(suppressed);
            }

            throw throwable;
        }

        val tracer = Tracing.impl;
    }


    override fun getApplicationExitInfo(): ExitInfo? {
        // Returns null when there is no native core, instead of failing on the missing core.
        return if ((value as SessionFiles).nativeCore != null) (value as SessionFiles).nativeCore.exitInfo as ExitInfo else null;
    }

    override fun onComplete() {
        return
    }

    /**
     * The registered handler replaces `value`, so this holder must be one whose `value` is meant
     * to be a BreadcrumbHandler.
     */
    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
        // Stores the handler that registerBreadcrumbReceiver reads back from value.
        value = handler;

        // The debug message is written only when debug logging is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
            return;
        }

    }

    override fun getMinidumpFile(): File {
        return ((value as SessionFiles).nativeCore.minidumpFile as File)
    }


    /**
     * Returns null for a missing or empty value, and also for text that is not a JSON array; the
     * malformed case is logged with the gcm prefix stripped from the key.
     */
    fun getJsonArrayParam(key: String): JSONArray? {
        val value = getStringParam(key)
        return if (TextUtils.isEmpty(value)) {
            null
        } else {
            try {
                JSONArray(value)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripGcmPrefix(key) + ": " + value + ", falling back to default"
                )
                null
            }
        }
    }

    /**
     * Looks the key up directly first; a missing key starting with "gcm.n." is retried under its
     * "gcm.notification." form.
     */
    fun getStringParam(key: String): String? {
        return (value as Bundle).run {
            // For example, "gcm.n.title" absent but "gcm.notification.title" present reads the
            // latter. If neither exists, getString on the original key yields null.
            val targetKey = if (containsKey(key)) key
            else if (key.startsWith("gcm.n.")) {
                val updatedKey = if (key.startsWith("gcm.n.")) {
                    key.replace("gcm.n.", "gcm.notification.")
                } else key

                if (containsKey(updatedKey)) updatedKey else key
            } else key

            getString(targetKey)
        }
    }

    /**
     * Prefers a literal value for the key. Otherwise it resolves "<key>_loc_key" as a string
     * resource name in `pkg` and formats it with the optional "<key>_loc_args" array.
     */
    fun getLocalizedString(ctx: Resources, pkg: String, key: String): String? {
        var msg = getStringParam(key)

        // A non-empty literal value wins outright and no resource lookup happens.
        if (!TextUtils.isEmpty(msg)) return msg

        val locKey = getStringParam("${key}_loc_key")
        if (TextUtils.isEmpty(locKey)) return null

        // getIdentifier returns 0 when no string resource of that name exists in the package,
        // which is checked next.
        val resId = ctx.getIdentifier(locKey, "string", pkg)

        if (resId == 0) {
            Log.w(
                "NotificationParams",
                "${stripGcmPrefix("${key}_loc_key")} resource not found: $key Default value will be used."
            )
            return null
        }

        // For example, with key "gcm.n.body", no literal body, loc key "greeting" and args
        // ["Ann"], the result is the "greeting" string formatted with "Ann".
        val locArgsArray = getJsonArrayParam("${key}_loc_args")

        // Each array element becomes a String through optString, so numbers and other JSON values
        // are passed as their text form.
        val fmtArgs =
            locArgsArray?.let { jsonArray -> Array(jsonArray.length()) { i -> jsonArray.optString(i) } }

        // Without an args array, the resource string is returned unformatted.
        return if (null == fmtArgs) {
            ctx.getString(resId)
        } else {
            try {
                ctx.getString(resId, *fmtArgs)
            } catch (e: MissingFormatArgumentException) {
                Log.w(
                    "NotificationParams",
                    "Missing format argument for ${stripGcmPrefix(key)}:" + " ${
                        Arrays.toString(
                            fmtArgs
                        )
                    }" +
                            " Default value will be used.",
                    e
                )
                return null
            }
        }
    }

    /**
     * Returns null both for a missing value and for text that does not parse as an int. For
     * example, "12" gives 12 and "12a" logs a warning and gives null.
     */
    fun getIntParam(key: String): Int? {
        val `val` = getStringParam(key)
        if (!TextUtils.isEmpty(`val`)) {
            try {
                return Integer.parseInt(`val`)
            } catch (ne: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripGcmPrefix(key) + "(" + `val` + ") into an int"
                )
            }
        }
        return null
    }

    /**
     * Reads a big-endian short at absolute `index` when at least two bytes remain from that index,
     * and returns -1 otherwise.
     */
    fun readShortAt(index: Int): Short {
        val buffer = value as ByteBuffer
        // With a buffer from the bytes constructor, the position is 0, so remaining() equals the
        // limit. For a limit of 10, index 8 reads bytes 8 and 9, while index 9 returns -1.
        if (buffer.remaining() - index >= 2) {
            return buffer.getShort(index)
        } else {
            return -1
        }
    }

    /**
     * True for "1" or any casing of "true". A missing value gives false, because
     * parseBoolean(null) is false.
     */
    fun getBooleanParam(key: String): Boolean {
        val value = getStringParam(key);

        return "1" == value || java.lang.Boolean.parseBoolean(value);
    }

    override fun getMetadataFile(): File {
        return (value as SessionFiles).metadataFile
    }

    override fun getAppFile(): File {
        return (value as SessionFiles).appFile
    }

    override fun getOsFile(): File {
        return (value as SessionFiles).osFile
    }

    /**
     * Does nothing until a handler has been registered into `value`.
     */
    override fun registerBreadcrumbReceiver(bundle: Bundle, action: String) {
        val callback = value as BreadcrumbHandler?;
        if (callback != null) {
            try {
                var eventJson = "";
                // The breadcrumb text is "$A$:" followed by the event JSON built by toEventJson.
                eventJson += "\$A\$:" + v3.TaggedHolder.toEventJson(bundle, action);
                val crashCore = callback.core;
                // The timestamp is relative to the crash core's start time, not wall-clock time.
                val time = System.currentTimeMillis() - crashCore.startTime
                val recordBreadcrumb =
                    LogMessageTask(crashCore.controller, time, eventJson)
                // Logging is queued on the controller's worker rather than done on the caller's
                // thread.
                crashCore.controller.worker.submit(recordBreadcrumb)

            } catch (e: JSONException) {
                Log.w(
                    "FirebaseCrashlytics",
                    "Unable to serialize Firebase Analytics event to breadcrumb.",
                    null
                );
            }
        }
    }

    /**
     * Ignores the factory argument and wraps this holder itself, so the loader reaches `value`
     * through it.
     */
    override fun build(factory: MultiLoaderFactory?): Loader {
        return UriModelLoader(this)
    }

    /**
     * Tag 21 reports the view's on-screen rectangle, and every other tag reports a zero rectangle
     * with a "noOutputDevice" flag.
     */
    override fun getState(view: View?): JSONObject {
        // Device category starts at 2 and becomes DeviceTypes.TV only when the current UI mode
        // type is television.
        var deviceCategory = 2
        var noOutputDevice = true
        when (tag) {
            20 -> {
                val stateJson = stateutil.ViewStateJson.create(0, 0, 0, 0)
                val uiModeManager = UiModeHolder.uiModeManager
                if (uiModeManager != null) {
                    val currentModeType = uiModeManager.currentModeType
                    if (currentModeType != Configuration.UI_MODE_TYPE_NORMAL && currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                        deviceCategory = DeviceTypes.TV
                    }
                }
                // The output-status table is indexed by the category's ordinal; an entry of 1
                // leaves noOutputDevice true, and any other entry sets it false.
                when (stateutil.CategoryMapping.outputStatus[EnumUtil.ordinal(deviceCategory)]) {
                    1 -> {}
                    else -> noOutputDevice = false
                }
                try {
                    stateJson.put("noOutputDevice", noOutputDevice)
                } catch (e: JSONException) {
                    com.google.android.material.internal.logOmidError("Error with setting output device status", e)
                }
                return stateJson
            }
            21 -> {
                val stateJson: JSONObject
                // A null view gives an all-zero rectangle.
                if (view == null) {
                    stateJson = stateutil.ViewStateJson.create(0, 0, 0, 0)
                } else {
                    val width = view.width
                    val height = view.height
                    // Writes into the shared IntArray(2) held in `value`, so each call overwrites
                    // the previous call's coordinates.
                    view.getLocationOnScreen(value as IntArray)
                    val location = value as IntArray
                    stateJson = stateutil.ViewStateJson.create(location[0], location[1], width, height)
                }
                return stateJson
            }
            else -> {
                val stateJson = stateutil.ViewStateJson.create(0, 0, 0, 0)
                val uiModeManager = UiModeHolder.uiModeManager
                if (uiModeManager != null) {
                    val currentModeType = uiModeManager.currentModeType
                    if (currentModeType != Configuration.UI_MODE_TYPE_NORMAL && currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                        deviceCategory = DeviceCategory.TV
                    }
                }
                when (stateutil.CategoryMapping.outputStatus[EnumUtil.ordinal(deviceCategory)]) {
                    1 -> {}
                    else -> noOutputDevice = false
                }
                try {
                    stateJson.put("noOutputDevice", noOutputDevice)
                } catch (e: JSONException) {
                    com.google.android.material.internal.logOmidError("Error with setting output device status", e)
                }
                return stateJson
            }
        }
    }

    /**
     * Visits the direct children of a ViewGroup and ignores any other view; with zOrdered set,
     * children are visited by ascending z.
     */
    override fun iterateChildren(view: View?, state: JSONObject?, visitor: viewprocessor.ChildVisitor?, zOrdered: Boolean) {
        if (view !is ViewGroup) {
            return
        }
        var index = 0
        if (zOrdered) {
            // Children are grouped by their z value, and each group keeps child-index order.
            val childrenByZ = HashMap<Float, ArrayList<View>>()
            while (index < view.childCount) {
                val child = view.getChildAt(index)
                var children = childrenByZ[child.z]
                if (children == null) {
                    children = ArrayList()
                    childrenByZ[child.z] = children
                }
                children.add(child)
                index++
            }
            val zValues = ArrayList(childrenByZ.keys)
            // Sorting the distinct z keys ascending fixes the visit order. For example, children
            // with z 2, 0, 2 are visited as child 1, then child 0, then child 2.
            Collections.sort(zValues)
            val iterator = zValues.iterator()
            while (iterator.hasNext()) {
                for (child in childrenByZ[iterator.next()]!!) {
                    (visitor as viewwalker.TreeWalker).visitChild(child, this, state)
                }
            }
            return
        }
        while (index < view.childCount) {
            val child = view.getChildAt(index)
            (visitor as viewwalker.TreeWalker).visitChild(child, this, state)
            index++
        }
    }

    /**
     * Runs the click action of the tapped tab's item when the layout has a host and the action
     * evaluates as enabled.
     */
    override fun onTabClicked(tab: Tab) {
        val layout = value
        if ((layout as TabTitlesLayout).host == null) {
            return
        }
        val position = tab.position
        if (layout.items != null) {
            // A null item, or an item whose tab has no action, ends the handling quietly.
            val item = layout.items.get(position) as TitleItem?
            val action: ClickAction? = if (item == null) null else (item as TabEntry).tab.action
            if (action != null) {
                val clickHandler =
                    (((value as TabTitlesLayout).host as TaggedHolder).value as TabsHolder).clickHandler as TabClickHandler
                val context = clickHandler.context
                val divView = context.divView
                // The action handler is taken only when the div view is a DivRootView; otherwise
                // null is passed on.
                val rootView = if (divView is DivRootView) divView else null
                val actionHandler = rootView?.actionHandler
                val actionBinder = clickHandler.actionBinder
                val resolver = context.resolver
                // The enabled flag is an expression, evaluated against the click context's
                // resolver at click time.
                if (action.isEnabled.evaluate(resolver) as Boolean) {
                    actionBinder.handleAction(divView, resolver, action, "click", null, actionHandler)
                }
            }
        }
    }

    /**
     * Ignores `view` and visits each visible ad root view from traverseTrackedViewsList, passing
     * the wrapped state processor down.
     */
    override fun iterateChildren(view: View?, e: JSONObject?, viewCreator: omprocessor.ChildVisitor?, isAssets: Boolean, isAdView: Boolean) {
        val rootViews = traverseTrackedViewsList()
        val iterator = rootViews.iterator()

        while (iterator.hasNext()) {
            val rootView = iterator.next()
            val stateProcessor = value as omprocessor.StateProcessor
            (viewCreator as omwalker.TreeWalker).visitChild(rootView, stateProcessor, e, isAdView)
        }
        return
    }

    /**
     * Cancellation, failure and success each count the latch down, so a thread waiting on the
     * latch is released whatever the task's outcome.
     */
    override fun onCanceled() {
        (value as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (value as CountDownLatch).countDown()
    }

    /**
     * Reports an automatic dismissal to the callbacks only while a message is shown, then
     * dismisses the display and clears the message and callbacks.
     */
    override fun onFinish() {
        val display = (value as DisplayTask).display
        if (display.inAppMessage != null) {
            val callbacks = display.callbacks
            if (callbacks != null) {
                val dismissType = DismissType.AUTO
                (callbacks as DisplayCallbacksImpl).messageDismissed(dismissType)
            }
        }
        // The callbacks are notified before they are cleared below; reversing the order would skip
        // the notification.
        val task = value as DisplayTask
        val fiamDisplay = task.display
        val activity = task.activity
        com.google.android.material.internal.logDebug("Dismissing fiam")
        fiamDisplay.dismiss(activity)
        fiamDisplay.inAppMessage = null
        fiamDisplay.callbacks = null
    }

    override fun onSuccess(result: Any?) {
        (value as CountDownLatch).countDown()
    }

    /**
     * Collects the distinct root views of ad sessions whose view is attached, shown and has no
     * fully transparent ancestor, sorted by ascending z. Tag 20 reads the sessionregistry registry
     * and every other tag reads the omregistry one.
     */
    fun traverseTrackedViewsList(): ArrayList<View> {
        when (tag) {
            20 -> {
                val visibleViews = ArrayList<View>();
                val registry = sessionregistry.AdSessionRegistry.instance
                if (registry != null) {
                    val sessions = Collections.unmodifiableCollection(registry.sessions)
                    // The identity map is sized from the session count, and it holds each root
                    // view once, compared by reference.
                    val capacity = sessions.size * 2 + 3
                    val seenRoots = IdentityHashMap<View, View>(capacity)
                    @Suppress("UNCHECKED_CAST")
                    sessionLoop@ for (session in sessions as Collection<AdSession>) {
                        val view = session.viewRef.get() as View?
                        if (view != null && view.isAttachedToWindow && view.isShown) {
                            var current: View? = view
                            while (current != null) {
                                // A fully transparent view or ancestor skips the whole session;
                                // the walk climbs while the parent is itself a View.
                                if (current.alpha == 0.0f) {
                                    continue@sessionLoop
                                }
                                val parent = current.parent
                                if (parent is View) {
                                    current = parent
                                    continue
                                }
                                current = null
                            }
                            val rootView = view.rootView
                            if (rootView != null && !seenRoots.containsKey(rootView)) {
                                seenRoots[rootView] = rootView
                                val z = rootView.z
                                var size = visibleViews.size
                                // Insertion sort: the new root goes after every root with z less
                                // than or equal to its own. For example, roots with z 0, 5, 3 end
                                // up ordered 0, 3, 5, and equal z values keep their arrival order.
                                while (size > 0 && visibleViews[size - 1].z > z) {
                                    size--
                                }
                                visibleViews.add(size, rootView)
                            }
                        }
                    }
                }
                return visibleViews
            }
            else -> {
                val visibleViews = ArrayList<View>();
                // Same selection and ordering as the tag 20 branch, applied to the other
                // registry's sessions.
                val registry = omregistry.AdSessionRegistry.instance
                if (registry != null) {
                    val sessions = Collections.unmodifiableCollection(registry.sessions)
                    val capacity = sessions.size * 2 + 3
                    val seenRoots = IdentityHashMap<View, View>(capacity)
                    @Suppress("UNCHECKED_CAST")
                    sessionLoop@ for (session in sessions as Collection<omsession.AdSession>) {
                        val view = session.viewRef.get() as View?
                        if (view != null && view.isAttachedToWindow && view.isShown) {
                            var current: View? = view
                            while (current != null) {
                                if (current.alpha == 0.0f) {
                                    continue@sessionLoop
                                }
                                val parent = current.parent
                                if (parent is View) {
                                    current = parent
                                    continue
                                }
                                current = null
                            }
                            val rootView = view.rootView
                            if (rootView != null && !seenRoots.containsKey(rootView)) {
                                seenRoots[rootView] = rootView
                                val z = rootView.z
                                var size = visibleViews.size
                                while (size > 0 && visibleViews[size - 1].z > z) {
                                    size--
                                }
                                visibleViews.add(size, rootView)
                            }
                        }
                    }
                }
                return visibleViews
            }
        }
    }

    /**
     * Same traversal as the other five-argument overload, but for the processor and walker types
     * of the other package.
     */
    override fun iterateChildren(view: View?, e: JSONObject?, viewCreator: processor.ChildVisitor?, isAssets: Boolean, isAdView: Boolean) {
        val trackedViewsList = traverseTrackedViewsList();
        val iterator = trackedViewsList.iterator()

        while (iterator.hasNext()) {
            val rootView = iterator.next()
            val stateProcessor = value as processor.StateProcessor;
            (viewCreator as walker.TreeWalker).visitChild(rootView, stateProcessor, e, isAdView)
        }
        return;
    }

    override fun getSessionFile(): File {
        return ((value as SessionFiles).sessionFile);
    }

    /**
     * Registers the listener under the "fiam" origin, through an adapter built with tag 12 that
     * wraps the emitter. The returned handle is stored on the events manager.
     */
    override fun subscribe(emitter: Emitter) {
        Logging.logd("Subscribing to analytics events.")
        val eventsManager = value as AnalyticsEventsManager
        eventsManager.handle = eventsManager.connector.registerListener("fiam", EventListenerAdapter(emitter, 12))
    }

    /**
     * Tag 17 builds an empty EnumMap from a parameterized type; every other tag calls the wrapped
     * no-arg constructor.
     */
    override fun construct(): Any? {
        when (tag) {
            17 -> {
                val mapType = value as Type;
                if (mapType !is ParameterizedType) {
                    throw JsonIoException("Invalid EnumMap type: ${(value as Type).toString()}");
                } else {
                    // The key type is the first type argument, and it must be a Class so that
                    // EnumMap can learn the enum type from it.
                    val keyType = mapType.getActualTypeArguments()[0];
                    if (keyType !is Class<*>) {
                        throw JsonIoException("Invalid EnumMap type: ${(value as Type).toString()}");
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        return EnumMap<Nothing, Any?>(keyType as Class<Nothing>);
                    }
                }
            }
            else -> {
                try {
                    // Instantiation and access failures are rethrown as RuntimeException. For
                    // InvocationTargetException, the constructor's own exception is passed on as
                    // the cause.
                    return (value as Constructor<*>).newInstance();
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '${ReflectionHelper.describe(value as Constructor<*>)}' with no args", e);
                } catch (e: InvocationTargetException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '${ReflectionHelper.describe(value as Constructor<*>)}' with no args",
                        e.cause
                    );
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    );
                }
            }
        }
    }

    /**
     * Builds the fetcher from the wrapped ContentResolver, the uri and a fixed 1.
     */
    override fun buildFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        val contentResolver = value as ContentResolver;
        return com.bumptech.glide.load.data.a_2(contentResolver, uri, 1)
    }


    /**
     * Logs the exception and submits its handling to the controller's worker, then blocks until
     * that task finishes. Timeouts and other failures are logged and never rethrown.
     */
    fun handleUncaughtException(settingsProvider: SettingsProvider, thread: Thread, ex: Throwable) {
        val controller = value as CrashController
        // Holding the controller's monitor makes concurrent uncaught exceptions wait for one
        // another.
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null)
            }

            val now = System.currentTimeMillis()
            val handleEventTask =
                controller.worker.submitTask(
                    UncaughtExceptionTask(
                        controller,
                        now,
                        ex,
                        thread,
                        settingsProvider
                    )
                )

            try {

                // Blocking here keeps the crashing thread alive until the report task completes or
                // fails.
                TaskUtils.awaitResult(handleEventTask)

            } catch (timeout: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (failure: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", failure)
            }
            return
        }
    }


    /**
     * Clears the entry's key and payload before returning it to the wrapped queue, so pooled
     * entries do not keep old data. The method is synchronized on this holder.
     */
    @Synchronized
    fun releaseToPool(entry: PooledEntry) {

        entry.key = null
        entry.payload = null
        val pool = value as Queue<*>
        @Suppress("UNCHECKED_CAST")
        (pool as Queue<PooledEntry>).offer(entry);

    }

    /**
     * Each report method calls verifyStarted before publishing its named event on the session's
     * publisher.
     */
    fun reportMidpoint() {

        SessionChecks.verifyStarted(value as MediaAdSession);
        (value as MediaAdSession).publisher.publishEvent("midpoint");
    }

    fun reportResume() {

        SessionChecks.verifyStarted(value as MediaAdSession);
        (value as MediaAdSession).publisher.publishEvent("resume");
    }

    fun reportSkipped() {

        SessionChecks.verifyStarted(value as MediaAdSession);
        (value as MediaAdSession).publisher.publishEvent("skipped");
    }


    /**
     * Duration must be greater than zero. The player volume is sent as a fixed 1.0, and the device
     * volume is read at call time.
     */
    fun reportStart(mediaDuration: Float) {
        if (mediaDuration <= 0.0F) {
            throw IllegalArgumentException("Invalid Media duration");
        } else {

            SessionChecks.verifyStarted(value as MediaAdSession);
            val data = JSONObject();
            JsonWriter.put(data, "duration", mediaDuration);
            JsonWriter.put(data, "mediaPlayerVolume", 1.0F);
            JsonWriter.put(data, "deviceVolume", DeviceVolume.getInstance().currentVolume());
            (value as MediaAdSession).publisher.publishEventWithData("start", data);
        }
    }


    fun reportBufferStart() {
        SessionChecks.verifyStarted(value as MediaAdSession);
        (value as MediaAdSession).publisher.publishEvent("bufferStart");
    }

    fun reportBufferFinish() {

        SessionChecks.verifyStarted(value as MediaAdSession);
        (value as MediaAdSession).publisher.publishEvent("bufferFinish");
    }

    /**
     * The interaction type is always CLICK.
     */
    fun reportUserInteraction() {
        val interactionType = UserInteraction.CLICK

        SessionChecks.verifyStarted(value as MediaAdSession);
        val data = JSONObject();
        JsonWriter.put(data, "interactionType", interactionType);
        (value as MediaAdSession).publisher.publishEventWithData("adUserInteraction", data);
    }


    fun reportFirstQuartile() {
        SessionChecks.verifyStarted(value as MediaAdSession);
        (value as MediaAdSession).publisher.publishEvent("firstQuartile");
    }

    fun reportThirdQuartile() {

        SessionChecks.verifyStarted(value as MediaAdSession);
        (value as MediaAdSession).publisher.publishEvent("thirdQuartile");
    }

    fun reportComplete() {

        SessionChecks.verifyStarted(value as MediaAdSession);
        (value as MediaAdSession).publisher.publishEvent("complete");
    }

    /**
     * Moves the host's pager to the selected tab's position; nothing happens while the layout has
     * no host.
     */
    override fun onTabSelected(tab: Tab) {
        if ((value as TabTitlesLayout).host != null) {
            val position = tab.position
            (((value as TabTitlesLayout).host as TaggedHolder).value as TabsHolder).pager.setCurrentItem(position)
        }
    }

    /**
     * The volume must lie in 0 to 1 inclusive. For example, 0.5 is accepted and 1.01 throws before
     * any session check.
     */
    fun reportVolumeChange(mediaPlayerVolume: Float) {
        if (mediaPlayerVolume < 0.0f || mediaPlayerVolume > 1.0f) {
            throw IllegalArgumentException("Invalid Media volume")
        }

        SessionChecks.verifyStarted(value as MediaAdSession);

        val data = JSONObject();
        JsonWriter.put(data, "mediaPlayerVolume", mediaPlayerVolume);
        JsonWriter.put(data, "deviceVolume", DeviceVolume.getInstance().currentVolume());
        (value as MediaAdSession).publisher.publishEventWithData("volumeChange", data);
    }

    /**
     * The second argument is ignored and `value` starts as null.
     */
    constructor(tag: Int, @Suppress("UNUSED_PARAMETER") extra: Int) : this(null, tag) {
    }

    /**
     * Wraps the bytes big-endian with a limit of `limit` and tag 1; readShortAt relies on this
     * byte order.
     */
    constructor(bytes: ByteArray, limit: Int) : this(
        (ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(limit) as ByteBuffer, 1
    ) {
    }

    constructor(group: MaterialButtonToggleGroup) : this(group, 6) {
    }

    constructor(swipeDismissBehavior: SwipeDismissBehavior<*>) : this(null, 7) {
        // Clamping into 0 to 1 leaves 0.1 and 0.6 unchanged; these set where the alpha fade of a
        // swipe starts and ends.
        swipeDismissBehavior.setStartAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.1f), 1.0f));
        swipeDismissBehavior.setEndAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.6f), 1.0f));
        swipeDismissBehavior.setSwipeDirection(0);
    }

    /**
     * Picks the state object for the tag: a one-count latch for 16, the reused position array for
     * 21, a concurrent queue for 23, and an empty ArrayDeque for any other tag.
     */
    constructor(tag: Int) : this(
        when (tag) {
            16 -> CountDownLatch(1)
            21 -> IntArray(2)
            23 -> ConcurrentLinkedQueue<Any?>()
            else -> {
                ArrayDeque<Any?>(0)
            }
        }, tag
    ) {

    }

    /**
     * The no-arg form is the tag 16 latch holder used by the task listeners.
     */
    constructor() : this(16) {
    }


    /**
     * Tag 4 prints an SVG element as <name id="..."> or an empty string when there is none. Tag 3
     * appends the wrapped fragment, and every other tag uses the default text.
     */
    override fun toString(): String {
        if (this.tag == 4) {
            val node: SvgNode? = this.value as SvgElement?
            return if (node != null) String.format("<%s id=\"%s\">", node.nodeName(), (this.value as SvgElement).id) else ""
        }

        return if (tag == 3) {
            super.toString() + "{fragment=" + (value as HostFragment?) + "}"
        } else {
            super.toString()
        }

    }

    companion object {

        /**
         * Views that handle borders themselves get the border directly. Other views get the
         * default shadow elevation only when the border is non-empty, hasShadow is true and no
         * explicit shadow is set, and 0 otherwise.
         */
        @JvmStatic
        fun applyElevation(view: View, resolver: Resolver, border: BorderStyle?) {
            if (view is BorderSupport) {
                view.applyBorder(view, resolver, border);
            } else {
                val elevation: Float = if (border != null && !ViewExtensions.isBorderEmpty(border)
                        && border.hasShadow.evaluate(resolver) as Boolean && border.shadow == null
                ) {
                    view.getResources().getDimension(R.dimen.div_shadow_elevation)
                } else {
                    0.0f
                }

                view.elevation = elevation;
            }
        }

        /**
         * Drops the six-character "gcm.n." prefix for log messages. For example, "gcm.n.title"
         * becomes "title", and other keys pass through unchanged.
         */
        @JvmStatic
        fun stripGcmPrefix(key: String): String {
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }

        /**
         * Builds {"name": action, "parameters": {...}} from every bundle entry. For example,
         * action "x" with {a=1} gives {"name":"x","parameters":{"a":1}}; JSONObject.put may throw
         * JSONException for a value it cannot store.
         */
        @JvmStatic
        fun toEventJson(bundle: Bundle, action: String): String {
            val actionObj = JSONObject();
            val paramsObj = JSONObject();

            val keys = bundle.keySet();

            for (key in keys) {
                paramsObj.put(key, bundle.get(key));
            }

            actionObj.put("name", action)
            actionObj.put("parameters", paramsObj)

            return actionObj.toString()
        }

        /**
         * True when either the short "gcm.n.e" key or its "gcm.notification.e" form holds exactly
         * "1".
         */
        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean {
            return "1" == bundle.getString("gcm.n.e") || "1" == bundle.getString(
                "gcm.n.e".replace(
                    "gcm.n.",
                    "gcm.notification."
                )
            )
        }
    }

    /**
     * Tags 25, 24 and 26 wrap the given div view, action binder or tabs holder as `value`.
     */
    constructor(div2View: DivRootView) : this(div2View, 25) {
    }

    constructor(actionBinder: ActionBinder) : this(actionBinder, 24) {
    }

    constructor(tabsHolder: TabsHolder) : this(tabsHolder, 26) {
    }

    /**
     * Stores a copy of the bundle with tag 15, so later changes to the caller's bundle do not
     * affect the parameter lookups.
     */
    constructor(bundle: Bundle) : this(Bundle(bundle), 15) {

    }
}
