// Stand-in for the Evernote SDK note resource com.evernote.b.c.j: data, MIME type, attributes.
package com.evernote.b.c;

import com.evernote.client.a.a.b_2;

public final class j {
    public b_2 data;
    public String mime;
    public k attributes;

    public void a(b_2 data) {
        this.data = data;
    }

    public void a(String mime) {
        this.mime = mime;
    }

    public void a(k attributes) {
        this.attributes = attributes;
    }

    public b_2 a() {
        return data;
    }

    public String b() {
        return mime;
    }
}
