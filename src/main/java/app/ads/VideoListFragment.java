/*
 * Shows a two-column grid of videos for one category. onCreateView wires the layout, picks the
 * feed URL from the category name and starts the first load. loadVideos fetches the feed with
 * Volley, rebuilds the shared list and refreshes the adapter. The search field filters the adapter
 * as the user types and reloads from the server when cleared, while the reload control repeats the
 * fetch. Each load path shows or hides the progress and error layouts.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.briritor.allvideostatusdownloader.R;
import com.briritor.allvideostatusdownloader.utils.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class VideoListFragment extends Fragment {

    /**
     * Backing list shared with the adapter; loadVideos clears and refills this same instance.
     */
    public ArrayList<VideoItem> videoList;
    public GridLayoutManager layoutManager;
    public VideoAdapter adapter;
    public RecyclerView recyclerView;
    public String category;
    public TextView titleView;
    public LinearLayout errorLayout;
    public LinearLayout reloadLayout;
    public RelativeLayout headerLayout;
    public LinearLayout editLayout;
    public RelativeLayout progressLayout;
    public String apiUrl;

    public VideoListFragment(String category) {
        this.category = category;
    }


    @Override
    @SuppressLint("WrongConstant")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        View v = inflater.inflate(R.layout.fragment_new, container, false);
        titleView = v.findViewById(R.id.title);
        errorLayout = v.findViewById(R.id.rl_error_layout);
        // The search field is kept in a static on VideoSearch, so each new view replaces it and
        // other code sees the latest one.
        VideoSearch.searchField = v.findViewById(R.id.etSearch);
        reloadLayout = v.findViewById(R.id.lin_reload);
        // Tapping reload runs a full fetch again, including the network check and spinner.
        reloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadVideos();
            }
        });
        headerLayout = v.findViewById(R.id.headerlayout);
        // The field is cleared before the watcher is attached, so this reset does not trigger a
        // reload.
        VideoSearch.searchField.setText("");
        editLayout = v.findViewById(R.id.lin_edit);
        progressLayout = v.findViewById(R.id.progressbar);

        videoList = new ArrayList<>();
        ArrayList<VideoItem> orderlist = new ArrayList<>();
        ArrayList<VideoItem> taskstatuslist = new ArrayList<>();

        VideoSearch.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the text refetches the whole feed instead of undoing the filter
                // locally; any other text filters the items the adapter already holds.
                if (s.length() == 0) {
                    loadVideos();
                } else {
                    // The adapter is assigned further down, but text changes can only arrive after
                    // onCreateView returns, so it is set by then.
                    adapter.filter.filter(s.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        headerLayout = v.findViewById(R.id.headerlayout);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);

        // Two columns, vertical orientation (1), not reversed.
        layoutManager = new GridLayoutManager(getActivity(), 2, 1, false);
        // The adapter gets the same videoList that loadVideos mutates, so notifyDataSetChanged is
        // enough to refresh the grid.
        adapter = new VideoAdapter(videoList, getActivity());

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Each known category name selects a feed URL, and an unmatched name leaves apiUrl null.
        // Matching is case-sensitive, which is why both "Rajasthani" and "rajasthani" map to the
        // same category id.
        if (category.equals("All New Video")) {
            apiUrl = "http://media-feed.example//api.php?all_videos";
        } else if (category.equals("Panjabi")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=68";
        } else if (category.equals("Gujarati")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=7";
        } else if (category.equals("Love")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=48";
        } else if (category.equals("Marathi")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=79";
        } else if (category.equals("English")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=23";
        } else if (category.equals("Tamil")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=37";
        } else if (category.equals("Kannada")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=78";
        } else if (category.equals("Attitude")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=64";
        } else if (category.equals("Romantic")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=66";
        } else if (category.equals("Sad")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=70";
        } else if (category.equals("Dialog")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=72";
        } else if (category.equals("Malayalam")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=39";
        } else if (category.equals("Telugu")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=50";
        } else if (category.equals("Rakshabandhan")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=58";
        } else if (category.equals("Rajasthani")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=21";
        } else if (category.equals("Navratri")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=61";
        } else if (category.equals("Mahadev")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=54";
        } else if (category.equals("Haryanvi")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=41";
        } else if (category.equals("rajasthani")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=21";
        } else if (category.equals("Birthday")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=16";
        } else if (category.equals("Bhojpuri")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=8";
        } else if (category.equals("Bengali")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=9";
        } else if (category.equals("15 August")) {
            apiUrl = "http://media-feed.example//api.php?cat_id=56";
        }

        // When offline at creation, no request is made and the error layout is shown; the reload
        // control can retry later.
        if (App.isNetworkAvailable(getContext())) {
            loadVideos();
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
        return v;
    }



    @SuppressLint("WrongConstant")
    public void loadVideos() {

        // The spinner is shown before the network check, so every branch below must hide it again.
        progressLayout.setVisibility(View.VISIBLE);

        if (App.isNetworkAvailable(getContext())) {

            // Request method 0 is a GET in Volley.
            Request<String> jsonReq = new StringRequest(0, apiUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            progressLayout.setVisibility(View.GONE);
                            // The list is cleared before parsing, so a bad response leaves it
                            // partly filled. For example, if entry 2 lacks "title", entries 0 and
                            // 1 stay and the error layout is shown.
                            videoList.clear();
                            try {
                                // The response must be an object with a "videos" array whose
                                // entries each carry name, title, url and thumbnail strings; a
                                // missing key throws JSONException.
                                JSONArray videos = new JSONObject(response).getJSONArray("videos");
                                for (int i = 0; i < videos.length(); i++) {
                                    JSONObject video = videos.getJSONObject(i);
                                    videoList.add(new VideoItem(video.getString("name"), video.getString("title"),
                                            video.getString("url"), video.getString("thumbnail")));
                                }
                                errorLayout.setVisibility(View.GONE);
                            } catch (JSONException e) {
                                errorLayout.setVisibility(View.VISIBLE);
                            }
                            // Runs after both a successful parse and a parse failure, so the grid
                            // always reflects the cleared or partial list.
                            adapter.notifyDataSetChanged();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressLayout.setVisibility(View.GONE);
                            // On a network error the list is not cleared, so the grid keeps
                            // showing the previous items under the error layout.
                            errorLayout.setVisibility(View.VISIBLE);
                        }
                    });
            // The arguments are initial timeout in milliseconds, retry count and backoff
            // multiplier; with zero retries, one failed attempt goes straight to the error
            // listener.
            jsonReq.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
            App app;
            // The app singleton is read under the App class lock.
            synchronized (App.class) {
                app = App.instance;
            }
            if (app == null) {
                throw null;
            }
            String tag = App.TAG;
            // Volley runs the request asynchronously and delivers the listener callbacks on the
            // main thread, where the views are updated.
            app.getRequestQueue().add(jsonReq);

        } else {
            // Offline no request runs, so nothing else would hide the spinner.
            progressLayout.setVisibility(View.GONE);
        }
    }
}
