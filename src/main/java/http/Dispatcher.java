package http;

/** The HTTP client that a chain of interceptors works for. */
public interface Dispatcher {
}
