/*
 * Implements many unrelated callback and processor interfaces, reading payload as whatever each
 * method needs and branching on kind in a few of them. Each method casts payload, so a holder only
 * works for the methods whose payload type it was built with; others throw ClassCastException. The
 * secondary constructors fix kind for a payload type. The Int constructor takes kind directly.
 */
package common

import android.app.UiModeManager
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.viewpager.widget.g_2

import analytics.EventLogger
import analytics.EventReceiver

import callbacks.Callback

import device.DeviceTypes
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.assetpacks.r_2

import encoders.JsonEncoderConfig
import encoders.JsonEncoderContext

import expressions.ExpressionResolver

import handlers.Handler

import java.io.File
import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.utils.DFS

import stateutil.CategoryMapping

import messages.EventsConsumer

import nodes.ViewNodeProcessor

import options.Options

import org.json.JSONException
import org.json.JSONObject

import enums.EnumUtil

import support.Utils

import templates.DurationTemplate

import views.SeparatorView

import app.div.parsing.DelimiterStyle
import app.div.parsing.Orientation

class TaggedHolder(@JvmField var payload: Any?, @JvmField var kind: Int) : OnSuccessListener<Any?>, Callback, Handler, SuccessContinuation<Void?, Boolean>, EventReceiver, trackingprocessor.ViewProcessor, measurementprocessor.ViewProcessor, g_2, DFS.Neighbors<Any?>, apksig.DataSource {
  override fun onSuccess(o: Any?) {
    val manager = payload as r_2
    val names = o as List<Any?>
    // For each file from manager.e(), r_2.f is called only when the name is missing from the
    // received list and r_2.b(file) differs from manager.b.a(), which is read once before the
    // loop.
    val oldestVersion = manager.b.a()
    val iterator = manager.e().iterator()
    while (iterator.hasNext()) {
      val file = iterator.next() as File
      if (!names.contains(file.name) && r_2.b(file) != oldestVersion) {
        r_2.f(file)
      }
    }
  }

  /**
   * Ignores its input and returns a task already completed with true.
   */
  override fun then(void: Void?): Task<Boolean> {
    return Tasks.forResult(true)
  }

  override fun onEvent(i: Int, bundle: Bundle) {
    // Other event ids are dropped; Bundle.getString gives null when "events" is absent, and that
    // null is passed on.
    if (i == 2) {
      val listener = payload as EventsConsumer
      listener.accept(bundle.getString("events"))
    }
  }

  override fun logEvent(bundle: Bundle) {
    val listener = payload as EventLogger
    // Each bundle is passed on unchanged after the same two fixed strings.
    listener.log("clx", "_ae", bundle)
  }

  /**
   * Supplies DFS edges: each direct supertype is replaced by its customizer.f result, so the walk
   * moves through those results.
   */
  override fun getNeighbors(current: Any?): Iterable<Any?> {
    val customizer = payload as JvmBuiltInsCustomizer
    val descriptor = current as ClassDescriptor
    val supertypes: Collection<KotlinType> = descriptor.typeConstructor.supertypes
    val result = ArrayList<Any?>()
    for (type in supertypes) {
      // Supertypes not declared by a class are skipped, and so is a class with no analogue from
      // customizer.f.
      val classDescriptor = type.constructor.declarationDescriptor?.original as? ClassDescriptor
      var analogue: ClassDescriptor? = null
      if (classDescriptor != null) {
        analogue = customizer.f(classDescriptor)
      }
      if (analogue != null) {
        result.add(analogue)
      }
    }
    return result
  }

  /**
   * Kind 15 returns only the base object; every other kind adds noOutputDevice.
   */
  override fun getPlaceholderJson(view: View?): JSONObject {
    return when (kind) {
      15 -> stateutil.ViewStateJson.create(0, 0, 0, 0)
      else -> {
        val json = stateutil.ViewStateJson.create(0, 0, 0, 0)
        val uiModeManager: UiModeManager? = uimode.UiModeHolder.uiModeManager
        // A television UI mode picks DeviceTypes.TV; anything else, including a missing
        // UiModeManager, picks 2. Its ordinal indexes CategoryMapping.outputStatus, and an entry
        // of 1 gives true.
        val deviceCategory = if (uiModeManager != null && uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) DeviceTypes.TV else 2
        val noOutputDevice = CategoryMapping.outputStatus[EnumUtil.ordinal(deviceCategory)] == 1
        // If put throws, the error is logged and the object is returned without the key.
        try {
          json.put("noOutputDevice", noOutputDevice)
        } catch (e: JSONException) {
          com.google.android.material.internal.logOmidError("Error with setting output device status", e)
        }
        json
      }
    }
  }

