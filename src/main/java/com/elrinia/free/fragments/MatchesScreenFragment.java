/*
 * Lists up to eight randomly chosen names taken from the files in the app's profiles asset folder.
 * It also turns the adapter's login/signup callback into a matches event on the default bus. The
 * list is built in onActivityCreated, after onAttach has stored the activity whose assets it
 * reads.
 */
package com.elrinia.free.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elrinia.free.DispatcherActivity;
import com.elrinia.free.R;
import com.elrinia.free.adapters.MatchesAdapter;
import com.elrinia.free.pojos.EventMatchesToAct;
import com.elrinia.free.pojos.Screen;
import com.elrinia.free.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MatchesScreenFragment extends ListFragment implements MatchesAdapter.MatchesListener {
    DispatcherActivity activity;
    EventBus defaultBus;

    private ListView listView;

    MatchesAdapter matchesAdapter;

    public static MatchesScreenFragment newInstance(Bundle bundle) {
        MatchesScreenFragment f = new MatchesScreenFragment();
        if(bundle != null) {
            f.setArguments(bundle);
        }

        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (DispatcherActivity)activity;
        defaultBus = EventBus.getDefault();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Arrays.asList gives a fixed-size view over the returned array, and shuffle reorders
            // it in place. The names therefore come out in a new random order each time the list
            // is built.
            List<String> profiles = Arrays.asList(activity.getAssets().list("profiles"));
            Collections.shuffle(profiles);
            // There are eight slots. With more files the loop stops after the eighth, and with
            // fewer the remaining slots stay null when the array reaches the adapter.
            String[] profilesArray = new String[8];
            int i = 0;
            for(String profile: profiles) {
                // Cuts the last four characters off each file name, so "name.png" becomes "name".
                profilesArray[i++] = profile.substring(0, profile.length() - 4);
                if(i == profilesArray.length) {
                    break;
                }
            }
            matchesAdapter = new MatchesAdapter(activity, profilesArray);
            matchesAdapter.setListener(this);
            setListAdapter(matchesAdapter);
        } catch (IOException ex) {
            // If listing fails, no adapter is set and the list has nothing to show.
            LogUtils.e("Loading profiles", ex);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_matches_screen, container, false);
    }

    @Override
    public void onLoginSignupClick() {
        defaultBus.post(new EventMatchesToAct(Screen.ScreenName.MATCHES, EventMatchesToAct.Action.LOGIN_SIGNUP_CLICKED));
    }
}
