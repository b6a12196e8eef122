/*
 * Posted to the handler that LinkifyTask received, and puts the finished spannable into a text
 * view that it finds by tag in the linkifier's container.
 */
package phone.com.mediapad.weibo;

import android.text.SpannableString;

import phone.com.mediapad.view.MyTextView;

final class ApplyTextTask implements Runnable {
	final LinkifyTask owner;
	private final SpannableString text;
	
	ApplyTextTask(LinkifyTask owner, SpannableString text) {
		this.owner = owner;
		this.text = text;
	}
	
	public final void run() {
		if (owner.owner.container != null && owner.owner.statusId != null) {
			MyTextView textView =null;
			// The tag is retweeted_text_ or text_ followed by statusId, chosen by the linkifier's
			// retweeted flag; if no view has that tag, nothing is set.
			if (owner.owner.retweeted) {
				textView = (MyTextView) owner.owner.container.findViewWithTag("retweeted_text_"+owner.owner.statusId);
			} else {
                textView = (MyTextView) owner.owner.container.findViewWithTag("text_"+owner.owner.statusId);
			}
			if(textView!=null){
				textView.setText(text);
			}
		} 
	}
}
