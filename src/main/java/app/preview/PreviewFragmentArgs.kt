/*
 * Reads the preview screen's navigation arguments from a Bundle. scene must be present and
 * non-null, and isPro must be present; a missing or null required value throws
 * IllegalArgumentException.
 */
package app.preview

import android.os.Bundle
import androidx.navigation.NavArgs

data class PreviewFragmentArgs(val scene: String,val isPro: Boolean) : NavArgs{

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel its values with
            // this app's classes.
            bundle.classLoader = PreviewFragmentArgs::class.java.classLoader
            val __scene : String?
            if (bundle.containsKey("scene")) {
                __scene = bundle.getString("scene")
                if (__scene == null) {
                    throw IllegalArgumentException("Argument \"scene\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"scene\" is missing and does not have an android:defaultValue")
            }
            val __isPro : Boolean
            if (bundle.containsKey("isPro")) {
                // getBoolean runs only after containsKey succeeds, so its false default never
                // stands in for a missing key.
                __isPro = bundle.getBoolean("isPro")
            } else {
                throw IllegalArgumentException("Required argument \"isPro\" is missing and does not have an android:defaultValue")
            }
            return PreviewFragmentArgs(__scene,__isPro)
        }
    }
}
