/*
 * Filters the loaded categories down to those whose name equals one of the names given at
 * construction. It then shows them in the owning ChooseCataDialog by building a new adapter and
 * hiding the loading view. If either list is null, the spinner stays visible and catAdapter stays
 * null.
 */
package phone.com.mediapad.dialog;

import android.view.View;

import java.util.ArrayList;

import phone.com.mediapad.adapter.CataSelectAdapter;
import phone.com.mediapad.weibo.CategoryListener;
import phone.com.mediapad.model.CataItem;

final class CataFilterCallback implements CategoryListener {
    final ChooseCataDialog dialog;
    private final ArrayList selectedNames;

    CataFilterCallback(ChooseCataDialog dialog, ArrayList selectedNames) {
        this.dialog = dialog;
        this.selectedNames = selectedNames;
    }

    @Override
    public final void onCategories(ArrayList returnedCatas) {
        int i;
        if ((returnedCatas != null) && (selectedNames != null)) {
            dialog.filteredCatas = new ArrayList();
            i = 0;
            while ( i < returnedCatas.size() )  {
                for (int j = 0; j < selectedNames.size(); ++j) {
                    // Names must match exactly. The break adds each returned item at most once and
                    // keeps the returned order: returned [A,B,C] with names [C,A] gives [A,C].
                    if (((CataItem) returnedCatas.get(i)).getName().equals(selectedNames.get(j))) {
                        dialog.filteredCatas.add((returnedCatas.get(i)));
                        break;
                    }
                }
                ++i;
            }

            dialog.catAdapter = new CataSelectAdapter(dialog.context, dialog.filteredCatas, dialog.handler, dialog.listView);
            dialog.listView.setAdapter(dialog.catAdapter);
            dialog.loadingView.setVisibility(View.GONE);
        }
    }
}
