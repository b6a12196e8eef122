package phone.com.mediapad.adapter;

import android.graphics.Bitmap;
import android.view.View;

import phone.com.mediapad.view.WeiboPicTouchView;

final class ShowPicTask implements Runnable {
private final Bitmap bmp;
private final WeiboPicTouchView view;
private final View progressBar;

ShowPicTask(PicLoadListener listener,WeiboPicTouchView imageView,Bitmap bmp,View progressBar){
	owner=listener;
	view = imageView;
	this.bmp = bmp;
	this.progressBar = progressBar;
}

final PicLoadListener owner;
@Override
public final void run() {
	// hasImage keeps an image that is already shown from being replaced; the progress bar is
	// hidden either way.
	if(!view.hasImage){
		// The height excludes the status bar.
		view.setImage(owner.owner.screenWidth, owner.owner.screenHeight-owner.owner.statusBarHeight, bmp, owner.owner.loader, owner.owner.handler);
	}
	progressBar.setVisibility(View.GONE);
}
}
