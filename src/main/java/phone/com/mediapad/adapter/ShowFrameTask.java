/*
 * Runnable that GifPlayer posts for each animation step; it puts the given frame in the player's
 * image view and hides the player's text view.
 */
package phone.com.mediapad.adapter;

import android.graphics.Bitmap;
import android.view.View;

final class ShowFrameTask implements Runnable {
final GifPlayer player;
private final Bitmap frame;

ShowFrameTask(GifPlayer gifPlayer,Bitmap bmp){
	player = gifPlayer;
	frame = bmp;
}

@Override
public final void run() {
	player.image.setImageBitmap(frame);
	player.text.setVisibility(View.GONE);
}

}
