package app.mapview;

import app.markers.ViewStateMarker;

public final class MapController implements ViewStateMarker {
}
