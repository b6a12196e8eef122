package phone.com.mediapad.adapter;

import android.view.View;

import java.util.ArrayList;

/**
 * Click handler for tab 6; it passes the adapter, the index 6 and the statuses list given at
 * construction to loadTab.
 */
final class SeventhThumbClickListener implements View.OnClickListener  {

    final WeiboListAdapter adapter;

    private final ArrayList statuses;

    SeventhThumbClickListener(WeiboListAdapter adapter, ArrayList statuses)
    {
        this.adapter = adapter;
        this.statuses = statuses;
    }

    @Override
    public final void onClick(View view){
        WeiboListAdapter.loadTab(this.adapter, 6, this.statuses);
        return;
    }

}
