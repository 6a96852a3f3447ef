package androidx.emoji2.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for androidx.emoji2:emoji2-views' EmojiEditText, which the registry doesn't serve.
 * AppCompatEditText already runs its text through EmojiCompat (emoji2 is on the class path), which
 * is the work the real widget adds to EditText; util.EmojiEditText only needs the constructor.
 */
public class EmojiEditText extends AppCompatEditText {

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
