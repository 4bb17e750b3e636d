package app.crash

import analysis.ThrowableAnalyzer
import instrumentation.ReportType
import reports.ReportFactory
import support.StackTraces

class CrashHandler(
	val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

	override fun uncaughtException(thread: Thread, throwable: Throwable) {
		var current: Throwable? = throwable
		var previous: Throwable? = null
		// Walks the cause chain and reports once if any frame is relevant.
		outer@ while (current != null && current !== previous) {
			val stackTrace = current.stackTrace
			val length = stackTrace.size
			var i = 0
			while (true) {
				if (i >= length) {
					val cause = current?.cause
					previous = current
					current = cause
					break
				}
				if (StackTraces.isReportable(stackTrace[i])) {
					// The outer throwable is analysed and saved, not the cause whose frame
					// matched. At most one report is made per crash.
					ThrowableAnalyzer.analyze(throwable)
					ReportFactory.create(throwable, ReportType.CrashReport)
						.save()
					break@outer
				}
				i++
			}
		}
		// Always forwarded afterwards, so normal crash handling still runs.
		defaultHandler?.uncaughtException(thread, throwable)
	}

	companion object {

		private val className: String? = CrashHandler::class.java.canonicalName
		private var instance: CrashHandler? = null

		/** Installs a handler as the default one, once, in front of the handler set before it. */
		@JvmStatic
		@Synchronized
		fun enable() {
			if (instance != null) return
			instance = CrashHandler(Thread.getDefaultUncaughtExceptionHandler())
			Thread.setDefaultUncaughtExceptionHandler(instance)
		}
	}
}
