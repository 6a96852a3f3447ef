/*
 * Keeps the given RegisterActivity, typed as Checkable2, so it can be passed where a TopBarHandler
 * is expected.
 */
package register;

import activities.register.RegisterActivity;

import app.search.Checkable2;

// 函数：活动回调适配器
public final class ActivityCallbackAdapter implements TopBarHandler {

    // 来自函数的字段 or 参数
    public final Checkable2 activity;

    // 构造函数
    public ActivityCallbackAdapter(RegisterActivity activity) {
        this.activity = activity;
    }
}
