/*
 * Opens the app's own store page, found by its package name, so the user can rate it. It uses an
 * installed market app when one exists and a web page otherwise.
 */
package phone.com.mediapad.timeline;

import android.content.Intent;
import android.net.Uri;

import app.resource.AnimRes;
import app.resource.StringRes;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.merge.CellClickListener;

final class RateAppAction implements CellClickListener {
    final SettingFragment fragment;

    RateAppAction(SettingFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public final void onCellClick() {

        Intent marketIntent = new Intent("android.intent.action.VIEW"); // 市场

        marketIntent.setData(Uri.parse("market://details?id="
                + fragment.context.getPackageName()));

        // Asks the package manager whether any activity handles the market URI. If none does, a
        // chooser for a store web page is started from the context instead, without the transition
        // animation used in the market branch.
        boolean hasMarket = fragment.context.getPackageManager()
                .queryIntentActivities(marketIntent, 0).size() > 0;
        if (!hasMarket) { // 没有市场

            Intent browse = new Intent("android.intent.action.VIEW");
            browse.setData(Uri
                    .parse("http://play.google.com/store/apps/details?id="
                            + fragment.context.getPackageName()));

            fragment.context.startActivity(Intent.createChooser(browse,
                    AppContext.context
                            .getString(StringRes.setting_market_to_score)));
        } else {
            Intent chooser = Intent.createChooser(marketIntent, AppContext.context
                    .getString(StringRes.setting_please_choose_market_to_score));
            // Started through the fragment; overridePendingTransition then sets the enter and exit
            // animations for this launch.
            fragment.startActivity(chooser);
            fragment.getActivity().overridePendingTransition(
                    AnimRes.down_plus, AnimRes.stand);

        }
    }
}
