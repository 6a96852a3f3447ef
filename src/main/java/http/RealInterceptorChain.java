/*
 * Runs a request through an ordered interceptor list. Each chain object points at one position,
 * and proceed hands the interceptor there a new chain advanced by one, which that interceptor uses
 * to call onward. All fields are final, so each step builds a new chain instead of changing this
 * one.
 */
package http;

import com.huawei.location.lite.common.http.exception.AuthException;
import com.huawei.location.lite.common.http.exception.OnFailureException;

import java.util.List;

import error.ErrorCodes;
import request.HttpRequest;
import sdm.SdmWrapper;

public final class RealInterceptorChain {
    public final Dispatcher client;
    public final HttpRequest request;
    public final List interceptors;
    public final int index;
    public final SdmWrapper listener;

    public RealInterceptorChain(Dispatcher client, HttpRequest request, List interceptors, int index, SdmWrapper listener) {
        this.client = client;
        this.request = request;
        this.interceptors = interceptors;
        this.index = index;
        this.listener = listener;
    }

    // 在此处开始拦截器的调度动作
    public final ScrollRunnables proceed(HttpRequest request) throws AuthException {
        int size = interceptors.size();
        // 拦截器已全部用完, 断言错误
        if (index >= size) {
            throw new AssertionError();
        }

        ScrollRunnables response;
        // The request passed to proceed, not this.request, travels on, so an interceptor can
        // replace the request before calling onward.
        RealInterceptorChain next = new RealInterceptorChain(client, request, interceptors, index + 1, listener);

        // 开始拦截处理!!
        Interceptor interceptor = (Interceptor) interceptors.get(index);
        response = interceptor.intercept(next);

        // 判断结果是否为空
        if (response == null) {
            // proceed declares only AuthException, so this checked failure is raised through
            // sneakyThrow.
            throw sneakyThrow(new OnFailureException(ErrorCodes.forCode(10307)));
        }

        // 返回结果
        return response;
    }

    // 抛出未声明的受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // exception escapes unchanged; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
