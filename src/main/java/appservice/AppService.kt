package appservice

/** The app-wide service object of the graph (id 11); it holds no state. */
class AppService
