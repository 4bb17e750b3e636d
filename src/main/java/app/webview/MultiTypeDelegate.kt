/*
 * Routes calls for many unrelated interfaces through one class, choosing behaviour from the
 * immutable pair of an integer `kind` and a wrapped `target`. Each constructor fixes `kind` and
 * builds or stores the matching `target`. Each method then casts `target` to the type it needs, so
 * a method only works on an instance built with a compatible target; any other target makes the
 * cast throw ClassCastException. The areas covered are WebView provider and web-message bridging,
 * typeface selection and loading through temporary files, verification of a downloaded ad
 * controller file, menu and toolbar callbacks, loader and fetcher construction, and network
 * response delivery. The companion object holds stateless helpers and a shared `instance`
 * reference.
 */
package app.webview

import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.app.v0_2
import androidx.appcompat.widget.d1_2
import androidx.appcompat.widget.k_2
import androidx.appcompat.widget.l3_2
import androidx.appcompat.widget.r3_2
import androidx.fragment.app.w0_2
import androidx.lifecycle.h0_2

import com.adcolony.sdk.b1_2
import com.adcolony.sdk.b3_2
import com.adcolony.sdk.d3_2
import com.adcolony.sdk.e2
import com.adcolony.sdk.h1_2
import com.adcolony.sdk.h_2
import com.adcolony.sdk.j0_2
import com.adcolony.sdk.o_2
import com.adcolony.sdk.s0_2
import com.adcolony.sdk.s1_2
import com.adcolony.sdk.t0_2
import com.adcolony.sdk.t3_2
import com.adcolony.sdk.u1_2
import com.adcolony.sdk.x1_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

import kotlin.jvm.internal.Intrinsics

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

import actions.Action
import ads.AdRuntime
import bridge.ViewListFactory
import config.ServiceConfig
import content.PlatformContentInfo
import diagnostics.Ranges
import diagnostics.SessionTracker
import fileio.FileUtils
import handlers.MultiHandler
import loaders.AssetLoader
import loaders.FetcherFactory
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.ResourceUriLoader
import menu.MenuCallback
import menu.Toolbar
import menu.MenuModel
import messaging.MessageListener
import messaging.PostedMessage
import network.HandlerExecutor
import network.NetRequest
import network.NetResponse
import databinding.runtime.LiveDataListener
import provider.DeliveryTask
import provider.FontFileInfo
import res.FontFamilyResource
import res.FontFileResource
import res.ServiceBundle
import services.CompositeService
import services.ServicePart
import holders.StateHolder
import text.TextViewHelper
import typeface.StyleExtractor
import typeface.TypefaceLoader
import viewcompat.LegacyInsetsController
import viewcompat.ModernInsetsController
import webbridge.PeerFactory
import webbridge.ReplyProxy
import webbridge.WebFeature
import webbridge.WebViewFactory

/**
 * Many listener callbacks below have empty bodies, so an instance passed as one of those listeners
 * ignores those events.
 */
