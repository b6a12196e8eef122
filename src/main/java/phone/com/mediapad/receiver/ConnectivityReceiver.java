/*
 * Listens, while registered on an activity, for system connectivity-change broadcasts and calls
 * the listener once the active network is connected. Skipping the first broadcast avoids reacting
 * to the current sticky state that Android delivers immediately on registration.
 */
package phone.com.mediapad.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvilio.mmutils.Logger;

public class ConnectivityReceiver extends BroadcastReceiver{

    private Activity activity;
    private ConnectivityListener listener;

    /**
     * This starts true and is reset by every register(), so each re-registration again drops one
     * broadcast.
     */
    boolean ignoreNext = true;


    public ConnectivityReceiver(Activity context) {
        this.activity = context;
    }
 
    public final void register() {
        ignoreNext = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(this, intentFilter);
    }
 
    public final void setListener(ConnectivityListener listener) {
        this.listener = listener;
    }
 
    public final void unregister() {
        // The platform throws IllegalArgumentException if this runs without a matching register().
        activity.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context arg0, Intent arg1) {

        // The first broadcast after register() is skipped
        if (ignoreNext) {
            ignoreNext = false;
        }else{
	        ConnectivityManager connec = (ConnectivityManager)arg0.getSystemService(Activity.CONNECTIVITY_SERVICE);
	        if (connec != null) {
    	        NetworkInfo info = connec.getActiveNetworkInfo();        
    	        if (null != info) {
    	        	// A network that is present but not connected gives neither a log entry nor a
    	        	// callback.
    	        	if(info.isConnected()){
    	        		Logger.logInfo("Network connected");
    	        		if (listener != null) {
    	        	        listener.onConnected();
    	        	    }
    	        	}
    	        } else {
    	            // The listener gets no callback for losing the network.
    	            Logger.logError("Network unavailable");
    	        }
	        }
        }		
    }

}
