// Stand-in for the Evernote SDK helper com.evernote.client.oauth.android.h: MD5 of a stream and
// bytes to lower-case hex.
package com.evernote.client.oauth.android;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class h {
    public static byte[] a(InputStream in) throws IOException {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1)
            md5.update(buf, 0, n);
        return md5.digest();
    }

    public static String a(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes)
            hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }
}
