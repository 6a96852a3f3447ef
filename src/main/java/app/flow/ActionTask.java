/*
 * Packages one of three deferred actions as a no-argument Kotlin function whose invoke returns
 * Unit. Kind 0 stops a SoundPool stream and kind 1 unloads a SoundPool sound, each using code as
 * the ID. Any other kind starts the platform speech-recognition activity, with payload as the
 * language and code as the request code. invoke calls the same runAction for every kind, so the
 * kind only matters inside runAction.
 */
package app.flow;

import android.content.Intent;
import android.media.SoundPool;

import androidx.activity.ComponentActivity;

import activities.BaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ActionTask extends Lambda implements Function0 {
    public final int kind;
    public final Object activity;
    public final Object payload;
    public final int code;

    /**
     * payload must match the kind: a SoundPool for kinds 0 and 1, a String for any other kind.
     * activity is read only by the speech kind and must then be a BaseActivity, or the cast
     * throws.
     */
    public ActionTask(Object activity, int code, int kind, Object payload) {
        super(0);
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
        this.code = code;
    }

    public final void runAction() {
        int kind = this.kind;
        int code = this.code;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                {
                    SoundPool pool = (SoundPool) payload;
                    try {
                        pool.stop(code);
                    } catch (Throwable e) {
                        // A failure from the pool is wrapped into a failure value that is then
                        // dropped, so stopping never throws to the caller.
                        kotlin.ResultKt.createFailure(e);
                    }
                    return;
                }
            case 1:
                {
                    SoundPool pool = (SoundPool) payload;
                    try {
                        pool.unload(code);
                    } catch (Throwable e) {
                        kotlin.ResultKt.createFailure(e);
                    }
                    return;
                }
            default:
                {
                    ComponentActivity activity = (BaseActivity) this.activity;
                    String language = (String) payload;
                    // Free-form language model with the given language tag; the result comes back
                    // to the activity under request code.
                    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    intent.putExtra("android.speech.extra.LANGUAGE", language);
                    activity.startActivityForResult(intent, code);
                    return;
                }
        }
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                runAction();
                return result;
            case 1:
                runAction();
                return result;
            default:
                runAction();
                return result;
        }
    }
}
