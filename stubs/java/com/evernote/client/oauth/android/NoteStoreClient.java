// Stand-in for the Evernote SDK note store client (the type of g.d()). a(token, note) creates the
// note: POST <base>/edam/note with JSON {title, content, resources:[{mime, fileName, hash, data}]}
// (data is Base64); the reply is the created note as JSON.
package com.evernote.client.oauth.android;

import android.util.Base64;

import com.evernote.b.c.e;
import com.evernote.b.c.j;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class NoteStoreClient {
    final g session;

    NoteStoreClient(g session) {
        this.session = session;
    }

    /** Creates the note; answers it. */
    public e a(String token, e note) throws com.evernote.b.a.d, com.evernote.b.a.c_2, com.evernote.c.e {
        try {
            JSONObject json = new JSONObject();
            json.put("title", note.title);
            json.put("content", note.content);
            JSONArray resources = new JSONArray();
            for (j resource : note.resources) {
                JSONObject r = new JSONObject();
                r.put("mime", resource.mime);
                if (resource.attributes != null)
                    r.put("fileName", resource.attributes.fileName);
                if (resource.data != null) {
                    r.put("hash", h.a(resource.data.hash));
                    r.put("data", Base64.encodeToString(readFile(resource.data.file.getPath()), Base64.NO_WRAP));
                }
                resources.put(r);
            }
            json.put("resources", resources);
            new JSONObject(session.call("POST", "/edam/note", token, json.toString()));
            return note;
        } catch (JSONException ex) {
            throw new com.evernote.c.e(ex);
        } catch (IOException ex) {
            throw new com.evernote.c.b.b_2(ex);
        }
    }

    private static byte[] readFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1)
            out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