  override fun addViewsWithAlpha(view: View?, json: JSONObject?, visitor: trackingprocessor.ViewVisitor, flag: Boolean, forwardFlag: Boolean) {
    // The view and flag arguments are unused; each collected root is visited with payload as the
    // processor, so visitor must be a trackingwalker.TreeWalker.
    val iterator = collectVisibleRootViews().iterator()
    while (iterator.hasNext()) {
      (visitor as trackingwalker.TreeWalker).visitView(iterator.next(), payload as trackingprocessor.ViewProcessor, json, forwardFlag)
    }
  }

  override fun addVisibleViews(view: View?, json: JSONObject?, visitor: measurementprocessor.ViewVisitor, flag: Boolean, forwardFlag: Boolean) {
    // The roots still come from the registry chosen by kind, not by which of the two add methods
    // is called.
    val iterator = collectVisibleRootViews().iterator()
    while (iterator.hasNext()) {
      (visitor as measurementwalker.TreeWalker).visitView(iterator.next(), payload as measurementprocessor.ViewProcessor, json, forwardFlag)
    }
  }

  /** Root views of the shown, fully non-transparent session views, ordered by their z value. */
  fun collectVisibleRootViews(): ArrayList<View?> {
    // Kind 15 reads the tracking registry, any other kind the measurement registry; both branches
    // run the same steps.
    return when (kind) {
      15 -> {
        val res: ArrayList<View?> = ArrayList()
        val registry = trackingregistry.AdSessionRegistry.instance
        if (registry != null) {
          val unmodifiableList: MutableCollection<trackingsession.AdSession> = Collections.unmodifiableCollection(registry.sessions) as MutableCollection<trackingsession.AdSession>
          // Roots are deduplicated by reference, so several sessions in one window add its root
          // once.
          val identityHashMap = IdentityHashMap<View?, View?>(unmodifiableList.size * 2 + 3)
          LOOP@for (session in unmodifiableList) {
            // A cleared reference, a detached view or one not shown skips the session.
            val view = session.viewRef.get() as View?
            if (view == null || !view.isAttachedToWindow || !view.isShown) {
              continue
            }
            var parent: View? = view
            // The walk stops at the first parent that is not a View; an ancestor with alpha
            // exactly 0 skips the session, while alpha 0.5 passes.
            while (parent != null) {
              if (parent.alpha == 0.0f) {
                continue@LOOP
              } else {
                parent = parent.parent as? View
              }
            }
            val rootView: View? = view.rootView
            if (rootView != null && !identityHashMap.containsKey(rootView)) {
              identityHashMap[rootView] = rootView
              val z = rootView.z
              var size = res.size
              // Keeps res in ascending z, after any equal z: with [0, 2], a root with z 1 goes to
              // index 1.
              while (size > 0 && res[size - 1]!!.z > z) {
                size--
              }
              res.add(size,  rootView)
            }
          }
        }
        res
      }
      else -> {
        // Same steps as the kind 15 branch, against measurementregistry.
        val res: ArrayList<View?> = ArrayList()
        val registry = measurementregistry.AdSessionRegistry.instance
        if (registry != null) {
          val unmodifiableList: MutableCollection<measurementsession.AdSession> = Collections.unmodifiableCollection(registry.sessions) as MutableCollection<measurementsession.AdSession>
          val identityHashMap = IdentityHashMap<View?, View?>(unmodifiableList.size * 2 + 3)
          LOOP@for (session in unmodifiableList) {
            val view = session.viewRef.get() as View?
            if (view == null || !view.isAttachedToWindow || !view.isShown) {
              continue
            }
            var parent: View? = view
            while (parent != null) {
              if (parent.alpha == 0.0f) {
                continue@LOOP
              } else {
                parent = parent.parent as? View
              }
            }
            val rootView: View? = view.rootView
            if (rootView != null && !identityHashMap.containsKey(rootView)) {
              identityHashMap[rootView] = rootView
              val z = rootView.z
              var size = res.size
              while (size > 0 && res[size - 1]!!.z > z) {
                size--
              }
              res.add(size,  rootView)
            }
          }
        }
        res
      }
    }
  }

