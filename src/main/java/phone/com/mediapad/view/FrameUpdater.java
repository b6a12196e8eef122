package phone.com.mediapad.view;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.view.View;

/** Called by executor to perform emotion animation */
final class FrameUpdater implements Runnable {
	
	/** AnimationStarter helper */
	final AnimationStarter task;
	
	/** Initialize the Runnable */
	FrameUpdater(final AnimationStarter task) {
		this.task = task;
	}
	
	/** Switches emotion frames */
	public final void run() {
		
		
		// One pass advances every emotion by one frame, then posts a TextUpdater.
		for (int i = 0; i < task.view.spanList.size(); i++) {
			
			// frameCount must be positive for the modulo step. The bitmap is scaled to a square of
			// the text size.
			final AnimatedEmotion animatedEmotion =
				(AnimatedEmotion) task.view.spanList.get(i);
		
			//Stop when the current frame has no decoded bitmap
			if (animatedEmotion.frameIndex >= animatedEmotion.bitmaps.size()) {
				// This ends the whole pass, and no TextUpdater is posted. With three frames but
				// two bitmaps, the index runs 0, 1, then 2 and stops.
				return;
			}
			
			//Get the Bitmap that determines the current frame
			final Bitmap bitmap = 
				(Bitmap) animatedEmotion.bitmaps
					.get(animatedEmotion.frameIndex);
			
			//Set the next frame that will be displayed
			animatedEmotion.frameIndex = 
				(animatedEmotion.frameIndex + 1) % animatedEmotion.frameCount;

			//Scale bitmap
			final Bitmap scaledBitmap = 
				Bitmap.createScaledBitmap(
					bitmap, 
					(int) task.view.getTextSize(), 
					(int) task.view.getTextSize(), 
					true);
			
			//Prepare a new span
			final BitmapSpan bitmapSpan = 
				new BitmapSpan(
					task.view.getContext(), 
					scaledBitmap,
					task.view.lineSpacing);
			
			// The span is applied only while the view has a container, a groupName and a tagged
			// box.
			if(task.view.container==null||task.view.groupName==null){
				continue;
			}
			
			//Replace the span
			try {
				View box=null;
				try{
					if(task.view.highlight){
						box= task.view.container.findViewWithTag("retweeted_text_"+task.view.groupName);
					}else{
						box= task.view.container.findViewWithTag("text_"+task.view.groupName);
					}
				}catch(Exception ex){
				}
				
				if(box==null){
					continue; 
				}
				
				task.view.spannable.setSpan(
					bitmapSpan, 
					animatedEmotion.start,
					animatedEmotion.end, 
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (final Exception ex) {
			}
			
		}
		
		task.view.handler.post(new TextUpdater(this));
		
	}
	
};
