/*
 * Lists every file in the app-private "record" folder in a vertical RecyclerView and forwards
 * option events to that list's adapter. The view is built like the other list fragments: inflate
 * the shared layout, bind, set a vertical layout manager, then load the files. The adapter exists
 * only when at least one file was found. showOption is an EventBus subscriber, so it receives
 * OptionEvent posts only while this fragment is registered on a bus.
 */
package co.soldanor.table.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.soldanor.table.android.BaseFragment;
import co.soldanor.table.android.R;
import co.soldanor.table.android.adapter.RecordListAdapter;
import co.soldanor.table.android.helper.enums.EnumOptionType;
import co.soldanor.table.android.helper.event.OptionEvent;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class RecordFragment extends BaseFragment {
    @BindView(R.id.rcvRecordList)
    RecyclerView rcvRecordList;

    private RecordListAdapter recordListAdapter;
    private Context mContext;
    private ArrayList<File> listRecordFile = new ArrayList<>();

    public static RecordFragment newInstance() {
        return new RecordFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_list, container, false);
        ButterKnife.bind(this, view);
        mContext = view.getContext();
        initFragment();
        loadRecordList();
        return view;
    }

    private void initFragment(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        rcvRecordList.setLayoutManager(layoutManager);
    }

    private void loadRecordList(){
        // Cleared so a recreated view does not list the recordings twice.
        listRecordFile.clear();
        File directory = new File(mContext.getFilesDir(), "record");
        if (directory.exists()) {
            File[] files = directory.listFiles();
            for (int i = 0; i < files.length; i++) {
                listRecordFile.add(files[i]);
            }

            if(listRecordFile.size()>0){
                recordListAdapter = new RecordListAdapter(listRecordFile);
                rcvRecordList.setAdapter(recordListAdapter);
            }
        }
    }

    /**
     * With no thread mode given, EventBus runs this on the posting thread. Only RECORD events
     * reach the adapter, which receives isBack as passed in the event.
     */
    @Subscribe
    public void showOption(OptionEvent event) {
        // The adapter only exists when there are recordings to show
        if (event != null && event.getOptionType() == EnumOptionType.RECORD && recordListAdapter != null) {
            recordListAdapter.showOption(event.isBack());
        }
    }
}
