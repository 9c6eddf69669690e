/*
 * Unpacks a zip archive into a folder using only the JDK's ZipFile API. Each entry path is made
 * canonical before any byte is written, so the containment test compares real target paths, and
 * file entries are copied through an 8 KB buffer.
 */
package zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
    /**
     * Extracts the entries under destDir. False when the zip can't be read or an entry would land
     * outside destDir (../); extraction stops there.
     */
    public static boolean unzip(String zipPath, String destDir) {
        try (ZipFile zip = new ZipFile(zipPath)) {
            // Canonical form resolves "..", "." and symbolic links, so the prefix test below
            // compares real paths.
            File base = new File(destDir).getCanonicalFile();
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(base, entry.getName()).getCanonicalFile();
                // The added separator stops a sibling such as /dest2/x from passing for base
                // /dest. The same test also turns away an entry that resolves to base itself.
                if (!out.getPath().startsWith(base.getPath() + File.separator)) {
                    // Entries written before this one stay on disk.
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are made here as well, because a file entry can arrive without a
                // directory entry of its own.
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    // Only n bytes are written, since the last read of an entry can fill just part
                    // of buf.
                    for (int n; (n = in.read(buf)) != -1; ) {
                        os.write(buf, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
