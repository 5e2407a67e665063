/*
 * Shows one news item: its title, an optional image, and a story text fetched with Volley.
 * onViewCreated reads the base URL, id, title and image URL from the arguments, then builds
 * "<base>/getdeatils?id=<id>". sendRequest appends a requestid token derived from a timestamp. An
 * auth error resends the same URL using the handler's timestamp, and both a response and an error
 * hide the progress view.
 */
package com.dalrotra.cricket.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.dalrotra.cricket.R;
import com.dalrotra.cricket.entity.AuthErrorHandler;
import com.dalrotra.cricket.entity.NewsDeatilsData;
import com.dalrotra.cricket.util.Constants;
import com.dalrotra.cricket.util.Utility;
import com.dalrotra.cricket.volley.AuthListener;
import com.dalrotra.cricket.volley.IParsable;
import com.dalrotra.cricket.volley.VolleySingleton;
import com.dalrotra.cricket.volley.VollyUtility;

public class FootballNewsdetailsFragment extends Fragment implements AuthListener, Response.ErrorListener {

    private String mBaseUrl;
    private int mNewsId;
    private String mExternalLink;
    private String mTitle;
    private String mImgUrl;
    private TextView storyTextView;
    /**
     * Kept so that onAuthError can resend the request without rebuilding it.
     */
    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_deatils, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing id becomes 0.
            mBaseUrl = arguments.getString(Constants.INTENT_EXTRA_BASEURL);
            mNewsId = arguments.getInt(Constants.INTENT_EXTRA_ID, 0);
            mExternalLink = arguments.getString(Constants.INTENT_EXTRA_EXTRNAL_LINK);
            mTitle = arguments.getString(Constants.INTENT_EXTRA_TITLE);
            mImgUrl = arguments.getString(Constants.INTENT_EXTRA_IMG_URL);
        }
        final TextView newsTitleTextView = (TextView) view.findViewById(R.id.txt_news_details_title);
        newsTitleTextView.setText(mTitle);
        storyTextView = (TextView) view.findViewById(R.id.txt_news_details_story);
        // For example, base B and id 42 give "B/getdeatils?id=42".
        url = mBaseUrl + "/getdeatils?id=" + mNewsId;
        sendRequest(System.currentTimeMillis(), url);
        // The image is requested only when a URL was supplied, and both the placeholder and the
        // error image are transparent.
        if (mImgUrl != null) {
            final ImageLoader loader = VolleySingleton.getInstance().getImageLoader();
            final ImageView snapImageView = (ImageView) view.findViewById(R.id.img_news_deatils_snap);
            loader.get(mImgUrl, ImageLoader.getImageListener(snapImageView, R.drawable.transprent_img, R.drawable.transprent_img));
        }
    }

    private void sendRequest(long timeStamp, String url) {
        // The token is recomputed on every send, so a retry with a new timestamp carries a
        // different requestid.
        final String modifiedUrl = url + "&requestid=" + Constants.getToken(timeStamp);
        VollyUtility.sendGetRequest(modifiedUrl, new NewsDeatilsData(), this, this);
    }

    public void onErrorResponse(VolleyError volleyError) {
        Utility.setProgress(getView(), View.GONE);
    }

    public void onAuthError(AuthErrorHandler handler) {
        // The handler's timestamp replaces the current time for the retried token.
        sendRequest(handler.getTimeStamp(), url);
    }

    public void onResponse(IParsable parsable) {
        final NewsDeatilsData detailsData = (NewsDeatilsData) parsable;
        // A null story shows fixed placeholder text instead.
        if (detailsData.getNewsDetails() != null) {
            storyTextView.setText(detailsData.getNewsDetails());
        } else {
            storyTextView.setText("More Coming soon...");
        }
        // The progress view is hidden on success, as it is on error.
        Utility.setProgress(getView(), View.GONE);
    }
}
