/*
 * Shows one full-screen guide image chosen by the TipType extra and dismisses it on a tap or the
 * back key. The home guide has two pages. On page 1, showNext starts a new TipAct for page 2 and
 * finishes this one, while any other page or type simply closes with a fade.
 */
package phone.com.mediapad.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import app.resource.AnimRes;
import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;

import com.belvilio.mmutils.BitmapLoader;

public class TipAct extends Activity{
	private ImageView tipImage;
	private BitmapLoader imageLoader;
	private Handler handler = new Handler();
	private String tipType = "";

	/**
	 * The 1-based page of the home guide, read from TipPageNum only for the home type.
	 */
	private int pageNum = 1;

	final void showNext(){
		if(tipType.equals("TipType_HOME")
				&& pageNum==1){
			Intent intent = new Intent(this, TipAct.class);
			intent.putExtra("TipType", "TipType_HOME");
			intent.putExtra("TipPageNum", 2);
			startActivity(intent);
			overridePendingTransition(AnimRes.alpha_on, AnimRes.alpha_off);
			finish();
		}else{
			finish();
			overridePendingTransition(AnimRes.stand, AnimRes.alpha_off);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.tip);
		imageLoader = new BitmapLoader();
		
		BitmapFactory.Options opt = new BitmapFactory.Options();
	    opt.inDither = false;
		opt.inScaled=false;
		// These options decode the resource at its stored pixel size, with no density scaling or
		// subsampling, in ARGB_8888 color.
		opt.inSampleSize=1;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		opt.inPreferredConfig=Bitmap.Config.ARGB_8888;
		Bitmap source = null;		
		
		
		tipImage = (ImageView)findViewById(ResourceIds.logo_center);
		tipImage.setVisibility(View.VISIBLE);
		
		tipType = getIntent().getStringExtra("TipType");
		// The TipType extra must be present, because equals is called on it. An unknown type
		// leaves the image view empty.
		if(tipType.equals("TipType_HOME")){
			pageNum = getIntent().getIntExtra("TipPageNum", 1);
			if(pageNum==1){
				source = BitmapFactory.decodeResource(getResources(),DrawableIds.tip_entry_home, opt);
			}else{
				source = BitmapFactory.decodeResource(getResources(),DrawableIds.tip_entry_home2, opt);
			}
		}else if(tipType.equals("TipType_ENTRY_BACK")){
			source = BitmapFactory.decodeResource(getResources(),DrawableIds.tip_entry_back, opt);
		}else if(tipType.equals("TipType_ENTRY_READ")){
			source = BitmapFactory.decodeResource(getResources(),DrawableIds.tip_entry_read, opt);
		}
		if ((source!= null) && (!source.isRecycled())) {
			tipImage.getLayoutParams();
			tipImage.setImageBitmap(source);
        }
		
		
		
		// Taps on the image go to TipCloseListener.
		tipImage.setOnClickListener(new TipCloseListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back also goes through showNext, so on page 1 it advances to page 2 instead of leaving
		// the guide.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			showNext();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
