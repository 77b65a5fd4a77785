/*
 * Turns a lesson's media page address into downloadable files by posting it to a link-generation
 * site, scraping the returned HTML for mp4 rows, and handing a chosen link to DownloadFile. Start
 * stores the context, lesson ID, session ID and mode in static fields, then runs GetUrls in the
 * background; GetUrls packs the scraped title, thumbnail and links into a JSONObject and routes it
 * by mode. In "single" mode GenerateDownloadUI shows a dialog listing every link, and in "all"
 * mode DownloadAllUI downloads the first link straight away. Since all state is static, a new
 * Start call overwrites what an earlier pending request will read.
 */
package com.garmevio.hankamel.Tasks;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garmevio.hankamel.R;
import com.garmevio.hankamel.Utils.Session;
import com.garmevio.hankamel.constants.iConstants;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GeneratingDownloadLinks implements iConstants {
    public static Integer lessonID;
    public static SharedPreferences prefs;
    static String SessionID;
    static int downloadEnabled = 1;
    public static Dialog dialog;
    private static Context context;
    public static Context Mcontext;
    private static String mFrom;
    public static ProgressDialog pd;

    // Method to start
    public static void Start(Context context,String url,String type,int ID,String from){
        mFrom = from;
        // check if from those sites
        downloadEnabled = 1; // enable download
        // Any entry found as a substring of the url turns downloading off; there is no break, so a
        // later non-matching entry cannot turn it back on.
        for (int i=0;i<DISABLE_DOWNLOADING.length;i++){
            String site = DISABLE_DOWNLOADING[i];
            if(url.contains(site)){
                downloadEnabled = 0; // disable download
            }
        }
        // These statics are read later by GetUrls and the UI methods, so they must be set before
        // the task is executed.
        GeneratingDownloadLinks.context = context;
        Mcontext = context;
        Session session = new Session(context);
        GeneratingDownloadLinks.lessonID = ID;
        GeneratingDownloadLinks.SessionID = session.getSid();

        if(downloadEnabled == 1){
            // check if btn download all.
            if(mFrom != "all"){
                // The progress dialog is created only outside "all" mode, and onPostExecute
                // applies the same test before dismissing it.
                pd = new ProgressDialog(context);
                pd.setMessage("Generating download links");
                pd.show();
            }

            new GetUrls().execute(url);
        }

        // Runs whether or not downloading was disabled, so prefs is set even when no task starts.
        prefs = Mcontext.getSharedPreferences("AppConfig", Context.MODE_PRIVATE);
    }

    // Method to generate download link
    public static void GenerateDownloadUI(JSONObject jsonData) throws JSONException {
        String image = jsonData.getString("thumbnail");
        String title = jsonData.getString("title");
        JSONArray urls = jsonData.getJSONArray("urls");

        dialog = new Dialog(Mcontext);
        dialog.setContentView(R.layout.download_dialog);
        dialog.setTitle("Title...");

        // set values for custom dialog components - text, image and list
        TextView text = dialog.findViewById(R.id.text);
        ImageView imageView = dialog.findViewById(R.id.image);
        ListView listView = dialog.findViewById(R.id.ListView);
        // One label slot per entry in urls, so list positions match JSON indexes and the click
        // handler can look up urls by position.
        String[] DialogListViewStr = new String[urls.length()];

        text.setText(title);
        // check if image
        if(!image.equals("")){
            // An empty thumbnail string skips loading and leaves the image view as the layout
            // defines it.
            Picasso.get().load(image).resize(100, 100).centerCrop().into(imageView);
        }

        for (int i=0;i<urls.length();i++){
            JSONObject mJsonLink = urls.getJSONObject(i);
            String mLinkName = mJsonLink.getString("label");
            // Labels containing this audio-only marker are shown as "mp3".
            if(mLinkName.contains("(audio - no video) webm")){
                mLinkName = mLinkName.replace("(audio - no video) webm","mp3");
            }
            DialogListViewStr[i] = mLinkName;
        }

        // add items to dialog
        final ArrayAdapter<String> DialogListViewAdapter = new ArrayAdapter<>(Mcontext, android.R.layout.simple_list_item_1, DialogListViewStr);
        listView.setAdapter(DialogListViewAdapter);
        // set links onclick
        listView.setOnItemClickListener((parent, view, position, id) -> {
            try {
                JSONObject object = urls.getJSONObject(position);
                // The label tests run in order, so " 360p - webm" must come before the broader "
                // webm" test, which maps to ".mp3". Labels built by GetUrls look like "720  12
                // MB", match none of the tests and fall through to ".mp4".
                String ext = ".mp3";
                // check file extension
                if(object.getString("label").contains(" mp4")){
                    ext = ".mp4";
                }else if(object.getString("label").contains(" mp3")) {
                    ext = ".mp3";
                }
                else if(object.getString("label").contains(" 360p - webm")){
                    ext = ".webm";
                }
                else if(object.getString("label").contains(" webm")){
                    ext = ".mp3";
                }
                else if(object.getString("label").contains(" m4a")){
                    ext = ".m4a";
                }
                else if(object.getString("label").contains(" 3gp")){
                    ext = ".3gp";
                }
                else if(object.getString("label").contains(" flv")){
                    ext = ".flv";
                }
                else {
                    ext = ".mp4";
                }


                // The link's "id" holds the scraped href and is used as the download URL, with the
                // page title as the base of the stored file name; DownloadFile returns without
                // downloading if that file already exists.
                DownloadFile.Downloading(Mcontext,object.getString("id"),title,jsonData.getInt("lessonID"),ext);
                dialog.dismiss();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        dialog.show();
    }

    // Method to fetch urls
    public static class GetUrls extends AsyncTask<String, Void, Document> {

        /**
         * Stays null when the request throws, which onPostExecute treats as a failed request.
         */
        Document doc;

        @Override
        protected Document doInBackground(String... strings) {
            try {
                // The target site can be overridden by the "download.links.site" system property.
                String site = System.getProperty("download.links.site", "https://savevideo.tube/");
                // Sends the page url and session ID as form fields and the same ID as a session
                // cookie, with the referrer set to the site itself.
                doc = Jsoup.connect(site)
                        .data("url", strings[0])
                        .data("sid", SessionID)
                        .cookie("PHPSESSID", SessionID)
                        .referrer(site)
                        .userAgent(" Mozilla/5.0 (Macintosh; Intel Mac OS X 10.14; rv:68.0) Gecko/20100101 Firefox/68.0").post();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return doc;
        }

        @Override
        protected void onPostExecute(Document document) {
            if(mFrom != "all") {
                pd.dismiss();
            }
            // request failed, nothing to show
            if (document == null) {
                return;
            }
            JSONObject parentData = new JSONObject();
            JSONArray links = new JSONArray();
            String  image = null;
            Boolean hasThumbnail = false;
            // If no such image exists, first() gives null, the attr call below throws, and
            // hasThumbnail stays false, so nothing further is shown.
            Element thumbnail = document.select("img.img-fluid.mb-3").first();
            try {
                image = thumbnail.attr("src");
                hasThumbnail = true;
            } catch (Exception ignored){
            }
            if (hasThumbnail){
                try {
                    parentData.put("thumbnail", image);
                    parentData.put("title", thumbnail.attr("title"));
                    parentData.put("lessonID", lessonID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reads only the first matching table; a page without one gives no links.
                Elements moreOptions = document.select("#moreOptions .table-dark").eq(0).select("tbody tr");
                Log.e("ErrorsQ",moreOptions.html());
                for (Element row : moreOptions){
                    // Each table row gives the link from its button, the resolution from its first
                    // cell, the format from a badge span and the size from its last centred cell.
                    Element link = row.select("a.btn.btn-sm.btn-outline-danger.shadow").first();
                    Element resolution = row.select("td").first();
                    Element resType = row.select("span.btn-sm.btn-outline-secondary").first();
                    Element size = row.select("td.text-center").last();
                    // Only rows whose format badge reads "mp4" become links.
                    if(resType.html().equals("mp4")) { // get videos only
                        JSONObject linkData = new JSONObject();
                        try {
                            // Keeps the text after the last "x" of the resolution cell, so
                            // "1280x720" with size "12 MB" gives the label "720  12 MB".
                            linkData.put("label",resolution.html().substring(resolution.html().lastIndexOf("x") + 1)+"  "+size.html());
                            linkData.put("id",link.attr("href"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        links.put(linkData);
                    }
                }
                try {
                    parentData.put("urls", links);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // Any mode other than "single" or "all" builds the data but shows nothing.
                    if(mFrom.equals("single")) {
                        GenerateDownloadUI(parentData); // single file
                    }
                    else if (mFrom.equals("all")){
                        DownloadAllUI(parentData); // download all files
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // to download all files
    public static void DownloadAllUI(JSONObject jsonData) throws JSONException {
        String title = jsonData.getString("title");
        JSONArray urls = jsonData.getJSONArray("urls");
        // Only the first link is downloaded; if the list is empty, getJSONObject throws a
        // JSONException, which the caller in onPostExecute catches and prints.
        DownloadFile.Downloading(Mcontext,urls.getJSONObject(0).getString("id"),title,jsonData.getInt("lessonID"),".mp4");
    }

}
