/*
 * Shows the shops the current user has collected, reloading them on start, on pull-to-refresh and
 * after each removal. init posts the session user id, and Task parses the "result" array with Gson
 * into ProdctBean items and fills the list. A tap opens the shop's detail screen. A long press
 * asks for confirmation and then runs DelectShop, which reloads the list through init when the
 * server reports success, keeping the list in step with the server.
 */
package com.melnefen.Benelux.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.NearbyAdapter;
import com.melnefen.Benelux.entity.ProdctBean;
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

public class MyBusinessActivity extends MyMainActivity implements View.OnClickListener {

    private LinearLayout back;
    private ListView listView;
    /**
     * One adapter instance is reused across reloads, and replaceList swaps its contents instead of
     * creating a new adapter.
     */
    private NearbyAdapter adapter;
    private SwipeRefreshLayout refresh;
    private int pageCount = 2;
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_business);
        bindsView();
    }

    @Override
    public void bindsView() {
        back = (LinearLayout) findViewById(R.id.back);
        listView = (ListView) findViewById(R.id.listView);
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        adapter = new NearbyAdapter();
        back.setOnClickListener(this);
        // Pull-to-refresh and the initial load share init, so both send the same request. The
        // spinner is stopped in Task.onPostExecute.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                init();
            }
        });
        init();

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }

    }

    private void init() {
        HashMap<String,String> map = new HashMap<>();
        // The server takes the session id from PersonManager as userId.
        map.put("userId", new PersonManager().getSessionId(this));
        new Task().execute(map);
    }


    class Task extends AsyncTask<HashMap<String,String>,Void,Response<List<ProdctBean>>>{

        @Override
        protected Response<List<ProdctBean>> doInBackground(HashMap<String, String>... hashMaps) {
            Response<List<ProdctBean>> response = new Response<>();
            // A null reply becomes errCode -1. Otherwise code and message are copied, and the
            // "result" string is parsed as a JSON array of ProdctBean.
            String urlPath = "https://203.0.113.10:8081/app/sellerCenter/getCollectBusiness";
            String result = HttpHelper.post(urlPath,hashMaps[0]);
            Log.e("tag", "11-------"+result);
            if (result == null) {
                response.errCode = -1;
            }else {
                try {
                    JSONObject json =new JSONObject(result);
                    response.errCode=json.optInt("code");
                    response.message=json.optString("message");
                    // The TypeToken subclass keeps the generic List<ProdctBean> type so Gson
                    // builds ProdctBean objects rather than untyped maps.
                    List<ProdctBean> ad = new Gson().fromJson(json.optString("result"), new TypeToken<List<ProdctBean>>() {}.getType());
                    response.t = ad;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<List<ProdctBean>> response) {
            super.onPostExecute(response);
            // The spinner is turned off before the outcome is checked, so it stops on a network
            // error, a server error or success alike.
            refresh.setRefreshing(false);
            if(response.errCode==-1){
                MyToask.getMoask(MyBusinessActivity.this, "网络错误,请确认网络");
            }else if(response.errCode==0){
                // The list is final so the long-press listener below can capture it. Each reload
                // sets new listeners, and these read from the newest list.
                final List<ProdctBean> list = response.t;
                if(list!=null){
                    // setAdapter runs on every successful load, which rebinds the ListView to the
                    // same adapter before its data is replaced.
                    listView.setAdapter(adapter);
                    adapter.replaceList(list);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            ProdctBean ps = (ProdctBean) adapterView.getItemAtPosition(i);
                            if (ps != null) {
                                Intent intent = new Intent();
                                // The same shop id is sent under both "id" and "businessId" for
                                // the detail screen.
                                intent.putExtra("id",ps.getId());
                                intent.putExtra("businessId", ps.getId());
                                intent.setClass(MyBusinessActivity.this,MerchantDetalisActivity.class);
                                startActivity(intent);
                            }
                        }
                    });

                    listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Shop(list.get(i).getId());
                            // Returning true consumes the long press, so the normal item click
                            // does not also fire and open the detail screen.
                            return true;
                        }
                    });

                }
            }
        }
    }

    /**
     * Shows a confirm dialog before removing the collected shop. The neutral button confirms and
     * sends the removal, and the negative button only dismisses.
     */
    private void Shop(final String businessId) {
        new AlertDialog.Builder(this).setMessage("是否取消收藏当前店铺")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        HashMap<String,String> map = new HashMap<String, String>();
                        map.put("userId", new PersonManager().getSessionId(MyBusinessActivity.this));
                        map.put("businessId",businessId);
                        new DelectShop().execute(map);
                    }
                }).create().show();
    }

    /**
     * Removes one collected shop for the current user. A success toast is followed by init, so the
     * list is fetched again instead of being edited in place.
     */
    class DelectShop extends AsyncTask<HashMap<String,String>,Void,Response>{

        @Override
        protected Response doInBackground(HashMap<String, String>... hashMaps) {
            Response response = new Response();
            String urlPath = "https://203.0.113.10:8081/app/sellerCenter/delCollect";
            String result = HttpHelper.post(urlPath, hashMaps[0]);
            if (result == null) {
                response.errCode = -1;
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    response.errCode = json.optInt("code");
                    response.message = json.optString("message");
                    response.t = json.optString("result");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response response) {
            super.onPostExecute(response);
            if (response.errCode == -1) {
                MyToask.getMoask(MyBusinessActivity.this, "网络错误,请确认网络");
            } else if (response.errCode == 0) {
                MyToask.getMoask(MyBusinessActivity.this, response.message);
                // Reloading here is what removes the item from view, and it also stops any refresh
                // spinner through Task's onPostExecute.
                init();
            } else {
                MyToask.getMoask(MyBusinessActivity.this, response.message);
            }
        }
    }
}
