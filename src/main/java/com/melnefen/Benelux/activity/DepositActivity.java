/*
 * Shows the user's recharge records in a plain ListView that pages through its own scroll listener
 * rather than a load-more widget. onScroll records the last visible row; when scrolling stops with
 * that row just past the data, page advances and init is called if maxPages allows. init posts the
 * request through a DetailsTask, whose result fills the adapter for page 1 or appends for later
 * pages. A page of 20 or more rows raises maxPages and adds a footer row, and only that footer
 * makes the bottom check reachable, so paging starts only after a full page.
 */
package com.melnefen.Benelux.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.DealAdapter;
import com.melnefen.Benelux.entity.Money;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 充值记录
* */
public class DepositActivity extends MyMainActivity implements View.OnClickListener {
    private LinearLayout back;
    private ListView listView;
    private DealAdapter adapter;
    /**
     * Page last requested; the scroll listener advances it and onPostExecute reads it.
     */
    private int page = 1;
    /**
     * visibleLastIndex is refreshed on every onScroll; maxPages starts at 0, so until a full page
     * arrives no further page is allowed.
     */
    private int count, visibleLastIndex = 0, maxPages;
    private View loadView;
    private TextView textMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        bindsView();
    }

    @Override
    public void bindsView() {
        adapter = new DealAdapter();
        back = (LinearLayout) findViewById(R.id.back);
        listView = (ListView) findViewById(R.id.listView);
        // Footer row inflated once and reused; it joins the list only after a full page arrives.
        loadView = LayoutInflater.from(this).inflate(R.layout.list_more, null);
        textMore = (TextView) loadView.findViewById(R.id.textMore);
        back.setOnClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int itemsLastIndex = adapter.getCount() - 1;
                // lastIndex equals the item count, which is the footer row's position right after
                // the data.
                int lastIndex = itemsLastIndex + 1;//数据集最后一项之后的索引
                // True only when scrolling has stopped with the footer as the last visible row;
                // page keeps rising on each such stop even after the end, staying above maxPages.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == lastIndex) {
                    page++;
                    if (page<=maxPages) {
                        textMore.setText("加载中。。。。。");
                        // init only starts the task, so the next setText runs at once, before any
                        // data returns.
                        init(String.valueOf(page));
                        textMore.setText("上拉刷新。。。");
                    } else {
                        textMore.setText("数据全部加载完成，没有更多数据");
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                count = visibleItemCount;//count是可见的条目个数
                // Example: first visible row 12 with 9 rows visible gives 20, the footer's
                // position when the adapter holds 20 items.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;//可见区域最后一项的索引
            }
        });
        init(String.valueOf(page));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
        }
    }

    private void init(String page) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "ktxglj");
        hashMap.put("userId", new PersonManager().getSessionId(this));
        hashMap.put("pageNo", page);
        new DetailsTask().execute(hashMap);
    }

    class DetailsTask extends AsyncTask<HashMap<String, String>, Void, Response<List<Money>>> {

        @Override
        protected Response<List<Money>> doInBackground(HashMap<String, String>... params) {
            Response<List<Money>> response = new Response<>();
            String url = "https://203.0.113.10:8081/quancheng/userCenter/backDetail";
            String json = HttpHelper.post(url, params[0]);
            Log.e("tag", "----" + json);
            // A null reply is flagged with errCode -1 for a network-error toast.
            if (json == null) {
                response.errCode = -1;
            } else {
                try {
                    JSONObject jo = new JSONObject(json);
                    response.errCode = jo.optInt("code");
                    response.message = jo.optString("message");
                    // Records sit in a nested "result" object; a parse failure is only printed and
                    // leaves t unassigned.
                    JSONObject jsonObject = new JSONObject(jo.optString("result"));
                    List<Money> money;
                    Gson gson = new Gson();
                    money = gson.fromJson(jsonObject.optString("list"), new TypeToken<List<Money>>() {
                    }.getType());
                    response.t = money;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<List<Money>> listResponse) {
            super.onPostExecute(listResponse);
            if (listResponse.errCode == -1) {
                MyToask.getMoask(DepositActivity.this, "网络错误,请确认网络");
            } else if (listResponse.errCode == 0) {
                List<Money> list = listResponse.t;
                if (list != null) {
                    // More than 19 rows counts as a full page: page 1 with 20 rows makes maxPages
                    // 2, allowing page 2; if page 2 returns fewer, maxPages stays 2 and the next
                    // stop at the bottom shows the all-loaded text.
                    if(list.size()>19) {
                        maxPages = page + 1;
                        // The count check keeps the footer from being added again on later full
                        // pages.
                        if (listView.getFooterViewsCount() == 0) {
                            listView.addFooterView(loadView);
                        }
                    }
                    // On page 1 the footer is added just before setAdapter, so it appears together
                    // with the first data.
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
