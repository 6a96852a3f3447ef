/*
 * Static one-line wrappers over android.graphics.RenderNode setters, plus a factory that makes
 * nodes named "Compose". Overlapping rendering and the compositing layer each have separate enable
 * and disable methods. The compositing calls pass a null Paint, so the layer uses default paint
 * settings.
 */
package app.ui7;

import android.graphics.Outline;
import android.graphics.RenderNode;

public abstract class RenderNodeHelper {
    public static void disableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(false);
    }

    public static void setScaleY(RenderNode node, float scale) {
        node.setScaleY(scale);
    }

    public static RenderNode create() {
        return new RenderNode("Compose");
    }

    public static void setAlpha(RenderNode node, float alpha) {
        node.setAlpha(alpha);
    }

    public static void offsetLeftAndRight(RenderNode node, int offset) {
        node.offsetLeftAndRight(offset);
    }

    public static void setOutline(RenderNode node, Outline outline) {
        node.setOutline(outline);
    }

    public static void setClipToBounds(RenderNode node, boolean clip) {
        node.setClipToBounds(clip);
    }

    public static void enableCompositingLayer(RenderNode node) {
        node.setUseCompositingLayer(true, null);
    }

    public static void setScaleX(RenderNode node, float scale) {
        node.setScaleX(scale);
    }

    public static void setClipToOutline(RenderNode node, boolean clip) {
        node.setClipToOutline(clip);
    }

    /**
     * Unlike enableOverlapping, this returns setHasOverlappingRendering's result, which is true
     * when the value changed.
     */
    public static boolean enableOverlappingChecked(RenderNode node) {
        return node.setHasOverlappingRendering(true);
    }

    public static void enableOverlapping(RenderNode node) {
        node.setHasOverlappingRendering(true);
    }

    public static void setRotationY(RenderNode node, float degrees) {
        node.setRotationY(degrees);
    }

    public static void disableCompositingLayer(RenderNode node) {
        node.setUseCompositingLayer(false, null);
    }

    public static void setPivotX(RenderNode node, float pivot) {
        node.setPivotX(pivot);
    }
}
