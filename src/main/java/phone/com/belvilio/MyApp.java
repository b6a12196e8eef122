package phone.com.mediapad;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.DisplayUtil;
import com.belvilio.mmutils.config.Defaults;
import com.belvilio.mmutils.push.PushConstants;

import java.io.File;

import phone.com.mediapad.act.PushAct;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.common.Dimens;
import phone.com.mediapad.database.DbConfig;
import phone.com.mediapad.helper.CrashHandler;

/**
 * Application entry point; onCreate fills the static state in AppContext, Dimens and AppConfig
 * that the rest of the app reads.
 */
public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // 包名不符时终止启动
        try {
            // A mismatched package name throws out of onCreate before any state below is set; if
            // the lookup itself fails, it is only logged and startup continues.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (!packageInfo.packageName.equals("xiaozhong.phone.com.mediapad")) throw new RuntimeException();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DbConfig.DB_NAME = "belvilio_phone.db";
        // AppContext.application is assigned before setupDefaults and AppConfig.init, so both run
        // with it already set.
        AppContext.application = this;
        AppContext.appName = "XiongZhong";
        AppContext.setupDefaults();
        // Fully qualified because the imported com.belvilio.mmutils.AppConfig takes the simple
        // name in this file. Runs before the reads of AppConfig.instancePrefs further down.
        AppConfig.init(this, phone.com.mediapad.AppConfig.debug, AppContext.appKey, "", "xiaozhong_cms");
        AppConfig.setPushConfig(PushAct.class, PushConstants.modeOn);

        // 适配不同的屏幕分辨率
        Dimens.dimenA = DisplayUtil.scaleForScreen(720);
        // Fields with equal inputs are still independent; changing one number changes only that
        // field. Values are computed once per process start.
        Dimens.dimenB = DisplayUtil.scaleForScreen(720);
        Dimens.dimenC = DisplayUtil.scaleForScreen(100);
        Dimens.dimenD = DisplayUtil.scaleForScreen(36);
        Dimens.dimenE = DisplayUtil.scaleForScreen(248);
        Dimens.dimenF = DisplayUtil.scaleForScreen(68);
        Dimens.dimenG = DisplayUtil.scaleForScreen(41);
        Dimens.dimenH = DisplayUtil.scaleForScreen(41);
        Dimens.dimenI = DisplayUtil.scaleForScreen(50);
        Dimens.dimenJ = DisplayUtil.scaleForScreen(50);
        Dimens.dimenK = DisplayUtil.scaleForScreen(50);
        Dimens.dimenL = DisplayUtil.scaleForScreen(50);
        Dimens.dimenP = DisplayUtil.scaleForScreen(100);
        Dimens.dimenQ = DisplayUtil.scaleForScreen(100);
        Dimens.dimenR = DisplayUtil.scaleForScreen(12);
        Dimens.dimenM = DisplayUtil.scaleForScreen(43);
        Dimens.dimenN = DisplayUtil.scaleForScreen(43);
        Dimens.dimenO = DisplayUtil.scaleForScreen(25);
        Dimens.dimenS = DisplayUtil.scaleForScreen(42);
        Dimens.dimenT = DisplayUtil.scaleForScreen(38);
        Dimens.dimenU = DisplayUtil.scaleForScreen(8);
        Dimens.dimenV = DisplayUtil.scaleForScreen(8);
        Dimens.dimenW = DisplayUtil.scaleForScreen(16);
        Dimens.dimenX = DisplayUtil.scaleForScreen(40);
        Dimens.dimenY = DisplayUtil.scaleForScreen(40);
        Dimens.dimenZ = DisplayUtil.scaleForScreen(40);
        Dimens.dimenAUpper = DisplayUtil.scaleForScreen(40);
        Dimens.dimenBUpper = DisplayUtil.scaleForScreen(25);
        Dimens.dimenCUpper = DisplayUtil.scaleForScreen(25);
        Dimens.dimenDUpper = DisplayUtil.scaleForScreen(15);
        Dimens.dimenYUpper = DisplayUtil.scaleForScreen(180);
        Dimens.dimenZUpper = DisplayUtil.scaleForScreen(80);
        Dimens.dimenAa = DisplayUtil.scaleForScreen(60);
        Dimens.dimenAb = DisplayUtil.scaleForScreen(100);
        Dimens.dimenAc = DisplayUtil.scaleForScreen(8);
        Dimens.dimenAd = DisplayUtil.scaleForScreen(80);
        Dimens.dimenAe = DisplayUtil.scaleForScreen(45);
        Dimens.dimenAf = DisplayUtil.scaleForScreen(35);
        Dimens.dimenAg = DisplayUtil.scaleForScreen(24);
        Dimens.dimenAh = DisplayUtil.scaleForScreen(36);
        Dimens.dimenAi = DisplayUtil.scaleForScreen(30);
        Dimens.dimenAj = DisplayUtil.scaleForScreen(196);
        Dimens.dimenAk = DisplayUtil.scaleForScreen(54);
        Dimens.dimenAl = DisplayUtil.scaleForScreen(45);
        Dimens.dimenAm = DisplayUtil.scaleForScreen(18);
        Dimens.dimenAn = DisplayUtil.scaleForScreen(400);
        Dimens.dimenEUpper = DisplayUtil.scaleForScreen(168);
        Dimens.dimenFUpper = DisplayUtil.scaleForScreen(260);
        Dimens.dimenGUpper = DisplayUtil.scaleForScreen(260);
        Dimens.dimenHUpper = DisplayUtil.scaleForScreen(60);
        Dimens.dimenIUpper = DisplayUtil.scaleForScreen(18);
        Dimens.dimenJUpper = DisplayUtil.scaleForScreen(36);
        Dimens.dimenKUpper = DisplayUtil.scaleForScreen(50);
        Dimens.dimenLUpper = DisplayUtil.scaleForScreen(30);
        Dimens.dimenMUpper = DisplayUtil.scaleForScreen(100);
        Dimens.dimenNUpper = DisplayUtil.scaleForScreen(10);
        Dimens.dimenOUpper = DisplayUtil.scaleForScreen(50);
        Dimens.dimenPUpper = DisplayUtil.scaleForScreen(100);
        Dimens.dimenQUpper = DisplayUtil.scaleForScreen(24);
        Dimens.dimenRUpper = DisplayUtil.scaleForScreen(50);
        Dimens.dimenSUpper = DisplayUtil.scaleForScreen(40);
        Dimens.dimenTUpper = DisplayUtil.scaleForScreen(60);
        Dimens.dimenUUpper = DisplayUtil.scaleForScreen(35);
        Dimens.dimenVUpper = DisplayUtil.scaleForScreen(72);
        Dimens.dimenXUpper = DisplayUtil.scaleForScreen(100);
        Dimens.dimenWUpper = DisplayUtil.scaleForScreen(135);
        Dimens.dimenAo = DisplayUtil.scaleForScreen(60);
        Dimens.dimenAp = DisplayUtil.scaleForScreen(20);
        Dimens.dimenAq = DisplayUtil.scaleForScreen(60);
        Dimens.dimenAr = DisplayUtil.scaleForScreen(24);
        Dimens.dimenAs = DisplayUtil.scaleForScreen(30);
        Dimens.dimenAt = DisplayUtil.scaleForScreen(12);
        Dimens.dimenAu = DisplayUtil.scaleForScreen(8);
        Dimens.dimenAv = DisplayUtil.scaleForScreen(32);
        Dimens.dimenAw = DisplayUtil.scaleForScreen(15);
        Dimens.dimenAx = DisplayUtil.scaleForScreen(550);
        Dimens.dimenAy = DisplayUtil.scaleForScreen(446);
        Dimens.dimenAz = DisplayUtil.scaleForScreen(60);
        Dimens.dimenAA = DisplayUtil.scaleForScreen(100);
        Dimens.dimenAB = DisplayUtil.scaleForScreen(40);
        Dimens.dimenAC = DisplayUtil.scaleForScreen(38);
        Dimens.dimenAD = DisplayUtil.scaleForScreen(40);
        Dimens.dimenAE = DisplayUtil.scaleForScreen(12);
        Dimens.dimenAF = DisplayUtil.scaleForScreen(25);
        Dimens.dimenAG = DisplayUtil.scaleForScreen(150);
        Dimens.dimenAH = DisplayUtil.scaleForScreen(72);
        Dimens.dimenAI = DisplayUtil.scaleForScreen(68);
        Dimens.dimenAJ = DisplayUtil.scaleForScreen(30);
        Dimens.dimenAK = DisplayUtil.scaleForScreen(12);
        Dimens.dimenAL = DisplayUtil.scaleForScreen(36);
        Dimens.dimenAM = DisplayUtil.scaleForScreen(265);
        Dimens.dimenAN = DisplayUtil.scaleForScreen(100);
        Dimens.dimenAO = DisplayUtil.scaleForScreen(20);
        Dimens.dimenAP = DisplayUtil.scaleForScreen(24);
        Dimens.dimenAQ = DisplayUtil.scaleForScreen(36);
        Dimens.dimenAR = DisplayUtil.scaleForScreen(40);
        Dimens.dimenAS = DisplayUtil.scaleForScreen(38);
        Dimens.dimenAT = DisplayUtil.scaleForScreen(120);
        Dimens.dimenAU = DisplayUtil.scaleForScreen(500);
        Dimens.dimenAV = DisplayUtil.scaleForScreen(30);
        Dimens.dimenAW = DisplayUtil.scaleForScreen(35);
        Dimens.dimenAX = DisplayUtil.scaleForScreen(34);
        Dimens.dimenAY = DisplayUtil.scaleForScreen(42);
        Dimens.dimenAZ = DisplayUtil.scaleForScreen(34);
        Dimens.dimenBa = DisplayUtil.scaleForScreen(38);
        Dimens.dimenBb = DisplayUtil.scaleForScreen(36);
        Dimens.dimenBc = DisplayUtil.scaleForScreen(52);
        Dimens.dimenBd = DisplayUtil.scaleForScreen(50);
        Dimens.dimenBe = DisplayUtil.scaleForScreen(62);
        Dimens.dimenBf = DisplayUtil.scaleForScreen(60);

        // 恢复用户选择的字体
        AppContext.selectedFont = AppConfig.instancePrefs.getString("selected_font", AppContext.defaultFont);
        // An empty name, the default here, counts the same as a missing font file below.
        String fontName = AppConfig.instancePrefs.getString("selected_fontname", "");

        // A custom font is used only when both a stored name and its .ttf file in fontDir exist;
        // otherwise the system default typeface is used.
        if (!AppContext.defaultFont.equals(AppContext.selectedFont)) {
            if ("".equals(fontName) || !(new File(AppContext.fontDir, fontName + ".ttf")).exists()) {
                // Only the in-memory choice is reset; the stored preferences keep their values, so
                // the check repeats on the next start.
                AppContext.selectedFont = AppContext.defaultFont; // 容错
                AppContext.typeface = Typeface.DEFAULT;

            } else {
                AppContext.typeface = Typeface.createFromFile(AppContext.fontDir + fontName + ".ttf");
            }
        } else {
            // 默认字体
            AppContext.typeface = Typeface.DEFAULT;
        }

        // These flags are set to true on every start, whatever value they held before.
        AppContext.flagC = true;
        AppContext.flagD = true;
        AppContext.flagE = true;
        AppContext.flagF = true;
        AppContext.flagG = true;
        AppContext.flagH = true;
        AppContext.flagI = true;
        AppContext.flagJ = true;
        AppContext.flagK = true;
        AppContext.flagL = true;


        Defaults.empty = "";

        // Push startup runs on its own thread because it sleeps 5 s first; onCreate returns
        // without waiting for it.
        new Thread(new DelayedServiceStarter(this)).start();

        // Initialized last, so an exception thrown earlier in onCreate, including the package
        // check, occurs before crashHandler.init runs.
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());

    }

}
