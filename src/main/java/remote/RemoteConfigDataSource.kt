package remote

/** The remote config attributes under the name the service factory builds them with. */
typealias RemoteConfigDataSource = app.remoteconfig.RemoteConfigAttributes
