/*
 * Shows a seller list for a fixed city, loaded two ways: pull-to-refresh through a
 * SwipeRefreshLayout, which restarts from page 1, and automatic load-more at the list end. Both
 * paths call init, which starts a ShopTask to post the request and parse the "sellers" array off
 * the main thread. On return the task stops the refresh spinner and the load-more footer, then
 * replaces the list for page 1 or appends for later pages. page and pageCount are shared by the
 * refresh listener, onLoadMore and the task.
 */
package com.melnefen.Benelux.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.NearbyAdapter;
import com.melnefen.Benelux.entity.ProdctBean;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.MyListView;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DemoActivity extends AppCompatActivity implements MyListView.OnLoadMoreListener {
    private MyListView listView;
    private NearbyAdapter adapter;
    private int page = 1;
    /**
     * Paging bound, raised by one per non-empty page and set back to 2 on refresh.
     */
    private int pageCount = 2;
    private SwipeRefreshLayout refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        bindsView();
    }

    private void bindsView() {
        adapter = new NearbyAdapter();
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // init runs before page is reset, which still works: onPostExecute is delivered on
                // the main thread only after this callback returns, when page is already 1, so the
                // reply replaces the list.
                init("1");
                page = 1;
                pageCount = 2;
                // Turns footer loading back on after onLoadMore switched it off when pages ran
                // out.
                listView.setCanLoadMore(true);
            }
        });
        listView = (MyListView) findViewById(R.id.listView);
        listView.setCanRefresh(true);
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setOnLoadListener(this);
        // The end-of-data footer starts hidden; onLoadMore shows it once page passes pageCount.
        listView.setEndFootVisiable(false);
        listView.setCanLoadMore(true);
        init("1");

    }

    private void init(String page) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", new PersonManager().getSessionId(this));
        hashMap.put("pageNo", page);
        // The city is a fixed value, not taken from any input.
        hashMap.put("city", "广州");
        new ShopTask().execute(hashMap);
    }

    @Override
    public void onLoadMore() {
        Log.e("tag", "-------");
        page++;
        // Example: pages 1 and 2 both return rows, so pageCount is 4; an empty page 3 keeps it at
        // 4, page 4 is still fetched, and page 5 ends paging.
        if (page <= pageCount) {
            init(String.valueOf(page));
        } else {
            listView.setEndFootVisiable(true);
            listView.onLoadMoreComplete();
            listView.setCanLoadMore(false);
        }
    }

    class ShopTask extends AsyncTask<HashMap<String, String>, Void, Response<List<ProdctBean>>> {

        @Override
        protected Response<List<ProdctBean>> doInBackground(HashMap<String, String>... params) {
            Response<List<ProdctBean>> response = new Response<>();
            String url = "https://203.0.113.10:8081/quancheng/sellerCenter/sellers";
            String json = HttpHelper.post(url, params[0]);
            // A null reply is flagged with errCode -1, which onPostExecute shows as a network
            // error.
            if (json == null) {
                response.errCode = -1;
            } else {
                try {
                    JSONObject jo = new JSONObject(json);
                    response.errCode = jo.optInt("code");
                    response.message = jo.optString("message");
                    JSONObject jsonObject = new JSONObject(jo.optString("result"));
                    List<ProdctBean> sellers;
                    Gson gson = new Gson();
                    sellers = gson.fromJson(jsonObject.optString("sellers"), new TypeToken<List<ProdctBean>>() {
                    }.getType());
                    response.t = sellers;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<List<ProdctBean>> listResponse) {
            super.onPostExecute(listResponse);
            // The spinner is stopped on every outcome, errors included, so a failed refresh does
            // not leave it spinning.
            refresh.setRefreshing(false);
            listView.onLoadMoreComplete();
            if (listResponse.errCode == -1) {
                MyToask.getMoask(DemoActivity.this, "网络错误,请确认网络");
            } else if (listResponse.errCode == 0) {
                List<ProdctBean> list = listResponse.t;
                if (list != null) {
                    if (list.size() > 0) {
                        pageCount++;
                    }
                    // After a refresh page is 1, so the adapter is set again and its contents
                    // replaced rather than appended.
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
