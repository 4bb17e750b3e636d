package com.bumptech.glide

import android.app.UiModeManager
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The app's resource readers: scene strings, string arrays and dimensions by name from the
 * resources of a package, and bitmaps from its assets. a caches the AssetManager the sound players
 * open their files with.
 */
object d_2 {
    @JvmField
    var a: AssetManager? = null

    @JvmField
    var b: UiModeManager? = null

    private fun resources(context: Context, pkg: String?) =
        if (pkg == null || pkg == context.packageName) context else context.createPackageContext(pkg, 0)

    private fun id(context: Context, pkg: String?, name: String, type: String) =
        context.resources.getIdentifier(name, type, pkg ?: context.packageName)

    /** The string named name, or null when there is none. */
    @JvmStatic
    fun Y(context: Context, pkg: String?, name: String): String? {
        val id = id(context, pkg, name, "string")
        return if (id == 0) null else resources(context, pkg).resources.getString(id)
    }

    /** The string array named name, or null when there is none. */
    @JvmStatic
    fun X(context: Context, pkg: String?, name: String): Array<String>? {
        val id = id(context, pkg, name, "array")
        return if (id == 0) null else resources(context, pkg).resources.getStringArray(id)
    }

    /** The dimension named name (such as "_120sdp") in pixels, or 0 when there is none. */
    @JvmStatic
    fun S(context: Context?, pkg: String?, name: String): Int {
        if (context == null) return 0
        val id = id(context, pkg, name, "dimen")
        return if (id == 0) 0 else resources(context, pkg).resources.getDimensionPixelSize(id)
    }

    /** The asset image at path; throws when it is missing or cannot be decoded. */
    @JvmStatic
    fun Q(context: Context?, pkg: String?, path: String): Bitmap {
        resources(context!!, pkg).assets.open(path).use { stream ->
            return BitmapFactory.decodeStream(stream) ?: throw IllegalArgumentException("not an image: $path")
        }
    }

    /** The navigation of fragment; o() goes back one screen. */
    @JvmStatic
    fun N(fragment: Fragment) = Navigation(NavHostFragment.findNavController(fragment))

    class Navigation(private val controller: NavController) {
        fun o(): Boolean = controller.navigateUp()
    }
}
