/*
 * A full-screen dialog holding a tabbed pager, with one shared option button whose visibility,
 * label and action follow the selected page. A page change stores the index in currentPosition and
 * updates the button. Tapping the button posts an OptionEvent for that page's type, and on the
 * first page it toggles edit mode between EDIT and OK. The views must be bound in onCreateView
 * before loadData runs, because loadData uses vprInfo, tabLayout and btnOption.
 */
package co.soldanor.table.android.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.soldanor.table.android.MainActivity;
import co.soldanor.table.android.R;
import co.soldanor.table.android.adapter.DialogPagerAdapter;
import co.soldanor.table.android.helper.EventBusUtils;
import co.soldanor.table.android.helper.enums.EnumOptionType;
import co.soldanor.table.android.helper.event.OptionEvent;

import com.google.android.material.tabs.TabLayout;

public class DialogTabla extends BaseDialog {

    private Context mContext;
    private MainActivity mAct;
    private DialogPagerAdapter dialogPagerAdapter;
    /**
     * The index of the selected page, 0 until the first page change. showOptionFunction reads it
     * to choose which event to post.
     */
    private int currentPosition = 0;

    @BindView(R.id.vprInfo)
    ViewPager vprInfo;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.btnOption)
    Button btnOption;

    public static DialogTabla newInstance() {
        return new DialogTabla();
    }

    public void setmAct(MainActivity mAct) {
        this.mAct = mAct;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The dialog may not exist yet when onCreateView runs, so its window flags are set only if
        // it does. The flags hide both system bars, and the sticky immersive flag lets a swipe
        // show them briefly before they hide again.
        if (getDialog() != null) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        View rootView = inflater.inflate(R.layout.dialog_tabla, container, false);
        ButterKnife.bind(this, rootView);
        mContext = rootView.getContext();
        loadData();
        return rootView;
    }

    private void loadData() {
        // The child fragment manager is used because the pages are fragments nested inside this
        // dialog fragment.
        dialogPagerAdapter = new DialogPagerAdapter(getChildFragmentManager());
        vprInfo.setAdapter(dialogPagerAdapter);
        // Tabs are built from the pager's adapter and stay in step with the pager in both
        // directions.
        tabLayout.setupWithViewPager(vprInfo);
        // Selected and unselected tabs get the same text color, so only the indicator marks the
        // current tab.
        tabLayout.setTabTextColors(Color.parseColor("#FF847B7A"), Color.parseColor("#FF847B7A"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#f4c871"));
        vprInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stored before the switch, so a tap on the button acts on the page now showing.
                currentPosition = position;
                switch (position) {
                    case 0:
                        btnOption.setVisibility(View.VISIBLE);
                        // The label is reset, so edit mode is left with it.
                        EventBusUtils.getDefault().post(new OptionEvent(EnumOptionType.RECORD, false));
                        btnOption.setText("EDIT");
                        break;
                    case 1:
                        // INVISIBLE hides the button but keeps its place in the layout.
                        btnOption.setVisibility(View.INVISIBLE);
                        btnOption.setText("SORT");
                        break;
                    case 2:
                        btnOption.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        btnOption.setVisibility(View.INVISIBLE);
                        btnOption.setText("FIND");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.btnClose)
    public void closeDialog() {
        // Dismisses only a dialog that exists and is still showing, so a repeat tap does nothing.
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    @OnClick(R.id.btnOption)
    public void showOptionFunction() {
        // Pages outside 0 to 3 post nothing.
        switch (currentPosition) {
            case 0:
                // The label doubles as the mode. With EDIT, this tap posts true and relabels the
                // button OK; any other label posts false and restores EDIT.
                if (btnOption.getText().equals("EDIT")) {
                    EventBusUtils.getDefault().post(new OptionEvent(EnumOptionType.RECORD, true));
                    btnOption.setText("OK");
                } else {
                    EventBusUtils.getDefault().post(new OptionEvent(EnumOptionType.RECORD, false));
                    btnOption.setText("EDIT");
                }
                break;
            case 1:
                // The other pages post only their type, with no on/off flag.
                EventBusUtils.getDefault().post(new OptionEvent(EnumOptionType.LESSON));
                break;
            case 2:
                EventBusUtils.getDefault().post(new OptionEvent(EnumOptionType.LOOP));
                break;
            case 3:
                EventBusUtils.getDefault().post(new OptionEvent(EnumOptionType.SONG));
                break;
        }
    }
}
