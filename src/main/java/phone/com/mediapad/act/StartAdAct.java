/*
 * Shows the startup advertisement full screen, then moves on to the main screen. When
 * LogoActivity.startupAd is set, onCreate takes the display time from it, starts loading its image
 * and records the showing as an analytics event. In every case it then posts
 * StartAdLaunchMainRunnable after adDuration milliseconds.
 */
package phone.com.mediapad.act;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

import com.google.analytics.tracking.android.p;
import com.belvilio.mmutils.BitmapLoader;
import com.stats.agent.Analytics;

public class StartAdAct extends Activity{

	ImageView adImage;
	Handler handler = new Handler();
	boolean timeUp = false;
	private BitmapLoader imageLoader;
	/**
	 * Display time in milliseconds: 3000 unless the ad supplies its own.
	 */
	private int adDuration = 3000;

	static void setTimeUp(StartAdAct act) {
		act.timeUp = true;
	}

	// 图片到达时调用；本类没有另外的超时计时器，跳转主页的计时照常进行
	final void stopTimer() {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
        // The window flags and the no-title feature are set before setContentView, because
        // requestWindowFeature must come before content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		Analytics.setDebugMode(true);
		Analytics.init(this);


		setContentView(LayoutRes.start_ad);
		adImage = (ImageView)findViewById(ResourceIds.ad_image);
		if(LogoActivity.startupAd != null){
			try{
				// The ad gives whole seconds, so a duration of "5" yields 5000 ms. An unparsable
				// value is printed and the 3000 ms default stays.
				adDuration = 1000 * Integer.valueOf(LogoActivity.startupAd.duration);
			}catch (Exception e) {
				e.printStackTrace();
			}
	
			imageLoader = new BitmapLoader();
			
			StartAdImageCallback callback = new StartAdImageCallback(this);
			Object[] params = new Object[0];
			Bitmap source = imageLoader.loadInternalAsync(LogoActivity.startupAd.imageUrl, callback, params);
			if ((source!= null) && (!source.isRecycled())) {
                // An image already available from the loader is shown through the handler.
                handler.postDelayed(new StartAdImageShowRunnable(this, source), 0);
            }
			
			//统计广告的显示率
			Analytics.onEvent(this, "StartAD");
			String label = LogoActivity.startupAd.adId + "/" + LogoActivity.startupAd.adName + "/" + LogoActivity.startupAd.imageUrl;
			p.a().a((Context) this);
			p.b().a("StartAD", "show", label);
		}
		handler.postDelayed(new StartAdLaunchMainRunnable(this), adDuration);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		Analytics.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Drops the pending launch and image runnables, so nothing runs after the activity is
		// gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	
	
	
}
