/*
 * Maps a locale's language code to a lazily built CharMapper for English, Turkish or Kazakh, and
 * returns null for any other code or an empty one.
 */
package app.ui2;

import java.util.Locale;

import app.credential.ObjectUtils;
import common.CharMapper;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public abstract class LanguageResolver {
    /**
     * NONE mode leaves each Lazy unsynchronized; findByLocale reads these only under the class
     * lock, so its first creations are serialized.
     */
    public static final Lazy englishLazy = ObjectUtils.createLazy(LazyThreadSafetyMode.NONE, LazyFieldIds.english);
    public static final Lazy turkishLazy = ObjectUtils.createLazy(LazyThreadSafetyMode.NONE, LazyFieldIds.turkish);
    public static final Lazy kazakhLazy = ObjectUtils.createLazy(LazyThreadSafetyMode.NONE, LazyFieldIds.kazakh);

    public static final CharMapper findByLocale(Locale locale) {
        String code = locale.getLanguage();
        String key = code.length() > 0 ? code : null;
        if (key == null) return null;
        synchronized (LanguageResolver.class) {
            // Each case value is the hash of the code compared inside it; a hash match with a
            // different string leaves the switch and returns null.
            switch (key.hashCode()) {
                case 3241 -> {
                    if (key.equals("en"))
                        return (CharMapper) englishLazy.getValue();
                }
                case 3424 -> {
                    if (key.equals("kk"))
                        return (CharMapper) kazakhLazy.getValue();
                }
                case 3710 -> {
                    if (key.equals("tr"))
                        return (CharMapper) turkishLazy.getValue();
                }
            }
            return null;
        }
    }
}
