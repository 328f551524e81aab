/*
 * Shows a stored amount and a paged list of earnings details loaded from the server. bindsView
 * fills in the amount from values read through PersonType, then requests page 1 straight away.
 * Reaching the list's end calls onLoadMore for the following pages. DetailsTask posts each request
 * off the UI thread and then, back on it, replaces the rows for page 1 or appends them for later
 * ones. Paging is never reset, so the list is loaded only once for each activity instance.
 */
package com.melnefen.Benelux.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.DealAdapter;
import com.melnefen.Benelux.entity.Money;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.MyListView;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.PersonType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益明细
 */

public class YearDetalisActivity extends MyMainActivity implements View.OnClickListener, MyListView.OnLoadMoreListener {

    private LinearLayout back;
    private MyListView listView;

    private DealAdapter adapter;
    private TextView money;

    /**
     * Page last requested; never reset, so the adapter is set only on the first load.
     */
    private int page = 1;
    /**
     * Starts at 2 and grows by one for each non-empty page, so two empty pages in a row end
     * loading. With only page 1 full it becomes 3, pages 2 and 3 are fetched, and page 4 stops.
     */
    private int pageCount = 2;//总页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_detalis);
        bindsView();
    }

    @Override
    public void bindsView() {
        adapter = new DealAdapter();
        back = (LinearLayout) findViewById(R.id.back);
        listView = (MyListView) findViewById(R.id.listView);
        listView.setCanRefresh(false);
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setOnLoadListener(this);
        money = (TextView) findViewById(R.id.money);
        PersonType type = new PersonType(this);
        Map<?, ?> map = type.read();
        // A missing value shows as 0.00 rather than leaving the view empty.
        String m = (String) map.get("yestdayMone");
        if (m == null) {
            money.setText("0.00");
        } else {
            money.setText(m);
        }
        back.setOnClickListener(this);
        // The first page is requested as soon as the views are bound, with no user action.
        init(String.valueOf(page));
    }

    @Override
    public void onLoadMore() {
        // Raised before the check, so the first page over the limit is never requested.
        page++;
        if (page <= pageCount) {
            init(String.valueOf(page));
        } else {
            // Once past the limit, loading is turned off for good; nothing in this activity turns
            // it back on.
            listView.setEndFootVisiable(true);
            listView.onLoadMoreComplete();
            listView.setCanLoadMore(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void init(String page) {
        HashMap<String, String> map = new HashMap<>();
        // The type value is sent as it stands. userId comes from the session, and pageNo is the
        // page passed in.
        map.put("type", "zrglj");
        map.put("userId", new PersonManager().getSessionId(this));
        map.put("pageNo", page);
        new DetailsTask().execute(map);
    }

    class DetailsTask extends AsyncTask<HashMap<String, String>, Void, Response<List<Money>>> {

        @Override
        protected Response<List<Money>> doInBackground(HashMap<String, String>... params) {
            Response<List<Money>> response = new Response<>();
            String url = "https://203.0.113.10:8081/quancheng/userCenter/backDetail";
            // A null reply becomes errCode -1, which is shown as a network error.
            String json = HttpHelper.post(url, params[0]);
            if (json == null) {
                response.errCode = -1;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    response.errCode = jsonObject.optInt("code");
                    response.message = jsonObject.optString("message");
                    // The result text is parsed again as an object, and Gson turns its list field
                    // into Money items.
                    JSONObject o = new JSONObject(jsonObject.optString("result"));
                    Gson gson = new Gson();
                    List<Money> rlist = gson.fromJson(o.optString("list"), new TypeToken<List<Money>>() {
                    }.getType());
                    response.t = rlist;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<List<Money>> response) {
            super.onPostExecute(response);
            // Closing the load footer first keeps the list from staying in its loading state,
            // whatever the outcome.
            listView.onLoadMoreComplete();

            if (response.errCode == -1) {
                MyToask.getMoask(YearDetalisActivity.this, "网络错误,请确认网络");
            } else if (response.errCode == 0) {
                if (response.t != null) {
                    List<Money> list = response.t;
                    // Only a non-empty page lets one more page be requested.
                    if (list.size() > 0) {
                        pageCount++;
                    }

                    if (page == 1) {
                        listView.setAdapter(adapter);
                        adapter.replaceList(list);
                    } else {
                        adapter.addList(list);
                    }
                }
            }
        }
    }
}
