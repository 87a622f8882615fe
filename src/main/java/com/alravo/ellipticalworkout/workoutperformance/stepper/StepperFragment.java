/*
 * Shows workout steps in a RecyclerView and refreshes them each time the fragment resumes, unless
 * the workout is stopped. onCreateView sets up the list with a linear layout manager but attaches
 * no adapter. The public adapter field must be set elsewhere before onResume reaches its refresh,
 * or that call fails on null.
 */
package com.alravo.ellipticalworkout.workoutperformance.stepper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.workout.WorkoutSession;
import app.stepper.StepperAdapter;

import com.alravo.ellipticalworkout.MainActivity;
import com.alravo.ellipticalworkout.R;

public class StepperFragment extends Fragment {
    public RecyclerView recyclerView;
    public StepperAdapter adapter;

    @Override
    public void onResume() {
        // Called before the guards, so it runs even when the method returns early.
        super.onResume();
        MainActivity mainActivity = (MainActivity) getActivity();
        // No activity means the fragment is detached, so there is nothing to refresh.
        if(null == mainActivity){
            return;
        }
        if(null == mainActivity.workoutController){
            return;
        }
        // A stopped workout leaves the list as it is.
        if(mainActivity.workoutController.state == WorkoutSession.PlaybackState.STOPPED){
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.stepper_recycler_view, container, false);
        recyclerView = view.findViewById(R.id.stepperRecyclerView);
        // Tells the RecyclerView that changes to its items do not change its own size, which saves
        // layout passes.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }
}
