package phone.com.mediapad.timeline;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.belvilio.mmutils.BitmapCallback;
import com.belvilio.mmutils.share.WeiboHelper;

import phone.com.mediapad.act.MainActivity;

final class AvatarLoadListener implements BitmapCallback {
   final SettingFragment host;

   AvatarLoadListener(SettingFragment host) {
      this.host = host;
   }

   @Override
   public final void onBitmapLoaded(Bitmap bitmap, String tag) {
      ImageView view = (ImageView)this.host.scrollView.findViewWithTag(tag);
      if(MainActivity.instance != null && MainActivity.instance.getShareManager() != null) {
         MainActivity.instance.getShareManager();
         if(WeiboHelper.isTokenValid() && view != null && bitmap != null && !bitmap.isRecycled()) {
            bitmap.setDensity(160);
            view.setBackgroundDrawable(new BitmapDrawable(bitmap));
            view.setVisibility(View.VISIBLE);
         }
      }

   }
}
