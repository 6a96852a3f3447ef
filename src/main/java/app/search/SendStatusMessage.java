/*
 * Coroutine body that posts a message to an AutocompleteHandler, carrying the caller's code and
 * the current element of a shared Ref.ObjectRef. create clones the lambda for each launch with the
 * same handler and ref, and invoke runs the clone straight away.
 */
package app.search;

import android.os.Message;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class SendStatusMessage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int what;
    public final Ref.ObjectRef data;
    public final AutocompleteHandler handler;

    public SendStatusMessage(int what, AutocompleteHandler handler, Continuation completion, Ref.ObjectRef data) {
        super(2, completion);
        this.what = what;
        this.data = data;
        this.handler = handler;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        final Ref.ObjectRef data = this.data;
        final AutocompleteHandler handler = this.handler;
        final SendStatusMessage instance = new SendStatusMessage(what, handler, completion, data);
        return instance;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SendStatusMessage) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Message message = new Message();
        // The message code is always 404. The constructor's what goes to arg1, not to
        // Message.what.
        message.what = 404;
        message.arg1 = this.what;
        Ref.ObjectRef dataHolder = this.data;
        // element is read when the coroutine runs, not when it was built, so a change made to the
        // ref in between is what gets sent.
        message.obj = dataHolder.element;
        this.handler.sendMessage(message);
        return Unit.INSTANCE;
    }
}
