// Stand-in for Crashlytics' NativeSessionFileProvider (not served here): the files of a native crash session.
package nativefiles

import java.io.File
import report.ExitInfo

interface NativeSessionFiles {
    fun getDeviceFile(): File
    fun getMetadataFile(): File
    fun getAppFile(): File
    fun getOsFile(): File
    fun getSessionFile(): File
    fun getMinidumpFile(): File
    fun getApplicationExitInfo(): ExitInfo?
}
