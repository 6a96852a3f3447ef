package app.main

// The order panel's names for the requests it sends and the client that sends them.
typealias RequestContext = app.search.TokenAwareClient
typealias CallDriverRequest = app.search.ApiRequest
typealias ShareLocationRequest = app.search.ApiRequest2
