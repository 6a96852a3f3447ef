/*
 * Checks UserMetadataWriter's value trimming, and that writeToFile, run twice with its fields set
 * directly, leaves a single metadata file holding only the second call's contents.
 */
package app.crash2;

import static org.junit.Assert.*;

import android.app.Application;
import com.huawei.agconnect.crash.internal.log.UserMetadataManager;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserMetadataWriterTest {

    @Test
    public void valuesAreTrimmedAndCapped() {
        assertEquals("", UserMetadataWriter.trimValue(null));
        assertEquals("user 1", UserMetadataWriter.trimValue("  user 1 \n"));
        String longValue = " " + "x".repeat(1500);
        // The leading space is stripped before the cut, so the 1500 x's come back as their first
        // 1024.
        assertEquals("x".repeat(1024), UserMetadataWriter.trimValue(longValue));
    }

    @Test
    public void metadataFileHoldsOnlyTheLatestWrite() throws Exception {
        UserMetadataWriter writer = new UserMetadataWriter();
        writer.context = RuntimeEnvironment.getApplication();
        writer.manager = new UserMetadataManager();
        writer.statusMap = new HashMap();
        writer.statusMap.put("city", "Kazan");
        writer.userId = "u1";
        writer.writeToFile();
        // Clearing the city and changing the user means any leftover of the first write would show
        // up as a second file, or as u1 or Kazan in the text.
        writer.statusMap.clear();
        writer.userId = "u2";
        writer.writeToFile();
        File[] files = new File(writer.context.getFilesDir(), ".AGCCrashUserMetadata").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().startsWith("AGConnect-usermetadata_"));
        String text = new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
        assertTrue(text, text.contains("u2"));
        assertFalse(text, text.contains("u1") || text.contains("Kazan"));
    }
}
