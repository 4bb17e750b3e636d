/*
 * Wraps a descriptor chosen by a JsonDescriptorSelector and builds it only when a member first
 * needs it. serialName, kind, elementsCount and every element lookup go through resolveDescriptor,
 * which reads the lazy value and then reuses it.
 */
package app.json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/**
 * A lazy wrapper for SerialDescriptor.
 */
@OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)
class LazyJsonDescriptor(selector: JsonDescriptorSelector) : SerialDescriptor {

    /**
     * lazy without a mode argument uses synchronized initialization, so the selector runs at most
     * once even when several threads read at the same time.
     */
    val descriptorLazy: Lazy<SerialDescriptor> = lazy(selector)

    override val serialName: String get() = resolveDescriptor().serialName
    override val kind: SerialKind get() = resolveDescriptor().kind
    /**
     * isInline, annotations and isNullable are fixed values and never consult the wrapped
     * descriptor, so reading them does not trigger resolution.
     */
    override val isInline: Boolean get() = false
    override val annotations: List<Annotation> get() = emptyList() // Explicitly define as non-nullable
    override val elementsCount: Int get() = resolveDescriptor().elementsCount
    override val isNullable: Boolean get() = false

    override fun isElementOptional(index: Int): Boolean {
        return resolveDescriptor().isElementOptional(index)
    }

    override fun getElementName(index: Int): String {
        return resolveDescriptor().getElementName(index)
    }

    override fun getElementIndex(name: String): Int {
        return resolveDescriptor().getElementIndex(name)
    }

    override fun getElementAnnotations(index: Int): List<Annotation> { // Ensure non-nullable return type
        return resolveDescriptor().getElementAnnotations(index)
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor { // Ensure non-nullable return type
        return resolveDescriptor().getElementDescriptor(index)
    }

    fun resolveDescriptor(): SerialDescriptor {
        return descriptorLazy.value
    }
}
