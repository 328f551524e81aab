/*
 * Shows the signed-in user's funds flow as a paged list, with a total read from locally stored
 * person data. onCreate sets the layout and calls bindsView, which wires the list and fetches page
 * 1; later pages are requested from onLoadMore as the list footer is reached. init builds the POST
 * parameters and starts a DetailsTask, which fetches and parses off the main thread, then on the
 * main thread either attaches the adapter with the first page or appends to it. The page and
 * pageCount fields are shared by onLoadMore and the task and decide when paging stops.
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

import org.json.JSONException;
import org.json.JSONObject;

/*
* 资金流水
* */
public class AddMoneyActivity extends MyMainActivity implements View.OnClickListener,MyListView.OnLoadMoreListener {

    private LinearLayout back;
    private MyListView listView;
    /**
     * Number of the page last requested; onPostExecute reads this field to choose between
     * replacing and appending, since the task carries no page of its own.
     */
    private int page = 1;
    private DealAdapter adapter;
    private TextView money;
    /**
     * Upper bound for page; starts at 2 and grows by one for each non-empty page received, so
     * fetching continues only while pages keep returning rows.
     */
    private int pageCount=2;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money);
        bindsView();

    }

    @Override
    public void bindsView() {
        adapter = new DealAdapter();
        back = (LinearLayout) findViewById(R.id.back);
        listView= (MyListView) findViewById(R.id.listView);
        money= (TextView) findViewById(R.id.money);
        PersonType type = new PersonType(this);
        // Only load-more paging is used: pull-to-refresh is off and the footer fetches by itself
        // when reached.
        listView.setCanRefresh(false);
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setOnLoadListener(this);
        // The total comes from the stored map under "totalMoney", not from any server reply.
        money.setText(type.read().get("totalMoney"));

        back.setOnClickListener(this);
        init(String.valueOf(page));
    }

    @Override
    public void onLoadMore() {
        // Trace: a non-empty page 1 makes pageCount 3; an empty page 2 leaves it 3, so page 3 is
        // still requested; if that is empty too, page 4 exceeds 3 and paging is switched off with
        // the end footer shown.
        page++;
        if (page <= pageCount) {
            init(String.valueOf(page));
        } else {
                listView.setEndFootVisiable(true);
                listView.onLoadMoreComplete();
                listView.setCanLoadMore(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
        }
    }


    /**
     * The page argument shadows the field; the field must already hold the same number, because
     * onPostExecute reads the field.
     */
    private void init(String page) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "lljlj");
        hashMap.put("userId", new PersonManager().getSessionId(this));
        hashMap.put("pageNo", page);
        new DetailsTask().execute(hashMap);
    }

    class DetailsTask extends AsyncTask<HashMap<String, String>, Void, Response<List<Money>>> {

        @Override
        protected Response<List<Money>> doInBackground(HashMap<String, String>... params) {
            Response<List<Money>> response = new Response<>();
            String url = "https://203.0.113.10:8081/quancheng/userCenter/backDetail";
            // A null reply is treated as a network failure and flagged with errCode -1.
            String json = HttpHelper.post(url, params[0]);
            if (json == null) {
                response.errCode = -1;
            } else {
                try {
                    JSONObject jo = new JSONObject(json);
                    response.errCode = jo.optInt("code");
                    response.message = jo.optString("message");
                    // The list sits inside a nested "result" object; if it is missing or
                    // malformed, JSONException is only printed, and t is not assigned.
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
            // Called before any branch so the footer leaves its loading state even when the
            // request failed.
            listView.onLoadMoreComplete();
            // Only -1 shows a message; any other non-zero server code ends here with no feedback.
            if (listResponse.errCode == -1) {
                MyToask.getMoask(AddMoneyActivity.this, "网络错误,请确认网络");
            } else if (listResponse.errCode == 0) {
                List<Money> list = listResponse.t;
                if (list != null) {
                    if(list.size()>0){
                        pageCount++;
                    }
                    // The adapter is attached only when the first page arrives, so the list stays
                    // empty until then.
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
