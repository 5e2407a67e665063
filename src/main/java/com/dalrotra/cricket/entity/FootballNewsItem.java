/*
 * Builds a serializable news entry from one JSON object and exposes its fields read-only.
 */
package com.dalrotra.cricket.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FootballNewsItem implements Serializable {

    private static final long serialVersionUID = -2533575676959502883L;
    private String title;
    private String link;
    private int id;
    private String url;
    private String thumb;

    /**
     * title and id use getString and getInt, which throw JSONException when the key is missing and
     * so abort construction; link, imgurl and thumb use optString and fall back to a default
     * instead.
     */
    public FootballNewsItem(JSONObject jsonObject) throws JSONException {
        title = jsonObject.getString("title");
        link = jsonObject.optString("link");
        id = jsonObject.getInt("id");
        // The image URL is read from the imgurl key.
        url = jsonObject.optString("imgurl");
        thumb = jsonObject.optString("thumb");
    }

    public String getThumb() {
        return thumb;
    }

    public String getImgUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public int getId() {
        return id;
    }
}
