/*
 * Displays one quote's body on a pager page and colours the background by category. It offers two
 * like-style buttons: one copies the text to the clipboard, the other toggles the favourite flag
 * in the local database. The model arrives as the serializable "obj" argument set by
 * Pager_Adapter.
 */
package com.elbetra.nepaliquotes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.like.LikeButton;
import com.like.OnLikeListener;

public class Main_view_Fragment extends Fragment
{
    LinearLayout l1,l2;
    My_Model my_model;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // The handlers below use this application context for the clipboard, toasts and the
       // database.
       context=getActivity().getApplicationContext();
        this.my_model=(My_Model)getArguments().getSerializable("obj");

       View view =inflater.inflate(R.layout.fragment_main_view, container, false);
        final TextView textView=(TextView) view.findViewById(R.id.show_item);
        textView.setText(my_model.getBody());

        l1=(LinearLayout)view.findViewById(R.id.l1);
        l2=(LinearLayout)view.findViewById(R.id.l2);
        LikeButton copy_btn=(LikeButton)view.findViewById(R.id.copy_btn);
        LikeButton fav=(LikeButton)view.findViewById(R.id.love_button);
        // Type "1" shows a red background with a heart, and "2" shows red with the broken-heart
        // image. Every other type gets a dark background with a transparent overlay.
        if(my_model.tag.equals("1")){
            l1.setBackgroundResource(R.color.red);
            l2.setBackgroundResource(R.drawable.ic_love_like);
        }else if(my_model.tag.equals("2")){
            l1.setBackgroundResource(R.color.red);
            l2.setBackgroundResource(R.drawable.broke);
        }else {
            l1.setBackgroundResource(R.color.cardview_dark_background);
            l2.setBackgroundResource(R.color.trans);
        }

        // The initial state comes from fav_tag as loaded with the list. The toggles below write
        // only to the database, not to this model.
        if (this.my_model.fav_tag==1){
            fav.setLiked(true);
        }else{
            fav.setLiked(false);
        }

        //copy button
      copy_btn.setOnLikeListener(new OnLikeListener() {
          @Override
          public void liked(LikeButton likeButton) {
                  ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                  ClipData clip = ClipData.newPlainText("label", textView.getText().toString());
                  clipboard.setPrimaryClip(clip);
                  Toast.makeText(context,"text copied", Toast.LENGTH_LONG).show();
          }
          @Override
          public void unLiked(LikeButton likeButton) {
          }
      });
        //favourite button
        fav.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                    // Marks by gid, so every stored row with this server id becomes a favourite
                    // and is returned by fetch_fav_data.
                    Local_Database database=new Local_Database(context);
                    database.add_to_fav(my_model.getGid());
                Toast.makeText(context,"added to your favourite", Toast.LENGTH_LONG).show();
            }
            @Override
            public void unLiked(LikeButton likeButton) {
                Local_Database database=new Local_Database(context);
                database.remove_from_fav(my_model.getGid());
                Toast.makeText(context,"removed from your favourite", Toast.LENGTH_LONG).show();
            }
        });

        return view;
    }

}
