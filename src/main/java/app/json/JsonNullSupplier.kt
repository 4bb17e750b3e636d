package app.json

import kotlinx.serialization.json.JsonNull

/**
 * A Function0 implementation that returns the shared [JsonNull] serializer instance.
 */
class JsonNullSupplier : () -> Any {
    /**
     * Returns the same JsonNull serializer on every call; INSTANCE serves as the shared supplier.
     */
    override fun invoke(): Any {
        return JsonNull.serializer()
    }

    companion object {
        val INSTANCE = JsonNullSupplier()
    }
}
