/*
 * Lists the business categories loaded from the server and returns the one the user taps to the
 * calling screen. MerchantTask fetches the list in the background, and its onPostExecute fills a
 * TypeAdapter and installs an item listener. That listener puts the category's "typeName" and
 * "typeId" into the result intent with RESULT_OK and finishes, so the caller has to have started
 * this screen for a result to read them.
 */
package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.TypeAdapter;
import com.melnefen.Benelux.entity.Merchant;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.MyToask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantTypeActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar back;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_merchant_type);
      bindsView();
    }

    private void bindsView() {
        back = (Toolbar) findViewById(R.id.back);
        back.setTitle("经营类型");
        back.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listView);
        // Executed without parameters; the request needs none because doInBackground posts no form
        // values.
        new MerchantTask().execute();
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

    class MerchantTask extends AsyncTask<HashMap<String, String>, Void, Response<List<Merchant>>> {
        @Override
        protected Response<List<Merchant>> doInBackground(HashMap<String, String>... params) {
            Response<List<Merchant>> response = new Response<>();
            String url = "https://203.0.113.10:8081/quancheng2/sellerCenter/classify";
            // null is passed as the form map, since the category list takes no arguments.
            String post = HttpHelper.post(url, null);
            if (post == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(post);
                    response.code = jsonObject.optInt("code");
                    response.message = jsonObject.optString("message");
                    // "result" holds JSON text that is parsed again, and its "classify" member is
                    // mapped by Gson into a list of Merchant; when "result" is missing, the empty
                    // string makes the constructor throw and response.result stays unset.
                    JSONObject result = new JSONObject(jsonObject.optString("result"));
                    List<Merchant> list = new Gson().fromJson(result.optString("classify"), new TypeToken<List<Merchant>>() {
                    }.getType());
                    response.result = list;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<List<Merchant>> listResponse) {
            super.onPostExecute(listResponse);
            if (listResponse.code == -1) {
                MyToask.getMoask(MerchantTypeActivity.this, "网络错误,请确认网络");
            } else if (listResponse.code == 0) {
                List<Merchant> result = listResponse.result;
                // A null list leaves the ListView without an adapter, so the screen stays empty
                // and no item can be picked.
                if (result != null) {
                    TypeAdapter typeAdapter = new TypeAdapter();
                    typeAdapter.replaceList(result);
                    listView.setAdapter(typeAdapter);
                    // The tapped row's Merchant comes from the adapter at that position, so ids
                    // and names always match what the list shows.
                    listView.setOnItemClickListener((adpter, v, index, item) -> {
                            Merchant merchant = (Merchant) adpter.getItemAtPosition(index);
                            Intent intent = new Intent();
                            intent.putExtra("typeName", merchant.getCategoryName());
                            intent.putExtra("typeId", merchant.getId());
                            setResult(RESULT_OK, intent);
                            finish();

                    });
                }
            }
        }
    }
}
