/*
 * Loads a post page from the URL given as the first parameter, on a background thread, and builds
 * an EventInstaPictureLoad from it. The JSON assigned to window._sharedData is cut out of the HTML
 * and parsed with Gson into InstaData. The code then walks entry data, the first post page,
 * graphql, media and owner. On full success it stores the data as a history item through
 * PrefsUtils. Any null along the way, or any exception, yields EventInstaPictureLoad(false).
 * onPostExecute posts either result to the default EventBus on the main thread.
 */
package com.download.all.instagram.helper;

import android.os.AsyncTask;

import com.download.all.instagram.config.AppConfig;
import com.download.all.instagram.model.EventInstaPictureLoad;
import com.download.all.instagram.model.InstaData;
import com.download.all.instagram.model.InstaEdgeNode;
import com.download.all.instagram.model.InstaMedia;
import com.download.all.instagram.model.InstaOwner;
import com.download.all.instagram.utils.PrefsUtils;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;

public class ProfileLoaderTask extends AsyncTask<String, Void, EventInstaPictureLoad> {

    @Override
    protected EventInstaPictureLoad doInBackground(String... strInsta) {

        try {
            String urlInsta = strInsta[0];
            // The stream is decoded as UTF-8 and read one char at a time until read returns -1 at
            // end of stream.
            Reader iStream = new InputStreamReader(new URL(urlInsta).openStream(), StandardCharsets.UTF_8);
            StringBuffer page = new StringBuffer();
            int ch = iStream.read();
            while (ch != -1) {
                page.append((char)ch);
                ch = iStream.read();
            }
            iStream.close();

            // Extract the JSON embedded in the page's shared data script
            String json = page.toString();
            String startTag = "<script type=\"text/javascript\">window._sharedData = ";
            String endTag = ";</script>";
            // Keeps the text between the start tag and the first end tag after it; if a tag is
            // missing, substring or parsing throws and the outer catch reports failure.
            int start = json.indexOf(startTag) + startTag.length();
            json = json.substring(start, json.indexOf(endTag, start));

            AppConfig.log("JSON: " + json);
            InstaData instaData = new Gson().fromJson(json, InstaData.class);
            if(instaData != null) {
                AppConfig.log("InstaData: " + instaData.toString());
                // Stores the source URL on the parsed data, so the history item saved below
                // carries it.
                instaData.setUrl(urlInsta);
                // A null at any link of this chain, or an empty PostPage list, throws here and
                // ends in the failure result. The check below only covers getMedia returning null.
                InstaMedia instaMedia = instaData.getEntryData().getPostPage().get(0).getGraphQl().getMedia();
                if (instaMedia != null) {
                    AppConfig.log("InstaMedia: " + instaMedia.toString());
                    InstaOwner instaOwner = instaMedia.getOwner();
                    if (instaOwner != null) {
                        AppConfig.log("InstOwner: " + instaOwner.toString());
                        String userName = instaOwner.getUserName();
                        String fullName = instaOwner.getFullName();
                        String urlProfile = instaOwner.getProfilePicUrl();
                        AppConfig.log("userName: " + userName + ", fullName: " + fullName + ", urlProfile: " + urlProfile);
                        String des = "";
                        try {
                            // A post without a caption does not fail the load: the inner catch
                            // turns a missing edge or node into a null description.
                            InstaEdgeNode instaEdgeNode = instaMedia.getEdgeMediaCaption().getEdges().get(0).getNode();
                            des = instaEdgeNode.getCaption();
                        } catch (Exception e) {
                            des = null;
                        }

                        // Reached only when data, media and owner are all present, so failed loads
                        // never enter history.
                        PrefsUtils.getInstance().saveHistoryItem(instaData);
                        // The picture URL is the input URL with "media/?size=l" appended directly,
                        // so the input is expected to end with a slash.
                        return new EventInstaPictureLoad(userName, fullName, urlInsta + "media/?size=l" ,
                                urlProfile, instaMedia.getId(), instaMedia.isVideo(), instaMedia.getVideoUrl(), instaMedia.getDisplayUrl(),
                                des);
                    } else {
                        AppConfig.log("insta owner is null");
                    }
                } else {
                    AppConfig.log("insta media is null");
                }
            } else {
                AppConfig.log("insta data is null");
            }
        } catch (Exception e) {
            // Any failure is reported as an unsuccessful load below
        }

        // Shared failure result for all three null branches and for any exception caught above.
        return new EventInstaPictureLoad(false);
    }

    @Override
    protected void onPostExecute(EventInstaPictureLoad eventInstaPictureLoad) {
        super.onPostExecute(eventInstaPictureLoad);
        EventBus.getDefault().post(eventInstaPictureLoad);
    }

}
