/*
 * Shows the user's withdrawal records in a MyListView that loads more pages automatically but
 * cannot be pulled to refresh. Each page is fetched by DealTask, an AsyncTask that posts the
 * session user id and page number. It parses code, message and the "list" inside "result" in the
 * background, then updates the list on the main thread. page is the current page number and
 * pageCount the highest page allowed. Loading stops once page goes past pageCount.
 */
package com.melnefen.Benelux.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.DealOldAdapter;
import com.melnefen.Benelux.entity.BeanOld;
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

public class DealOldActivity extends BaseActivity implements
		View.OnClickListener, MyListView.OnLoadMoreListener {
	private MyListView listView;
	private Toolbar back;
	private int page = 1;// 页码
	/**
	 * Upper bound for page. It starts at 2, so page 2 is always tried, and each successful
	 * response with rows raises it by one.
	 */
	private int pageCount = 2;
	private DealOldAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deal_old);
		bindsView();
	}

	private void bindsView() {
		adapter = new DealOldAdapter();
		back = (Toolbar) findViewById(R.id.back);
		listView = (MyListView) findViewById(R.id.listView);
		back.setTitle("提现记录");
		// Only load-more is enabled, and auto load-more calls onLoadMore when the user scrolls to
		// the end of the list.
		listView.setCanRefresh(false);
		listView.setCanLoadMore(true);
		listView.setAutoLoadMore(true);
		listView.setOnLoadListener(this);
		back.setOnClickListener(this);
		init(String.valueOf(page));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onLoadMore() {
		// page is raised before the check and is not lowered when a request fails. Example: page 1
		// returns rows, so pageCount becomes 3. If page 2 is empty, pageCount stays 3, so page 3
		// is still requested, and the load-more after that (page 4) shows the end footer.
		page++;
		if (page <= pageCount) {
			init(String.valueOf(page));
		} else {
			// Past the bound, the end footer is shown, the loading indicator is stopped and
			// further loading is turned off.
			listView.setEndFootVisiable(true);
			listView.onLoadMoreComplete();
			listView.setCanLoadMore(false);
		}
	}

	private void init(String page) {
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("userId", new PersonManager().getSessionId(this));
		hashMap.put("pageNo", page);
		// Each call starts a fresh task, and the map becomes params[0] in doInBackground.
		new DealTask().execute(hashMap);
	}

	class DealTask extends AsyncTask<HashMap<String, String>, Void, Response<List<BeanOld>>> {

		@Override
		protected Response<List<BeanOld>> doInBackground(HashMap<String, String>... params) {

			Response<List<BeanOld>> response = new Response<List<BeanOld>>();
			String url = "https://203.0.113.10:8081/quancheng2/userCenter/withdrawList";
			String body = HttpHelper.post(url, params[0]);
			// A null body from HttpHelper.post is treated as a network failure and marked with
			// code -1.
			if (body == null) {
				response.code = -1;
			} else {
				try {
					JSONObject jsonObject = new JSONObject(body);
					response.code = jsonObject.optInt("code");
					response.message = jsonObject.optString("message");
					// "result" is read as a string and parsed again as an object. If it is missing
					// or malformed, the JSONException leaves code and message set but result null,
					// so onPostExecute shows nothing.
					JSONObject json = new JSONObject(jsonObject.optString("result"));
					List<BeanOld> beanOlds = new Gson().fromJson(json.optString("list"), new TypeToken<List<BeanOld>>() {
					}.getType());
					response.result = beanOlds;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return response;
		}

		@Override
		protected void onPostExecute(Response<List<BeanOld>> listResponse) {
			super.onPostExecute(listResponse);
			// The loading indicator is stopped first, whatever the outcome.
			listView.onLoadMoreComplete();
			if (listResponse.code == -1) {
				MyToask.getMoask(DealOldActivity.this, "网络错误,请确认网络");
			} else if (listResponse.code == 0) {
				List<BeanOld> moneys = listResponse.result;
				if (moneys != null) {
					if (moneys.size() > 0) {
						pageCount++;
					}
					// This reads the activity's page field, which onLoadMore has already advanced.
					// The adapter is attached to the list only when page 1 arrives; later pages
					// are appended.
					if (page == 1) {
						listView.setAdapter(adapter);
						adapter.replaceList(moneys);
					} else {
						adapter.addList(moneys);
					}
				}
			}
		}
	}
}
