/*
 * Base activity holding an optional header view; applyHeaderHeight sets that view's layout height
 * to Dimens.titleShadowHeight and does nothing while no header is set.
 */
package phone.com.mediapad.act;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import phone.com.mediapad.common.Dimens;

public class BaseAct extends FragmentActivity {

    protected View headerView;

    protected final void applyHeaderHeight() {
        if (headerView != null) {
            ViewGroup.LayoutParams lp = headerView.getLayoutParams();
            lp.height = Dimens.titleShadowHeight;
            headerView.setLayoutParams(lp);
        }
    }
}
