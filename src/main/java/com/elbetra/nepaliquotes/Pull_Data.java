/*
 * Downloads quotes and stores them locally. In the background it reads the last stored gid, posts
 * it as the form field id to the fetch endpoint, and returns the reply text. On the main thread it
 * parses that reply into models and inserts them, then may open the list screen, and in every case
 * dismisses the loading view.
 */
package com.elbetra.nepaliquotes;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.roger.catloadinglibrary.CatLoadingView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class Pull_Data extends AsyncTask<String,Void,String>
{
    Context context;
    CatLoadingView load_view;
    /**
     * The server base comes from the quotes.server system property, with a built-in default when
     * the property is unset.
     */
    private final String link_url=System.getProperty("quotes.server","https://myapp.example")+"/fetch_all.php";
    private int max_id;
    int from_flag;

    public Pull_Data(Context con,CatLoadingView mview,int flag)
    {
        this.context=con;
        this.load_view=mview;
        this.from_flag=flag;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... res)
    {
        Local_Database db=new Local_Database(this.context);
        // With an empty table this sends 0.
        max_id=db.fetch_last_id();
        try{
            URL url=new URL(link_url);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setDoOutput(true);
            String data = URLEncoder.encode("id", "UTF-8") + "=" +URLEncoder.encode(String.valueOf(max_id), "UTF-8");
            OutputStreamWriter wr=new OutputStreamWriter(connection.getOutputStream());

            wr.write(data);
            wr.flush();
            InputStream inputStream = connection.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        }
        catch (MalformedURLException e){
            e.printStackTrace();
            // The "Exception: " prefix is the marker onPostExecute uses to tell a failure from a
            // server reply.
            return "Exception: "+e.getMessage();
        } catch (IOException e) {
            e.printStackTrace();
            return "Exception: "+e.getMessage();
        }

    }

    @Override
    protected void onPostExecute(String result) {

        // There are three outcomes. A failure marker shows a retry toast, the literal reply "0"
        // shows the up-to-date toast, and anything else is parsed and inserted.
        if (result.startsWith("Exception: ")){
            Toast.makeText(this.context,"error!! sync again",Toast.LENGTH_SHORT).show();
        }else if (!result.equals("0")){


            Json_Converter converted=new Json_Converter(result);
            List<My_Model> data=converted.converted_data();
            if (data.size()>0){
                Local_Database local_database=new Local_Database(this.context);
                local_database.insert_all_data(data);

            }

        }else {
            Toast.makeText(this.context,"All quotes and Status are Up to Date",Toast.LENGTH_LONG).show();
        }
        // With flag 1, this opens the activity registered for the list_show_activity action,
        // passing flag 10, whatever the sync outcome.
        if (from_flag==1)
        {
            Intent it=new Intent("list_show_activity");
            it.putExtra("flag",10);
            this.context.startActivity(it);
        }
        // Dismissed last, after any insert, on every path.
        load_view.dismiss();

    }
}
