package phone.com.mediapad.view;

import java.util.concurrent.Executors;

/** Prepares an executor instance that will perform the animations
 * on the current message's emotions
 */
public final class AnimationStarter implements Runnable {
	
	/** The MyTextView being updated */
	final MyTextView view;

	public AnimationStarter(final MyTextView view) {
		this.view = view;
	}

	/** Prepares the executor pool  */
	public final void run() {
		
		/* A Thread Pool for Emotion Animations */
		if (MyTextView.executor == null || MyTextView.executor.isTerminated()) {
			// One static pool is shared by all views and is recreated if missing or terminated.
			// Each run submits a single FrameUpdater pass.
			MyTextView.executor = 
				Executors
					.newCachedThreadPool();
		}

		//Let the FrameUpdater do the work
		MyTextView.executor
			.execute(
				new FrameUpdater(
					this));
	}
	
};
