package garmetia;

import android.graphics.RenderNode;
import android.view.View;
import android.webkit.WebView;

import java.util.concurrent.Executor;

/**
 * Static wrappers around newer platform APIs.
 */
public abstract class GarmeTia {

    /** Call {@link RenderNode#setPivotY(float)} */
    public static void setPivotY(RenderNode renderNode, float pivotY) {
        // RenderNode exists only from Android 10 (API 29), so every RenderNode wrapper here needs
        // a version check by its caller.
        renderNode.setPivotY(pivotY);
    }

    /** Call {@link RenderNode#setRotationZ(float)} */
    public static void setRotationZ(RenderNode renderNode, float rotationZ) {
        renderNode.setRotationZ(rotationZ);
    }

    /** Call {@link RenderNode#setRotationX(float)} */
    public static void setRotationX(RenderNode renderNode, float rotationX) {
        renderNode.setRotationX(rotationX);
    }

    /** Call {@link RenderNode#setTranslationY(float)} */
    public static void setTranslationY(RenderNode renderNode, float translationY) {
        renderNode.setTranslationY(translationY);
    }

    /**
     * Takes the visibility first and the view second, unlike the other wrappers.
     */
    public static void setTransitionVisibility(int transitionVisibility, View view) {
        // View.setTransitionVisibility is public only from API 29.
        view.setTransitionVisibility(transitionVisibility);
    }

    /** Call {@link RenderNode#setCameraDistance(float)} */
    public static void setCameraDistance(RenderNode renderNode, float cameraDistance) {
        renderNode.setCameraDistance(cameraDistance);
    }

    /** Call {@link RenderNode#setAmbientShadowColor(int)} */
    public static void setAmbientShadowColor(RenderNode renderNode, int color) {
        // Colors are packed ARGB ints.
        renderNode.setAmbientShadowColor(color);
    }

    /**
     * Disables force dark on the view.
     */
    public static void setForceDarkAllowed(View view) {
        // Always passes false, so force dark cannot be re-enabled through this wrapper.
        view.setForceDarkAllowed(false);
    }

    /** Clears the WebView's render process client. */
    public static void clearWebViewRenderProcessClient(WebView webView) {
        // A null client removes any client set earlier.
        webView.setWebViewRenderProcessClient(null);
    }

    /** Sets a null render process client on the given executor. */
    public static void setWebViewRenderProcessClient(
            WebView webView, Executor executor) {
        // Uses the executor overload, still with a null client.
        webView.setWebViewRenderProcessClient(executor, /* webViewRenderProcessClient= */ null);
    }

    /** Call {@link RenderNode#setElevation(float)} */
    public static void setElevation(RenderNode renderNode, float elevation) {
        renderNode.setElevation(elevation);
    }

    /** Call {@link RenderNode#setSpotShadowColor(int)} */
    public static void setSpotShadowColor(RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }

    /** Call {@link RenderNode#setTranslationX(float)} */
    public static void setTranslationX(RenderNode renderNode, float translationX) {
        renderNode.setTranslationX(translationX);
    }

    public static void offsetTopAndBottom(RenderNode renderNode, int offset) {
        // Shifts both edges by offset pixels, e.g. offset 10 moves top 0 and bottom 100 to 10 and
        // 110.
        renderNode.offsetTopAndBottom(offset);
    }
}
