/*
 * Each page inflates the image layout, loads the file with Glide, hides the download row and wires
 * the share and back buttons; ViewPager adds and removes these views through instantiateItem and
 * destroyItem and matches a page to its view by identity. refresh only calls notifyDataSetChanged,
 * so the pager reads the count again; since getItemPosition is not overridden, pages already shown
 * keep their views.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.briritor.allvideostatusdownloader.R;

import java.io.File;
import java.util.ArrayList;

/** Pages of the images the app saved: each shows the image and its name, and shares the file itself. */
public class ImagePagerAdapter extends PagerAdapter {
    public final Context context;
    /**
     * The caller's list is kept by reference, so refresh shows changes the caller makes to it.
     */
    public final ArrayList<StatusItem> items;

    public ImagePagerAdapter(Context context, ArrayList<StatusItem> items) {
        this.context = context;
        this.items = items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Final so both click handlers use this page's file.
        final StatusItem item = items.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, container, false);
        Glide.with(context).load(item.path).into((ImageView) view.findViewById(R.id.imageView));
        ((TextView) view.findViewById(R.id.txt_name)).setText(item.name);
        // The file is already saved: only sharing is offered.
        view.findViewById(R.id.lin_download).setVisibility(View.GONE);
        view.findViewById(R.id.img_btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, AppConstants.shareSubject);
                // Shares a file Uri built from the saved path, with the app's shared subject.
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(item.path)));
                context.startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        // Back finishes the host screen; context must be an Activity, or the cast throws
        // ClassCastException.
        view.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        // The view is added here and returned as the page key that isViewFromObject compares
        // against.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison, since instantiateItem returns the view itself as the key.
        return view == object;
    }
}
