package phone.com.mediapad.adapter;

import android.view.View;

import java.util.ArrayList;

/**
 * Click handler for tab 8; it passes the adapter, the index 8 and the statuses list given at
 * construction to loadTab.
 */
final class NinthThumbClickListener implements View.OnClickListener  {

    final WeiboListAdapter adapter;

    private final ArrayList statuses;

    NinthThumbClickListener(WeiboListAdapter adapter, ArrayList statuses)
    {
        this.adapter = adapter;
        this.statuses = statuses;
    }

    @Override
    public final void onClick(View view){
        WeiboListAdapter.loadTab(this.adapter, 8, this.statuses);
        return;
    }

}
