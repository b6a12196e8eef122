/*
 * Keeps ShareActivity's character counter and the title bar's send button in step with the text
 * box after each edit.
 */
package phone.com.mediapad.share;

import android.text.Editable;
import android.text.TextWatcher;

final class ShareTextWatcher implements TextWatcher {
	final ShareActivity activity;

	ShareTextWatcher(final ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(final Editable s) {
		// Counts every UTF-16 char of the whole text, spaces included, and stores it in
		// wordLength.
		activity.wordLength = activity.contentEdit.getText()
				.toString().length();
		// Over the limit the counter shows the excess and the totals, so 145 with maxLength 140
		// reads "超出 5 (145/140) 个字符", and send is disabled.
		if (activity.wordLength > activity.maxLength) {
			activity.wordCount.setText("超出 "
					+ (activity.wordLength - activity.maxLength)
					+ " (" + activity.wordLength + "/"
					+ activity.maxLength + ") 个字符");
			activity.titleBar.setRightEnabled(false);
		} else {
			activity.wordCount.setText(activity.wordLength
					+ "/" + activity.maxLength);
			activity.titleBar.setRightEnabled(true);
			// Text that is empty after trimming disables send and replaces the count with a
			// prompt, so a blank or space-only post can't be sent.
			if (0 >= activity.contentEdit.getText().toString()
					.trim().length()) {
				activity.titleBar.setRightEnabled(false);
				activity.wordCount.setText("说点什么吧...");
			}
		}
	}

	@Override
	public final void beforeTextChanged(final CharSequence s,
			final int start, final int count, final int after) {
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
	}
}
