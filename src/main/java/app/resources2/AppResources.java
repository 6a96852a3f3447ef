package app.resources2;

/**
 * The app's resource ids under the nested names that some screens use (AppResources.ViewIds.Date
 * …): each nested class is the resources2 class of the same kind, whose ids it inherits.
 */
public abstract class AppResources {
    public abstract static class StringResources extends app.resources2.StringResources {
    }

    public abstract static class Layouts extends LayoutIds {
    }

    public abstract static class ViewIds extends app.resources2.ViewIds {
    }

    public abstract static class ColorRes extends app.resources2.ColorRes {
    }

    public abstract static class Drawables extends DrawableIds {
    }
}
