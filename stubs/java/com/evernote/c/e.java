// Stand-in for the Evernote SDK transport base exception com.evernote.c.e (the server could not
// be reached or its answer could not be read).
package com.evernote.c;

public class e extends Exception {
    public e(String message) {
        super(message);
    }

    public e(Throwable cause) {
        super(cause);
    }
}
