package org.io;

/**
 * 参数检查
 */
public final class Checks {

    public static void requireNonNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

}
