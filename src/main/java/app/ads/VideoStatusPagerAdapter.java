/*
 * Pages through status images and videos, with one inflated page per StatusItem, and lets the user
 * save or share each item. Saving copies the item's file into a folder picked by its type through
 * copyFileOrDirectory. That method recurses into directories, hands each file to copyFile and then
 * requests a media scan. A page hides its download layout and shows its share layout once a file
 * with the item's file name is found in typeZeroPath. Each instantiateItem call overwrites the
 * view fields, so they refer to the page created most recently.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.briritor.allvideostatusdownloader.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class VideoStatusPagerAdapter extends PagerAdapter
{

    public ImageView backImage;
    public CardView cancelCard;
    /**
     * This must be an Activity, because the back button casts it to finish the host screen.
     */
    public Context context;
    public LinearLayout downloadLayout;
    /**
     * This field is static, so every adapter shares it, and it holds the download button of the
     * page instantiated last.
     */
    public static ImageButton downloadbutton;
    public ImageView imageView;
    public LayoutInflater inflater;
    /**
     * Also static; each instantiateItem call replaces it with that page's share button.
     */
    public static ImageButton invitebutton;
    public ArrayList<StatusItem> items;
    public TextView nametext;
    public LinearLayout sharelayout;

    public VideoStatusPagerAdapter(Context context1, ArrayList<StatusItem> arraylist)
    {
        context = context1;
        // The list is kept by reference, so items the caller adds show up in getCount after
        // notifyDataSetChanged.
        items = arraylist;
        arraylist = new ArrayList();
        inflater = (LayoutInflater)context1.getSystemService("layout_inflater");
    }

    /**
     * Creates the target's parent directories and an empty target file first, then copies the
     * source's full size from offset 0. A creation or copy failure is rethrown unchecked; a copy
     * failure is told to the user first, and the success toast and notifyDataSetChanged are skipped.
     */
    @SuppressLint("WrongConstant")
    public void copyFile(File file, File file1)
    {
        try
        {
            if (!file1.getParentFile().exists())
            {
                file1.getParentFile().mkdirs();
            }
            if (!file1.exists())
            {
                file1.createNewFile();
            }
        }
        catch (IOException ioexception)
        {
            // passes the checked exception on to the caller without declaring it
            throw sneakyThrow(ioexception);
        }
        // Declared outside the try so the catch can close the channels that were opened.
        FileChannel filechannel = null;
        FileChannel filechannel1 = null;
        try
        {
            filechannel = (new FileInputStream(file)).getChannel();
            filechannel1 = (new FileOutputStream(file1)).getChannel();
            // FileOutputStream truncates the target, so the copy starts from an empty file and
            // writes from position 0 up to the source's size at the time of the call.
            filechannel1.transferFrom(filechannel, 0L, filechannel.size());
            // The success toast and notifyDataSetChanged run before the channels close. A failure
            // while closing still reaches the catch below, which then shows the failure toast as
            // well.
            Toast.makeText(context, "Image Save Successfully", 0).show();
            notifyDataSetChanged();
            filechannel.close();
            filechannel1.close();
        }
        catch (Throwable throwable)
        {
            try
            {
                if (filechannel != null)
                {
                    filechannel.close();
                }
                if (filechannel1 != null)
                {
                    filechannel1.close();
                }
            }
            catch (Throwable throwable1)
            {
                // If closing also fails, that second failure is the one passed on.
                throwable = throwable1;
            }
            Toast.makeText(context, "Image Save Failed", 0).show();
            // copyFileOrDirectory prints it and sends no media scan for a file that was not saved.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Copies path s into folder s1 under its own name. A directory becomes s1/name and each of its
     * children is copied into it recursively. A file goes to copyFile and then gets a media-scan
     * broadcast. For example, copying /a/pics, which holds x.jpg, into /b writes /b/pics/x.jpg.
     * Any Exception, including one rethrown from copyFile, is printed here and does not reach the
     * caller.
     */
    public void copyFileOrDirectory(String s, String s1)
    {
        try
        {
            File file = new File(s);
            File file1 = new File(s1, file.getName());
            if (file.isDirectory())
            {
                String as[] = file.list();
                int j = as.length;
                int i = 0;
                while (i < j) 
                {
                    String s2 = as[i];
                    copyFileOrDirectory((new File(file, s2)).getPath(), file1.getPath());
                    i++;
                }
                // A directory returns here without a scan broadcast of its own; each file inside
                // gets one from its recursive call.
                return;
            }
            copyFile(file, file1);
            try
            {
                // A broadcast failure is printed by this inner catch and does not affect the copy,
                // which has already completed.
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file1)));
            }
            catch (Exception exception1)
            {
                exception1.printStackTrace();
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        // The object is the page root returned by instantiateItem, and this cast requires that
        // root to be a RelativeLayout.
        viewgroup.removeView((RelativeLayout)obj);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    @SuppressLint("NewApi")
    public Object instantiateItem(ViewGroup viewgroup, final int position)
    {
        // The view is inflated without being attached, so that it can be added explicitly below
        // and returned as the page key.
        View view = inflater.inflate(R.layout.item_image, viewgroup, false);
        ImageView imageview = (ImageView)view.findViewById(R.id.imageView);
        backImage = (ImageView)view.findViewById(R.id.img_back);
        // The back control finishes the hosting Activity rather than moving to another page.
        backImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view1)
            {
                ((Activity)context).finish();
            }

        });
        nametext = (TextView)view.findViewById(R.id.txt_name);
        sharelayout = (LinearLayout)view.findViewById(R.id.lin_share);
        downloadLayout = (LinearLayout)view.findViewById(R.id.lin_download);
        // Glide loads the item's path asynchronously into this page's image view.
        Glide.with(context).load(items.get(position).path).into(imageview);
        String itemPath = items.get(position).path;
        nametext.setText(items.get(position).name);
        Environment.getExternalStorageDirectory().getPath();
        // shows the share layout when the item is already in the save folder
        try
        {
            // listFiles returns null when the folder is missing or unreadable. The length access
            // then throws, and the empty catch leaves the layouts as they were inflated.
            File afile[] = (new File(AppConstants.typeZeroPath)).listFiles();
            String checkedPath = items.get(position).path;
            boolean exists = (new File(checkedPath)).exists();
            System.out.println("Check" + exists);
            for (int i = 0; i < afile.length; i++)
            {
                afile[i].getName();
                // The file name is the text after the last slash, so /storage/x/abc.mp4 gives
                // abc.mp4. With no slash, lastIndexOf gives -1, so start is 0 and the whole path
                // is kept.
                int slash = items.get(position).path.lastIndexOf("/");
                String fullPath = items.get(position).path;
                int start = slash + 1;
                String fileName = fullPath.substring(start);
                items.get(position).path.substring(start);
                String itemName = items.get(position).name;
                // Only the file name is compared, not the size or the content.
                if (afile[i].getName().equals(fileName))
                {
                    downloadLayout.setVisibility(View.GONE);
                    sharelayout.setVisibility(View.VISIBLE);
                }
            }
        }
        catch (Exception exception) { }
        viewgroup.addView(view);
        cancelCard = (CardView)view.findViewById(R.id.card_view_order_cancel);
        imageView = (ImageView)view.findViewById(R.id.imageView);
        // This is the share button: it saves the item first and then opens a share chooser.
        invitebutton = (ImageButton)view.findViewById(R.id.img_btn_share);
        invitebutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view1)
            {
                StatusItem statusitem = items.get(position);
                int type = statusitem.type;
                // The item type picks the save folder. Types 0, 1 and 2 map to their AppConstants
                // paths, and any other type maps to an empty string; for example, a type 1 item is
                // copied into typeOnePath.
                String folder = type == 0 ? AppConstants.typeZeroPath : type == 1 ? AppConstants.typeOnePath : type == 2 ? AppConstants.typeTwoPath : "";
                copyFileOrDirectory(statusitem.path, folder);
                notifyDataSetChanged();
                // endsWith is case-sensitive, so only paths ending in lowercase .jpg or .mp4 open
                // a chooser, and any other item is saved but not shared. The file shared is the
                // original path, not the copy.
                if (statusitem.path.endsWith(".jpg"))
                {
                    shareMedia("image/jpg", statusitem.path);
                } else
                if (statusitem.path.endsWith(".mp4"))
                {
                    shareMedia("video/mp4", statusitem.path);
                }
                // The page check is repeated after saving, and it looks the layouts up from the
                // captured page view, because the adapter's fields may by now belong to a later
                // page.
                try
                {
                    File afile[] = (new File(AppConstants.typeZeroPath)).listFiles();
                    String checkedPath = items.get(position).path;
                    boolean exists = (new File(checkedPath)).exists();
                    System.out.println("Check" + exists);
                    for (int i = 0; i < afile.length; i++)
                    {
                        afile[i].getName();
                        int slash = items.get(position).path.lastIndexOf("/");
                        String fullPath = items.get(position).path;
                        int start = slash + 1;
                        String fileName = fullPath.substring(start);
                        items.get(position).path.substring(start);
                        String itemName = items.get(position).name;
                        if (afile[i].getName().equals(fileName))
                        {
                            view.findViewById(R.id.lin_download).setVisibility(View.GONE);
                            view.findViewById(R.id.lin_share).setVisibility(View.VISIBLE);
                        }
                    }
                }
                catch (Exception exception1) { }
            }

        });
        // The download button saves without sharing and otherwise follows the same copy and check
        // steps as the share button.
        downloadbutton = (ImageButton)view.findViewById(R.id.img_btn_download);
        downloadbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view1)
            {
                StatusItem statusitem = items.get(position);
                int type = statusitem.type;
                String folder = type == 0 ? AppConstants.typeZeroPath : type == 1 ? AppConstants.typeOnePath : type == 2 ? AppConstants.typeTwoPath : "";
                copyFileOrDirectory(statusitem.path, folder);
                // On success, copyFile has already called notifyDataSetChanged once before this
                // call.
                notifyDataSetChanged();
                try
                {
                    // The check runs after the copy, so the page switches to share once the file
                    // is in the save folder.
                    File afile[] = (new File(AppConstants.typeZeroPath)).listFiles();
                    String checkedPath = items.get(position).path;
                    boolean exists = (new File(checkedPath)).exists();
                    System.out.println("Check" + exists);
                    for (int i = 0; i < afile.length; i++)
                    {
                        afile[i].getName();
                        int slash = items.get(position).path.lastIndexOf("/");
                        String fullPath = items.get(position).path;
                        int start = slash + 1;
                        String fileName = fullPath.substring(start);
                        items.get(position).path.substring(start);
                        String itemName = items.get(position).name;
                        if (afile[i].getName().equals(fileName))
                        {
                            view.findViewById(R.id.lin_download).setVisibility(View.GONE);
                            view.findViewById(R.id.lin_share).setVisibility(View.VISIBLE);
                        }
                    }
                }
                catch (Exception exception1) { }
            }

        });
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        // Matches by identity, because instantiateItem returns the page root itself as the key.
        // The cast also requires that root to be a RelativeLayout.
        return view == (RelativeLayout)obj;
    }

    /**
     * Sends an ACTION_SEND chooser with MIME type s and a file-scheme stream Uri for path s1. It
     * adds a fixed subject from AppConstants and text that ends in a store link built from this
     * app's package name.
     */
    public void shareMedia(String s, String s1)
    {
        Intent intent = new Intent("android.intent.action.SEND");
        String s2 = AppConstants.shareSubject;
        intent.putExtra("android.intent.extra.TEXT", new StringBuilder("Best Video Status\n").append("https://play.google.com/store/apps/details?id=").append(context.getPackageName()).toString());
        intent.putExtra("android.intent.extra.SUBJECT", s2);
        intent.setType(s);
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(s1)));
        // createChooser wraps the intent so that the user picks the receiving app each time.
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * The cast to T is erased at runtime, so the throwable is rethrown unchanged without a throws
     * clause at the call site. The RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
    {
        throw (T) throwable;
    }
}
