/*
 * Guards the input field of CommentAddDialog. beforeTextChanged and onTextChanged capture the text
 * before and after each edit, and afterTextChanged uses them to check the result. It undoes an
 * edit that removes the retweet prefix while reposting, or trims input over 140 characters. It
 * then records the text in the dialog's originalText.
 */
package phone.com.mediapad.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class CommentTextWatcher implements TextWatcher {
    private String currentText;
    final CommentAddDialog dialog;
    private String retweetPart;
    private int selectionEnd;
    private int selectionStart;
    private String previousText;

    CommentTextWatcher(CommentAddDialog dialog) {
        this.dialog = dialog;
        retweetPart = "";
        previousText = "";
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        selectionStart = dialog.inputEdit.getSelectionStart();
        selectionEnd = dialog.inputEdit.getSelectionEnd();
        // 原微博正文被删除时恢复为修改前的内容
        if((((dialog.mode == 2) || dialog.repostChecked)
                && !TextUtils.isEmpty(dialog.retweetPrefix)) && (!TextUtils.isEmpty(previousText))
                && (currentText.indexOf(dialog.retweetPrefix) == -1)
                && (previousText.indexOf(dialog.retweetPrefix) != -1)) {
            // Applies when mode is 2 or repost is checked, a prefix is set, and the edit removed
            // the prefix from text that had it. The listener is detached so that setText does not
            // re-enter this method, and is re-attached at the end.
            dialog.inputEdit.removeTextChangedListener(this);
            dialog.originalText = previousText;
            // Puts the caret just before the last occurrence of the prefix: with previous text
            // "hi//@" and prefix "//@", the caret lands at 2.
            retweetPart = dialog.originalText.substring(0, dialog.originalText.lastIndexOf(dialog.retweetPrefix));
            dialog.inputEdit.setText(dialog.originalText);
            dialog.inputEdit.setSelection( retweetPart.length());
            CustomToast toast = new CustomToast(AppContext.context, 4);
            toast.setText("转发时,原微博正文不可删除");
            toast.setDuration(0);
            toast.show();
            dialog.inputEdit.addTextChangedListener(this);
        } else {
            // Deletes the character before the caret plus any selection, then sets the text back.
            // Because the listener stays attached, setText re-runs this watcher with the shorter
            // text.
            if(currentText.length() > 140) {
                CustomToast toast1 = new CustomToast(AppContext.context, 4);
                toast1.setText("你输入的字数已经超过了限制");
                toast1.setDuration(0);
                toast1.show();
                editable.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionStart;
                dialog.inputEdit.setText(editable);
                dialog.inputEdit.setSelection(tempSelection);
            }
            dialog.originalText = editable + "";
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        currentText = s.toString();
    }
}
