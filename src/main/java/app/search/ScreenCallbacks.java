/*
 * Declares the screen operations that requests call back into, such as status, errors, messages
 * and refresh; BonusShareRequest and SendMessageRequest reach it through
 * AppState.getScreenCallbacks.
 */
package app.search;

import app.flow.AlertParams;
import app.model.BaseResponse;
import app.model.UniqueItem;

public interface ScreenCallbacks extends MarkerInterface, Checkable2 {
    void finish();

    void recreate();

    void refresh();

    void setProgress(int progress);

    void showDialog(AlertParams params);

    void showEmptyState();

    void showError(int code, String message, BaseResponse response);

    void showLoading();

    void showMessages(String chatId, UniqueItem[] messages);

    void showStatus(int status, String message);

    boolean stop();
}
