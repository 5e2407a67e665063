/*
 * Shows one swipeable news list page per entry of a NewsConfigData, loading each page's items over
 * Volley and keeping them in a per-id cache. When the pager builds a page, the page's root view is
 * tagged with the config id. If the cache has that id, the list is bound at once; if not, a GET
 * request starts. Its AuthListner stores the result and finds the page again by that tag, and its
 * ErrorListner shows a retry state on the page. setData(NewsConfigData) must run before any page
 * is built, since it supplies both the page list and the base url for requests.
 */
package com.dalrotra.cricket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrotra.cricket.R;
import com.dalrotra.cricket.entity.AuthErrorHandler;
import com.dalrotra.cricket.entity.FootballNewsItem;
import com.dalrotra.cricket.entity.NewsConfigData;
import com.dalrotra.cricket.entity.NewsConfigElement;
import com.dalrotra.cricket.entity.NewsListData;
import com.dalrotra.cricket.fragment.NetworkErrorhandlerFragment;
import com.dalrotra.cricket.util.Constants;
import com.dalrotra.cricket.util.LauncherUtility;
import com.dalrotra.cricket.volley.AuthListener;
import com.dalrotra.cricket.volley.IParsable;
import com.dalrotra.cricket.volley.VollyUtility;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsPagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener {

    private LayoutInflater mInflater;
    private ArrayList<NewsConfigElement> mConfigDataList;
    private Context mContext;
    private ViewPager mPager;
    /**
     * News lists keyed by config element id and filled only by AuthListner responses. Entries are
     * never removed here, so a page rebuilt after destroyItem shows its cached list without a new
     * request.
     */
    private HashMap<String, NewsListData> mCachedData;
    private String mUrl;

    /**
     * mUrl is set only by setData(NewsConfigData), so that call must come before any page is built
     * or any request is sent.
     */
    public NewsPagerAdapter(Context context, String url, ViewPager pager) {
        mCachedData = new HashMap<>();
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mPager = pager;
    }

    /**
     * Replaces the page list and the base url; getCount stays 0 until this has run. It does not
     * call notifyDataSetChanged itself.
     */
    public void setData(NewsConfigData configData) {
        mConfigDataList = configData.getNewsConfigList();
        mUrl = configData.getUrl();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object o) {
        container.removeView((View) o);
    }

    @Override
    public int getCount() {
        if (mConfigDataList != null)
            return mConfigDataList.size();
        else
            return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without a parent and added to the container below. The tag set on
        // it is what the response and error handlers pass to findViewWithTag, which compares tags
        // with equals, to find this page again.
        View rootView = mInflater.inflate(R.layout.fragment_layout_football_news_list, null);
        NewsConfigElement configElement = mConfigDataList.get(position);
        NewsListData data = getData(configElement.getmId());
        rootView.setTag(configElement.getmId());
        // On a cache miss the page keeps its loading layout until a response arrives; on a hit the
        // list is bound immediately.
        if (data == null) {
            downloadNewsData(configElement.getmId());
        } else {
            setData(rootView, data);
        }
        container.addView(rootView);
        return rootView;
    }

    /**
     * Builds a fresh FootballNewsAdapter on every bind, routes row clicks back to this pager
     * adapter, and hides the progress layout once the items are set. Nothing happens if the layout
     * has no match_list view.
     */
    private void setData(View rootView, NewsListData data) {
        ListView mListView = (ListView) rootView.findViewById(R.id.match_list);
        if (mListView != null) {
            FootballNewsAdapter mListadapter = new FootballNewsAdapter(mContext, R.layout.football_news_list_item);
            mListView.setAdapter(mListadapter);
            View progressBar = rootView.findViewById(R.id.main_progress_layout);
            mListView.setOnItemClickListener(this);
            mListadapter.setData(data.getmNewsItemList());
            mListadapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);

        }
    }

    private void downloadNewsData(String id) {
        long timeStamp = System.currentTimeMillis();
        sendRequest(timeStamp, id);
    }

    /**
     * The request token is derived from the timestamp, so a retry with the handler's timestamp
     * builds a fresh token.
     */
    private void sendRequest(long timeStamp, String id) {
        String requestId = Constants.getToken(timeStamp);
        // With base url B and id 7, the request goes to B/getlist?id=7&requestid=<token>. The
        // listeners receive the id so the result can be cached and matched to its page.
        String url = mUrl + "/getlist?id=" + id;
        String auth_url = url + "&requestid=" + requestId;
        VollyUtility.sendGetRequest(auth_url, new NewsListData(), new AuthListner(id, url, mCachedData, mPager), new ErrorListner(id, mPager));
    }


    private NewsListData getData(String id) {
        return mCachedData.get(id);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mConfigDataList.get(position).getmName();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Only lists backed by FootballNewsAdapter open details. The whole item list and the tapped
     * position are passed on, not just the tapped item.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();

        if (adapter instanceof FootballNewsAdapter) {
            FootballNewsAdapter mAdapter = (FootballNewsAdapter) adapter;
            ArrayList<FootballNewsItem> list = mAdapter.getNewsList();
            LauncherUtility.launchNewsDetails(mContext, mUrl, list, position);

        }

    }


    /**
     * Callback for one request for one page id; it holds the outer adapter's own cache map and
     * pager.
     */
    class AuthListner implements AuthListener {
        private String mId;
        private String mAuthUrl;
        private HashMap<String, NewsListData> mMap;
        private ViewPager mAuthPager;

        public AuthListner(String id, String url, HashMap<String, NewsListData> map, ViewPager pager) {
            mId = id;
            mAuthUrl = url;
            mMap = map;
            mAuthPager = pager;
        }


        @Override
        public void onResponse(IParsable response) {
            NewsListData data = (NewsListData) response;
            // The data is cached before the view lookup, so it is kept even if the page was
            // destroyed meanwhile. A null lookup then means the page is off screen, and it is
            // filled from the cache when rebuilt.
            mMap.put(mId, data);

            View rootView = mAuthPager.findViewWithTag(mId);

            if (rootView != null) {
                setData(rootView, data);
            }

        }

        @Override
        public void onAuthError(AuthErrorHandler handler) {
            // Retries with the timestamp carried by the handler rather than the current time, for
            // the same id; sendRequest builds new listeners for the retry.
            sendRequest(handler.getTimeStamp(), mId);

        }
    }

    /**
     * Tied to one page id, and used both as the Volley error callback and as the click listener
     * handed to NetworkErrorhandlerFragment for its retry.
     */
    class ErrorListner implements Response.ErrorListener, View.OnClickListener {
        String mTag;
        ViewPager mpager;

        public ErrorListner(String tag, ViewPager pager) {
            mTag = tag;
            mpager = pager;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            handleError(mTag);
        }

        public void handleError(String tag) {
            View rootView = mpager.findViewWithTag(tag);
            NetworkErrorhandlerFragment.handleError(rootView, this, "COMING SOON...");
        }

        @Override
        public void onClick(View view) {
            // Hides the error state on the page, then retries with a token built from the current
            // time.
            View rootView = mpager.findViewWithTag(mTag);
            NetworkErrorhandlerFragment.hideNoNetwok(rootView);
            long timeStamp = System.currentTimeMillis();
            sendRequest(timeStamp, mTag);
        }
    }
}
