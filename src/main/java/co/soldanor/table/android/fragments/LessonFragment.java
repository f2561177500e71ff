/*
 * Shows every entry of the app-private "example" folder as a vertical list. onCreateView inflates
 * the shared record-list layout, binds rcvRecordList and keeps the view's context. It then sets a
 * vertical LinearLayoutManager and loads the files. An adapter is attached only when the folder
 * exists and holds at least one entry, so a missing or empty folder leaves the list blank.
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
import co.soldanor.table.android.adapter.LessonListAdapter;

import java.io.File;
import java.util.ArrayList;

public class LessonFragment extends Fragment {
    @BindView(R.id.rcvRecordList)
    RecyclerView rcvRecordList;

    private LessonListAdapter lessonListAdapter;
    private Context mContext;
    /**
     * Reused across loads and cleared first, so a recreated view does not list files twice. The
     * adapter is built on this same list object.
     */
    private ArrayList<File> listLessonFiles = new ArrayList<>();

    public static LessonFragment newInstance() {
        return new LessonFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_list, container, false);
        ButterKnife.bind(this, view);
        mContext = view.getContext();
        initFragment();
        loadLessonList();
        return view;
    }

    private void initFragment(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        rcvRecordList.setLayoutManager(layoutManager);
    }

    private void loadLessonList(){
        listLessonFiles.clear();
        File directory = new File(mContext.getFilesDir(), "example");
        if (directory.exists()) {
            File[] files = directory.listFiles();
            // Every entry is added without filtering, subfolders included, in whatever order
            // listFiles returns, which need not be sorted.
            for (int i = 0; i < files.length; i++) {
                listLessonFiles.add(files[i]);
            }

            if(listLessonFiles.size()>0){
                lessonListAdapter = new LessonListAdapter(listLessonFiles);
                rcvRecordList.setAdapter(lessonListAdapter);
            }
        }
    }
}
