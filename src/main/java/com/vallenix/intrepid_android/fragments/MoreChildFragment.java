/*
 * Shows a titled grid of feature tiles, each a title and an icon, and on a tap swaps the
 * activity's main content area for the matching screen. The static factory sets the fields
 * directly and also copies the same values into the argument Bundle, so onCreateView can rebuild
 * them when the fragment is recreated without its fields. The inner adapter reads two parallel
 * arrays by position. The click listener maps a tapped position back to its title through the
 * adapter, then compares that title with string resources. Before each navigation the owning
 * MoreFragment, when known, is told to close, and the hosting SignedInActivity marks its more item
 * as selected.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.activities.SignedInActivity;

public class MoreChildFragment extends RootFragment {
    private String title;
    /**
     * Parallel arrays: the icon at index i belongs to the title at index i. Both stay null until
     * initialize runs.
     */
    private String[] itemTitles = null;
    private Integer[] itemIcons = null;
    private FeatureAdapter adapter;
    /**
     * Stays null when the fragment is rebuilt from arguments under a parent that is not a
     * MoreFragment, so every use checks for null first.
     */
    private MoreFragment parentFragment = null;

    //bind elements
    @BindView(R.id.grid_view)
    GridView gridView;

    @BindView(R.id.grid_title)
    TextView grid_title;

    private void initialize(MoreFragment moreFragment, String title, String[] names, Integer[] icons) {
        parentFragment = moreFragment;
        this.title = title;
        itemTitles = names;
        itemIcons = icons;
    }

    /**
     * The Bundle keys written here must match the ones read back in onCreateView.
     */
    public static MoreChildFragment newInstance(MoreFragment moreFragment, String title, String[] names, Integer[] icons) {
        MoreChildFragment result = new MoreChildFragment();
        result.initialize(moreFragment, title, names, icons);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArray("names", names);
        // A boxed Integer array is serializable, so it can travel in the Bundle; onCreateView
        // casts it back to Integer[].
        args.putSerializable("icons", icons);
        result.setArguments(args);
        return result;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_child, container, false);

        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        // A null itemTitles means newInstance did not set this instance's fields, as after the
        // system recreates the fragment. The values then come back from the arguments, and the
        // parent is found again from the fragment hierarchy.
        if (itemTitles == null && args != null) {
            initialize(getParentFragment() instanceof MoreFragment ? (MoreFragment) getParentFragment() : null,
                    args.getString("title"), args.getStringArray("names"), (Integer[]) args.getSerializable("icons"));
        }

        grid_title.setText(title);

        adapter = new FeatureAdapter(getActivity(), itemTitles, itemIcons);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Positions past the end of the titles give null, which ends the click with no
                // navigation.
                String title = adapter.getItemTitle(position);
                if (title == null) {
                    return;
                }
                // Titles are matched against localized string resources, so the names passed to
                // newInstance must come from these same resources for a tap to do anything. Each
                // matching branch takes the same steps: close the parent, select the more item on
                // the host, then replace the content_main container with the new screen.
                if (title.equals(getResources().getString(R.string.title_2fa))) {
                    if (parentFragment != null) {
                        parentFragment.closeParent();
                    }
                    ((SignedInActivity) getActivity()).selectMoreItem();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    MoreChild2FacAuthFragment fragment = new MoreChild2FacAuthFragment();
                    fragment = MoreChild2FacAuthFragment.newInstance();
                    fragmentTransaction.replace(R.id.content_main, fragment);
                    fragmentTransaction.commit();
                }
                if (title.equals(getResources().getString(R.string.title_profile))) {
                    if (parentFragment != null) {
                        parentFragment.closeParent();
                    }
                    ((SignedInActivity) getActivity()).selectMoreItem();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    MoreChildProfileFragment fragment = new MoreChildProfileFragment().newInstance(0);
                    fragmentTransaction.replace(R.id.content_main, fragment);
                    fragmentTransaction.commit();
                } else if (title.equals(getResources().getString(R.string.prompt_support))) {
                    if (parentFragment != null) {
                        parentFragment.closeParent();
                    }
                    ((SignedInActivity) getActivity()).selectMoreItem();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    MoreChildSupportFragment fragment = new MoreChildSupportFragment();
                    fragment = MoreChildSupportFragment.newInstance();
                    fragmentTransaction.replace(R.id.content_main, fragment);
                    fragmentTransaction.commit();
                } else if (title.equals(getResources().getString(R.string.title_medical))) {
                    if (parentFragment != null) {
                        parentFragment.closeParent();
                    }
                    ((SignedInActivity) getActivity()).selectMoreItem();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

                    MedicalFragment fragment = new MedicalFragment();
                    fragment = MedicalFragment.newInstance();
                    fragmentTransaction.replace(R.id.content_main, fragment);
                    fragmentTransaction.commit();
                }
            }
        });
        return view;
    }

    /**
     * Reads the same parallel arrays as the fragment. It holds no item objects, so getItem and
     * getItemId return fixed values and only the titles decide the count.
     */
    class FeatureAdapter extends BaseAdapter {
        private String[] titles = null;
        private Integer[] icons = null;
        private Context context;

        public FeatureAdapter(Context context, String[] names, Integer[] icons) {
            this.context = context;
            this.icons = icons;
            this.titles = names;
        }

        /**
         * Returns null when there are no titles or the position is past the end. With three
         * titles, position 3 gives null and position 2 gives the last title.
         */
        public String getItemTitle(int position) {
            String result = null;
            if (titles != null && titles.length > position) {
                result = titles[position];
            }
            return result;
        }

        @Override
        public int getCount() {
            int result = 0;
            if (titles != null) {
                result = titles.length;
            }
            return (result);
        }

        @Override
        public Object getItem(int position) {
            return (null);
        }

        @Override
        public long getItemId(int position) {
            return (0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Reuses the recycled row when the grid supplies one, and inflates a new row only
            // otherwise.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.feature_list_item, null);
            }

            TextView textView = (TextView) convertView.findViewById(R.id.feature_name);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.feature_icon);

            textView.setText(titles[position]);
            // Unboxes the icon at the same index, so icons must hold a non-null entry for every
            // title position or this line throws.
            imageView.setImageResource(icons[position]);

            return (convertView);
        }
    }
}
