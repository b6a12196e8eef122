/*
 * Installs a process-wide uncaught-exception handler that finishes MainActivity.instance, if set,
 * and then passes the exception to the handler that was installed before it. The single instance
 * is created eagerly. init stores the context, saves the previous default handler and registers
 * this one.
 */
package phone.com.mediapad.helper;

import android.content.Context;

import com.belvilio.mmutils.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import phone.com.mediapad.act.MainActivity;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private Map deviceInfo;
    private DateFormat dateFormat;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Map logInfo;
    private Context context;

    static {
        CrashHandler.instance = new CrashHandler();
    }

    private CrashHandler() {
        super();
        this.deviceInfo = new HashMap();
        this.logInfo = new HashMap();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    }

    public static CrashHandler getInstance() {
        return CrashHandler.instance;
    }

    /**
     * Must run once, before any crash: a second call would save this handler as its own
     * predecessor.
     */
    public final void init(final Context context) {
        this.context = context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public final void uncaughtException(final Thread thread, final Throwable ex) {
        try {
            if(MainActivity.instance != null) {
                MainActivity.instance.finish();
            }
        }
        catch(Exception e) {
            Logger.logException("error : ", e);
        }

        // Runs even when finishing the activity fails, so the previous handler still receives the
        // crash.
        this.defaultHandler.uncaughtException(thread, ex);
    }
}
