package com.sytalin.sdk;

import android.util.Log;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class grouping together local news.
 */
public class LocalNews {
    /**
     * The LocalNews title.
     */
    private String title;
    /**
     * The LocalNews lead paragraph.
     */
    private String leadParagraph;
    /**
     * The LocalNews timestamp.
     */
    private Date timestamp;
    /**
     * The LocalNews link.
     */
    private URL link;

    /**
     * Initializes a new instance of the LocalNews class.
     *
     * @param title         Title of the news.
     * @param leadParagraph Lead paragraph of the news.
     * @param timestamp     The timestamp of the news.
     * @param link          The link to the news.
     */
    LocalNews(String title, String leadParagraph, Date timestamp, URL link) {
        this.title = title;
        this.leadParagraph = leadParagraph;
        this.timestamp = timestamp;
        this.link = link;
    }

    /*
     * Parse a single news object correctly from a JSONObject.
     */
    private static LocalNews parseLocalNews(JSONObject jsonNews) throws Exception {
        try {
            String title = jsonNews.getString("title");
            String leadParagraph = jsonNews.getString("description");
            String linkUrl = jsonNews.getString("link");
            URL link = linkUrl.length() > 0 ? new URL(linkUrl) : new URL("http://");
            // utcEpoch is in seconds. For example, 1500000000 becomes 1500000000000 ms.
            Date timestamp = new Date(jsonNews.getLong("utcEpoch") * 1000);

            return new LocalNews(title, leadParagraph, timestamp, link);
        } catch (JSONException | IllegalArgumentException ex) {
            Log.e("LocalNews", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
            Exception exception = new Exception(ex.getMessage(), ex.getCause());
            throw exception;
        }
    }

    /*
     * Parse a list of news item objects correctly from a JSONArray of news JSONObjects.
     */
    static LocalNews[] parseLocalNewsList(JSONArray jsonNewsList) {
        // One item that fails to parse empties the whole result rather than being skipped.
        try {
            List<LocalNews> result = new ArrayList<LocalNews>();

            for (int i = 0; i < jsonNewsList.length(); i++) {
                result.add(parseLocalNews(jsonNewsList.getJSONObject(i)));
            }
            return result.toArray(new LocalNews[result.size()]);
        }
        catch (Exception ex) {
            Log.e("LocalNews", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
            return new LocalNews[0];
        }
    }

    /**
     * Gets the news lead paragraph.
     */
    public String getLeadParagraph() {
        return leadParagraph;
    }

    /**
     * Gets the news link.
     */
    public URL getLink() {
        return link;
    }

    /**
     * Gets the news timestamp.
     */
    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Gets the news title.
     */
    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // timestamp is used without a null check; parseLocalNews always sets it.
        return "LocalNews [Title=" + title + ", LeadParagraph=" + leadParagraph +
                ", Timestamp=" + timestamp.toString() + ", Link=" + link +
                "]";
    }
}
