package app.ui2;

import common.CharMapper;

/**
 * Maps single Cyrillic characters to Latin strings. A null result means this mapper gives no
 * replacement.
 */
public final class ButtonBorder extends CharMapper {
    @Override
    public final String mapChar(char c) {
        // These nine letters share their shape with Latin a, e, o, A, E, K, M, O, T and get null.
        // Lowercase к, м and т are still mapped below.
        if (c == 'а' || c == 'е' || c == 'о' || c == 'А' || c == 'Е' || c == 'К' || c == 'М' || c == 'О' || c == 'Т') {
            return null;
        }
        if (c == 'б') {
            return "b";
        }
        if (c == 'в') {
            return "v";
        }
        if (c == 'г') {
            return "g";
        }
        if (c == 'д') {
            return "d";
        }
        if (c == 'ё') {
            return "yo";
        }
        if (c == 'ж') {
            return "zh";
        }
        if (c == 'з') {
            return "z";
        }
        if (c == 'и') {
            return "i";
        }
        if (c == 'й') {
            // Both й and ы give "y", so this mapping cannot be reversed.
            return "y";
        }
        if (c == 'к') {
            return "k";
        }
        if (c == 'л') {
            return "l";
        }
        if (c == 'м') {
            return "m";
        }
        if (c == 'н') {
            return "n";
        }
        if (c == 'п') {
            return "p";
        }
        if (c == 'р') {
            return "r";
        }
        if (c == 'с') {
            return "s";
        }
        if (c == 'т') {
            return "t";
        }
        if (c == 'у') {
            return "u";
        }
        if (c == 'ф') {
            return "f";
        }
        if (c == 'х') {
            return "h";
        }
        if (c == 'ц') {
            return "ts";
        }
        if (c == 'ч') {
            return "ch";
        }
        if (c == 'ш') {
            return "sh";
        }
        if (c == 'щ') {
            return "shch";
        }
        // ъ and Ъ fail both negated checks and fall through to the final apostrophe.
        if (c != 'ъ') {
            if (c == 'ы') {
                return "y";
            }
            if (c == 'ь') {
                // The soft sign maps to an empty string, which drops it. This is not the same as
                // null.
                return "";
            }
            if (c == 'э') {
                return "e";
            }
            if (c == 'ю') {
                return "yu";
            }
            if (c == 'я') {
                return "ya";
            }
            if (c == 'Б') {
                return "B";
            }
            if (c == 'В') {
                return "V";
            }
            if (c == 'Г') {
                return "G";
            }
            if (c == 'Д') {
                return "D";
            }
            if (c == 'Ё') {
                return "Yo";
            }
            if (c == 'Ж') {
                return "Zh";
            }
            if (c == 'З') {
                return "Z";
            }
            if (c == 'И') {
                return "I";
            }
            if (c == 'Й') {
                return "Y";
            }
            if (c == 'Л') {
                return "L";
            }
            if (c == 'Н') {
                return "N";
            }
            if (c == 'П') {
                return "P";
            }
            if (c == 'Р') {
                return "R";
            }
            if (c == 'С') {
                return "S";
            }
            if (c == 'У') {
                return "U";
            }
            if (c == 'Ф') {
                return "F";
            }
            if (c == 'Х') {
                return "H";
            }
            if (c == 'Ц') {
                return "Ts";
            }
            if (c == 'Ч') {
                return "Ch";
            }
            if (c == 'Ш') {
                return "Sh";
            }
            if (c == 'Щ') {
                return "Shch";
            }
            if (c != 'Ъ') {
                if (c == 'Ы') {
                    return "I";
                }
                if (c == 'Ь') {
                    return "";
                }
                if (c == 'Э') {
                    return "E";
                }
                if (c == 'Ю') {
                    return "Yu";
                }
                if (c == 'Я') {
                    return "Ya";
                }
                // Any character not listed, including Latin letters and digits, gets null.
                return null;
            }
        }
        // Only ъ and Ъ reach this line.
        return "’";
    }
}
