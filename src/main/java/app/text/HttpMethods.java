/*
 * Treats an HTTP method name as state-changing unless it equals GET or HEAD.
 */
package app.text;

import app.credential.ObjectUtils;

public abstract class HttpMethods {
    public static final boolean isUnsafeMethod(String method) {
        ObjectUtils.checkParameterNotNull(method, "method");
        return !ObjectUtils.isEqual(method, "GET") && !ObjectUtils.isEqual(method, "HEAD");
    }
}
