/*
 * Shows the preference dialog. onCreateView inflates the layout, binds its views with ButterKnife
 * and gives the pager one adapter built on the child fragment manager; the close button dismisses
 * the dialog.
 */
package co.soldanor.table.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.soldanor.table.android.R;
import co.soldanor.table.android.adapter.DialogPagerPreferenceAdapter;

/**
 * The settings dialog opened from the menu's Preference item: one page, PreferenceFragment.
 */
public class DialogPreference extends BaseDialog {

    @BindView(R.id.vprInfo)
    ViewPager vprInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_preference, container, false);
        // Binding must come before vprInfo is used, since the field stays null until then.
        ButterKnife.bind(this, rootView);
        // The child fragment manager ties the page's fragment to this dialog rather than to the
        // activity.
        vprInfo.setAdapter(new DialogPagerPreferenceAdapter(getChildFragmentManager()));
        return rootView;
    }

    @OnClick(R.id.btnClose)
    public void closeDialog() {
        // getDialog() is null when the fragment is not shown as a dialog, so the check keeps
        // dismiss from being called on nothing.
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }
}
