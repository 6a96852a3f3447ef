/*
 * Declares no members beyond those inherited from ProgressListener.
 */
package app.ui3;

import app.search.ProgressListener;

public interface ViewCallbacks extends ProgressListener {
}
