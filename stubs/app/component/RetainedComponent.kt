// Stand-in for Hilt's ActivityRetainedComponent (not served here): marks the object graph that survives an activity's recreation.
package app.component

interface RetainedComponent
