/*
 * Holds one decoded canvas bitmap with its delay in milliseconds, plus the decoder that produced
 * it.
 */
package phone.com.mediapad.helper;

import android.graphics.Bitmap;

final class GifFrame
{
  final GifDecoder decoder;
  public Bitmap bitmap;
  public int delay;
  
  public GifFrame(GifDecoder decoder, Bitmap bitmap, int del)
  {
    this.decoder = decoder;
    this.bitmap = bitmap;
    this.delay = del;
  }
}
