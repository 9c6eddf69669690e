/*
 * Hashes a file with MD5 and compares the hex digest with an expected string. Any failure, such as
 * a missing file, counts as a mismatch.
 */
package verify;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileVerifier {
    /** True when the file's MD5 (hex, any case) is the expected one. */
    public static boolean verifyMd5(String path, String expectedMd5) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                digest.update(buf, 0, n);
            }
            // %032x restores the leading zeros that BigInteger drops, keeping all 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest.digest())).equalsIgnoreCase(expectedMd5.trim());
        } catch (Exception e) {
            return false;
        }
    }
}
