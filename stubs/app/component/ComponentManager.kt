// Stand-in for Hilt's GeneratedComponentManager (not served here): hands out the component that a host (Application, activity) keeps.
package app.component

interface ComponentManager {
    fun provideComponent(): Any?
}
