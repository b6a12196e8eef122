/*
 * Plays a GIF by posting itself repeatedly to the pager adapter's handler. The first run that is
 * not stopped decodes the cached file at path into a FrameSet. Later runs post a display task and
 * reschedule after the GIF's delay. They show the first frame when stopped or when index is not
 * the pager's current page, and otherwise the next frame in turn. A run that begins with stopped
 * set recycles the decoded bitmaps instead.
 */
package phone.com.mediapad.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belvilio.mmutils.BitmapLoader;

import java.io.FileInputStream;

import phone.com.mediapad.helper.GifDecoder;
import phone.com.mediapad.view.MyTextView;

// 播放gif图片用的
public final class GifPlayer implements Runnable {
final PicturePagerAdapter owner;

public GifPlayer(PicturePagerAdapter adapter){
	owner=adapter;
	stopped=false;
	index=0;
	loaded=false;
}

public ImageView image;
public MyTextView text;
public String path;
public int index;
public boolean stopped;
/**
 * Set before decoding starts, so a player decodes its file at most once, even when decoding fails.
 */
private boolean loaded;//是否解析过gif
public GifDecoder decoder;//解码器
private FrameSet frames;
@Override
public final void run() {
	try{//避免异常
	if(stopped){//播放停止
		if(frames!=null){
			if(frames.frames!=null){
				for(int i=0;i<frames.frames.size();i++){
					if(frames.frames.get(i)!=null && !((Bitmap)frames.frames.get(i)).isRecycled()){
						((Bitmap)frames.frames.get(i)).recycle();//回收bitmap
					}
				}
			}
		}
	}else{
		if(loaded==false){
			loaded=true;
			// Locking on the shared static array means players that use it decode one at a time.
			synchronized (PicturePagerAdapter.EMPTY_BYTES) {
				decoder = new GifDecoder();
				FileInputStream in = null;
				try {// 解析gif
					in = new FileInputStream(BitmapLoader.buildCachePath(path));
					decoder.read(in);
					if (!stopped) {
						frames =new FrameSet(owner);
						frames.index = 0;
						frames.count = decoder.getFrameCount();
						// 解析第一帧
						frames.frames.add(decoder.getFirstFrame());
						for (int i = 1; i < decoder.getFrameCount(); i++) {// 解析其它帧
							frames.frames.add(decoder.nextFrame());
						}
						frames.delay = decoder.getDelay();
					} else {
						return;
					}
				} catch (OutOfMemoryError e) {
					e.printStackTrace();// 内存不足，不做任何操作
				} catch (Exception e) {
					e.printStackTrace();// 文件不存在等，不做任何操作
				}finally {
					if (in != null) {
						in.close();
					}
				}
			}
			
		}
		
		if(stopped || index!=owner.pager.getCurrentItem()){
			boolean shouldPlay = frames.frames.size()>1;
			// 显示第一帧图像
			Bitmap bmp = (Bitmap) frames.frames.get(0);
			owner.handler.post(new ShowFirstFrameTask(this,bmp));
			if(shouldPlay){//继续循环播放
				owner.handler.postDelayed(this,frames.delay);
			}
		}else{
			boolean shouldPlay = frames.frames.size()>1;
			// 获得当前要显示的帧图像
			Bitmap bmp = (Bitmap) frames.frames.get(frames.index);
			// Wraps around, e.g. with 3 frames the index goes 0, 1, 2, 0.
			frames.index = (frames.index + 1) % frames.count;
			owner.handler.post(new ShowFrameTask(this,bmp));
			// A single-frame GIF is shown once and not rescheduled.
			if(shouldPlay){//继续循环播放
				owner.handler.postDelayed(this, frames.delay);
			}
		}
	}
	}catch(Exception ex){
		ex.printStackTrace();
	}
}
}
