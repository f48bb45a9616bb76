/*
 * Sends a user-submitted quote to the add endpoint as a URL-encoded form with the fields a_name,
 * a_type and body, then reports the outcome in a toast. The background step returns either the
 * reply text or an "Exception: "-prefixed message.
 */
package com.elbetra.nepaliquotes;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class Push_Data extends AsyncTask<String,Void,String>
{
    Context context;
    String name;
    String type;
    String body;
    private final String link_url=System.getProperty("quotes.server","https://myapp.example")+"/add_new.php";

    public Push_Data(Context con,String name,String body,String type)
    {
        this.context=con;
        this.name=name;
        this.type=type;
        this.body=body;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... res)
    {

        try{
            URL url=new URL(link_url);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setDoOutput(true);
            //add parameters of the request
            String data = URLEncoder.encode("a_name", "UTF-8") + "=" +URLEncoder.encode(String.valueOf(this.name), "UTF-8");

            // Each name and value is encoded on its own and the pairs are joined with &, so a name
            // "a b" is sent as a_name=a+b. String.valueOf turns a null field into the text "null"
            // rather than throwing.
            data += "&" + URLEncoder.encode("a_type", "UTF-8") + "=" +URLEncoder.encode(String.valueOf(this.type), "UTF-8");
            data += "&" + URLEncoder.encode("body", "UTF-8") + "=" +URLEncoder.encode(String.valueOf(this.body), "UTF-8");
            OutputStreamWriter wr=new OutputStreamWriter(connection.getOutputStream());

            wr.write(data);
            wr.flush();

            // Reading the input stream completes the request and waits for the reply; an HTTP
            // error status surfaces as an IOException here.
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
            return "Exception: "+e.getMessage();
        } catch (IOException e) {
            e.printStackTrace();
            return "Exception: "+e.getMessage();
        }

    }

    @Override
    protected void onPostExecute(String result) {

        // Any reply other than "0" that is not a failure marker counts as success, including an
        // empty reply.
        if (!result.equals("0") && !result.startsWith("Exception: "))
        {
            Toast.makeText(this.context,"Thank you for Sending your Quotes",Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(this.context,"error!! send again",Toast.LENGTH_SHORT).show();
        }

    }



}
