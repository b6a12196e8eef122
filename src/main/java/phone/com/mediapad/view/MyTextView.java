/*
 * A TextView that applies the typeface held in AppContext, with the declared text style, when it
 * is created and again before every draw, and binds text through WeiboLinkifier. Callers set the
 * link flags with enableLinks and setLinkVisible before calling bindText or bindSpannable, because
 * both flags are read at bind time. When the bound text holds both a '[' and a ']', a bind call
 * keeps the handler and spannable, makes an AnimationStarter, starts an EmotionLoader on a new
 * thread and returns true. Otherwise it returns false and nothing runs in the background.
 */
package phone.com.mediapad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.weibo.WeiboLinkifier;

public class MyTextView extends TextView {
    boolean enabled;
    boolean linkVisible;
    boolean linksEnabled;
    Context context;
    SpannableString spannable;
    Handler handler;
    float lineSpacing;
    Oauth2AccessToken accessToken;
    ViewGroup container;
    String groupName;
    ArrayList spanList;
    AnimationStarter helper;
    /**
     * Created once when the class loads and shared by every instance; a cached pool reuses idle
     * threads and grows as needed.
     */
    static ExecutorService executor;
    boolean highlight;
    private int textStyle;

    static
    {
        executor = Executors.newCachedThreadPool();
    }

    public MyTextView(Context context)
    {
        super(context);
        enabled = false;
        linksEnabled = false;
        linkVisible = false;
        spanList = null;
        textStyle = 0;
        highlight = false;
        this.context = context;
        setIncludeFontPadding(false);
        setTypeface(AppContext.typeface, textStyle);
        spanList = new ArrayList();
    }

    public MyTextView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        enabled = false;
        linksEnabled = false;
        linkVisible = false;
        spanList = null;
        textStyle = 0;
        highlight = false;
        this.context = context;
        setIncludeFontPadding(false);
        // Reads the integer textStyle attribute from the Android namespace, keeping 0 (normal)
        // when the attribute is absent; the three constructors repeat the same setup.
        if(attributeset != null)
            textStyle = attributeset.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", 0);
        setTypeface(AppContext.typeface, textStyle);
        spanList = new ArrayList();
    }

    public MyTextView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        enabled = false;
        linksEnabled = false;
        linkVisible = false;
        spanList = null;
        textStyle = 0;
        highlight = false;
        this.context = context;
        setIncludeFontPadding(false);
        if(attributeset != null)
            textStyle = attributeset.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", 0);
        setTypeface(AppContext.typeface, textStyle);
        spanList = new ArrayList();
    }

    private void startLoading(SpannableString spannablestring, String s)
    {
        spannable = spannablestring;
        // Each call starts a fresh Thread rather than using the shared executor.
        new Thread(new EmotionLoader(this, s)).start();
    }

    public final void enable()
    {
        enabled = true;
    }

    public final void setLinkVisible(boolean flag)
    {
        linkVisible = flag;
    }

    public final boolean bindSpannable(Handler handler1, SpannableString spannablestring, String s, Oauth2AccessToken oauth2accesstoken, ViewGroup viewgroup, String s1, boolean flag)
    {
        (new WeiboLinkifier(viewgroup, s1, flag)).linkify(context, this, spannablestring, linksEnabled, linkVisible);
        groupName = s1;
        highlight = flag;
        container = viewgroup;
        accessToken = oauth2accesstoken;
        spanList = new ArrayList();
        // Both brackets only need to occur somewhere in s, in any order, so "a]b[c" also starts
        // loading. Linkify has already run above, so links are applied even when false is
        // returned.
        if(s.indexOf("[") != -1 && s.indexOf("]") != -1)
        {
            handler = handler1;
            helper = new AnimationStarter(this);
            startLoading(spannablestring, s);
            return true;
        } else
        {
            return false;
        }
    }

    public final boolean bindText(Handler handler1, String s, Oauth2AccessToken oauth2accesstoken, ViewGroup viewgroup, String s1, boolean flag)
    {
        (new WeiboLinkifier(viewgroup, s1, flag)).linkify(context, this, new SpannableString(s), linksEnabled, linkVisible);
        groupName = s1;
        container = viewgroup;
        highlight = flag;
        accessToken = oauth2accesstoken;
        spanList = new ArrayList();
        if(s.indexOf("[") != -1 && s.indexOf("]") != -1)
        {
            // A second SpannableString is built from s here; the one passed to linkify above is
            // not kept.
            SpannableString spannablestring = new SpannableString(s);
            handler = handler1;
            helper = new AnimationStarter(this);
            startLoading(spannablestring, s);
            return true;
        } else
        {
            return false;
        }
    }

    public final void enableLinks()
    {
        linksEnabled = true;
    }

    protected void onDraw(Canvas canvas)
    {
        // The typeface is reset with the stored style before each draw, so a typeface set
        // elsewhere is replaced on the next frame.
        setTypeface(AppContext.typeface, textStyle);
        super.onDraw(canvas);
    }

    public void setLineSpacing(float f, float f1)
    {
        super.setLineSpacing(f, f1);
        // Only the additive spacing is kept; the multiplier is passed on but not stored.
        lineSpacing = f;
    }

    public void setTextSize(float f)
    {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value is taken as raw pixels, not the
        // default scaled sp: setTextSize(24) means 24 px on every density.
        super.setTextSize(0, f);
    }

}
