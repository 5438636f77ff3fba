/*
 * Builds app rows from three parallel string lists of links, icon URLs and names that share one
 * position index. getCount uses the link list's size, so the name and icon lists must be at least
 * that long or getView throws IndexOutOfBoundsException. Rows are recycled through a ViewHolder
 * kept as the row's tag, while the name, icon and background are set on every call, and the
 * background repeats every six rows.
 */
package zennotec.wifiroutersetting.Splashexit6.Adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import zennotec.wifiroutersetting.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AppList_Adapter_splash extends BaseAdapter {


    private Activity activity;
    ArrayList<String> dLink =new ArrayList<>();
    ArrayList<String> dName =new ArrayList<>();
    ArrayList<String> dIcon =new ArrayList<>();
    SparseBooleanArray mSparseBooleanArray;
    private LayoutInflater inflater = null;
    private int count = 0;


    int width;
    private Drawable background = null;

    /**
     * The parameters come in the order link, icon, name, unlike the field order; passing names as
     * the second argument would load names as icon URLs.
     */
    public AppList_Adapter_splash(Activity a, ArrayList<String> dlink, ArrayList<String> dicon, ArrayList<String> name) {
        activity = a;
        this.dLink = dlink;
        this.dName = name;
        this.dIcon = dicon;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSparseBooleanArray = new SparseBooleanArray(dLink.size());

    }

    @Override
    public int getCount() {
        // Row count follows dLink only; dName and dIcon are indexed with the same positions.
        return dLink.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself boxed as an Integer, not an entry from the lists.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;

        // No recycled row is available, so the list_appstore row and its holder are created here.
        if (convertView == null) {

            convertView = LayoutInflater.from(activity).inflate(R.layout.list_appstore, parent, false);

            holder = new ViewHolder();
            // The background target uses id cv_main2_bc in this layout.
            holder.cv_main2 = convertView.findViewById(R.id.cv_main2_bc);
            holder.imgIcon = convertView.findViewById(R.id.imgLogo_bc);
            holder.txtname = convertView.findViewById(R.id.txtname);
            holder.txt_in = convertView.findViewById(R.id.txt_iin);
            convertView.setTag(holder);
            final Animation myAnim = AnimationUtils.loadAnimation(activity, R.anim.blink);
            // The blink animation is started only when the row is created, not when it is reused.
            holder.txt_in.startAnimation(myAnim);
        } else {
            //getting all views from tag
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtname.setText(dName.get(position));
        // The selected state lets the name scroll if the layout gives it marquee ellipsizing.
        holder.txtname.setSelected(true);

        //Load the icon URL into the ImageView using Glide
        Glide.with(activity).load(dIcon.get(position)).placeholder(R.mipmap.ic_launcher).into(holder.imgIcon);

        // Cycle through six backgrounds on successive rows
        count = position % 6;
        // Position 13 gives 13 % 6 = 1, so applist1_bg_2; positions are non-negative, so one
        // branch always matches.
        if (count == 0) {
            background = activity.getResources().getDrawable(R.mipmap.applist1_bg_1);
        } else if (count == 1) {
            background = activity.getResources().getDrawable(R.mipmap.applist1_bg_2);
        } else if (count == 2) {
            background = activity.getResources().getDrawable(R.mipmap.applist1_bg_3);
        } else if (count == 3) {
            background = activity.getResources().getDrawable(R.mipmap.applist1_bg_4);
        } else if (count == 4) {
            background = activity.getResources().getDrawable(R.mipmap.applist1_bg_5);
        } else if (count == 5) {
            background = activity.getResources().getDrawable(R.mipmap.applist1_bg_6);
        }
        // Applied on every call, so a recycled row never keeps an earlier position's background.
        holder.cv_main2.setBackground(background);

        System.gc();
        return convertView;
    }


    /**
     * Static, so a holder needs no adapter instance; it keeps one row's child views.
     */
    public static class ViewHolder {
        public FrameLayout cv_main2;
        ImageView imgIcon;
        TextView txtname, txt_in;

    }


}
