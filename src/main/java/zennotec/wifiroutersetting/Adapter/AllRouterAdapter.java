/*
 * Supplies list rows that show a router's brand, model, username and password, and narrows the
 * rows by brand prefix. The full list in mData is never changed; the Filter from getFilter builds
 * a new list from it on each query, publishResults swaps mDataFiltered to that result and notifies
 * the list, and getCount and getView read only mDataFiltered. Both fields start as the same list
 * object passed to the constructor, so every router is shown until a filter result is published.
 */
package zennotec.wifiroutersetting.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import zennotec.wifiroutersetting.Model.Router;
import zennotec.wifiroutersetting.R;

import java.util.ArrayList;
import java.util.List;

public class AllRouterAdapter extends BaseAdapter implements Filterable {

    private final Activity context;
    /**
     * Source for every filter pass; filtering only reads it, so clearing the query brings back all
     * rows.
     */
    public List<Router> mData;
    /**
     * Rows currently shown; replaced by reference in publishResults rather than edited in place.
     */
    public List<Router> mDataFiltered;
    private LayoutInflater mLayoutInflater;

    public AllRouterAdapter(Activity context, ArrayList<Router> list) {
        this.context = context;
        this.mData = list;
        this.mDataFiltered = list;
        mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    public Filter getFilter() {

        return new Filter() {

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // An empty or null query returns mData itself, so the shown list becomes the full
                // original list again.
                if (constraint == null || constraint.length() == 0) {
                    results.count = mData.size();
                    results.values = mData;
                } else {
                    // Keep routers whose brand starts with the typed text, ignoring case
                    List<Router> filteredList = new ArrayList<>();
                    // Both sides are upper-cased, so the match ignores case: typing "al" gives
                    // "AL", and brand "Alpha" becomes "ALPHA", which starts with it.
                    String s = constraint.toString().toUpperCase();
                    for (Router router : mData) {
                        if (router.getBrand().toUpperCase().startsWith(s)) {
                            filteredList.add(router);
                        }
                    }
                    results.count = filteredList.size();
                    results.values = filteredList;
                }
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Filter runs performFiltering off the UI thread and this method on it; values is
                // always one of the List<Router> objects built above, so the cast holds.
                mDataFiltered = (List<Router>) results.values;
                notifyDataSetChanged();
            }
        };

    }


    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the current filtered list, so the same router can get a
        // different id after the query changes.
        return position;
    }

    @Override
    public int getCount() {
        // The count follows the filtered list, so getView is only asked for positions inside
        // mDataFiltered.
        return mDataFiltered.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // Each call inflates a new row from all_router_adapter; convertView is not reused here.
        View vi = context.getLayoutInflater().inflate(R.layout.all_router_adapter, null, true);
        TextView txtModel = vi.findViewById(R.id.txt2);
        TextView txtUsername = vi.findViewById(R.id.txt3);
        TextView txtPassword = vi.findViewById(R.id.txt4);

        TextView txtBrand = vi.findViewById(R.id.txt1);
        // Ids map as txt1 brand, txt2 model, txt3 username, txt4 password; every value comes from
        // mDataFiltered at the same position that getCount bounds.
        txtBrand.setText(mDataFiltered.get(position).getBrand());
        txtModel.setText(mDataFiltered.get(position).getModel());
        txtUsername.setText(mDataFiltered.get(position).getUsername());
        txtPassword.setText(mDataFiltered.get(position).getPassword());


        return vi;
    }


}
