// Stand-in for AndroidX DataStore's preferences delegate (not served here): the name of a preferences store.
package app.lambdas

class PreferencesFileSpec(val name: String)
