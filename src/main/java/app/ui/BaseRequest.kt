package app.ui

/** A message to a store's actor; CoroutineRequest, the update, is the one kind sent. */
abstract class BaseRequest
