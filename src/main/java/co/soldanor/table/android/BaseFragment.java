/*
 * Fragment base that registers itself with the shared event bus holder in onResume and unregisters
 * in onDestroy, so subclasses' @Subscribe methods receive posted events.
 */
package co.soldanor.table.android;

import androidx.fragment.app.Fragment;

import co.soldanor.table.android.helper.EventBusUtils;

public class BaseFragment extends Fragment {
    protected EventBusUtils.Holder eventBus = EventBusUtils.getDefault();
    @Override
    public void onResume() {
        super.onResume();
        EventBusUtils.register(eventBus, this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(eventBus,this);
    }
}
