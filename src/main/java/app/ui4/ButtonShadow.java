package app.ui4;

import androidx.compose.ui.graphics.Shape;

/**
 * The shadow under a button: its elevation in dp. The shadow takes the button's own shape, since
 * the app gives no shadow a shape of its own (shape stays null).
 */
public final class ButtonShadow {
    private final float elevation;
    public final Shape shape;

    public ButtonShadow(float elevation) {
        this.elevation = elevation;
        this.shape = null;
    }

    public float getElevation() {
        return this.elevation;
    }
}
