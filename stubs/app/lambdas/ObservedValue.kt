// Stand-in for a Lifecycle-observed value type (not served here): the value handed to an observer.
package app.lambdas

class ObservedValue(val value: Any?)
