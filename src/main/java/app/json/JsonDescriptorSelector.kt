package app.json

import app.json.c0_2
import app.json.f0_2
import app.json.f_2
import app.json.u_2
import app.json.y_2
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * A Function0 implementation that supplies the descriptor of one of the
 * JSON element serializers, chosen by [index].
 */
class JsonDescriptorSelector(val index: Int) : () -> SerialDescriptor {
    override fun invoke(): SerialDescriptor {
        // Indices 0 to 3 each pick a fixed descriptor; any other value, including negatives, falls
        // back to f_2.b.
        return when (index) {
            0 -> f0_2.b
            1 -> y_2.b
            2 -> u_2.b
            3 -> c0_2.b
            else -> f_2.b
        }
    }

    /**
     * Shared instances, so callers reuse one selector per index instead of allocating new ones.
     */
    companion object {
        val firstSelector = JsonDescriptorSelector(0)
        val secondSelector = JsonDescriptorSelector(1)
        val thirdSelector = JsonDescriptorSelector(2)
        val fourthSelector = JsonDescriptorSelector(3)
        val fifthSelector = JsonDescriptorSelector(4)
    }
}
