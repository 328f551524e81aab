/*
 * Lists nearby sellers for one merchant category and city, paging further results in as the user
 * scrolls. The merchant arrives as a JSON string and the city as a plain string, both kept in the
 * arguments bundle. getNet parses the merchant, wires the auto load-more listener and requests
 * page 1 through init. init builds the POST form and runs a ShopTask. That task fetches and parses
 * the seller list off the main thread and, back on it, replaces or appends adapter rows depending
 * on the shared page counter.
 */
package com.melnefen.Benelux.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.MerchantDetalisActivity;
import com.melnefen.Benelux.adapter.NearbyAdapter;
import com.melnefen.Benelux.databinding.FragmentNearbyShopBinding;
import com.melnefen.Benelux.entity.Merchant;
import com.melnefen.Benelux.entity.ProdctBean;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonDistance;
import com.melnefen.Benelux.tool.PersonManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NearbyShopFragment extends BaseFragment {
    private FragmentNearbyShopBinding binding;
    private NearbyAdapter adapter;
    /**
     * The page most recently requested; the load-more listener increments it, and ShopTask uses it
     * to decide between replacing and appending rows.
     */
    private int page = 1;
    /**
     * Upper bound for paging. It starts at 2 and grows by one for each non-empty page received.
     * For example, if page 1 returns rows, the bound becomes 3, so pages 2 and 3 may still load.
     */
    private int pageCount = 2;
    private String merchart;
    private String cityName;

    public NearbyShopFragment() {
    }


    /**
     * Stores both values in the arguments bundle so onCreateView can read them back even when the
     * system recreates the fragment through the empty constructor.
     */
    public NearbyShopFragment(String merchart, String cityName) {
        this.merchart = merchart;
        this.cityName = cityName;
        Bundle bundle = new Bundle();
        bundle.putString("merchart", merchart);
        bundle.putString("cityName", cityName);
        setArguments(bundle);
        if (binding != null) {
            getNet();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and loaded only once per instance; if onCreateView runs again, the
        // existing root is returned without refetching.
        if (binding == null) {
            merchart = getArguments().getString("merchart");
            cityName = getArguments().getString("cityName");
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nearby_shop, container, false);
            getNet();
        }
        return binding.getRoot();
    }


    private void getNet() {
        // The merchant JSON is parsed only to obtain its id, which is sent as the categoryId of
        // every page request.
        Merchant merchant = new Gson().fromJson(merchart, new TypeToken<Merchant>() {
        }.getType());
        adapter = new NearbyAdapter();
        binding.listView.setCanRefresh(false);
        binding.listView.setCanLoadMore(true);
        binding.listView.setAutoLoadMore(true);
        String userId = new PersonManager().getSessionId(getActivity());
        PersonDistance distance = new PersonDistance(getActivity());
        // Position comes from the saved latitude and longitude entries; the two strings are read
        // once here and reused by every later page request.
        String lat = distance.read().get("latitude");
        String log = distance.read().get("longitude");
        binding.listView.setOnLoadListener(() -> {
            // Example: pageCount is 2 at the start and 3 after a non-empty first page. The first
            // scroll asks for page 2 and the next for page 3. A further scroll reaches page 4,
            // which is above the bound unless page 3 was non-empty, so the end footer is shown and
            // load-more is switched off.
            page++;
            if (page <= pageCount) {
                init(String.valueOf(page), cityName, merchant.getId(),
                        userId, lat, log);
            } else {
                binding.listView.setEndFootVisiable(true);
                binding.listView.onLoadMoreComplete();
                binding.listView.setCanLoadMore(false);
            }
        });
        init("1", cityName, merchant.getId(), userId, lat, log);
    }


    /**
     * All arguments go into the POST form as strings, including the page number, and each call
     * starts a new ShopTask.
     */
    public void init(String page, String citys, String categoryId,
                     String user_id, String latitude, String longitude) {
        HashMap<String, String> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("pageNo", page);
        map.put("user_id", user_id);
        map.put("city", citys);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        new ShopTask().execute(map);
    }

    class ShopTask extends AsyncTask<HashMap<String, String>, Void, Response<List<ProdctBean>>> {

        @Override
        protected Response<List<ProdctBean>> doInBackground(HashMap<String, String>... params) {
            Response<List<ProdctBean>> response = new Response<>();
            // The HTTP call is synchronous, which is why it runs in doInBackground.
            String url = "https://203.0.113.1:8081/quancheng2/sellerCenter/sellers";
            String json = HttpHelper.post(url, params[0]);
            if (null == json) {
                // A null body from HttpHelper is marked with code -1, which onPostExecute reports
                // as a network error.
                response.code = -1;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    response.code = jsonObject.optInt("code");
                    response.message = jsonObject.optString("message");
                    // The result field is itself parsed as a JSON object, and its sellers field is
                    // handed to Gson as a list of ProdctBean.
                    JSONObject result = new JSONObject(jsonObject.optString("result"));
                    List<ProdctBean> news = new Gson().fromJson(
                            result.optString("sellers"),
                            new TypeToken<List<ProdctBean>>() {
                            }.getType());
                    response.result = news;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<List<ProdctBean>> response) {
            super.onPostExecute(response);
            // Completes the load-more state on every outcome so the list footer stops spinning,
            // even after an error.
            binding.listView.onLoadMoreComplete();
            if (response.code == -1) {
                MyToask.getMoask(getActivity(), "网络错误,请确认网络");
            } else if (response.code == 0) {
                List<ProdctBean> lists = response.result;
                if (lists != null) {
                    if (lists.size() > 0) {
                        pageCount++;
                    }
                    // This checks the fragment's page field, not the page string sent in the
                    // request. On page 1 the adapter is attached and its rows are replaced; on
                    // later pages new rows are appended.
                    if (page == 1) {
                        binding.listView.setAdapter(adapter);
                        adapter.replaceList(lists);
                    } else {
                        adapter.addList(lists);
                    }
                    binding.listView.setOnItemClickListener((parent, view, position, id) -> {
                        // The item is taken from the list view itself, so the position already
                        // points at the correct row after pages have been appended.
                        ProdctBean prodctBean = (ProdctBean) parent.getItemAtPosition(position);
                        Intent intent = new Intent();
                        intent.putExtra("id", prodctBean.getId());
                        intent.setClass(getActivity(), MerchantDetalisActivity.class);
                        startActivity(intent);
                    });
                }
            }
        }
    }

}
