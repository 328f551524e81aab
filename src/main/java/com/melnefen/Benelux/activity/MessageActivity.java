/*
 * Shows the user's messages as a paged list that loads more rows as the user scrolls. page starts
 * at 1 and pageCount at 2; each onLoadMore advances page and fetches it while page does not exceed
 * pageCount. Each successful non-empty page raises pageCount by one, so loading goes on until
 * pages come back empty, and then the end footer is shown and load-more is turned off. MessageTask
 * replaces the adapter's list for page 1 and appends for later pages. Tapping a row opens
 * MessageDetailsActivity with that message's content.
 */
package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.MessageAdapter;
import com.melnefen.Benelux.entity.Message;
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

public class MessageActivity extends BaseActivity implements View.OnClickListener , MyListView.OnLoadMoreListener{
    private Toolbar back;
    private MessageAdapter adapter;
    private MyListView listView;
    /**
     * Page number of the most recent request, starting at 1.
     */
    private int page=1;
    /**
     * Upper limit for page in onLoadMore; it grows by one with every non-empty page received.
     */
    private int pageCount=2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        bindsView();
    }

    private void bindsView() {
       back=(Toolbar)findViewById(R.id.back);
        back.setTitle("消息中心");
        listView=(MyListView)findViewById(R.id.listView);
        back.setOnClickListener(this);
        adapter=new MessageAdapter();
        // Pull-to-refresh is off; new rows arrive only through automatic load-more at the list's
        // end.
        listView.setCanRefresh(false);
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setOnLoadListener(this);
        init(String.valueOf(page));
    }

    @Override
    public void onLoadMore() {
        // Example: pages 1 and 2 return rows, so pageCount reaches 4; page 3 comes back empty and
        // page 4 is still requested because 4 <= 4; the next call makes page 5, which is above 4,
        // so the footer is shown and loading stops.
        page++;
        if (page <= pageCount) {
            init(String.valueOf(page));
        } else {
            listView.setEndFootVisiable(true);
            listView.onLoadMoreComplete();
            listView.setCanLoadMore(false);
        }
    }

    private void init(String s) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Each request asks for 20 messages of the given page for the session's user.
        hashMap.put("limit","20");
        hashMap.put("page",s);
        hashMap.put("userId",new PersonManager().getSessionId(this));
        new MessageTask().execute(hashMap);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
                default:
                    break;
        }
    }
    class MessageTask extends AsyncTask<HashMap<String, String>, Void, Response<List<Message>>> {
        @Override
        protected Response<List<Message>> doInBackground(HashMap<String, String>... params) {
            Response<List<Message>> response = new Response<>();
            // The messages sit in the "systemManagerList" member of the JSON text held in
            // "result", which is parsed a second time before Gson maps the list.
            String url = "https://203.0.113.10:8081/quancheng2/userCenter/messageList";
            String post = HttpHelper.post(url, params[0]);
            if (post == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(post);
                    response.code=jsonObject.optInt("code");
                    response.message=jsonObject.optString("message");
                    JSONObject json=new JSONObject(jsonObject.optString("result"));
                    List<Message> list = new Gson().fromJson(json.optString("systemManagerList"), new TypeToken<List<Message>>() {
                    }.getType());
                    response.result=list;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }
        @Override
        protected void onPostExecute(Response<List<Message>> listResponse) {
            super.onPostExecute(listResponse);
            // Called before any check so the loading footer is reset even when the request failed.
            listView.onLoadMoreComplete();
            if (listResponse.code == -1) {
                MyToask.getMoask(MessageActivity.this, "网络错误,请确认网络");
            } else if (listResponse.code == 0) {
                List<Message> list = listResponse.result;
                if(list!=null){
                    if(list.size()>0){
                        // Only a page that has rows lets onLoadMore ask for one more page.
                        pageCount++;
                    }
                    // The adapter is attached only with page 1, whose rows replace the list; later
                    // pages are appended to the rows already shown.
                    if(page==1){
                        listView.setAdapter(adapter);
                        adapter.replaceList(list);

                    }else {
                        adapter.addList(list);
                    }

                }
                // Set again after every successful page; the tapped row's content is passed to
                // MessageDetailsActivity as the "content" extra.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Message message=(Message)parent.getItemAtPosition(position);
                        Intent intent=new Intent();
                        intent.setClass(MessageActivity.this, MessageDetailsActivity.class);
                        intent.putExtra("content",message.getContent());
                        startActivity(intent);
                    }
                });


            }
        }
    }
}
