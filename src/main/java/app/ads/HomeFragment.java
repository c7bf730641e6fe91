/*
 * Adds one tab per entry of the categories array without selecting any, then selects the first;
 * that selection fires the listener, which swaps a VideoListFragment for that category into the
 * child container. Reselecting the current tab does nothing.
 */
package app.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.briritor.allvideostatusdownloader.R;

/** The category browser: a tab per category; the chosen one's list fills the page. */
public class HomeFragment extends Fragment {
    public TabLayout tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        tabs = view.findViewById(R.id.tabs);
        for (String category : getResources().getStringArray(R.array.categories)) {
            // With false no tab is selected while adding, so the only first selection is the
            // explicit one at the end.
            tabs.addTab(tabs.newTab().setText(category), false);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // replace drops the previous category's fragment, so the container holds one list
                // at a time.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.category_container, new VideoListFragment(tab.getText().toString())).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Runs after the listener is registered so the first category's list loads; it needs at
        // least one category, since getTabAt(0) is null otherwise.
        tabs.getTabAt(0).select();
        return view;
    }
}
