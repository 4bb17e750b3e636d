package adconsent

/** The options of a consent request; the requester keeps them. */
class ConsentOptions
