package app.ui

import java.io.FileInputStream

/** Turns a store's value into the bytes of its file and back; defaultValue stands in for a missing file. */
interface Serializer<T> {
    val defaultValue: T

    fun readFrom(stream: FileInputStream): T

    fun writeTo(t: T, output: SwitchableOutputStream)
}
