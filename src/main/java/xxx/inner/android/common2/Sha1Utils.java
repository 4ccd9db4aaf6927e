package xxx.inner.android.common2;

import timber.log.Timber;

import java.security.MessageDigest;

/**
 * This tool can apply digest algorithm.
 * <pre>
 * Supported algorithms are SHA1.
 * </pre>
 */
public final class Sha1Utils {


    /**
     * @return sha1 value of provided <tt>text</tt> parameter.
     */
    public static String sha1(String text) {
        // On any failure the input text itself is returned after reporting, so callers cannot tell
        // a hash from the raw string.
        try {
            return digest(text, "SHA-1");
        } catch (Exception e) {
            Timber.e(e);
        }
        return text;
    }

    /**
     * Apply digest algorithm to input text and return hexadecimal result.
     */
    private static String digest(String text, String algorithm) throws Exception {
        // getBytes uses the platform default charset, so non-ASCII input hashes depend on that
        // charset.
        byte[] result = digestBytes(text.getBytes(), algorithm);
        return toHex(result);
    }

    /**
     * Apply digest algorithm to input bytes and return result.
     */
    private static byte[] digestBytes(byte[] bytes, String algorithm) throws Exception {
        MessageDigest md = MessageDigest.getInstance(algorithm);
        md.reset();
        md.update(bytes);
        return md.digest();
    }

    /**
     * Byte to hexadecimal
     */
    private static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder(buffer.length << 1);

        for (byte byteVal : buffer) {
            // Masking with 0xFF avoids sign extension; byte 0x0A becomes "a" and is padded below
            // to "0a", so each byte yields exactly two hex digits.
            StringBuilder sbu = new StringBuilder(Integer.toHexString(byteVal & 0xFF));

            while (sbu.length() < 2) {
                sbu.insert(0, '0');
            }

            sb.append(sbu);
        }

        return sb.toString();
    }
}
