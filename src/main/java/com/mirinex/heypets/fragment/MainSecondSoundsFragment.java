/*
 * Page fragment that shows a list of sound records in a two-column grid. onCreate registers with
 * EventBus and reads the page position and records from the arguments. onCreateView later builds
 * the subscribe dialog and the adapter from those values. An AddedEvent resets the adapter's
 * selection, and the EventBus registration lasts until onDestroy.
 */
package com.mirinex.heypets.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirinex.heypets.R;
import com.mirinex.heypets.activity.adapter.MainSecondSoundsAdapter;
import com.mirinex.heypets.activity.dogmain.DogMainSubscribeDialog;
import com.mirinex.heypets.db.RecordItem;

import app.base.core.event.AddedEvent;
import app.ui.pager.SoundItemClickListener;
import app.ui.pager.SoundsAdapterListener;
import app.ui.pager.SubscribeDialogListener;
import app.pets.core.foundation.activity.ActivityHolder;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class MainSecondSoundsFragment extends Fragment {

    public RecyclerView recyclerView;

    public List<RecordItem> records = new ArrayList<>();

    public int position;
    public GridLayoutManager layoutManager;
    public MainSecondSoundsAdapter adapter;


    //订阅弹窗
    public DogMainSubscribeDialog subscribeDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not taken from container.
        View view = inflater.inflate(R.layout.fm_content, null);
        recyclerView = view.findViewById(R.id.rc_fm_content);
        recyclerView.setNestedScrollingEnabled(false);
        // Two columns, so a page of six records fills three rows.
        layoutManager = new GridLayoutManager(getActivity(), 2);

        // Built against the activity that ActivityHolder reports as current, not against this
        // fragment's host.
        subscribeDialog = new DogMainSubscribeDialog(ActivityHolder.getInstance().getCurrentActivity());
        subscribeDialog.setCallback(new SubscribeDialogListener(MainSecondSoundsFragment.this));

        // records and position here are the values onCreate read from the arguments.
        adapter = new MainSecondSoundsAdapter(getActivity(), records, position, new SoundsAdapterListener(MainSecondSoundsFragment.this));
        // Item clicks go to a separate listener, set on the adapter's field after construction.
        adapter.listener = new SoundItemClickListener(MainSecondSoundsFragment.this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return view;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events keep arriving while only the view is
        // destroyed.
        EventBus.getDefault().register(this);
        position = getArguments().getInt("position");
        // Replaces the empty default list; returns null if the bundle has no "DataSounds" entry.
        records = getArguments().getParcelableArrayList("DataSounds");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Delivered on the main thread, so the adapter can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddedEvent(AddedEvent event) {
        // Sets the adapter's selected position back to -1.
        adapter.setSelectedPosition(-1);
    }
}
