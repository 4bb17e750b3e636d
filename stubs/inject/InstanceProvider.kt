// Stand-in for a dagger-style provider under another name (not served here): the same as inject.Provider.
package inject

typealias InstanceProvider = Provider
