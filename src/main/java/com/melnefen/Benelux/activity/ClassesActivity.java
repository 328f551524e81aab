/*
 * Lists the sellers of one category given by the launching Intent, whose "name" extra becomes the
 * title and whose "categoryId" extra filters the query. bindsView wires the views and fetches page
 * 1; onLoadMore requests later pages until page passes pageCount. ShopTask posts the parameters
 * off the main thread, decodes the "sellers" array with Gson, and on the main thread replaces or
 * extends the NearbyAdapter. Tapping a row opens the merchant detail screen for that seller.
 */
package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

/*
* 分类
* */
public class ClassesActivity extends MyMainActivity implements View.OnClickListener,MyListView.OnLoadMoreListener {

    private TextView title;
    private LinearLayout back;
    private MyListView listView;
    private NearbyAdapter adapter;
    /**
     * Page last requested; the task reads this field to decide between replacing and appending
     * rows.
     */
    private int page = 1;
    /**
     * Paging bound that starts at 2 and gains one per non-empty page, so paging ends one request
     * after the first empty page.
     */
    private int pageCount=2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes);
        bindsView();

    }

    @Override
    public void bindsView() {
        title= (TextView) findViewById(R.id.title);
        back= (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        listView= (MyListView) findViewById(R.id.listView);
        // Pull-to-refresh is disabled; new rows come only from the automatic load-more footer.
        listView.setCanRefresh(false);
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setOnLoadListener(this);
        adapter = new NearbyAdapter();
        // getStringExtra gives null when the extra is absent, and TextView shows null as empty
        // text.
        title.setText(getIntent().getStringExtra("name"));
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

    @Override
    public void onLoadMore() {
        page++;
        // Example: pages 1 and 2 return rows, raising pageCount to 4; an empty page 3 keeps it at
        // 4, so page 4 is still fetched, and page 5 hides further loading and shows the end
        // footer.
        if (page <= pageCount) {
            init(String.valueOf(page));
        } else {
            listView.setEndFootVisiable(true);
            listView.onLoadMoreComplete();
            listView.setCanLoadMore(false);
        }
    }

    private void init(String page){
        HashMap<String, String> hashMap = new HashMap<>();
        // categoryId is read from the Intent on every request, so all pages use the same category.
        hashMap.put("categoryId", getIntent().getStringExtra("categoryId"));
        hashMap.put("pageNo", page);
        hashMap.put("user_id", new PersonManager().getSessionId(this));
        new ShopTask().execute(hashMap);
    }

    class ShopTask extends AsyncTask<HashMap<String, String>, Void, Response<List<ProdctBean>>> {

        @Override
        protected Response<List<ProdctBean>> doInBackground(HashMap<String, String>... params) {
            Response<List<ProdctBean>> response = new Response<>();
            String url = "https://203.0.113.10:8081/quancheng/sellerCenter/sellers";
            // A null reply marks a network failure with errCode -1, which onPostExecute turns into
            // a toast.
            String json = HttpHelper.post(url, params[0]);
            if (json == null) {
                response.errCode = -1;
            } else {
                try {
                    JSONObject jo = new JSONObject(json);
                    response.errCode = jo.optInt("code");
                    response.message = jo.optString("message");
                    // The seller array sits inside a nested "result" object; a parse failure is
                    // only printed and leaves t unassigned.
                    JSONObject jsonObject = new JSONObject(jo.optString("result"));
                    List<ProdctBean> sellers;
                    Gson gson = new Gson();
                    // optString gives an empty string for a missing "sellers" key, which Gson
                    // turns into null, so the null check in onPostExecute skips the update.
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
            // Resets the footer's loading state on every outcome so further load-more calls can
            // fire.
            listView.onLoadMoreComplete();
            if (listResponse.errCode == -1) {
                MyToask.getMoask(ClassesActivity.this, "网络错误,请确认网络");
            } else if (listResponse.errCode == 0) {
                List<ProdctBean> list = listResponse.t;
                if (list != null) {

                    if(list.size()>0){
                        pageCount++;
                    }
                    // Page 1 attaches the adapter and replaces its contents; later pages append to
                    // what is shown.
                    if (page == 1) {
                        listView.setAdapter(adapter);
                        adapter.replaceList(list);
                    } else {
                        adapter.addList(list);
                    }
                    // The click listener is set again on each successful page; it reads the row
                    // through the list, so rows appended later are reachable too.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ProdctBean object = (ProdctBean) parent.getItemAtPosition(position);
                            Intent intent = new Intent();
                            // Only the seller id is passed on, under the key "id".
                            intent.putExtra("id",object.getId());
                            intent.setClass(ClassesActivity.this, MerchantDetalisActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }

        }
    }

}
