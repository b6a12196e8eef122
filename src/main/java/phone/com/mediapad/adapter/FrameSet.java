/*
 * Holds decoded GIF frames as Bitmaps, with their shared delay, the index of the next frame and
 * the frame count.
 */
package phone.com.mediapad.adapter;

import java.util.ArrayList;

final class FrameSet{
public FrameSet(PicturePagerAdapter adapter){owner=adapter;
frames=new ArrayList();
delay=0;
index=0;
count=0;
}
final PicturePagerAdapter owner;
ArrayList frames;
int delay,index,count;
}
