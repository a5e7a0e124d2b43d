package unnamed;

public final class ByteUtils {

    /**
     * Upper-case hex without separators, e.g. {0x05, 0x1A} gives "051A".
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Two digits per byte, so a negative byte prints as FF, not with a sign.
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }

    /**
     * Spaces are ignored, so "05 1A" and "051A" give the same bytes; null gives none.
     */
    public static byte[] hexStringToBytes(String hex) {
        String s = hex == null ? "" : hex.replace(" ", "");
        // An odd digit count drops the last digit, e.g. "051" gives {0x05}; a non-hex pair throws.
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
