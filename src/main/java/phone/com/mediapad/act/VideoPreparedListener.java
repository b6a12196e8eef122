package phone.com.mediapad.act;

import android.media.MediaPlayer;
import android.view.View;

/**
 * 视频准备好后隐藏进度条
 */
final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoPlayActivity activity;

	VideoPreparedListener(VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.progressBar.setVisibility(View.GONE);
	}
}
