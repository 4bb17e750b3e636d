package config

/** The remote config under the name the service factory builds it with. */
typealias RemoteConfigRepository = config.setup.ConfigInitializer
