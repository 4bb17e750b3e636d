// Stand-in for FirebaseRemoteConfig under its other name (not served here): the same class as firebaseconfig.RemoteConfig.
package remoteconfig

typealias RemoteConfigClient = firebaseconfig.RemoteConfig
