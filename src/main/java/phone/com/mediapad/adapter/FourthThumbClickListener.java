package phone.com.mediapad.adapter;

import android.view.View;

import java.util.ArrayList;

/**
 * Click handler for tab 3; it passes the adapter, the index 3 and the statuses list given at
 * construction to loadTab.
 */
final class FourthThumbClickListener implements View.OnClickListener  {

    final WeiboListAdapter adapter;

    private final ArrayList statuses;

    FourthThumbClickListener(WeiboListAdapter adapter, ArrayList statuses)
    {
        this.adapter = adapter;
        this.statuses = statuses;
    }

    @Override
    public final void onClick(View view){
        WeiboListAdapter.loadTab(this.adapter, 3, this.statuses);
        return;
    }

}
