/*
 * Shows the content nodes of one category below a header image, using two row types: position 0 is
 * the header and each later position p shows node p - 1. For the medical category the header image
 * is a bundled drawable; for the others it comes from a shared cache of country images, and the
 * header is hidden when loading fails. Item rows get an icon resolved from the node key, the
 * title, and HTML content with tappable links.
 */
package com.vallenix.intrepid_android.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.modules.Cache;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.ContentNode;

import java.util.List;

public class ContentNodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ContentNode> nodes;
    private final Activity activity;

    private Utils.UlTagHandler tagHandler = new Utils.UlTagHandler();
    private final String category;

    public ContentNodeAdapter(Activity activity, List<ContentNode> nodes, String category) {
        this.activity = activity;
        this.nodes = nodes;
        this.category = category;
    }

    private void loadHeaderImage(String category, ImageView imageView) {

        // Cached images are read as country_image_<index>, and when fewer than three are cached,
        // later categories fall back to the last one available. With two cached the mapping
        // becomes {0, 1, 1}, with one it becomes {0, 0, 0}, and with none or three or more it
        // stays {0, 1, 2}.
        int[] imagesIndex = {0, 1, 2}; // holds the indices of corresponding images based on their insertion
        // a category is used to determine what image is required
        // the number of cached images decides which index each category reads
        if (Cache.getInstance().getLru().size() == 1) imagesIndex[1] = imagesIndex[2] = 0;
        else if (Cache.getInstance().getLru().size() == 2) imagesIndex[2] = 1;

        //setting the header view height
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The header height comes from the hero_image_height integer resource, treated as dp and
        // converted to pixels.
        layoutParams.height = Utils.dpToPx(activity, activity.getApplicationContext().getResources().getInteger(R.integer.hero_image_height));

        //category index mapping
        int index = 0;
        // Each check is independent; a category that matches none of the three, such as
        // chubbMedical, keeps index 0.
        if (category.equals("chubbOverview")) index = imagesIndex[0];
        if (category.equals("chubbTravel")) index = imagesIndex[1];
        if (category.equals("chubbCulture")) index = imagesIndex[2];

        //load medical image
        if (category.equals("chubbMedical")) {
            imageView.setImageResource(R.drawable.medical_chubb);
        } else {
            try {
                //load cached image
                imageView.setImageBitmap((Bitmap) Cache.getInstance().getLru().get("country_image_" + index));
            } catch (Exception e) {
                //if image is not available in cache, hides the imageview
                imageView.setVisibility(View.GONE);
            }
        }
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * Shifts by one because the header takes position 0, so position 3 returns nodes.get(2). Only
     * item positions are valid here.
     */
    private ContentNode getContentNode(int i) {
        return nodes.get(i - 1);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty node list still shows the header alone.
        return nodes.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 means header and 1 means item; onCreateViewHolder relies on these exact values.
        if (isHeaderPosition(position)) return 0;
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof VHHeader) {
            //load header image from cache
            try {
                // A null category, or any other exception raised while loading, hides the header
                // instead of failing the bind.
                loadHeaderImage(this.category, ((VHHeader) viewHolder).header);
            } catch (Exception e) {
                ((VHHeader) viewHolder).header.setVisibility(View.GONE);
            }
        } else {
            //get the node for this position
            ContentNode node = getContentNode(i);

            // The key becomes a drawable name by lowercasing it and replacing spaces, hyphens and
            // apostrophes with underscores; for example, "Women's Health" gives women_s_health.
            try {
                //set icon based on node key
                String drawableName = node.getKey().toLowerCase().replaceAll(" ", "_").replace("-", "_").replaceAll("'", "_");
                // getIdentifier returns 0 when no drawable has that name, and looking up resource
                // 0 throws, so unknown keys fall through to the default icon.
                int drawableInt = activity.getApplicationContext().getResources().getIdentifier(drawableName, "drawable", activity.getApplicationContext().getPackageName());

                ((VHItem) viewHolder).icon.setBackground(activity.getApplicationContext().getResources().getDrawable(drawableInt));
            } catch (Exception e) {
                //fall back to the default icon
                ((VHItem) viewHolder).icon.setBackgroundResource(R.drawable._default);
            }

            // the overview node hides its title unless it is the first item
            ((VHItem) viewHolder).title_container.setVisibility(node.getKey().equals("overview-_") && i != 1 ? View.GONE : View.VISIBLE);
            ((VHItem) viewHolder).tw_title.setText(node.getTitle());
            // The node content is rendered as HTML with the shared tag handler, and the movement
            // method set next makes its links respond to taps.
            Utils.setHtml(node.getContent(), ((VHItem) viewHolder).tw_content, tagHandler);
            ((VHItem) viewHolder).tw_content.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        // These values must match getItemViewType: 1 builds an item row, 0 builds a header row,
        // and anything else throws.
        if (i == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_contentnode, viewGroup, false);
            return new VHItem(view);
        } else if (i == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_contentnode_header, viewGroup, false);
            return new VHHeader(view);
        }
        throw new RuntimeException("there is no type that matches the type " + i + " + make sure your using types correctly");
    }

    class VHHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.listitem_header)
        ImageView header;

        public VHHeader(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    class VHItem extends RecyclerView.ViewHolder {
        @BindView(R.id.tw_title_cn)
        TextView tw_title;

        @BindView(R.id.tw_content_cn)
        TextView tw_content;

        @BindView(R.id.iw_icon_cn)
        ImageView icon;

        @BindView(R.id.title_container)
        LinearLayout title_container;

        public VHItem(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
