/*
 * Turns the server's JSON reply into quote models. It reads the array under the key all_data and
 * builds one model per element, with the favourite flag always starting at 0.
 */
package com.elbetra.nepaliquotes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Json_Converter
{
    String json_data;
    List<My_Model> models;
    String title,body,type;
    int gid;

    public Json_Converter(String j)
    {
        this.json_data=j;
        models=new ArrayList<>();

    }

    /**
     * Each element must carry title, description, type and id, and the id must be a decimal
     * string. A missing key ends the loop at that element and returns the models added so far. A
     * non-numeric id throws NumberFormatException out of the method. Models accumulate in the
     * field list, so a second call on the same instance appends them again.
     */
    public List<My_Model> converted_data(){
        try {
            JSONObject jb_first=new JSONObject(this.json_data);
            JSONArray jsonArray=jb_first.getJSONArray("all_data");//this is to get the particular array from the result
            int i=0;
            while (i<jsonArray.length())
            {
                JSONObject c=jsonArray.getJSONObject(i);
                this.title=c.getString("title");
                this.body=c.getString("description");
                this.type=c.getString("type");
                this.gid=Integer.parseInt(c.getString("id"));


                this.models.add(new My_Model(this.title,this.body,this.type,this.gid,0));
                i++;
            }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        return this.models;
    }
}
