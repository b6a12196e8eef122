// Stand-in for the Evernote SDK transport exception com.evernote.c.b.b_2 (the HTTP request failed).
package com.evernote.c.b;

public class b_2 extends com.evernote.c.e {
    public b_2(Throwable cause) {
        super(cause);
    }
}
