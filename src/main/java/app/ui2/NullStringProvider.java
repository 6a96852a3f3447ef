/*
 * CharMapper whose mapChar returns null for every character.
 */
package app.ui2;

import common.CharMapper;

public final class NullStringProvider extends CharMapper {
    @Override
    public final String mapChar(char c) {
        return null;
    }
}
