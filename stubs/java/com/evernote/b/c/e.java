// Stand-in for the Evernote SDK note com.evernote.b.c.e: title, ENML content and resources.
package com.evernote.b.c;

import java.util.ArrayList;
import java.util.List;

public final class e {
    public String title;
    public String content;
    public final List<j> resources = new ArrayList<j>();

    /** Sets the title. */
    public void a(String title) {
        this.title = title;
    }

    /** Sets the ENML content. */
    public void b(String content) {
        this.content = content;
    }

    /** Adds a resource. */
    public void a(j resource) {
        resources.add(resource);
    }
}
