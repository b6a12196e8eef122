// Stand-in for the Evernote SDK user store client (the type of g.e()). b(token) reads the signed-in
// user: GET <base>/edam/user, reply JSON {"username": ...}.
package com.evernote.client.oauth.android;

import com.evernote.b.c.m;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserStoreClient {
    final g session;

    UserStoreClient(g session) {
        this.session = session;
    }

    /** The signed-in user. */
    public m b(String token) throws com.evernote.b.a.d, com.evernote.b.a.c_2, com.evernote.c.e {
        try {
            return new m(new JSONObject(session.call("GET", "/edam/user", token, null)).getString("username"));
        } catch (JSONException ex) {
            throw new com.evernote.c.e(ex);
        }
    }
}
