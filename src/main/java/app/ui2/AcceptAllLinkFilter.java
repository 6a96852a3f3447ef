/*
 * Linkify match filter that accepts every match; reading the shared acceptAll instance does not
 * affect the result.
 */
package app.ui2;

import android.text.util.Linkify;

public final class AcceptAllLinkFilter implements Linkify.MatchFilter {
    @Override
    public final boolean acceptMatch(CharSequence charSequence, int i, int i2) {
        AcceptAllLinkFilter filter = LinkFilterHolder.acceptAll;
        return true;
    }
}
