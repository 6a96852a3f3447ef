/*
 * Represents one log record made of a tag, a numeric level, a creation time and a text buffer that
 * callers fill. It renders as a bracketed prefix followed by the buffer's text.
 */
package app.logging;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class LogEntry {
   public final StringBuilder buffer = new StringBuilder();
   public String tag;
   public long timestamp;
   public final int level;
   public final boolean primary;
   
   /**
    * A null tag keeps the default Location, and the timestamp is taken once, when the entry is
    * built.
    */
   public LogEntry(String tag, int level) {
      this.tag = "Location";
      this.timestamp = 0L;
      this.level = level;
      if(tag != null) {
         this.tag = tag;
      }
      this.timestamp = System.currentTimeMillis();
      this.primary = true;
   }
   
   public final void appendPrefix(StringBuilder sb) {
      Format df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
      sb.append('[');
      sb.append(df.format(this.timestamp));
      sb.append(' ');
      // Levels 3 to 6 print as one letter; any other value prints as its number, so level 7 with a
      // null tag renders as 7/Location.
      switch(this.level) {
      case 3:
         sb.append("D");
         break;
      case 4:
         sb.append("I");
         break;
      case 5:
         sb.append("W");
         break;
      case 6:
         sb.append("E");
         break;
      default:
         sb.append(this.level);
      }
      
      sb.append('/');
      sb.append(this.tag);
      sb.append(']');
      if(!this.primary) {
         sb.append("[m]");
      }
   }
 
   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder();
      this.appendPrefix(sb);
      sb.append(' ');
      sb.append(this.buffer.toString());
      return sb.toString();
   }
}
