/*
 * Bundles a DispatchLambda with five MutableSharedFlow instances as a RegisterListener, storing
 * one as a SharedFlow and four as plain Flow fields.
 */
package register;

import app.ui.DispatchLambda;
import kotlin.jvm.functions.Function0;

// 函数：状态持有者适配器
public final class StateHolderAdapter implements RegisterListener {

    // 来自函数的字段 or 参数
    public final kotlinx.coroutines.flow.Flow onFocus;
    public final kotlinx.coroutines.flow.SharedFlow controller;
    public final kotlinx.coroutines.flow.Flow onClick;
    public final Function0 owner;
    public final kotlinx.coroutines.flow.Flow onValueChange;
    public final kotlinx.coroutines.flow.Flow onDismiss;

    // 构造函数
    public StateHolderAdapter(DispatchLambda context, kotlinx.coroutines.flow.MutableSharedFlow channel, kotlinx.coroutines.flow.MutableSharedFlow login, kotlinx.coroutines.flow.MutableSharedFlow registerPage, kotlinx.coroutines.flow.MutableSharedFlow resend, kotlinx.coroutines.flow.MutableSharedFlow channels) {
        // Parameters map to differently named fields: context to owner, channel to controller,
        // login to onClick, registerPage to onValueChange, resend to onFocus and channels to
        // onDismiss.
        this.owner = context;
        this.controller = channel;
        this.onClick = login;
        this.onValueChange = registerPage;
        this.onFocus = resend;
        this.onDismiss = channels;
    }
}
