/*
 * Plays a video from the launching Intent's url extra in a VideoView with a MediaController, under
 * a title bar whose back action goes to VideoTitleBackListener. The hardware back key closes the
 * screen with a slide animation.
 */
package phone.com.mediapad.act;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import app.resource.AnimRes;
import app.resource.ResourceIds;
import app.resource.LayoutRes;
import phone.com.mediapad.merge.TitleBar;

public class VideoPlayActivity extends Activity {
	VideoView videoView;
	MediaController mediaController;
	ProgressBar progressBar;
	private TitleBar titleBar;
	private boolean playing = false;
	private int position = 0;
	String url;

	@Override
	public void onConfigurationChanged(Configuration newConfig) { // 切换横竖屏事件处理
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(LayoutRes.video_play);
		url = getIntent().getStringExtra("url");
		videoView = (VideoView) findViewById(ResourceIds.videoView);
		mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		titleBar = (TitleBar) findViewById(ResourceIds.title);
		titleBar.applyLayout();
		titleBar.setLeftAsBack();
		titleBar.setTitleBarListener(new VideoTitleBackListener(this));
		progressBar = (ProgressBar) findViewById(ResourceIds.progress);
		// The prepared listener is set before the URI, so the prepared event for this source is
		// not missed.
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		// A null or empty url skips playback entirely, but the controller is still shown.
		if (!(url == null || "".equals(url))) { 
			videoView.setVideoURI(Uri.parse(url));
			videoView.requestFocus();
			// start() may be called before preparation finishes; VideoView begins playback once
			// the source is prepared.
			videoView.start();
			playing = true;                                                           
		}
		mediaController.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event closes the screen; repeats from a held key go to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			this.overridePendingTransition(AnimRes.push_left_in,
					AnimRes.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();

	}
}
