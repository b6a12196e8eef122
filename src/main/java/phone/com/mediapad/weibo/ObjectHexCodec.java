package phone.com.mediapad.weibo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * Turns Java-serialized objects into uppercase hex and back.
 */
public final class ObjectHexCodec {
    /**
     * Returns null for an odd length, any character outside 0-9 and A-F, or a failed read.
     * Lowercase input works because it is upper-cased first. hex must not be null.
     */
    public static Object fromHex(String hex) {
        Object obj = null;
        try {
            byte[] arrayOfByte;
            String hexString = hex.toUpperCase().trim();
            if (hexString.length() % 2 != 0) {
                arrayOfByte = null;
            } else {
                arrayOfByte = new byte[(hexString.length() / 2)];
                int i = 0;
                while (i < hexString.length()) {
                    int high;
                    int k = hexString.charAt(i);
                    if (k < 48 || k > 57) {
                        if (k < 65 || k > 70) {
                            arrayOfByte = null;
                            break;
                        }
                        // Subtracting 55 maps 'A' (65) to 10, so "A" as the high digit gives 160.
                        high = (k - 55) * 16;
                    } else {
                        high = (k - 48) * 16;
                    }
                    i++;
                    k = hexString.charAt(i);
                    int low;
                    if (k < 48 || k > 57) {
                        if (k < 65 || k > 70) {
                            arrayOfByte = null;
                            break;
                        }
                        low = k - 55;
                    } else {
                        low = k - 48;
                    }
                    // After the increment i is odd, so i / 2 is the pair's index. "1F" gives 16 +
                    // 15 = 31.
                    arrayOfByte[i / 2] = (byte) (low + high);
                    i++;
                }
            }
            // Not a valid hex string
            if (arrayOfByte == null) {
                return null;
            }
            obj = new ObjectInputStream(new ByteArrayInputStream(arrayOfByte)).readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (ClassNotFoundException e3) {
            e3.printStackTrace();
        }
        return obj;
    }

    /**
     * Returns "" if writing fails; an object that is not Serializable throws an IOException and
     * lands there. The output has two characters per byte.
     */
    public static String toHex(Object obj) {
        String hexString = "";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            new ObjectOutputStream(baos).writeObject(obj);
            hexString = bytesToHex(baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return hexString;
    }

    private static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        if (bytes.length == 0) {
            return "";
        }
        StringBuffer ret = new StringBuffer(bytes.length);
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 255);
            // Pads one-digit values, so 10 becomes "0A".
            if (hex.length() < 2) {
                ret.append(0);
            }
            ret.append(hex.toUpperCase());
        }
        return ret.toString();
    }
}
