package loader

import adnetwork.NetworkConfig
import android.content.Context

/** Loads the rewarded ads of the configured network. */
class CompositeLoader(val context: Context, val config: NetworkConfig?, val kind: Int)
