/*
 * Outcome of a ShareNoteTask: onSuccess when the note call returns a note, onFailure when it
 * returns null.
 */
package com.belvilio.mmutils.share;

public interface NoteShareCallback {
    void onSuccess();

    void onFailure();
}
