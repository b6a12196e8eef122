// Stand-in for the Evernote SDK system exception com.evernote.b.a.c_2 (the server failed).
package com.evernote.b.a;

public class c_2 extends Exception {
    public c_2(String message) {
        super(message);
    }
}
