/*
 * Builds rows for a list of apps taken from SplashModel items, each showing a name, an icon loaded
 * from a URL and a blinking text view. getView recycles rows through a ViewHolder kept as the
 * row's tag, so the view lookups and the animation start happen only when a row is first inflated.
 * The icon, name, background and name colour are set on every call, and the background and colour
 * pattern repeats every six rows.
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

public class AppList_Adapter  extends BaseAdapter {

    /**
     * Replaced by the constructor's list, so the adapter reads the caller's list and sees later
     * changes to it on the next getCount or getView.
     */
    ArrayList<SplashModel> exitList =new ArrayList<>();

    private Activity activity;
    SparseBooleanArray mSparseBooleanArray;
    private LayoutInflater inflater = null;
    /**
     * Recomputed at the start of the colour choice on every getView call; it holds only the last
     * row's value.
     */
    int count = 0;

    /**
     * Set anew for each row before use; kept in a field, so it refers to the last row's drawable
     * between calls.
     */
    Drawable background=null;

    public AppList_Adapter(Activity a, ArrayList<SplashModel> extlist) {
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
        return exitList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // No recycled row is available, so the row and its holder are created here.
        if (convertView == null) {
            //inflating row layout
            convertView = LayoutInflater.from(activity).inflate(R.layout.first_splash_list_item, parent, false);
            //inflating ViewHolder class and Adding it's all views as tag
            holder = new ViewHolder();
            holder.cv_main2 =convertView.findViewById(R.id.cv_main);
            holder.imgIcon = convertView.findViewById(R.id.imgLogo_bc);
            holder.txtname = convertView.findViewById(R.id.txtname);
            holder.txt_in = convertView.findViewById(R.id.txt_iin);

            // The holder stored as the tag is what the else branch reads back when this row is
            // recycled.
            convertView.setTag(holder);
            // The blink animation is started only here, when the row is created, and not again
            // when it is reused.
            final Animation myAnim = AnimationUtils.loadAnimation(activity, R.anim.blink);
            holder.txt_in.startAnimation(myAnim);

        } else {
            //getting all views from tag
            holder = (ViewHolder) convertView.getTag();
        }

        // Glide shows ic_launcher while the image at the app URL loads and ties the request to the
        // activity's lifecycle.
        Glide.with(activity).load(exitList.get(position).getAppUrl()).placeholder(R.mipmap.ic_launcher).into(holder.imgIcon);


        holder.txtname.setText(exitList.get(position).getAppName());


        // Cycle through six backgrounds and text colours on successive rows
        count = position % 6;
        // position % 6 picks the pair, for example position 7 gives 1, so applist1_bg_2 and app_2;
        // positions are non-negative, so one branch always matches.
        if (count==0){
            background = activity.getResources().getDrawable(R.mipmap.applist1_bg_1);
            holder.txtname.setTextColor(activity.getResources().getColor(R.color.app_1));
        }else if (count==1){
            background = activity.getResources().getDrawable(R.mipmap.applist1_bg_2);
            holder.txtname.setTextColor(activity.getResources().getColor(R.color.app_2));
        }else if (count==2){
            background = activity.getResources().getDrawable(R.mipmap.applist1_bg_3);
            holder.txtname.setTextColor(activity.getResources().getColor(R.color.app_3));
        }else if (count==3){
            background = activity.getResources().getDrawable(R.mipmap.applist1_bg_4);
            holder.txtname.setTextColor(activity.getResources().getColor(R.color.app_4));
        }else if (count==4){
            background = activity.getResources().getDrawable(R.mipmap.applist1_bg_5);
            holder.txtname.setTextColor(activity.getResources().getColor(R.color.app_5));
        }else  if (count==5){
            background = activity.getResources().getDrawable(R.mipmap.applist1_bg_6);
            holder.txtname.setTextColor(activity.getResources().getColor(R.color.app_6));
        }
        // Applied on every call, so a recycled row never keeps the background of the position it
        // showed before.
        holder.cv_main2.setBackground(background);
        // The selected state lets the name scroll if the layout gives it marquee ellipsizing.
        holder.txtname.setSelected(true);


        return convertView;
    }

    /**
     * Holds one row's child views so they are found once per inflated row.
     */
    public class ViewHolder {

        ImageView imgIcon;
        TextView txtname, txt_in;
        /**
         * The FrameLayout with id cv_main that receives the per-row background.
         */
        public FrameLayout cv_main2;

    }

    public void blink(View t) {

    }


}
