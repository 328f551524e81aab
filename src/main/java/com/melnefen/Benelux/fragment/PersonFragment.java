/*
 * Shows the signed-in user's consumption records as a paged list with pull-to-refresh. init posts
 * the session id and page number through a Task, and Task's onPostExecute replaces the list on
 * page 1 or appends otherwise. page and pageCount work together: pageCount starts one above page
 * and grows by one for each non-empty page, and onLoadMore stops with the end footer once page
 * passes it.
 */
package com.melnefen.Benelux.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnefen.Benelux.MyMainFragment;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.PersonDealAdapter;
import com.melnefen.Benelux.entity.Bill;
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
 * 个人
 */

public class PersonFragment extends MyMainFragment implements MyListView.OnLoadMoreListener {
    private View view;
    private MyListView listView;
    private PersonDealAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private int page = 1;
    private int pageCount = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view makes bindsView and the first request run once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_person, container, false);
            bindsView(view);
        }
        return view;
    }

    @Override
    public void bindsView(View view) {
        listView = (MyListView) view.findViewById(R.id.listView);
        adapter = new PersonDealAdapter();
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // These resets run on the main thread before the reply is delivered, so it is
                // treated as page 1 and replaces the list.
                page = 1;
                pageCount = 2;
                listView.setCanLoadMore(true);
                init(String.valueOf(page));
            }
        });
        listView.setCanRefresh(false);
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setOnLoadListener(this);
        // The first page is requested right away, with no location step.
        init(String.valueOf(page));
    }

    @Override
    public void onLoadMore() {
        // Example: page 1 returns bills, so pageCount becomes 3; pages 2 and 3 are requested, and
        // if both come back empty the bound stays 3, so the next scroll reaches 4 and ends
        // loading.
        page++;
        if (page <= pageCount) {
            init(String.valueOf(page));
        } else {
            listView.setEndFootVisiable(true);
            listView.onLoadMoreComplete();
            listView.setCanLoadMore(false);
        }
    }

    /**
     * 消费记录
     */
    class Task extends AsyncTask<HashMap<String, String>, Void, Response<List<Bill>>> {

        @Override
        protected Response<List<Bill>> doInBackground(HashMap<String, String>... hashMaps) {
            Response<List<Bill>> res = new Response<List<Bill>>();
            String url = "https://203.0.113.10:8081/quancheng/sellerCenter/bill";
            String json = HttpHelper.post(url, hashMaps[0]);
            if (json == null) {
                res.errCode = -1;
            } else {
                try {
                    JSONObject object = new JSONObject(json);
                    res.errCode = object.optInt("code");
                    res.message = object.optString("message");
                    // Bills are read from result.orders; a null reply gives errCode -1, and a
                    // JSONException is only printed.
                    JSONObject o = new JSONObject(object.optString("result"));
                    Gson gson = new Gson();
                    List<Bill> list = gson.fromJson(o.optString("orders"), new TypeToken<List<Bill>>() {
                    }.getType());
                    res.t = list;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return res;
        }

        @Override
        protected void onPostExecute(Response<List<Bill>> response) {
            super.onPostExecute(response);
            // The spinner and the footer are reset first so they stop whatever the outcome.
            refreshLayout.setRefreshing(false);
            listView.onLoadMoreComplete();
            if (response.errCode == -1) {
                MyToask.getMoask(getActivity(), "网络错误,请确认网络");
            } else if (response.errCode == 0) {
                if (getActivity() != null) {
                    List<Bill> list = response.t;
                    if (list != null) {
                        if (list.size() > 0) {
                            pageCount++;
                        }
                        //第一页时设置适配器
                        if (page == 1) {
                            // The adapter is first attached here with page 1, and replaceList
                            // drops earlier pages after a refresh.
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

    /**
     * 设置获取网络数据
     *
     * @param p//页数
     */
    private void init(String p) {
        HashMap<String, String> parmes = new HashMap<String, String>();
        // Sent under the key userId, taken from the session id that PersonManager returns.
        parmes.put("userId", new PersonManager().getSessionId(getActivity()));//登陆ID
        parmes.put("pageNo", p);//页数
        new Task().execute(parmes);
    }
}
