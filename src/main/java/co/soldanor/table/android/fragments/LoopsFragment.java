/*
 * Lists the .ogg files in the app-private "loops" folder in a vertical RecyclerView. onCreateView
 * inflates the shared record-list layout, binds the view, sets a vertical layout manager and then
 * fills listLoopsFile. The adapter is attached only when at least one file matches, so an absent
 * folder, or one without .ogg files, leaves the list blank.
 */
package co.soldanor.table.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.soldanor.table.android.R;
import co.soldanor.table.android.adapter.LoopsListAdapter;

import java.io.File;
import java.util.ArrayList;

public class LoopsFragment extends Fragment {
    @BindView(R.id.rcvRecordList)
    RecyclerView rcvRecordList;

    private LoopsListAdapter loopsListAdapter;
    private Context mContext;
    private ArrayList<File> listLoopsFile = new ArrayList<>();

    public static LoopsFragment newInstance() {
        return new LoopsFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_list, container, false);
        ButterKnife.bind(this, view);
        mContext = view.getContext();
        initFragment();
        loadLoopsList();
        return view;
    }

    private void initFragment(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        rcvRecordList.setLayoutManager(layoutManager);
    }

    private void loadLoopsList(){
        // Cleared so that building the view again does not add the same files twice.
        listLoopsFile.clear();
        File directory = new File(mContext.getFilesDir(), "loops");
        if (directory.exists()) {
            File[] files = directory.listFiles();
            for (int i = 0; i < files.length; i++) {
                // endsWith is case-sensitive. "beat.ogg" is kept, while "beat.OGG" and "beat.mp3"
                // are skipped, and a subfolder named "x.ogg" would also pass.
                if (files[i].getName().endsWith(".ogg")) {
                    listLoopsFile.add(files[i]);
                }
            }

            if(listLoopsFile.size()>0){
                loopsListAdapter = new LoopsListAdapter(listLoopsFile);
                rcvRecordList.setAdapter(loopsListAdapter);
            }
        }
    }
}
