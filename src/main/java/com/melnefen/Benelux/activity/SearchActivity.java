/*
 * Searches sellers by the typed name and shows them in a list that loads more pages as the user
 * scrolls. A tap on the search button resets paging and requests page 1. Reaching the list's end
 * calls onLoadMore, which requests the next page while page stays within pageCount. Each request
 * runs in ShopTask, which posts off the UI thread and then, back on it, replaces the adapter's
 * rows for page 1 or appends them for later pages. The page and pageCount fields are shared by all
 * these paths.
 */
package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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

/**
 * 搜索
 */

public class SearchActivity extends MyMainActivity implements View.OnClickListener, MyListView.OnLoadMoreListener {

    private LinearLayout back;
    private EditText edit;
    private Button btn;
    private MyListView listView;

    private NearbyAdapter adapter;
    /**
     * Page last requested; onPostExecute reads it to choose between replacing and appending rows.
     */
    private int page = 1;
    /**
     * Not a server total. It starts at 2 and grows by one for each non-empty page, so requests
     * stop two pages after the last page with results. With pages 1 and 2 full it reaches 4, pages
     * 3 and 4 come back empty, and page 5 ends loading.
     */
    private int pageCount = 2;//总页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        bindsView();
    }

    @Override
    public void bindsView() {
        adapter = new NearbyAdapter();
        back = (LinearLayout) findViewById(R.id.back);
        edit = (EditText) findViewById(R.id.edit);
        btn = (Button) findViewById(R.id.btn);
        listView = (MyListView) findViewById(R.id.listView);
        // Only load-more is enabled, and this activity is its listener, so reaching the end of the
        // list calls onLoadMore.
        listView.setCanRefresh(false);
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setOnLoadListener(this);
        back.setOnClickListener(this);
        btn.setOnClickListener(this);
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the check, so the page past the limit is never requested,
        // and page keeps that value until the next search resets it.
        page++;
        if (page <= pageCount) {
            initPage(String.valueOf(page));
        } else {
            // Past the limit, the end footer is shown, the pending load is closed and further
            // load-more calls are turned off.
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
            case R.id.btn:
                // a new search starts again at the first page, with the first page's count
                page = 1;
                pageCount = 2;
                initPage("1");
                break;
        }
    }

    /**
     * The page parameter hides the field of the same name. The search text is read each time a
     * page is requested, so edits made after a search change what later pages ask for.
     */
    private void initPage(String page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(page));
        params.put("business_name", edit.getText().toString());
        params.put("user_id", new PersonManager().getSessionId(this));
        new ShopTask().execute(params);
    }

    /**
     * Posts the search form and parses the reply into a Response holding the code, the message and
     * the seller list.
     */
    class ShopTask extends AsyncTask<HashMap<String, String>, Void, Response<List<ProdctBean>>> {

        @Override
        protected Response<List<ProdctBean>> doInBackground(HashMap<String, String>... params) {
            Response<List<ProdctBean>> response = new Response<>();
            String url = "https://203.0.113.10:8081/quancheng/sellerCenter/sellers";
            String json = HttpHelper.post(url, params[0]);
            // A null reply from HttpHelper.post is marked with errCode -1, which onPostExecute
            // shows as a network error.
            if (json == null) {
                response.errCode = -1;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    response.errCode = jsonObject.optInt("code");
                    response.message = jsonObject.optString("message");
                    // The result field is read as text and parsed again as an object. Gson turns
                    // its sellers field into the bean list, and the TypeToken keeps the element
                    // type that generics would otherwise erase.
                    JSONObject object = new JSONObject(jsonObject.optString("result"));
                    Gson gson = new Gson();
                    List<ProdctBean> list = gson.fromJson(object.optString("sellers"), new TypeToken<List<ProdctBean>>() {
                    }.getType());
                    response.t = list;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<List<ProdctBean>> listResponse) {
            super.onPostExecute(listResponse);
            // The loading footer is closed first, whatever the outcome, so a failed page does not
            // leave the list stuck loading.
            listView.onLoadMoreComplete();

            if (listResponse.errCode == -1) {
                MyToask.getMoask(SearchActivity.this, "网络错误,请确认网络");
            } else if (listResponse.errCode == 0) {
                if (listResponse.t != null) {
                    List<ProdctBean> list = listResponse.t;
                    if (list.size() > 0) {
                        // An empty page does not raise pageCount, which is how loading comes to an
                        // end.
                        pageCount++;
                    }

                    // Page 1, from a new search, sets the adapter and replaces its rows, dropping
                    // an earlier search's results.
                    if (page == 1) {
                        listView.setAdapter(adapter);
                        adapter.replaceList(list);
                        // loading more, stopped at the end of an earlier search, starts again
                        listView.setCanLoadMore(true);
                    } else {
                        adapter.addList(list);
                    }

                    // The listener is set again on every successful page; it opens
                    // MerchantDetalisActivity with the tapped seller's id.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Log.e("tag", "--------" + position);
                            ProdctBean bean = (ProdctBean) parent.getItemAtPosition(position);
                            if (bean != null) {
                                Intent intent = new Intent();
                                intent.putExtra("id", bean.getId());
                                intent.setClass(SearchActivity.this, MerchantDetalisActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }
            } else {
                MyToask.getMoask(SearchActivity.this, listResponse.message);
            }
        }
    }
}
