package publisher

/** The ad publisher's settings: the no-argument form is the builder, kind 0 builds from it. */
class PublisherSettings() {
    var publisherId = ""

    constructor(builder: PublisherSettings, kind: Int) : this() {
        publisherId = builder.publisherId
    }
}
