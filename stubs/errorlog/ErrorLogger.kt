// Stand-in for an SDK's error logger (not served here): where errors are logged.
package errorlog

interface ErrorLogger
