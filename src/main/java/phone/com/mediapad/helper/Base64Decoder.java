/*
 * Decodes standard Base64 text (A-Z, a-z, 0-9, '+', '/', with '=' padding) into a String. The
 * static block builds the 64-character alphabet and a 128-entry reverse table. decode hands the
 * characters to decodeChars, which turns each group of four 6-bit values into up to three bytes.
 */
package phone.com.mediapad.helper;

public final class Base64Decoder {
    private static final char[] alphabet;
    /**
     * Indexed by ASCII code; holds each character's 6-bit value, or -1 for any character outside
     * the alphabet, including '='.
     */
    private static final byte[] decodeTable;
    private static final String lineSeparator;

    static {
        lineSeparator = System.getProperty("line.separator");
        alphabet = new char[64];
        char upper = 'A';
        int index = 0;
        while(true) {
            if(upper > 26 + 65 - 1) {
                break;
            }

            alphabet[index] = upper;
            upper = ((char)(upper + 1));
            ++index;
        }

        int lower = 97;
        while(lower <= 26 + 97 - 1) {
            alphabet[index] = ((char)lower);
            ++lower;
            ++index;
        }

        int digit = 48;
        while(digit <= 10 + 48 - 1) {
            alphabet[index] = ((char)digit);
            ++digit;
            ++index;
        }

        alphabet[index] = 43;
        alphabet[index + 1] = 47;
        decodeTable = new byte[128];
        int i;
        for(i = 0; i < decodeTable.length; ++i) {
            decodeTable[i] = -1;
        }

        for(i = 0; i < 64; ++i) {
            decodeTable[alphabet[i]] = ((byte)i);
        }
    }

    public Base64Decoder() {
        super();
    }

    public static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // The bytes become a String in the platform default charset; an empty input gives an empty
        // string.
        return new String(Base64Decoder.decodeChars(chars, chars.length));
    }

    private static byte[] decodeChars(char[] s, int length) {
        int charStart = 0;
        // Only whole 4-character groups are accepted, so input must keep its '=' padding.
        if (length % 4 != 0) {
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
        }

        // Trailing '=' are dropped before sizing; an '=' anywhere else maps to -1 and is rejected
        // below.
        while (length > 0 && s[charStart + length - 1] == '=') {
            --length;
        }
        // Example: 8 characters ending in '==' leave length 6, so outputLength is 6 * 3 / 4 = 4.
        int outputLength = (length * 3) / 4;
        byte[] result = new byte[outputLength];
        int resultIndex = 0;

        while (charStart < length + 0) {
            int iaPos0 = charStart + 1;
            char ch0 = s[charStart];
            char ch1 = s[iaPos0++];
            // Missing characters of a short last group are read as 'A' (value 0); in the example
            // the second group has 2 real characters.
            char ch2 = (iaPos0 < length + 0 ? s[iaPos0++] : 'A');
            char ch3 = (iaPos0 < length + 0 ? s[iaPos0++] : 'A');
            charStart = iaPos0;
            if (ch0 > '\u007F' || ch1 > '\u007F' || ch2 > '\u007F' || ch3 > '\u007F') {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }

            byte b0 = Base64Decoder.decodeTable[ch0];
            byte b1 = Base64Decoder.decodeTable[ch1];
            byte b2 = Base64Decoder.decodeTable[ch2];
            byte b3 = Base64Decoder.decodeTable[ch3];
            if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }

            byte o0 = ((byte) ((b0 << 2) | (b1 >>> 4)));
            byte o1 = ((byte) (((b1 & 15) << 4) | (b2 >>> 2)));
            byte o2 = ((byte) (((b2 & 3) << 6) | b3));
            int roIndex = resultIndex + 1;
            result[resultIndex] = o0;
            // The last group writes only what outputLength allows: in the example o0 goes to index
            // 3, then 4 is not below 4, so o1 and o2 are dropped.
            if (roIndex < outputLength) {
                result[roIndex++] = o1;
            }
            resultIndex = roIndex;
            if (resultIndex < outputLength) {
                result[resultIndex++] = o2;
            }
        }

        return result;
    }
}
