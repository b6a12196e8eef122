package phone.com.mediapad.view;

import java.util.ArrayList;

/**
 * A helper class to carry around information about how to animate
 * an emotion on the MyTextView
 * 
 *
 */
final class AnimatedEmotion{

	/** The container which created this instance */
	final MyTextView view;
	
	/** Contains the bitmaps decoded from the GIF image file. */
	ArrayList /** <Bitmap> */ bitmaps;
	
	/** The delay between frames */
	int duration;
	
	/**
	 * Index of the next frame to show, wrapping modulo frameCount, which can exceed
	 * bitmaps.size().
	 */
	int frameIndex;
	int frameCount;
	
	/**
	 * Tag offsets in the spannable, with end exclusive.
	 */
	int start;
	int end;

	/** Initializes the instance  */
	public AnimatedEmotion(final MyTextView view) {
		this.view = view;
		this.bitmaps = new ArrayList();
		duration = 0;
		frameIndex = 0;
		frameCount = 0;
		start = 0;
		end = 0;
	}
	
};
