/*
 * Reads an entire input stream as UTF-8 text into one String, closing the reader on exit and
 * rethrowing any IOException as an IllegalStateException with the cause kept.
 */
package org.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * 从HTTP协议响应的流中提取字符串
 */
public final class StreamUtils {

    public static String readString(InputStream is) {
        Checks.requireNonNull(is, "Cannot get String from a null object");
        try (Reader in = new InputStreamReader(is, "UTF-8")) {
            final char[] buffer = new char[0x10000];
            StringBuilder out = new StringBuilder();
            int read;
            // Loops until read returns -1 at end of stream; a zero-length read is skipped and
            // keeps looping.
            do {
                read = in.read(buffer, 0, buffer.length);
                if (read>0) {
                    out.append(buffer, 0, read);
                }
            } while (read>=0);

            return out.toString();
        } catch (IOException e) {
            throw new IllegalStateException("Error while reading response body", e);
        }

    }

}
