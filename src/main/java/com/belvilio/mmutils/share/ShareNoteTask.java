/*
 * Creates one Evernote note in the background from the strings that EvernoteHelper.shareNote
 * passes, in the order content, image path, note title, footer. buildNote puts the escaped content
 * in a paragraph, adds an en-media tag and a resource when an image path is given, then adds the
 * footer. It passes the note to session.d().a(...), and the returned note is the task's result.
 * onPostExecute then reports success or failure to the helper's shareCallback on the main thread,
 * depending on whether a note came back.
 */
package com.belvilio.mmutils.share;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.evernote.b.c.e;
import com.evernote.b.c.j;
import com.evernote.b.c.k;
import com.evernote.client.a.a.b_2;
import com.evernote.client.oauth.android.h;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

final class ShareNoteTask extends AsyncTask<String, Integer, e> {
    final EvernoteHelper owner;

    ShareNoteTask(EvernoteHelper helper) {
        owner = helper;
    }

    private e buildNote(String[] params) {
        e note;
        // A null or empty array yields null, which is reported as failure. Callers must pass at
        // least three strings, because indexes 0 to 2 are read outside the try.
        if ((params == null) || (params.length == 0)) {
            note = null;
            return note;
        }

        String contentText = params[0];
        String imagePath = params[1];
        String title = params[2];
        String footer = "";
        if (params.length > 3)
            footer = params[3];
        String footerHtml = "";
        // A non-empty footer follows a line break and is inserted unescaped, unlike the content.
        if (!TextUtils.isEmpty(footer)) {
            footerHtml = "<br />" + footer;
        }
        try {

            note = new e();
            note.a(title);
            String enml;

            if (!TextUtils.isEmpty(imagePath)) {
                InputStream stream = new BufferedInputStream(new FileInputStream(imagePath));
                b_2 content = new b_2(h.a(stream), new File(imagePath));
                stream.close();
                j resource = new j();
                resource.a(content);
                resource.a("image/jpeg");

                k reAttr = new k();
                reAttr.a(imagePath);
                resource.a(reAttr);
                note.a(resource);
                // "&" is escaped first so the entities added afterwards are not escaped again:
                // "a<b" becomes "a&lt;b", not "a&amp;lt;b".
                enml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE en-note SYSTEM \"http://xml.evernote.com/pub/enml2.dtd\"><en-note><p>" + contentText.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("'", "&apos;").replaceAll("\"", "&quot;") + "</p>" + "<en-media hash=\"" + h.a(resource.a().a()) + "\" type=\"" + resource.b() + "\"/>" + footerHtml + "</en-note>";
            } else {
                enml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE en-note SYSTEM \"http://xml.evernote.com/pub/enml2.dtd\"><en-note><p>" + contentText.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("'", "&apos;").replaceAll("\"", "&quot;") + "</p>" + footerHtml + "</en-note>";
            }

            note.b(enml);
            return owner.session.d().a(owner.session.c(), note);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final e doInBackground(String[] params) {
        return buildNote(params);
    }

    @Override
    protected final void onPostExecute(e note) {
        // The callback is read from the helper at this point, so a later shareNote call can
        // replace it before this task finishes.
        if (note == null) {
            if (owner.shareCallback != null) {
                owner.shareCallback.onFailure();
            }
        } else {
            if (owner.shareCallback != null) {
                owner.shareCallback.onSuccess();
            }
        }
    }
}
