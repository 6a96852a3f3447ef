/*
 * Defines one link in the request chain; RealInterceptorChain.proceed calls it with the next
 * chain.
 */
package http;

import com.huawei.location.lite.common.http.exception.AuthException;

public interface Interceptor {

    //  拦截器的实际处理
    ScrollRunnables intercept(RealInterceptorChain paramRealInterceptorChain) throws AuthException;
}
