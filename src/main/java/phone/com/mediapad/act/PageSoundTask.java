package phone.com.mediapad.act;

import android.content.Context;
import android.media.AudioManager;

/**
 * 翻页音效：系统的按键音
 */
final class PageSoundTask implements Runnable {
	final EntryActivity activity;

	PageSoundTask(EntryActivity activity) {
		this.activity = activity;
	}

	public void run() {
		((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
	}
}
