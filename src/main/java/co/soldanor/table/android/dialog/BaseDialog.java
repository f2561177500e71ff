/*
 * A DialogFragment base that hides the status bar of the host activity's window each time the
 * dialog builds its view, then leaves view creation to DialogFragment. An activity must be
 * attached at that point.
 */
package co.soldanor.table.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public class BaseDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
