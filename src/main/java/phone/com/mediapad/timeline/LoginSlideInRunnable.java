/*
 * Posted by animateLoginIn 10 ms after it hides the login button. It loads login_right_in from the
 * host activity, starts it on the button and makes the button visible.
 */
package phone.com.mediapad.timeline;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.resource.AnimRes;

final class LoginSlideInRunnable implements Runnable
{
    private final boolean slideIn = true;
    final CategoryFragment fragment;
    
    LoginSlideInRunnable(CategoryFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public final void run()
    {
        Animation anim;
        if (slideIn)
        {
            anim = AnimationUtils.loadAnimation(fragment.hostActivity, AnimRes.login_right_in);
            fragment.loginButton.startAnimation(anim);
        }
        else
        {
            anim = AnimationUtils.loadAnimation(fragment.hostActivity, AnimRes.login_left_in);
            fragment.loginButton.startAnimation(anim);
        }
        
        // Visibility is restored after the animation starts, so the button reappears already
        // animating in.
        fragment.loginButton.setVisibility(View.VISIBLE);
    }
}
