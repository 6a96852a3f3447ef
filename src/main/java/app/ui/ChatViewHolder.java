/*
 * Collects the chat screen's views by ID from a view tree. Fonts are applied to the description
 * text and the two buttons as they are found. The ViewGroup constructor runs the recursive scan on
 * a scratch holder and copies each result only after a null check. A layout missing any of the
 * eight views therefore throws NullPointerException instead of leaving a field null.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.credential.ObjectUtils;
import kotlin.jvm.internal.Intrinsics;
import app.resources2.ViewIds;
import app.ui2.TypefaceUtils;
import util.XListView;
import util.XScrollView;

public final class ChatViewHolder {
    public View loadingView;
    public XListView listView;
    public ViewGroup contentView;
    public TextView descriptionView;
    public Button sendButton;
    public Button closeButton;
    public View bottomShadow;
    public XScrollView scrollView;

    /**
     * Scans into a separate holder, then passes each view through Intrinsics.checkNotNull before
     * it is assigned here.
     */
    public ChatViewHolder(ViewGroup parent) {
        ChatViewHolder tempHolder = new ChatViewHolder();
        tempHolder.findViews(parent);

        XListView tempListView = tempHolder.listView;
        // Intrinsics.checkNotNull throws at the first missing view, so no later field is assigned
        // either.
        Intrinsics.checkNotNull(tempListView);
        this.listView = tempListView;

        XScrollView tempScrollView = tempHolder.scrollView;
        Intrinsics.checkNotNull(tempScrollView);
        this.scrollView = tempScrollView;

        ViewGroup tempContentView = tempHolder.contentView;
        Intrinsics.checkNotNull(tempContentView);
        this.contentView = tempContentView;

        TextView tempDescView = tempHolder.descriptionView;
        Intrinsics.checkNotNull(tempDescView);
        this.descriptionView = tempDescView;

        Button tempSendBtn = tempHolder.sendButton;
        Intrinsics.checkNotNull(tempSendBtn);
        this.sendButton = tempSendBtn;

        Button tempCloseBtn = tempHolder.closeButton;
        Intrinsics.checkNotNull(tempCloseBtn);
        this.closeButton = tempCloseBtn;

        View tempBottomShadow = tempHolder.bottomShadow;
        Intrinsics.checkNotNull(tempBottomShadow);
        this.bottomShadow = tempBottomShadow;

        View tempLoadingView = tempHolder.loadingView;
        Intrinsics.checkNotNull(tempLoadingView);
        this.loadingView = tempLoadingView;
    }

    /**
     * Walks the children from last to first. It recurses into Scroll, Content and any other
     * ViewGroup, except the one with the actionbar ID, whose subtree is skipped. The List view is
     * never searched inside. If an ID occurs more than once, the view visited last overwrites the
     * earlier ones. A matching ID on a view of the wrong class throws ClassCastException.
     */
    public void findViews(ViewGroup parent) {
        for (int index = parent.getChildCount() - 1; -1 < index; --index) {
            View childView = parent.getChildAt(index);
            int viewId = childView.getId();
            if (viewId == ViewIds.List) {
                this.listView = (XListView) childView;
            } else if (viewId == ViewIds.Scroll) {
                this.scrollView = (XScrollView) childView;
                findViews((ViewGroup) childView);
            } else if (viewId == ViewIds.Content) {
                this.contentView = (ViewGroup) childView;
                findViews((ViewGroup) childView);
            } else if (viewId == ViewIds.Description) {
                TextView descView = (TextView) childView;
                TypefaceUtils.applyTextFont(descView);
                this.descriptionView = descView;
            } else if (viewId == ViewIds.Send) {
                Button sendBtn = (Button) childView;
                TypefaceUtils.applyButtonFont(sendBtn);
                this.sendButton = sendBtn;
            } else if (viewId == ViewIds.Close) {
                Button closeBtn = (Button) childView;
                TypefaceUtils.applyButtonFont(closeBtn);
                this.closeButton = closeBtn;
            } else if (viewId == ViewIds.BottomShadow) {
                this.bottomShadow = childView;
            } else if (viewId == ViewIds.Loading) {
                this.loadingView = childView;
            } else if (viewId != ViewIds.actionbar) {
                if (childView instanceof ViewGroup) {
                    findViews((ViewGroup) childView);
                }
            }
        }
    }

    /**
     * Leaves every field null; the scanning constructor uses it as its scratch holder.
     */
    public ChatViewHolder() {}
}
