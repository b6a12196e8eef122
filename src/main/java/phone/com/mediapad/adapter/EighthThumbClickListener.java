package phone.com.mediapad.adapter;

import android.view.View;

import java.util.ArrayList;

/**
 * Click handler for tab 7; it passes the adapter, the index 7 and the statuses list given at
 * construction to loadTab.
 */
final class EighthThumbClickListener implements View.OnClickListener  {

    final WeiboListAdapter adapter;

    private final ArrayList statuses;

    EighthThumbClickListener(WeiboListAdapter adapter, ArrayList statuses)
    {
        this.adapter = adapter;
        this.statuses = statuses;
    }

    @Override
    public final void onClick(View view){
        WeiboListAdapter.loadTab(this.adapter, 7, this.statuses);
        return;
    }

}
