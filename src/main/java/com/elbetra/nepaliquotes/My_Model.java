/*
 * Holds one quote: server id, title, body, category type as text, and a 0 or 1 favourite flag. It
 * is Serializable, so whole lists can travel in intent extras and single items in fragment
 * arguments.
 */
package com.elbetra.nepaliquotes;

import java.io.Serializable;

public class My_Model implements Serializable
{
    int gid;
    int fav_tag;
    String title;
    String body;
    String tag;
    public My_Model(String t,String b,String tag,int id,int fav_tag){
        this.gid=id;
        this.title=t;
        this.body=b;
        this.tag=tag;
        this.fav_tag=fav_tag;
    }

    public int getFav_tag() {
        return fav_tag;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getGid() {
        return gid;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getTag() {
        return tag;
    }

}
