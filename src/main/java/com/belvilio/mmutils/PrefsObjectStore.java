/*
 * Stores Java-serializable objects in AppConfig's shared preferences as uppercase hex strings, two
 * characters per byte. saveObject serializes the value, hex-encodes it through toHex and commits
 * it. loadObject decodes the hex back into bytes and deserializes them. Both methods swallow
 * exceptions, so a failed load returns null.
 */
package com.belvilio.mmutils;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 
 * @description：使用 sp 存储基于已实现 Serializable 接口的对象
 */
public final class PrefsObjectStore {
    public static Object loadObject(String key) {
        Object obj = null;
        try {
            byte[] bytes = null;
            if (AppConfig.instancePrefs.contains(key)) {
                String value = AppConfig.instancePrefs.getString(key, "");
                if (!TextUtils.isEmpty(value)) {
                    // Uppercasing lets lowercase hex digits decode as well; an odd length cannot
                    // form whole bytes and leaves bytes null.
                    value = value.toUpperCase().trim();
                    int mid = value.length() / 2;
                    if ((value.length() % 2) != 0) {
                        bytes = null;
                    } else {
                        bytes = new byte[mid];
                        for (int i = 0; i < value.length(); i++) {
                            int hn = value.charAt(i);
                            // Chars 48 to 57 are '0' to '9' and 65 to 70 are 'A' to 'F'; for
                            // example, "7F" gives 7*16 + 15 = 127.
                            if (hn >= 48 && hn <= 57) {
                                hn -= 48;
                            } else if (hn >= 65 && hn <= 70) {
                                hn -= 55;
                            } else {
                                bytes = null;
                                break;
                            }
                            hn *= 16;
                            i++;
                            int ln = value.charAt(i);
                            if (ln >= 48 && ln <= 57) {
                                ln -= 48;
                            } else if (ln >= 65 && ln <= 70) {
                                ln -= 55;
                            } else {
                                bytes = null;
                                break;
                            }
                            int result = hn + ln;
                            // i now points at the low digit, so i / 2 is the pair index: i = 1
                            // fills byte 0 and i = 3 fills byte 1.
                            bytes[i / 2] = (byte) result;

                        }
                    }
                    // A malformed string leaves bytes null, which makes this stream fail inside
                    // the try, so null is returned.
                    ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
                    ObjectInputStream ois = new ObjectInputStream(bis);
                    obj = ois.readObject();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    private static String toHex(byte[] bytes) {
        if (bytes == null)
            return null;
        if (bytes.length == 0)
            return "";
        StringBuffer hex = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps each byte into the range 0 to 255, and single-digit values
            // get a leading 0; for example, 10 becomes 0A.
            String val = Integer.toHexString(0xFF & bytes[i]);
            if (val.length() < 2)
                hex.append(0);
            hex.append(val.toUpperCase());
        }

        return hex.toString();
    }

    public static void saveObject(String key, Object value) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            byte[] bytes = bos.toByteArray();
            String valStr = toHex(bytes);
            AppConfig.instanceEditor.putString(key, valStr);
            AppConfig.instanceEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
