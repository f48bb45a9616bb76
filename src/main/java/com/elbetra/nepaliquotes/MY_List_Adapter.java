/*
 * Binds quote models to card rows, reusing inflated rows through a holder stored in the view tag.
 * Each row shows the category icon, title and body. Tapping a card opens Main_view with the whole
 * list, the tapped position and the screen flag, so the pager pages through the same list.
 */
package com.elbetra.nepaliquotes;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MY_List_Adapter extends ArrayAdapter<My_Model> {
    ArrayList<My_Model> my_models;
    Context mContext;
    /**
     * Passed unchanged to Main_view, which parses it to choose its toolbar title.
     */
    String flag;

    // View lookup cache
    private static class ViewHolder {
        TextView title;
        TextView body;
        CardView card;
        ImageView imageView;
        /**
         * Rewritten on every bind, because the click listener reads it from the shared holder.
         * This keeps a recycled row opening the position it currently shows.
         */
        int position_v;
    }

    public MY_List_Adapter(ArrayList<My_Model> list_items, Context context,String from_main) {
        super(context, R.layout.list_row, list_items);
        this.mContext = context;
        this.my_models = list_items;
        this.flag=from_main;
    }

    private int lastPosition = -1;

    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Get the data item for this position
        My_Model dataModel = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        final ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_row, parent, false);
            viewHolder.title = (TextView) convertView.findViewById(R.id.list_title);
            viewHolder.body = (TextView) convertView.findViewById(R.id.list_body);
            viewHolder.card = (CardView) convertView.findViewById(R.id.card_list);
            viewHolder.imageView=(ImageView)convertView.findViewById(R.id.list_image);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        lastPosition = position;
        Get_types g=new Get_types(this.mContext);
        viewHolder.position_v=position;
        // The tag is parsed as an int, so a non-numeric type throws here. Types without an icon
        // case set a null drawable.
        viewHolder.imageView.setImageDrawable(g.get_quote_type(Integer.parseInt(dataModel.getTag())));
        viewHolder.title.setText(dataModel.getTitle());
        viewHolder.body.setText(dataModel.getBody());
        viewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent iit=new Intent(mContext,Main_view.class);
                iit.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The whole list travels as a Serializable extra; this works because the field is
                // an ArrayList and My_Model implements Serializable.
                iit.putExtra("list_obj",my_models);
                iit.putExtra("pos",viewHolder.position_v);
                iit.putExtra("flag",flag);
                mContext.startActivity(iit);
            }
        });
        return convertView;
    }
}
