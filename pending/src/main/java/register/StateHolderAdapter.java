package register;

import app.ui.DispatchLambda;
import kotlin.jvm.functions.Function0;

// 函数：状态持有者适配器
public final class StateHolderAdapter implements RegisterListener {

    // 来自函数的字段 or 参数
    public final u9.new_ onFocus;
    public final u9.lpt7 controller;
    public final u9.new_ onClick;
    public final Function0 owner;
    public final u9.new_ onValueChange;
    public final u9.new_ onDismiss;

    // 构造函数
    public StateHolderAdapter(DispatchLambda context, u9.lpt3 channel, u9.lpt3 login, u9.lpt3 registerPage, u9.lpt3 resend, u9.lpt3 channels) {
        // Arguments are stored by position, and several parameter names differ from the field they
        // fill (login goes to onClick). Match call sites by position.
        this.owner = context;
        this.controller = channel;
        this.onClick = login;
        this.onValueChange = registerPage;
        this.onFocus = resend;
        this.onDismiss = channels;
    }
}
