package app.livewallpaper

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * The app's resource readers: scene strings, string arrays and dimensions by name from the
 * resources of a package, and bitmaps from its assets. packageAssets caches the AssetManager the
 * sound players open their files with.
 */
object SceneResources {
    @JvmField
    var packageAssets: AssetManager? = null

    private fun resources(context: Context, pkg: String?) =
        if (pkg == null || pkg == context.packageName) context else context.createPackageContext(pkg, 0)

    private fun id(context: Context, pkg: String?, name: String, type: String) =
        context.resources.getIdentifier(name, type, pkg ?: context.packageName)

    /** The string named name, or null when there is none. */
    @JvmStatic
    fun string(context: Context, pkg: String?, name: String): String? {
        val id = id(context, pkg, name, "string")
        return if (id == 0) null else resources(context, pkg).resources.getString(id)
    }

    /** The string array named name, or null when there is none. */
    @JvmStatic
    fun stringArray(context: Context, pkg: String?, name: String): Array<String>? {
        val id = id(context, pkg, name, "array")
        return if (id == 0) null else resources(context, pkg).resources.getStringArray(id)
    }

    /** The dimension named name (such as "_120sdp") in pixels, or 0 when there is none. */
    @JvmStatic
    fun dimension(context: Context?, pkg: String?, name: String): Int {
        if (context == null) return 0
        val id = id(context, pkg, name, "dimen")
        return if (id == 0) 0 else resources(context, pkg).resources.getDimensionPixelSize(id)
    }

    /** The asset image at path; throws when it is missing or cannot be decoded. */
    @JvmStatic
    fun assetBitmap(context: Context?, pkg: String?, path: String): Bitmap {
        resources(context!!, pkg).assets.open(path).use { stream ->
            return BitmapFactory.decodeStream(stream) ?: throw IllegalArgumentException("not an image: $path")
        }
    }
}
