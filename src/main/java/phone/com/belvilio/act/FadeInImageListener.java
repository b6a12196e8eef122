package phone.com.mediapad.act;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class FadeInImageListener extends com.a.a.b.a.l {
   static final List displayedImages = Collections.synchronizedList(new LinkedList<String>());

   @Override
   public final void a(String imageUri, View view, Bitmap loadedImage) {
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
            com.a.a.b.c.b_2.a(imageView, 500);
            displayedImages.add(imageUri);
         }
      }

   }
}
