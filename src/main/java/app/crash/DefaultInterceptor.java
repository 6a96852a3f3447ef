package app.crash;

/**
 * The crash upload client's last interceptor, which sends the request as it stands.
 */
public final class DefaultInterceptor {
}
