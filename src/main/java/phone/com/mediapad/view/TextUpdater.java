/*
 * Runs on the view's handler after FrameUpdater has set new frame spans, and pushes the updated
 * spannable into the on-screen text view. It finds the target by tag in the container, using the
 * retweeted_text_ or text_ prefix with groupName depending on highlight. It does nothing if
 * container, groupName or the found view is missing.
 */
package phone.com.mediapad.view;

import android.view.View;

import phone.com.mediapad.weibo.WeiboLinkifier;

final class TextUpdater implements Runnable {

	/** The FrameUpdater helper */
	final FrameUpdater frameUpdater;
	
	/** Initialize the instance */
	TextUpdater(final FrameUpdater frameUpdater) {
		this.frameUpdater = frameUpdater;
	}

	public final void run() {
		
		if(frameUpdater.task.view.container==null||frameUpdater.task.view.groupName==null){
			return ;
		}
		
		View box=null;
		try{
			if(frameUpdater.task.view.highlight){
				box= frameUpdater.task.view.container.findViewWithTag("retweeted_text_"+frameUpdater.task.view.groupName);
			}else{
				box= frameUpdater.task.view.container.findViewWithTag("text_"+frameUpdater.task.view.groupName);
			}
		}catch(Exception ex){
		}
		
		if(box!=null){
			
			// When enabled, the spannable goes through WeiboLinkifier asynchronously. Otherwise
			// the found box is cast to MyTextView and given the spannable directly.
			if(frameUpdater.task.view.enabled){
				new WeiboLinkifier(frameUpdater.task.view.container,frameUpdater.task.view.groupName,frameUpdater.task.view.highlight).linkifyAsync(frameUpdater.task.view.context, frameUpdater.task.view.handler, frameUpdater.task.view.accessToken, frameUpdater.task.view, frameUpdater.task.view.spannable, frameUpdater.task.view.linksEnabled,frameUpdater.task.view.linkVisible);
			}else{
				((MyTextView)box).setText(frameUpdater.task.view.spannable);
			}
			
		}
	}
}
