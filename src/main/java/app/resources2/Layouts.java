package app.resources2;

/** The layout ids under the name that the offer rows use (Layouts.offer …): LayoutIds' ids. */
public abstract class Layouts extends LayoutIds {
}
