/*
 * Image loading listener that fades an image in the first time its URI finishes loading. Later
 * loads of the same URI show without animation.
 */
package phone.com.mediapad.act;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class FadeInImageListener extends SimpleImageLoadingListener {
   /**
    * Static and synchronized, so every instance and every loader thread shares one record of URIs
    * already shown. No entry is removed in the shown code.
    */
   static final List displayedImages = Collections.synchronizedList(new LinkedList<String>());

   @Override
   public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
      // A failed load leaves the URI unrecorded, so its next successful load still fades in.
      if(loadedImage != null) {
         ImageView imageView = (ImageView)view;
         boolean firstDisplay;
         if(!displayedImages.contains(imageUri)) {
            firstDisplay = true;
         } else {
            firstDisplay = false;
         }

         // Fade in only the first time an image is shown
         if(firstDisplay) {
            // The fade lasts 500 ms.
            FadeInBitmapDisplayer.animate(imageView, 500);
            displayedImages.add(imageUri);
         }
      }

   }
}
