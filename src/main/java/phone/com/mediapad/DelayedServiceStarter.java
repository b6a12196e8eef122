package phone.com.mediapad;

import android.content.Intent;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.push.PushConstants;

final class DelayedServiceStarter implements Runnable {

    final MyApp app;


    DelayedServiceStarter(MyApp app){
        this.app = app;
    }

    @Override
    final public void run() {
        // 延迟启动推送服务
        try {
            // An interrupt only cuts the wait short; the service is still started.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Skips starting if a launch intent is already set.
        if (AppConfig.launchIntent == null) {
            // Limited to this package, as PushFetchTask does for its broadcasts; a service intent
            // without package or class is refused on newer systems.
            AppConfig.launchIntent = new Intent(PushConstants.ACTION_PUSH_SERVICE).setPackage(app.getPackageName());
            app.startService(AppConfig.launchIntent);
        }
    }


}
