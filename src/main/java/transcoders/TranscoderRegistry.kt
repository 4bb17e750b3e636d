/*
 * Keeps one ordered list of entries and searches it, under the registry's lock, for a transcoder
 * between two classes, the target classes reachable from one class, or an encoder for a data
 * class. Each search casts the elements it visits to its own entry type.
 */
package transcoders

import com.facebook.r_2

import encoders.EncoderEntry

import java.net.URLEncoder
import java.util.ArrayList
import java.util.Locale

import encoding.Encoder

class TranscoderRegistry : r_2 {

    // Appends "key=value" with the value URL-encoded.
    override fun a(param: String?, value: String) {
        // param is not encoded, and a null param is written as the text null.
        val format: String = String.format(Locale.US, "%s=%s", param, URLEncoder.encode(value, "UTF-8"))
        entries.add(format)
    }

    constructor() {
        entries = ArrayList()
    }

    @Synchronized
    fun findTranscoder(fromClass: Class<*>, toClass: Class<*>): Transcoder? {
        // Assignable pairs, such as String to Object, get the identity transcoder without reading
        // the list.
        if (toClass.isAssignableFrom(fromClass)) {
            return IdentityTranscoder.DEFAULT
        }

        for (element in this.entries) {
            val entry = element as TranscoderEntry
            // The first entry in list order wins if it accepts a supertype of fromClass and
            // produces a subtype of toClass.
            if (entry.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.toClass)) {
                return entry.transcoder
            }
        }

        throw IllegalArgumentException("No transcoder registered to transcode from " + fromClass + " to " + toClass)
    }

    @Synchronized
    fun findEncoder(dataClass: Class<*>): Encoder? {

        for (i in this.entries.indices) {
            val element = this.entries[i] as EncoderEntry

            if (element.dataClass.isAssignableFrom(dataClass)) {
                return element.encoder
            }
        }

        // No match gives null here, not an exception.
        return null
    }

    @Synchronized
    fun findTranscodeTypes(fromClass: Class<*>, toClass: Class<*>): ArrayList<Class<*>> {
        val arrayList: ArrayList<Class<*>> = ArrayList()

        if (toClass.isAssignableFrom(fromClass)) {
            arrayList.add(toClass)
            return arrayList
        }

        for (element in this.entries) {
            val entry = element as TranscoderEntry
            if (entry.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.toClass) && !arrayList.contains(entry.toClass)) {
                arrayList.add(entry.toClass)
            }
        }

        return arrayList
    }

    constructor(i: Int) {
        if (i != 1) {
            entries = ArrayList()
        } else {
            entries = ArrayList()
        }
    }

    /**
     * The list is stored without copying, so changes made through the caller's reference show up
     * here.
     */
    constructor(value: ArrayList<Any?>) {
        this.entries = value
    }

    val entries: ArrayList<Any?>
}
