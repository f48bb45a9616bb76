/*
 * Maps a numeric quote category to the icon drawable shown beside that quote. Each icon is loaded
 * from the app resources through the context captured at construction.
 */
package com.elbetra.nepaliquotes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

public class Get_types
{
   Context context;

    public Get_types(Context con)
    {
        this.context=con;
    }
    /**
     * Returns null for any type without a case, such as 4 or 10, so a caller that sets the result
     * on an ImageView shows no icon for those categories.
     */
    public Drawable get_quote_type(int type){
        Drawable drawable = null;
        switch (type){
            case 0:
                drawable=ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.q, null);
                   break;
            case 1:
               drawable=ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.heart_on, null);
               break;
            case 2:
                drawable=ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.broke, null);
                break;
            case 3:
                drawable=ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.funny, null);
                break;
            case 5:
                drawable=ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.joke, null);
                break;
            case 6:
               drawable=ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.e, null);
               break;
        }
        return drawable;
    }
}
