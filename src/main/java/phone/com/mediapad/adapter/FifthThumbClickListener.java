package phone.com.mediapad.adapter;

import android.view.View;

import java.util.ArrayList;

/**
 * Click handler for tab 4; it passes the adapter, the index 4 and the statuses list given at
 * construction to loadTab.
 */
final class FifthThumbClickListener implements View.OnClickListener  {

    final WeiboListAdapter adapter;

    private final ArrayList statuses;

    FifthThumbClickListener(WeiboListAdapter adapter, ArrayList statuses)
    {
        this.adapter = adapter;
        this.statuses = statuses;
    }

    @Override
    public final void onClick(View view){
        WeiboListAdapter.loadTab(this.adapter, 4, this.statuses);
        return;
    }

}
