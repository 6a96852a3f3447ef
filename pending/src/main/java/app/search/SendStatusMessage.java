package app.search;

import android.os.Message;

/**
 * Coroutine body that posts message 404 to the autocomplete handler.
 */
public final class SendStatusMessage extends v8.nul implements a9.new_ {
    public final int what;
    public final b9.com7 data;
    public final AutocompleteHandler handler;

    public SendStatusMessage(int what, AutocompleteHandler handler, t8.new_ completion, b9.com7 data) {
        super(2, completion);
        this.what = what;
        this.data = data;
        this.handler = handler;
    }

    @Override
    public final t8.new_ create(Object value, t8.new_ completion) {

        final b9.com7 data = this.data;
        final AutocompleteHandler handler = this.handler;
        final SendStatusMessage instance = new SendStatusMessage(what, handler, completion, data);
        return instance;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SendStatusMessage) create(scope, (t8.new_) completion)).invokeSuspend(p8.Byte.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b9.Byte.u(result);
        Message message = new Message();
        message.what = 404;
        // arg1 carries what, and obj carries the holder's a value unchanged.
        message.arg1 = this.what;
        b9.com7 dataHolder = this.data;
        message.obj = dataHolder.a;
        this.handler.sendMessage(message);
        return p8.Byte.a;
    }
}
