/*
 * Sets up the process-wide state that the rest of the app reads, when the application object is
 * created. onCreate runs one fixed sequence. It checks the package name, then fills database and
 * context fields and configures the shared config library and push mode. It then stores a long run
 * of scaled screen dimensions into Dimens, picks a typeface from stored preferences and raises a
 * set of AppContext flags. Finally it hands push startup to DelayedServiceStarter on a new thread
 * and initializes the crash handler. All results go into static fields, so other classes read them
 * directly instead of receiving them from this class.
 */
package phone.com.mediapad;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import com.belvilio.mmutils.AppConfig;
import phone.com.mediapad.helper.LayoutScaler;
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

    /**
     * The platform calls this once per process, before it creates any activity, service or
     * receiver, so those components find these static fields already set. The push service start
     * is the one exception: it happens later, on its own thread.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // 包名不符时终止启动
        try {
            // A mismatched package name throws out of onCreate before any state below is set; if
            // the lookup itself fails, it is only logged and startup continues.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The exception is unchecked and is not a NameNotFoundException, so the catch below
            // does not stop it. It leaves onCreate and startup fails.
            if (!packageInfo.packageName.equals("xiaozhong.phone.com.mediapad")) throw new RuntimeException();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Assigned before AppContext.setupDefaults and AppConfig.init run, so if either of them
        // reads DbConfig.DB_NAME it gets this name.
        DbConfig.DB_NAME = "belvilio_phone.db";
        // AppContext.context is assigned before setupDefaults and AppConfig.init, so both run
        // with it already set.
        AppContext.context = this;
        AppContext.appName = "XiongZhong";
        // setupDefaults runs after context and appName are assigned, so it can use both.
        // AppContext.appKey, passed to AppConfig.init on the next line, is read only after
        // setupDefaults returns.
        AppContext.setupDefaults();
        // Fully qualified because the imported com.belvilio.mmutils.AppConfig takes the simple
        // name in this file. Runs before the reads of AppConfig.instancePrefs further down.
        AppConfig.init(this, phone.com.mediapad.AppConfig.debug, AppContext.appKey, "", "xiaozhong_cms");
        // Registers PushAct as the push target class with push mode on. This happens well before
        // the push service starts, because DelayedServiceStarter sleeps 5000 ms before it calls
        // startService.
        AppConfig.setPushConfig(PushAct.class, PushConstants.modeOn);

        // 适配不同的屏幕分辨率
        Dimens.dimenA = LayoutScaler.scale(720);
        // Fields with equal inputs are still independent; changing one number changes only that
        // field. Values are computed once per process start.
        Dimens.dimenB = LayoutScaler.scale(720);
        // No line in this block reads a value set by another line in it; each one passes a literal
        // to LayoutScaler.scale. To change a size, edit its number here, since Dimens gets no
        // other value for it in this file.
        Dimens.dimenC = LayoutScaler.scale(100);
        Dimens.dimenD = LayoutScaler.scale(36);
        Dimens.dimenE = LayoutScaler.scale(248);
        Dimens.dimenF = LayoutScaler.scale(68);
        Dimens.dimenG = LayoutScaler.scale(41);
        Dimens.dimenH = LayoutScaler.scale(41);
        Dimens.dimenI = LayoutScaler.scale(50);
        Dimens.dimenJ = LayoutScaler.scale(50);
        Dimens.dimenK = LayoutScaler.scale(50);
        Dimens.dimenL = LayoutScaler.scale(50);
        Dimens.dimenP = LayoutScaler.scale(100);
        Dimens.dimenQ = LayoutScaler.scale(100);
        Dimens.dimenR = LayoutScaler.scale(12);
        Dimens.dimenM = LayoutScaler.scale(43);
        Dimens.dimenN = LayoutScaler.scale(43);
        Dimens.dimenO = LayoutScaler.scale(25);
        Dimens.dimenS = LayoutScaler.scale(42);
        Dimens.dimenT = LayoutScaler.scale(38);
        Dimens.dimenU = LayoutScaler.scale(8);
        Dimens.dimenV = LayoutScaler.scale(8);
        Dimens.dimenW = LayoutScaler.scale(16);
        Dimens.dimenX = LayoutScaler.scale(40);
        Dimens.dimenY = LayoutScaler.scale(40);
        Dimens.dimenZ = LayoutScaler.scale(40);
        Dimens.dimenAUpper = LayoutScaler.scale(40);
        Dimens.dimenBUpper = LayoutScaler.scale(25);
        Dimens.dimenCUpper = LayoutScaler.scale(25);
        Dimens.dimenDUpper = LayoutScaler.scale(15);
        Dimens.dimenYUpper = LayoutScaler.scale(180);
        Dimens.dimenZUpper = LayoutScaler.scale(80);
        Dimens.dimenAa = LayoutScaler.scale(60);
        Dimens.dimenAb = LayoutScaler.scale(100);
        Dimens.dimenAc = LayoutScaler.scale(8);
        Dimens.dimenAd = LayoutScaler.scale(80);
        Dimens.dimenAe = LayoutScaler.scale(45);
        Dimens.dimenAf = LayoutScaler.scale(35);
        Dimens.dimenAg = LayoutScaler.scale(24);
        Dimens.dimenAh = LayoutScaler.scale(36);
        Dimens.dimenAi = LayoutScaler.scale(30);
        Dimens.dimenAj = LayoutScaler.scale(196);
        Dimens.dimenAk = LayoutScaler.scale(54);
        Dimens.dimenAl = LayoutScaler.scale(45);
        Dimens.dimenAm = LayoutScaler.scale(18);
        Dimens.dimenAn = LayoutScaler.scale(400);
        Dimens.dimenEUpper = LayoutScaler.scale(168);
        Dimens.dimenFUpper = LayoutScaler.scale(260);
        Dimens.dimenGUpper = LayoutScaler.scale(260);
        Dimens.dimenHUpper = LayoutScaler.scale(60);
        Dimens.dimenIUpper = LayoutScaler.scale(18);
        Dimens.dimenJUpper = LayoutScaler.scale(36);
        Dimens.dimenKUpper = LayoutScaler.scale(50);
        Dimens.dimenLUpper = LayoutScaler.scale(30);
        Dimens.dimenMUpper = LayoutScaler.scale(100);
        Dimens.dimenNUpper = LayoutScaler.scale(10);
        Dimens.dimenOUpper = LayoutScaler.scale(50);
        Dimens.dimenPUpper = LayoutScaler.scale(100);
        Dimens.dimenQUpper = LayoutScaler.scale(24);
        Dimens.dimenRUpper = LayoutScaler.scale(50);
        Dimens.dimenSUpper = LayoutScaler.scale(40);
        Dimens.dimenTUpper = LayoutScaler.scale(60);
        Dimens.dimenUUpper = LayoutScaler.scale(35);
        Dimens.dimenVUpper = LayoutScaler.scale(72);
        Dimens.dimenXUpper = LayoutScaler.scale(100);
        Dimens.dimenWUpper = LayoutScaler.scale(135);
        Dimens.dimenAo = LayoutScaler.scale(60);
        Dimens.dimenAp = LayoutScaler.scale(20);
        Dimens.dimenAq = LayoutScaler.scale(60);
        Dimens.dimenAr = LayoutScaler.scale(24);
        Dimens.dimenAs = LayoutScaler.scale(30);
        Dimens.dimenAt = LayoutScaler.scale(12);
        Dimens.dimenAu = LayoutScaler.scale(8);
        Dimens.dimenAv = LayoutScaler.scale(32);
        Dimens.dimenAw = LayoutScaler.scale(15);
        Dimens.dimenAx = LayoutScaler.scale(550);
        Dimens.dimenAy = LayoutScaler.scale(446);
        Dimens.dimenAz = LayoutScaler.scale(60);
        Dimens.dimenAA = LayoutScaler.scale(100);
        Dimens.dimenAB = LayoutScaler.scale(40);
        Dimens.dimenAC = LayoutScaler.scale(38);
        Dimens.dimenAD = LayoutScaler.scale(40);
        Dimens.dimenAE = LayoutScaler.scale(12);
        Dimens.dimenAF = LayoutScaler.scale(25);
        Dimens.dimenAG = LayoutScaler.scale(150);
        Dimens.dimenAH = LayoutScaler.scale(72);
        Dimens.dimenAI = LayoutScaler.scale(68);
        Dimens.dimenAJ = LayoutScaler.scale(30);
        Dimens.dimenAK = LayoutScaler.scale(12);
        Dimens.dimenAL = LayoutScaler.scale(36);
        Dimens.dimenAM = LayoutScaler.scale(265);
        Dimens.dimenAN = LayoutScaler.scale(100);
        Dimens.dimenAO = LayoutScaler.scale(20);
        Dimens.dimenAP = LayoutScaler.scale(24);
        Dimens.dimenAQ = LayoutScaler.scale(36);
        Dimens.dimenAR = LayoutScaler.scale(40);
        Dimens.dimenAS = LayoutScaler.scale(38);
        Dimens.dimenAT = LayoutScaler.scale(120);
        Dimens.dimenAU = LayoutScaler.scale(500);
        Dimens.dimenAV = LayoutScaler.scale(30);
        Dimens.dimenAW = LayoutScaler.scale(35);
        Dimens.dimenAX = LayoutScaler.scale(34);
        Dimens.dimenAY = LayoutScaler.scale(42);
        Dimens.dimenAZ = LayoutScaler.scale(34);
        Dimens.dimenBa = LayoutScaler.scale(38);
        Dimens.dimenBb = LayoutScaler.scale(36);
        Dimens.dimenBc = LayoutScaler.scale(52);
        Dimens.dimenBd = LayoutScaler.scale(50);
        Dimens.dimenBe = LayoutScaler.scale(62);
        Dimens.dimenBf = LayoutScaler.scale(60);
        // From here the fields have descriptive names instead of letters. Any code that reads a
        // Dimens field before onCreate reaches its line sees the field's earlier value, not the
        // scaled one.
        Dimens.headerOffset = LayoutScaler.scale(100);
        Dimens.titleShadowHeight = LayoutScaler.scale(8);
        Dimens.tipsTextSize = LayoutScaler.scale(24);
        Dimens.lastUpdatedTextSize = LayoutScaler.scale(20);
        Dimens.tipsMarginTop = LayoutScaler.scale(10);
        Dimens.tipsMarginBottom = LayoutScaler.scale(10);
        Dimens.iconSize = LayoutScaler.scale(40);
        Dimens.cancelTextSize = LayoutScaler.scale(34);
        Dimens.chooseTipHeight = LayoutScaler.scale(100);
        Dimens.itemHeight = LayoutScaler.scale(100);
        Dimens.textPaddingLeft = LayoutScaler.scale(45);
        Dimens.titleBarHeight = LayoutScaler.scale(100);
        Dimens.titleTextSize = LayoutScaler.scale(36);
        Dimens.menuIconWidth = LayoutScaler.scale(41);
        Dimens.menuIconHeight = LayoutScaler.scale(41);
        Dimens.backIconWidth = LayoutScaler.scale(43);
        Dimens.backIconHeight = LayoutScaler.scale(43);
        Dimens.settingIconWidth = LayoutScaler.scale(40);
        Dimens.settingIconHeight = LayoutScaler.scale(40);
        Dimens.leftActionPadding = LayoutScaler.scale(25);
        Dimens.rightActionPadding = LayoutScaler.scale(25);
        Dimens.switchWidth = LayoutScaler.scale(100);
        Dimens.switchHeight = LayoutScaler.scale(50);
        Dimens.cellContentWidth = LayoutScaler.scale(360);
        Dimens.cellContentMarginRight = LayoutScaler.scale(48);
        Dimens.shareTextSize = LayoutScaler.scale(32);
        Dimens.sharePadding = LayoutScaler.scale(20);
        Dimens.shareBoxWidth = LayoutScaler.scale(680);
        Dimens.shareBoxHeight = LayoutScaler.scale(400);
        Dimens.shareBoxMargin = LayoutScaler.scale(20);
        Dimens.toastWidth = LayoutScaler.scale(400);
        Dimens.toastHeight = LayoutScaler.scale(100);
        Dimens.toastTextSize = LayoutScaler.scale(30);
        Dimens.toastTextMargin = LayoutScaler.scale(20);
        Dimens.toastIconLeftMargin = LayoutScaler.scale(30);
        Dimens.testingIconWidth = LayoutScaler.scale(50);
        Dimens.testingIconHeight = LayoutScaler.scale(50);
        Dimens.clearIconWidth = LayoutScaler.scale(50);
        Dimens.clearIconHeight = LayoutScaler.scale(50);
        Dimens.downloadedIconWidth = LayoutScaler.scale(50);
        Dimens.downloadedIconHeight = LayoutScaler.scale(50);
        Dimens.feedbackContainerLeftMargin = LayoutScaler.scale(30);
        Dimens.feedbackContainerRightMargin = LayoutScaler.scale(30);
        Dimens.feedbackContainerTopMargin = LayoutScaler.scale(30);
        Dimens.feedbackContentHeight = LayoutScaler.scale(300);
        Dimens.feedbackContentPadding = LayoutScaler.scale(10);
        Dimens.feedbackInputTextSize = LayoutScaler.scale(30);
        Dimens.feedbackInputPadding = LayoutScaler.scale(20);
        Dimens.feedbackSendButtonWidth = LayoutScaler.scale(660);
        Dimens.feedbackSendButtonHeight = LayoutScaler.scale(90);
        Dimens.feedbackSendTextSize = LayoutScaler.scale(32);
        Dimens.feedbackActionTopMargin = LayoutScaler.scale(30);
        Dimens.feedbackDetailWidth = LayoutScaler.scale(660);
        Dimens.feedbackDetailHeight = LayoutScaler.scale(90);
        Dimens.feedbackDetailImageWidth = LayoutScaler.scale(50);
        Dimens.feedbackDetailImageHeight = LayoutScaler.scale(50);
        Dimens.feedbackDetailTextWidth = LayoutScaler.scale(560);
        Dimens.feedbackDetailTextSize = LayoutScaler.scale(28);
        // Zero still goes through LayoutScaler.scale rather than being stored as a literal. The
        // field therefore holds whatever scale returns for 0.
        Dimens.messageTitleBarTopMargin = LayoutScaler.scale(0);
        Dimens.messageBackLeftMargin = LayoutScaler.scale(25);
        Dimens.messageBackWidth = LayoutScaler.scale(43);
        Dimens.messageBackHeight = LayoutScaler.scale(43);
        Dimens.messageDeleteRightMargin = LayoutScaler.scale(25);
        Dimens.messageDeleteWidth = LayoutScaler.scale(43);
        Dimens.messageDeleteHeight = LayoutScaler.scale(43);
        Dimens.messageTitleTextSize = LayoutScaler.scale(36);
        Dimens.messageDividerHeight = LayoutScaler.scale(2);
        Dimens.messageListTopMargin = LayoutScaler.scale(0);
        Dimens.messageDetailPadding = LayoutScaler.scale(30);
        Dimens.messageDetailTextSize = LayoutScaler.scale(30);
        Dimens.bgIconWidth = LayoutScaler.scale(200);
        Dimens.bgIconHeight = LayoutScaler.scale(200);
        Dimens.bgIconLeftMargin = LayoutScaler.scale(0);
        Dimens.containerSideMargin = LayoutScaler.scale(30);
        Dimens.containerTopMargin = LayoutScaler.scale(30);
        Dimens.loginTextSize = LayoutScaler.scale(30);
        Dimens.usernameTipBottomMargin = LayoutScaler.scale(20);
        Dimens.submitButtonHeight = LayoutScaler.scale(90);
        Dimens.submitButtonTopMargin = LayoutScaler.scale(40);
        Dimens.editHeight = LayoutScaler.scale(90);
        Dimens.editPadding = LayoutScaler.scale(20);
        Dimens.shareCellMargin = LayoutScaler.scale(30);
        Dimens.shareCellBottomPadding = LayoutScaler.scale(20);
        Dimens.shareCellTitleLeftMargin = LayoutScaler.scale(48);
        Dimens.shareCellSubTitleTopMargin = LayoutScaler.scale(10);
        Dimens.shareCellSubTitleBottomMargin = LayoutScaler.scale(10);
        Dimens.shareCellDescLeftMargin = LayoutScaler.scale(20);
        Dimens.shareCellDescRightMargin = LayoutScaler.scale(48);
        Dimens.toolbarIconSize = LayoutScaler.scale(50);
        Dimens.toolbarButtonSize = LayoutScaler.scale(100);
        Dimens.errorTipWidth = LayoutScaler.scale(200);
        Dimens.errorTipHeight = LayoutScaler.scale(200);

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
                // Reached only when fontName is not empty and the matching .ttf file existed when
                // the check above ran. AppContext.selectedFont keeps the stored choice in this
                // branch.
                AppContext.typeface = Typeface.createFromFile(AppContext.fontDir + fontName + ".ttf");
            }
        } else {
            // 默认字体
            AppContext.typeface = Typeface.DEFAULT;
        }

        // These flags are set to true on every start, whatever value they held before.
        AppContext.flagC = true;
        // Each flag gets its own assignment. Adding or dropping a flag here changes only that one
        // field, because nothing else in onCreate reads them.
        AppContext.flagD = true;
        AppContext.flagE = true;
        AppContext.flagF = true;
        AppContext.flagG = true;
        AppContext.flagH = true;
        AppContext.flagI = true;
        AppContext.flagJ = true;
        AppContext.flagK = true;
        AppContext.flagL = true;


        // Set after AppConfig.init and setupDefaults have returned. Anything those calls read from
        // Defaults.empty during startup sees the value it held before this line.
        Defaults.empty = "";

        // Push startup runs on its own thread because it sleeps 5 s first; onCreate returns
        // without waiting for it.
        new Thread(new DelayedServiceStarter(this)).start();

        // Initialized last, so an exception thrown earlier in onCreate, including the package
        // check, occurs before crashHandler.init runs.
        CrashHandler crashHandler = CrashHandler.getInstance();
        // Passed getApplicationContext(), which for an Application refers to this same application
        // object. init runs only after the push thread has started, so it runs during that
        // thread's 5000 ms sleep.
        crashHandler.init(getApplicationContext());

    }

}
