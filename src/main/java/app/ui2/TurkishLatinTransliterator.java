/*
 * Maps single Cyrillic letters to Latin strings using Turkish letters such as ç, ş, ı, ö and ü.
 * Most give one character, some give two or more (ц to "ts", щ to "şç", я to "ya"), and ь and Ь
 * give an empty string. The nine letters tested first, and any character with no case, return
 * null.
 */
package app.ui2;

import common.CharMapper;

public final class TurkishLatinTransliterator extends CharMapper {
    @Override
    public final String mapChar(char c) {
        // These nine letters give null, the same result as a character that matches no case below.
        if (c == 'а' || c == 'Т' || c == 'О' || c == 'М' || c == 'К' || c == 'Е' || c == 'А' || c == 'о' || c == 'е') {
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
        // Case variants differ in length here: ё gives "ö" but Ё gives "Yö", and ю gives "ü" but Ю
        // gives "Yu", so "ёж" maps letter by letter to "öj" while "Ёж" gives "Yöj".
        if (c == 'ё') {
            return "ö";
        }
        if (c == 'ж') {
            return "j";
        }
        if (c == 'з') {
            return "z";
        }
        if (c == 'и') {
            return "i";
        }
        if (c == 'й') {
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
            return "ç";
        }
        if (c == 'ш') {
            return "ş";
        }
        if (c == 'щ') {
            return "şç";
        }
        // Both ъ and Ъ map to the same apostrophe character.
        if (c == 'ъ') {
            return "’";
        }
        if (c == 'ы') {
            return "ı";
        }
        // Maps to an empty string, not null, so it is told apart from the unmapped letters.
        if (c == 'ь') {
            return "";
        }
        if (c == 'э') {
            return "e";
        }
        if (c == 'ю') {
            return "ü";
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
            return "Yö";
        }
        if (c == 'Ж') {
            return "J";
        }
        if (c == 'З') {
            return "Z";
        }
        // Upper И becomes dotted İ and Ы becomes dotless I, while lower и gives i and ы gives ı,
        // in line with Turkish casing.
        if (c == 'И') {
            return "İ";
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
            return "Ç";
        }
        if (c == 'Ш') {
            return "Ş";
        }
        if (c == 'Щ') {
            return "Şç";
        }
        if (c == 'Ъ') {
            return "’";
        }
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
        return null;
    }
}
