package app.imagepager;

/** MessageBannerUtils under the name the ad screen's action bar (app.ad.ui.ActionsContent) calls it by. */
public abstract class MessageBanners extends MessageBannerUtils {
}
