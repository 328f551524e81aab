/*
 * Shows the seller's bill list page by page, with swipe-to-refresh and automatic load-more at the
 * list's end. Each page is fetched by Task on a background thread, and its onPostExecute updates
 * the shared page and pageCount counters on the UI thread. Page 1 replaces the adapter's contents,
 * while later pages append to them. Refresh resets both counters and load-more, so paging starts
 * over.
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
import com.melnefen.Benelux.adapter.BuyDealAdapter;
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

public class BuyFragment extends MyMainFragment implements MyListView.OnLoadMoreListener {

	private View view;
	private MyListView listView;
	private SwipeRefreshLayout refreshLayout;

	/**
	 * Page to request next. It starts at 1, is reset to 1 by refresh and is stepped back after a
	 * network error.
	 */
	private int page = 1;
	/**
	 * Highest page onLoadMore may request. It starts at 2 and grows by one for each non-empty page
	 * returned, so it is 3 after page 1 returns bills.
	 */
	private int pageCount = 2;

	private BuyDealAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and bound only once, so listeners are attached and the first
		// request is sent a single time. Later calls return the cached view.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_buy, container, false);
			bindsView(view);
		}
		return view;
	}

	@Override
	public void bindsView(View view) {
		listView = (MyListView) view.findViewById(R.id.listView);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);

		// Pull-to-refresh belongs to the SwipeRefreshLayout, so the list itself only loads more at
		// its end.
		listView.setCanRefresh(false);
		listView.setCanLoadMore(true);
		listView.setAutoLoadMore(true);
		listView.setOnLoadListener(this);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// These values must match the field initialisers, and load-more is re-enabled
				// because reaching the end turns it off.
				page = 1;
				pageCount = 2;
				listView.setCanLoadMore(true);
				init(String.valueOf(page));
			}
		});
		// The adapter is created here but only attached to the list when page 1 arrives in
		// onPostExecute.
		adapter = new BuyDealAdapter();
		init(String.valueOf(page));
	}

	@Override
	public void onLoadMore() {
		// Trace: page 1 returns bills, so pageCount is 3, and scrolling requests page 2. If page 2
		// is empty, pageCount stays 3 and page 3 is still requested. The next scroll makes page 4,
		// which is past the limit.
		page += 1;
		if (page <= pageCount) {
			init(String.valueOf(page));
		} else {
			// Past the limit, the end footer is shown and load-more stays off until the next
			// refresh.
			listView.setEndFootVisiable(true);
			listView.onLoadMoreComplete();
			listView.setCanLoadMore(false);
		}
	}

	/**
	 * Request parameters are the page number as text and the session id sent as businessId. The
	 * call returns at once, and the result arrives in Task.onPostExecute.
	 */
	private void init(String page) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("pageNo", page);
		hashMap.put("businessId", new PersonManager().getSessionId(getActivity()));
		new Task().execute(hashMap);
	}

	class Task extends AsyncTask<HashMap<String, String>, Void, Response<List<Bill>>> {

		@Override
		protected Response<List<Bill>> doInBackground(HashMap<String, String>... params) {
			Response<List<Bill>> response = new Response<List<Bill>>();
			String json = null;
			json = HttpHelper.post("https://203.0.113.10:8081/app/sellerCenter/bill", params[0]);
			// A null body from HttpHelper.post is treated as a network error and marked with
			// errCode -1.
			if (json == null) {
				response.errCode = -1;
			} else {
				try {
					JSONObject jsonObject = new JSONObject(json);
					response.errCode = jsonObject.optInt("code");
					response.message = jsonObject.optString("message");
					// The result field holds an object as text, and its orders array is mapped to
					// Bill objects by Gson.
					JSONObject resultObject = new JSONObject(jsonObject.optString("result"));
					List<Bill> infos = new Gson().fromJson(resultObject
							.optString("orders"), new TypeToken<List<Bill>>() {
					}.getType());
					response.t = infos;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return response;
		}

		@Override
		protected void onPostExecute(Response<List<Bill>> response) {
			super.onPostExecute(response);
			// Both loading indicators are cleared before the result is checked, so they stop on
			// every outcome.
			refreshLayout.setRefreshing(false);
			listView.onLoadMoreComplete();
			if (response.errCode == -1) {
				MyToask.getMoask(getActivity(), "网络错误,请确认网络");
				// Stepping back means the next scroll retries the page that failed, while page 1
				// is never decremented.
				if (page > 1) {
					page -= 1;
				}
			} else if (response.errCode == 0) {

				// The fragment may have been detached while the request ran, and the list is then
				// left untouched.
				if (getActivity() == null) {
					return;
				}

				List<Bill> infos = response.t;

				if (infos != null) {
					// Only a non-empty page raises pageCount, which lets load-more run one page
					// further.
					if (infos.size() > 0) {
						pageCount++;
					}
					// Page 1, whether the first load or a refresh, attaches the adapter and
					// replaces the list. Other pages append to it.
					if (page == 1) {
						listView.setAdapter(adapter);
						adapter.replaceList(infos);
					} else {
						adapter.addList(infos);
					}
				}
			}
		}
	}
}