  /**
   * The slice starts at the caller's current position, so updateDigest offsets count from there.
   * Moving the slice's position or limit leaves the caller's buffer alone.
   */
  constructor(buffer: ByteBuffer) : this(buffer.slice(), 6)
  constructor(template: DurationTemplate) : this(template as Any, 18)
  constructor(options: Options) : this(com.facebook.appevents.g_2.b0(options), 21)
  /**
   * Kind is i itself: 1 and 2 get a null payload, 17 a new Rect, and any other value a new
   * ConcurrentHashMap.
   */
  constructor(i: Int) : this((when (i) {
    1, 2 -> null
    17 -> Rect()
    else -> ConcurrentHashMap<Any, Any>()
  }), i)
  constructor(processor: ViewNodeProcessor) : this(processor as Any, 20)

  override fun toString(): String {
    return when (kind) {
      // Kind 13 requires payload to be a Field; other kinds use the default string.
      13 -> (payload as Field).toString()
      else -> super.toString()
    }
  }

  /**
   * Capacity, not remaining bytes; for the ByteBuffer constructor's slice this is what remained in
   * the caller's buffer.
   */
  override fun size(): Long {
    return (payload as ByteBuffer).capacity().toLong()
  }

  override fun updateDigest(digests: Array<MessageDigest>, offset: Long, count: Int) {
    val buffer = payload as ByteBuffer
    // The requested range is sliced under the lock and hashed outside of it
    val slice: ByteBuffer = synchronized(buffer) {
      // The limit is set before the position, since a position past the old limit throws; offset
      // 100 and count 50 give limit 150, position 100 and a 50-byte slice. The payload keeps that
      // position and limit afterwards.
      val start = offset.toInt()
      buffer.limit(start + count)
      buffer.position(start)
      buffer.slice()
    }
    for (digest in digests) {
      // Each digest consumes the slice to its limit, so it is rewound for the next one.
      slice.position(0)
      digest.update(slice)
    }
  }

  fun toJsonString(obj: Any?): String {
    val sb = StringWriter()
    // An IOException is swallowed and the text written so far is returned.
    try {
      writeJson(obj, sb)
    } catch (unused: IOException) {
    }
    return sb.toString()
  }

  @Throws(IOException::class)
  fun writeJson(obj: Any?, writer: Writer) {
    // payload must be a JsonEncoderConfig; a new context per call carries no state between calls.
    val config = payload as JsonEncoderConfig
    val encoderContext = JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
    encoderContext.encode(obj)
    encoderContext.close()
    encoderContext.jsonWriter.flush()
  }

  /**
   * Adds each of the given APK files to the assets of [context].
   */
  @Synchronized
  fun addAssetPaths(context: Context, apks: HashSet<File>) {
    val assets = context.assets
    // Each returned cookie is dropped; the lock is this holder, not the context.
    for (file in apks) {
      addAssetPath(assets, file)
    }
  }

  companion object {
    @JvmStatic
    fun applyDividerSettings(divView: SeparatorView, value: DelimiterStyle?, resolver: ExpressionResolver) {
      // A missing style gives a fixed colour and horizontal; otherwise any orientation but
      // HORIZONTAL sets false.
      if (value == null) {
        divView.setDividerColor(0x14000000)
        divView.setHorizontal(true)
      } else {
        divView.setDividerColor((value.color.evaluate(resolver) as Number).toInt())
        divView.setHorizontal(value.orientation.evaluate(resolver) == Orientation.HORIZONTAL)
      }
    }

    @JvmStatic
    fun addAssetPath(assetManager: AssetManager, apk: File): Int {
      // The method is called by name with an Int result and one String argument, apk.path.
      val cookie = Utils.invokeMethod(assetManager, "addAssetPath", Int::class.javaObjectType, String::class.java, apk.path) as Int
      Log.d("SplitCompat", "addAssetPath completed with $cookie")
      return cookie
    }
  }
}
