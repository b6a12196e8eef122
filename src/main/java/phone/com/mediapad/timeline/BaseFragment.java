package phone.com.mediapad.timeline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

import phone.com.mediapad.common.Dimens;

public class BaseFragment extends Fragment {
   private boolean delayedReady = false;
   private String title = "";
   protected Context hostActivity;
   private Handler handler = new Handler();
   protected View rootView;
   protected boolean stopped = false;
   protected View titleShadow;
   protected BroadcastReceiver receiver;

   public final String getTitle() {
      return this.title;
   }

   public final void postInit(int delayMillis) {
      this.delayedReady = true;
      this.handler.postDelayed(new ContentRefreshRunnable(this), delayMillis);
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   protected void initTitleBar() {
      this.titleShadow = this.rootView.findViewById(ResourceIds.titlebar_shadow);
      if(this.titleShadow != null) {
         RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.titleShadow.getLayoutParams();
         params.height = Dimens.titleShadowHeight;
         this.titleShadow.setLayoutParams(params);
      }

   }

   protected void onInitView() {
   }

   protected void onInitData() {
   }

   protected void onInitListener() {
   }

   @Override
   public void onActivityCreated(Bundle bundle) {
      super.onActivityCreated(bundle);
      this.initTitleBar();
      this.onInitView();
      this.onInitData();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      this.hostActivity = this.getActivity();
      this.rootView = inflater.inflate(LayoutRes.fragment_model, null);
      return this.rootView;
   }

   @Override
   public void onStart() {
      super.onStart();
   }

   @Override
   public void onStop() {
      this.stopped = true;
      super.onStop();
   }
}
