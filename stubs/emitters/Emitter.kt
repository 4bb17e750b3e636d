// Stand-in for RxJava's FlowableEmitter of analytics events (not served here): one thing with the events consumer it feeds.
package emitters

interface Emitter : messages.EventsConsumer
