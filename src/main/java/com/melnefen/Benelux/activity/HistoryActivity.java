/*
 * Shows the user's past recommendations in a pull-to-refresh list. onCreate inflates the layout,
 * and bindsView wires the toolbar and the refresh gesture before calling init for the first load.
 * init sends the session id through an AsyncTask, and every pull-to-refresh runs init again. The
 * task's background step posts the request and turns the JSON reply into a Response. Its UI step
 * stops the spinner, then shows a network toast or fills the list.
 */
package com.melnefen.Benelux.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.RecommendAdapter;
import com.melnefen.Benelux.entity.Recommend;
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

//历史推荐界面
public class HistoryActivity extends BaseActivity implements View.OnClickListener {

    private SwipeRefreshLayout refresh;

    private MyListView listView;

    /**
     * Created once in bindsView and reused by every load; it is only attached to the list after a
     * successful reply.
     */
    private  RecommendAdapter adapter;
    private Toolbar back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        bindsView();
    }

    private void bindsView() {
        adapter = new RecommendAdapter();
        back = (Toolbar) findViewById(R.id.back);
        back.setTitle("历史推荐");
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        listView = (MyListView) findViewById(R.id.listView);
        back.setOnClickListener(this);
        // Each pull-to-refresh starts a fresh request through init, and onPostExecute clears the
        // spinner whatever the outcome.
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

    private void init(){
        HashMap<String, String> map = new HashMap<>();
        // The session id from PersonManager is sent under the key userId.
        map.put("userId",new PersonManager().getSessionId(HistoryActivity.this));
        new Task().execute(map);
    }

    class Task extends AsyncTask<HashMap<String,String>, Void,Response<List<Recommend>>>{

        @Override
        protected Response<List<Recommend>> doInBackground(HashMap<String, String>... params) {
            Response<List<Recommend>> response  = new Response<>();
            String tag = HttpHelper.post("https://203.0.113.10:8081/quancheng2/userCenter/getRecommends", params[0]);
            Log.e("tag","1---------" + tag);
            // A null body from HttpHelper.post is marked as code -1, which onPostExecute reports
            // as a network error.
            if (tag == null) {
                response.code = -1;
            }else {
                try {
                    JSONObject object = new JSONObject(tag);
                    response.code = object.optInt("code");
                    response.message = object.optString("message");
                    // The result field is read back as a string and parsed by Gson into a list of
                    // Recommend.
                    response.result = new Gson().fromJson(object.optString("result"),
                            new TypeToken<List<Recommend>>(){}.getType());
                } catch (JSONException e) {
                    // On malformed JSON, any fields set before the failure stay set and the
                    // response is still returned.
                    e.printStackTrace();
                }
            }
            return response;
        }
        @Override
        protected void onPostExecute(Response<List<Recommend>> result) {
            super.onPostExecute(result);
            refresh.setRefreshing(false);
            if(result.code == -1) {
                MyToask.getMoask(HistoryActivity.this, "网络错误,请确认网络");
            }else if(result.code == 0){
                List<Recommend> list  = result.result;
                if(list != null){
                    // The adapter is attached again on each successful load before its contents
                    // are replaced.
                    listView.setAdapter(adapter);
                    adapter.replaceList(list);
                }
            }
        }
    }



}
