// Stand-in for the Evernote SDK user exception com.evernote.b.a.d (the server refused the token).
package com.evernote.b.a;

public class d extends Exception {
    public d(String message) {
        super(message);
    }
}
