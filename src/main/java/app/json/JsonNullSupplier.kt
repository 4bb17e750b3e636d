package app.json

import app.json.y_2

/**
 * A Function0 implementation that returns the shared [y_2] serializer instance.
 */
class JsonNullSupplier : () -> Any {
    /**
     * Returns the same y_2.a on every call; INSTANCE serves as the shared supplier.
     */
    override fun invoke(): Any {
        return y_2.a
    }

    companion object {
        val INSTANCE = JsonNullSupplier()
    }
}
