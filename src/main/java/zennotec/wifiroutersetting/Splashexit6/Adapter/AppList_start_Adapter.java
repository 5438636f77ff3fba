/*
 * Builds app rows from SplashModel items using the first_splash_list_item layout, showing each
 * app's name, an icon loaded from its URL and a blinking text view. Rows are recycled through a
 * ViewHolder stored as the row's tag, and each call sets the name, icon and a background chosen
 * from six images by position. The name's text colour is never set here, so it keeps whatever the
 * layout gives it.
 */
package zennotec.wifiroutersetting.Splashexit6.Adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import zennotec.wifiroutersetting.Splashexit6.Model.SplashModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AppList_start_Adapter  extends BaseAdapter {


    private Activity activity;
    /**
     * Replaced by the constructor's list, so the adapter reads the caller's list and sees later
     * changes to it on the next getCount or getView.
     */
    ArrayList<SplashModel> exitList =new ArrayList<>();

    SparseBooleanArray mSparseBooleanArray;
    private LayoutInflater inflater = null;
    private int count = 0;

    private Drawable background = null;

    public AppList_start_Adapter(Activity a, ArrayList<SplashModel> extlist) {
        activity = a;
        this.exitList = extlist;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSparseBooleanArray = new SparseBooleanArray(extlist.size());

    }

    @Override
    public int getCount() {
        return exitList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the SplashModel at that position; an out-of-range position throws
        // IndexOutOfBoundsException.
        return exitList.get(position);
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

        // Passing parent with false takes the parent's layout parameters without adding the row to
        // it, which the list does itself.
        if (convertView == null) {

            convertView = LayoutInflater.from(activity).inflate(R.layout.first_splash_list_item, parent, false);

            holder = new ViewHolder();
            holder.imgIcon = convertView.findViewById(R.id.imgLogo_bc);
            holder.txtname = convertView.findViewById(R.id.txtname);
            holder.cv_main2 =convertView.findViewById(R.id.cv_main);
            holder.txt_in = convertView.findViewById(R.id.txt_iin);
            // The holder stored as the tag is read back in the else branch when this row is
            // recycled.
            convertView.setTag(holder);
            final Animation myAnim = AnimationUtils.loadAnimation(activity, R.anim.blink);
            // The blink animation is started only on creation, not when the row is reused.
            holder.txt_in.startAnimation(myAnim);
        } else {
            //getting all views from tag
            holder = (ViewHolder) convertView.getTag();
        }


        holder.txtname.setText(exitList.get(position).getAppName());
        // The selected state lets the name scroll if the layout gives it marquee ellipsizing.
        holder.txtname.setSelected(true);
        // Glide shows ic_launcher while the image at the app URL loads and ties the request to the
        // activity's lifecycle.
        Glide.with(activity).load(exitList.get(position).getAppUrl()).placeholder(R.mipmap.ic_launcher).into(holder.imgIcon);

       // Cycle through six backgrounds on successive rows
       count = position % 6;
       // Position 4 gives applist1_bg_5 and position 6 wraps back to applist1_bg_1; positions are
       // non-negative, so one branch always matches.
       if (count==0){
            background = activity.getResources().getDrawable(R.mipmap.applist1_bg_1);
        }else if (count==1){
            background = activity.getResources().getDrawable(R.mipmap.applist1_bg_2);
        }else if (count==2){
            background = activity.getResources().getDrawable(R.mipmap.applist1_bg_3);
        }else if (count==3){
            background = activity.getResources().getDrawable(R.mipmap.applist1_bg_4);

        }else if (count==4){
            background = activity.getResources().getDrawable(R.mipmap.applist1_bg_5);
        }else  if (count==5){
            background = activity.getResources().getDrawable(R.mipmap.applist1_bg_6);
        }
        // Applied on every call, so a recycled row never keeps an earlier position's background.
        holder.cv_main2.setBackground(background);

        return convertView;
    }

    /**
     * Holds one row's child views; cv_main2 is the FrameLayout with id cv_main that gets the
     * background.
     */
    public class ViewHolder {

        ImageView imgIcon;
        TextView txtname, txt_in;
        public FrameLayout cv_main2;

    }




}
