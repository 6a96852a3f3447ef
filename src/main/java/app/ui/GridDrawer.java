/*
 * Walks the tile grid that covers a pixel bounding box. It calls prepare once, drawCell for each
 * tile and drawGridEnd last, all three left for subclasses to override. Only the no-argument
 * constructor fills the fields with the scratch Point, Point and TileCoord that draw casts to; the
 * other constructor stores a check box and two text views.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Point;
import android.widget.CheckBox;
import android.widget.TextView;

import geometry.BoundingBox;
import app.tiles.TileCoord;
import app.util.DbCopy;
import geo.WebMercator;

public abstract class GridDrawer {
   public final Object first;
   public final Object second;
   public final Object third;

   public GridDrawer() {
      this.first = new Point();
      this.second = new Point();
      this.third = new TileCoord();
   }

   public GridDrawer(CheckBox checkBox, TextView firstText, TextView secondText) {
      this.first = checkBox;
      this.second = firstText;
      this.third = secondText;
   }

   // The row holders built on the three-view constructor draw nothing, so these do nothing here.
   public void drawCell(Canvas canvas, int layer, TileCoord tile, int tileX, int tileY) {
   }

   public void drawGridEnd(Canvas canvas, int zoom) {
   }

   public void prepare(int zoom, int layer, Point topLeft, Point bottomRight) {
   }

   public final void draw(Canvas canvas, int zoom, int layer, BoundingBox bounds) {
      Point topLeft = (Point)this.first;
      Point bottomRight = (Point)this.second;
      WebMercator.pixelToTile(bounds.left, bounds.top, topLeft);
      // Moves the start one tile up and left, so the loops also cover the row and column before
      // the ones the top-left corner falls in.
      topLeft.offset(-1, -1);
      WebMercator.pixelToTile(bounds.right, bounds.bottom, bottomRight);
      int tileCount = 1 << zoom;
      this.prepare(zoom, layer, topLeft, bottomRight);
      int maxY = bottomRight.y;
      int minX = topLeft.x;
      int maxX = bottomRight.x;
      TileCoord tile = (TileCoord)this.third;
      tile.zoom = zoom;

      for(int tileY = topLeft.y; tileY <= maxY; ++tileY) {
         // The single TileCoord is overwritten for each cell with wrapped indexes (zoom 3 gives a
         // tile count of 8), so drawCell must copy it if it needs to keep it. The raw tileX and
         // tileY are passed as well.
         tile.y = DbCopy.wrapTile(tileY, tileCount);

         for(int tileX = minX; tileX <= maxX; ++tileX) {
            tile.x = DbCopy.wrapTile(tileX, tileCount);
            this.drawCell(canvas, layer, tile, tileX, tileY);
         }
      }

      this.drawGridEnd(canvas, zoom);
   }
}
