// Stand-in for an SDK's error sink (not served here): where errors are reported.
package errorreport

interface ErrorSink