open class MultiTypeDelegate : l3_2, d1_2, MenuCallback, LiveDataListener, WebMessageListenerBoundaryInterface,
    WebViewFactory, b3_2, CustomEventBannerListener, CustomEventInterstitialListener, Action, LoaderFactory,
    FetcherFactory {

    /**
     * Chooses the branch in handleModuleState and build. Constructors set 6 for a ServiceBundle, 9
     * for insets control, 10 for content info, 13 for a TextView, 23 for a Handler and 28 for the
     * no-argument form. The other constructors take the value from the caller.
     */
    @JvmField
    val kind: Int

    /**
     * The wrapped object that every method casts to its own expected type. It is never reassigned
     * after construction.
     */
    @JvmField
    val target: Any?

    constructor(holder: ServiceBundle) {
        // c() depends on this target being a ServiceBundle.
        kind = 6
        target = holder
    }

    companion object {
        @Volatile
        @JvmField
        var instance: MultiTypeDelegate? = null

        /**
         * Accepts only data URLs with a "data:image" prefix, a comma, and a header ending in
         * ";base64". For example, "data:image/png;base64,<payload>" has the header
         * "data:image/png;base64", so the text after the comma is decoded. Each failed check
         * throws IllegalArgumentException with its own message.
         */
        @JvmStatic
        fun openDataUrl(url: String): ByteArrayInputStream {
            if (!url.startsWith("data:image")) {
                throw IllegalArgumentException("Not a valid image data URL.")
            }
            var indexOf = url.indexOf(',')
            if (indexOf == -1) {
                throw IllegalArgumentException("Missing comma in data URL.")
            }
            if (!url.substring(0, indexOf).endsWith(";base64")) {
                throw IllegalArgumentException("Not a base64 image data URL.")
            }
            // Moves past the comma so that only the payload is decoded. Base64.decode throws
            // IllegalArgumentException if the payload is malformed.
            indexOf++
            val bytes = Base64.decode(url.substring(indexOf), 0)
            return ByteArrayInputStream(bytes)
        }

        // Picks the candidate whose weight and italic flag are closest to the requested style.
        @JvmStatic
        fun selectBestMatch(candidates: Array<out Any?>, style: Int, extractor: StyleExtractor): Any? {
            // Style bit 1 asks for bold (weight 700 instead of 400) and bit 2 asks for italic. The
            // weight gap counts double, so a weight difference of 1 already outweighs an italic
            // mismatch. Example: style 3 scores a 400 upright face as 300*2+1 = 601 and a 700
            // italic face as 0.
            val targetWeight = if ((style and 1) == 0) 400 else 700
            val italic = (style and 2) != 0
            var best: Any? = null
            var bestScore = Int.MAX_VALUE
            for (candidate in candidates) {
                val score = Math.abs(extractor.getWeight(candidate) - targetWeight) * 2 +
                        (if (extractor.isItalic(candidate) == italic) 0 else 1)
                // The strict comparison keeps the earliest candidate on a tie. An empty array
                // returns null, and any non-empty array returns a candidate, because the first one
                // is always taken.
                if (best == null || bestScore > score) {
                    best = candidate
                    bestScore = score
                }
            }
            return best
        }
    }

    /**
     * Left empty, so this notification has no effect.
     */
    override fun a(i: Int) {
    }

    final override fun setLifecycleOwner(owner: h0_2) {
    }

    /**
     * Builds a new CompositeService from the bundle's source and config on every call. It requires
     * the ServiceBundle constructor.
     */
    final override fun c(): Any {
        val bundle = target as ServiceBundle
        return CompositeService(bundle.source as ServicePart, bundle.config as ServiceConfig)
    }

    /**
     * The target must be a provider factory; the raw object it creates is wrapped by
     * ViewListFactory.cast so it can be used through the boundary interface.
     */
    final override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return ViewListFactory.cast(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface
    }

    override fun d(i: Int, offset: Float) {
    }

    /**
     * Reports the wrapped factory's features, unlike getSupportedFeatures below, which returns a
     * fixed list.
     */
    final override fun getProviderFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    override fun f(i: Int) {
    }

    /**
     * First checks the downloaded file's SHA-1 against the loader's expected hash; a mismatch
     * triggers a retry unless e2.H is set. After that it either posts a task or waits for live ads
     * and views to finish, depending on the loader's F and H flags.
     */
    final override fun g(source: d3_2?, message: h1_2?, map: Map<*, *>?) {
        val loader = target as x1_2
        val expectedHash = loader.x
        val context = AdRuntime.context
        var verified = false
        // With no context, or no file on disk, `verified` stays false and the mismatch path below
        // runs.
        if (context != null) {
            // The downloaded controller is only accepted when its SHA-1 matches the expected hash.
            val file = File(context.filesDir.absolutePath + "/adc3/7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5")
            if (file.exists()) {
                val executor: ThreadPoolExecutor = t3_2.a
                // The labelled block yields false when the digest or the input stream cannot be
                // obtained, after logging which step failed.
                verified = run check@{
                    val digest: MessageDigest = try {
                        MessageDigest.getInstance("SHA1")
                    } catch (e: NoSuchAlgorithmException) {
                        Ranges.log(0, 0, "Exception while getting Digest", true)
                        return@check false
                    }
                    val stream: InputStream = try {
                        FileInputStream(file)
                    } catch (e: FileNotFoundException) {
                        Ranges.log(0, 0, "Exception while getting FileInputStream", true)
                        return@check false
                    }
                    // Hashes the file in 8192-byte chunks until read reports no more data.
                    val buffer = ByteArray(8192)
                    val equals = try {
                        while (true) {
                            val read = stream.read(buffer)
                            if (read <= 0) {
                                break
                            }
                            digest.update(buffer, 0, read)
                        }
                        val hash = digest.digest()
                        // BigInteger(1, hash) treats the digest as positive, and its hex form
                        // drops leading zeros. "%40s" pads it back to 40 characters and the spaces
                        // become '0'. Example: a digest starting 0x00 0x1f gives 38 hex digits,
                        // which are restored to "001f...". The digits come out lowercase.
                        expectedHash.equals(
                            String.format("%40s", BigInteger(1, hash).toString(16)).replace(' ', '0')
                        )
                    } catch (e: IOException) {
                        // A read failure propagates as a RuntimeException. The finally block still
                        // closes the stream and only logs a close failure.
                        throw RuntimeException("Unable to process file for MD5", e)
                    } finally {
                        try {
                            stream.close()
                        } catch (e: IOException) {
                            Ranges.log(0, 0, "Exception on closing MD5 input stream", true)
                        }
                    }
                    equals
                }
            }
        }
        // On a mismatch, this returns right after loader.d() unless e2.H is set. When e2.H is set,
        // processing continues as if the file matched.
        if (!verified) {
            if (!e2.H) {
                AdRuntime.controller().n().d(0, 1, "Downloaded controller sha1 does not match, retrying.", false)
                loader.d()
                return
            }
        }
        // When neither flag is set, a u1_2 task for the loader is posted through t3_2.p.
        if (!loader.F && !loader.H) {
            t3_2.p(u1_2(loader, 3))
        }
        // When both flags are set, W counts outstanding items: ads in state 5 plus every entry of
        // d.h. If W stays 0, loader.b() runs at once.
        if (loader.F && loader.H) {
            loader.W = 0
            for (value in (loader.d.d as ConcurrentHashMap<*, *>).values) {
                val ad = value as o_2
                if (ad.l == 5) {
                    loader.W++
                    val callback = MultiHandler(loader, 19)
                    // The state is checked again under the ad's lock because it may have reached 6
                    // since the outer check. In that case the callback fires right away, outside
                    // the lock; otherwise it is stored in ad.b to run later.
                    val finished = synchronized(ad) {
                        if (ad.l == 6) {
                            1
                        } else {
                            ad.b = callback
                            0
                        }
                    }
                    if (finished != 0) {
                        callback.fire()
                    }
                }
            }
            for (value in (loader.d.h as Map<*, *>).values) {
                loader.W++
                (value as h_2).setOnDestroyListenerOrCall(v0_2(loader, 20))
            }
            if (loader.W == 0) {
                loader.b()
            }
        }
    }

    final override fun getStatics(): StaticsBoundaryInterface {
        return ViewListFactory.cast(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getStatics()
        ) as StaticsBoundaryInterface
    }

    final override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    /**
     * Kind 19 expects an s1_2 target; every other kind expects an e2 target.
     */
    fun handleModuleState() {
        when (kind) {
            19 -> {
                // Skips e2 modules. For others, it builds a response carrying success=true and the
                // module id, and sends it only if the module has a pending message.
                if ((target as s1_2) !is e2) {
                    val response = b1_2()
                    val module: s0_2 = target as s1_2
                    com.bumptech.glide.c_2.r(response, "success", true)
                    com.bumptech.glide.c_2.q(module.getModuleId(), response, "id")
                    val message = (target as s1_2).getMessage()
                    if (message != null) {
                        message.a(response).b()
                    }
                }
                return
            }
            else -> {
                // Runs only while the module is not yet initialized. It records every ad whose
                // state is not 4, 5 or 6 under "ads_to_restore" in the module's info.
                if (!(target as e2).getModuleInitialized()) {
                    val restoreList = MultiHandler(17)
                    val adManager: r3_2 = AdRuntime.controller().k()
                    // Matching ads are gathered first and then converted in a second pass, so the
                    // map is only read during iteration.
                    val pending = ArrayList<o_2>()
                    for (value in (adManager.d as ConcurrentHashMap<*, *>).values) {
                        val ad = value as o_2
                        val state = ad.l
                        if (state != 4 && state != 5 && state != 6) {
                            pending.add(ad)
                        }
                    }
                    for (ad in pending) {
                        val entry = b1_2()
                        com.bumptech.glide.c_2.h(entry, "ad_session_id", ad.g)
                        var adId = ad.h
                        // A missing ad id is stored as an empty string, so each entry has all four
                        // keys.
                        if (adId == null) {
                            adId = ""
                        }
                        com.bumptech.glide.c_2.h(entry, "ad_id", adId)
                        com.bumptech.glide.c_2.h(entry, "zone_id", ad.i)
                        com.bumptech.glide.c_2.h(entry, "ad_request_id", ad.k)
                        restoreList.append(entry)
                    }
                    com.bumptech.glide.c_2.i((target as e2).getInfo(), "ads_to_restore", restoreList)
                }
                return
            }
        }
    }

    /**
     * Returns true, claiming the navigation, only for main-frame requests once the module is
     * initialized; everything else returns false. The click URL from s0_2.o takes precedence over
     * the request URL.
     */
    fun handleRedirect(request: WebResourceRequest?): Boolean {
        val moduleInitialized = (target as s0_2).getModuleInitialized()
        if (moduleInitialized && request != null && request.isForMainFrame) {
            val clickUrl = s0_2.o(target as s0_2)
            var uri: Uri? = if (clickUrl == null) {
                null
            } else {
                Uri.parse(clickUrl)
            }
            if (uri == null) {
                uri = request.url
            }
            if (uri != null) {
                // After opening the URL with a VIEW intent, it posts "WebView.redirect_detected"
                // with the URL and session id; the container id falls back to 0 when there is no
                // parent. The ad session is then closed in both trackers.
                t3_2.i(Intent("android.intent.action.VIEW", uri), false)
                val payload = b1_2()
                val webView: j0_2 = target as s0_2
                com.bumptech.glide.c_2.h(payload, "url", uri.toString())
                com.bumptech.glide.c_2.h(payload, "ad_session_id", webView.getAdSessionId())
                val parentContainer: t0_2? = (target as s0_2).getParentContainer()
                h1_2(
                    if (parentContainer != null) parentContainer.m else 0, payload,
                    "WebView.redirect_detected"
                ).b()
                val tracker = AdRuntime.controller().a()
                val session: j0_2 = target as s0_2
                tracker.closeSession(session.getAdSessionId())
                SessionTracker.removeSession(session.getAdSessionId())
            } else {
                // Kind 18 gives a StringBuilder target, used here only to assemble the log text.
                // The method still returns true in this case.
                val builder = MultiTypeDelegate(18)
                val text = Intrinsics.stringPlus(
                    (target as s0_2).k(),
                    "shouldOverrideUrlLoading called with null request url, with ad id: "
                )
                (builder.target as StringBuilder).append(text)
                Ranges.log(0, 0, (builder.target as StringBuilder).toString(), true)
            }
            return true
        }
        return false
    }

    /**
     * Loads the closest family entry through the temporary-file path and caches a non-null result
     * by resource, name and style. When reflection can read the typeface's native handle, it maps
     * that handle to the family. The mapping needs the kind-7 ConcurrentHashMap target.
     */
    open fun typefaceFromFamily(context: Context, family: FontFamilyResource, resources: Resources, style: Int): Typeface? {
        val extractor = v0_2(this, 6)
        val entry = selectBestMatch(family.entries, style, extractor) as FontFileResource?
        if (entry == null) {
            return null
        }
        val resourceId = entry.resourceId
        val fileName = entry.fileName
        val typeface = TypefaceLoader.impl.typefaceFromResource(context, resources, resourceId, fileName, style)
        if (typeface != null) {
            val key = TypefaceLoader.cacheKey(resources, resourceId, fileName, 0, style)
            TypefaceLoader.cache.put(key, typeface)
        }
        val longValue: Long
        if (typeface != null) {
            longValue = try {
                val declaredField = Typeface::class.java.getDeclaredField("native_instance")
                declaredField.isAccessible = true
                (declaredField.get(typeface) as Number).toLong()
            } catch (e: NoSuchFieldException) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e)
                0L
            } catch (e: IllegalAccessException) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e)
                0L
            }
        } else {
            longValue = 0L
        }
        // A zero handle, from a null typeface or a failed reflective read, leaves the map
        // unchanged.
        if (longValue != 0L) {
            @Suppress("UNCHECKED_CAST")
            (target as ConcurrentHashMap<Any, Any>).put(longValue, family)
        }
        return typeface
    }

    /**
     * Returns null for an empty array. Otherwise findBestFontFile always yields a file, so the !!
     * cannot fail. The stream is closed on every path, and an IOException gives null.
     */
    open fun typefaceFromFonts(context: Context, fonts: Array<FontFileInfo>, style: Int): Typeface? {
        val length = fonts.size
        var stream: InputStream? = null
        if (length < 1) {
            return null
        }
        val font = findBestFontFile(style, fonts)
        try {
            stream = context.contentResolver.openInputStream(font!!.uri)
            return typefaceFromStream(context, stream)
        } catch (e: IOException) {
            return null
        } finally {
            FileUtils.closeQuietly(stream)
        }
    }

    // Typefaces are loaded from a temporary copy of the font, which is deleted afterwards.
    open fun typefaceFromStream(context: Context, stream: InputStream?): Typeface? {
        // Returns null when no temporary file could be created, so there is nothing to clean up.
        val file = FileUtils.createTempFile(context)
        if (file == null) {
            return null
        }
        try {
            // A failed copy or a RuntimeException from Typeface creation gives null. The finally
            // block deletes the temporary file on every path.
            if (!FileUtils.copyStream(stream, file)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    /**
     * Kind 26 builds an AssetLoader that uses this instance as its fetcher factory, which needs an
     * AssetManager target. Every other kind needs a Resources target and delegates to the
     * registry's Uri-to-InputStream loader.
     */
    final override fun build(registry: LoaderRegistry): Loader {
        when (kind) {
            26 -> return AssetLoader(target as AssetManager, this)
            else -> return ResourceUriLoader(target as Resources, registry.build(Uri::class.java, InputStream::class.java))
        }
    }

    /**
     * Follows the same create, copy, load and delete sequence as typefaceFromStream, but copies
     * the font from a resource id.
     */
    open fun typefaceFromResource(context: Context, resources: Resources, resourceId: Int, fileName: String?, style: Int): Typeface? {
        val file = FileUtils.createTempFile(context)
        if (file == null) {
            return null
        }
        try {
            if (!FileUtils.copyResource(file, resources, resourceId)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    /**
     * Hands the event to Ranges.reject and then throws, so a call never returns normally.
     */
    final override fun subscribe(event: androidx.lifecycle.j_2?) {
        Ranges.reject(event)
        throw NullPointerException()
    }

    /**
     * These banner and interstitial callbacks have empty bodies.
     */
    final override fun onAdClicked() {
    }

    final override fun onAdClosed() {
    }

    final override fun onAdFailedToLoad(i: Int) {
    }

    final override fun onAdLeftApplication() {
    }

    final override fun onAdLoaded() {
    }

    final override fun onAdOpened() {
    }

    /**
     * Converts the boundary message and its ports before notifying the MessageListener target. A
     * payload of type 0 is read as a string and type 1 as an array buffer. Any other type drops
     * the message without notifying. Without payload support, the legacy string data is used.
     */
    final override fun onPostMessage(
        view: WebView, handler: InvocationHandler, uri: Uri, isMainFrame: Boolean,
        replyHandler: InvocationHandler
    ) {
        val webMessage = ViewListFactory.cast(WebMessageBoundaryInterface::class.java, handler) as WebMessageBoundaryInterface
        val ports = webMessage.getPorts()
        // Wraps each port one-to-one, so the array has the same length and order as the boundary
        // ports.
        val messagePorts = arrayOfNulls<MultiHandler>(ports.size)
        for (i in ports.indices) {
            messagePorts[i] = MultiHandler(ports[i])
        }
        val message: PostedMessage?
        if (WebFeature.messagePayload.isSupported()) {
            val payload = ViewListFactory.cast(
                WebMessagePayloadBoundaryInterface::class.java,
                webMessage.getMessagePayload()
            ) as WebMessagePayloadBoundaryInterface
            val type = payload.getType()
            if (type != 0) {
                if (type != 1) {
                    message = null
                } else {
                    message = PostedMessage(payload.getAsArrayBuffer(), messagePorts)
                }
            } else {
                message = PostedMessage(payload.getAsString(), messagePorts)
            }
        } else {
            message = PostedMessage(webMessage.getData(), messagePorts)
        }
        if (message != null) {
            val replyProxy: IsomorphicObjectBoundaryInterface = ViewListFactory.cast(
                JsReplyProxyBoundaryInterface::class.java,
                replyHandler
            ) as JsReplyProxyBoundaryInterface
            // The peer is obtained through getOrCreatePeer, built by PeerFactory when the boundary
            // object has none yet, and passed to the listener as the reply channel.
            val orCreatePeer = replyProxy.getOrCreatePeer(PeerFactory(replyProxy, 0)) as ReplyProxy
            (target as MessageListener).onPostMessage(view, message, uri, isMainFrame, orCreatePeer)
        }
    }

    /**
     * Providers get the prepare-options dispatch only when there is no presenter or its k() is
     * false. Iterating a CopyOnWriteArrayList tolerates changes to the list during dispatch. Q is
     * notified afterwards in both cases.
     */
    final override fun onModeChange(menu: MenuModel) {
        val presenter = (target as Toolbar).b.v
        if (presenter == null || !presenter.k()) {
            for (provider in (target as Toolbar).I.b as CopyOnWriteArrayList<*>) {
                (provider as w0_2).a.dispatchPrepareOptionsMenu(menu)
            }
        }
        val callback = (target as Toolbar).Q
        if (callback != null) {
            callback.onModeChange(menu)
        }
    }

    /**
     * Without a Q callback, the item is reported as not handled.
     */
    final override fun onItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        return (target as Toolbar).Q != null && (target as Toolbar).Q.onItemSelected(menu, item)
    }

    /**
     * Builds a fetcher for the given asset path, passing a fixed mode argument of 1.
     */
    final override fun buildFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.k_2 {
        return com.bumptech.glide.load.data.k_2(manager, path, 1)
    }

    /**
     * Like subscribe, this always ends in an exception after Ranges.rejectValue.
     */
    final override fun unsubscribe(value: Any?) {
        Ranges.rejectValue(value)
        throw NullPointerException()
    }

    /**
     * Uses a MultiHandler bound to this instance as the weight and italic extractor for
     * selectBestMatch.
     */
    open fun findBestFontFile(style: Int, fonts: Array<FontFileInfo>): FontFileInfo? {
        return selectBestMatch(fonts, style, MultiHandler(this, 5)) as FontFileInfo?
    }

    /**
     * Locks the set while wrapping it; the wrapper reflects later changes to the set but rejects
     * writes. It needs the HashSet that the Int constructor creates for kinds other than 7 and 18.
     */
    fun getUnmodifiableSet(): Set<Any?> {
        synchronized(target as Set<*>) {
            @Suppress("UNCHECKED_CAST")
            return Collections.unmodifiableSet(target as Set<Any?>)
        }
    }

    /**
     * Marks the request delivered and tags it before queuing, so the delivery task sees both. The
     * target must be an Executor, such as the one built by the Handler constructor.
     */
    fun postResponse(request: NetRequest, response: NetResponse?, callback: k_2?) {
        request.markDelivered()
        request.addMarker("post-response")
        (target as Executor).execute(DeliveryTask(request, response, callback, 15))
    }

    /**
     * General form: the caller must pair `kind` with a target of the type the intended methods
     * cast to.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Forwards the error to the wrapped mediation load callback.
     */
    final override fun onAdFailedToLoad(error: AdError) {
        (target as MediationAdLoadCallback<*, *>).onFailure(error)
    }

    final override fun onAdLoaded(view: View) {
    }

    constructor() {
        kind = 28
        target = StateHolder(this)
    }

    /**
     * Kind 7 gets a ConcurrentHashMap for typefaceFromFamily, and 18 gets a StringBuilder. Any
     * other value gets a HashSet for getUnmodifiableSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 7) {
            if (kind != 18) {
                target = HashSet<Any?>()
            } else {
                target = StringBuilder()
            }
        } else {
            target = ConcurrentHashMap<Any, Any>()
        }
    }

    /**
     * Wraps the handler in an executor so that postResponse can queue deliveries on it.
     */
    constructor(handler: Handler) {
        kind = 23
        target = HandlerExecutor(handler)
    }

    /**
     * API 30 and newer use the modern controller with the view attached; older releases use the
     * legacy one.
     */
    constructor(view: View) {
        kind = 9
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = ModernInsetsController(view)
            controller.view = view
            target = controller
        } else {
            target = LegacyInsetsController(view)
        }
    }

    /**
     * Shares kind 9 with the View constructor, but stores the supplied controller directly and
     * leaves the view null.
     */
    constructor(insetsController: WindowInsetsController) {
        kind = 9
        val controller = ModernInsetsController(null)
        controller.controller = insetsController
        target = controller
    }

    /**
     * Rejects a null TextView up front with a descriptive exception.
     */
    constructor(view: TextView?) {
        kind = 13
        if (view == null) {
            throw NullPointerException("textView cannot be null")
        }
        target = TextViewHelper(view)
    }

    /**
     * API 25 and newer use the platform content info wrapper; older releases use the e_2 fallback.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) {
        kind = 10
        if (Build.VERSION.SDK_INT >= 25) {
            target = PlatformContentInfo(contentUri, description, linkUri)
        } else {
            target = androidx.appcompat.app.e_2(contentUri, description, linkUri, 5)
        }
    }
}
