/*
 * Builds the home screen: a list of nearby sellers under a header that holds the city label, a
 * search box and a swipeable grid of seller categories. bindsView wires the views, starts location
 * and launches MerchantTask for the categories. Each location fix, city pick, pull-to-refresh or
 * scroll to the bottom builds request parameters in initPage or initNoGps and runs a ShopTask,
 * which replaces the list on page 1 and appends otherwise. page and pageCount are shared by
 * onLoadMore, the refresh listener, onActivityResult and ShopTask, and curIndex links the dot
 * indicator to the category click handler.
 */
package com.melnefen.Benelux.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnefen.Benelux.MyMainFragment;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.ClassesActivity;
import com.melnefen.Benelux.activity.MerchantDetalisActivity;
import com.melnefen.Benelux.activity.SearchActivity;
import com.melnefen.Benelux.adapter.GridViewAdapter;
import com.melnefen.Benelux.adapter.NearbyAdapter;
import com.melnefen.Benelux.adapter.ViewPagerAdapter;
import com.melnefen.Benelux.entity.Merchant;
import com.melnefen.Benelux.entity.ProdctBean;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.MyListView;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */

public class MoneyFragment extends MyMainFragment implements View.OnClickListener, MyListView.OnLoadMoreListener {

    private MyListView listView;//列表
    private View view;
    private TextView city;//当前城市
    private SwipeRefreshLayout refresh;//下拉
    private LinearLayout search;
    private String cityName;//当前城市
    private List<ProdctBean> list;
    private NearbyAdapter adapter;
    /**
     * Matched in onActivityResult to recognise the result coming back from CityPickerActivity.
     */
    private final static int REQUEST_CODE_PICK_CITY = 0;
    private ViewPager viewPager;
    /**
     * Holds one GridView per category page; it is filled once by MerchantTask and handed to
     * ViewPagerAdapter, and its size sets how many dots setOvalLayout adds.
     */
    private List<View> viewPagerList;//pager的容器
    private LinearLayout group;//小圆点
    /**
     * Upper page bound checked by onLoadMore; it starts one above page so page 2 is always
     * requested, and ShopTask raises it by one for every non-empty page it receives.
     */
    private int pageCount = 2;//最大页
    /**
     * Page number of the latest seller request; ShopTask replaces the list when it is 1 and
     * appends otherwise.
     */
    private int page = 1;//当前页
    public LocationClient mLocationClient = null;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Stays 0.0 until the first location fix; initPage sends coordinates only when they are above
     * zero.
     */
    private double latitude;//纬度
    private double longitude;//经度
    private String adress;//详情地址
    /**
     * Used both to split the category list into grid pages in MerchantTask and to turn a grid
     * position back into a list index.
     */
    private int mPageSize = 8;// 定义每页显示的条目数
    /**
     * Index of the grid page now shown, kept by onPageSelected and read by the category click
     * handler.
     */
    private int curIndex = 0;// 当前页面索引
    /**
     * Cleared after the first successful category load so later MerchantTask results do not add a
     * second set of grid pages and dots.
     */
    private boolean isAddView = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in the field, so when the fragment's view is recreated the
        // same hierarchy is returned and bindsView runs only once per instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_money, container, false);
            bindsView(view);
        }
        return view;
    }

    @Override
    public void bindsView(View view) {
        list = new ArrayList<ProdctBean>();
        adapter = new NearbyAdapter();
        viewPagerList = new ArrayList<View>();
        listView = (MyListView) view.findViewById(R.id.listView);
        // Pull-down refresh is handled by the SwipeRefreshLayout, so the list's own refresh is off
        // and it only reports bottom-of-list loads through onLoadMore.
        listView.setCanRefresh(false);
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setOnLoadListener(this);
        refresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.money_title, null);
        //初始化组件
        search = (LinearLayout) v.findViewById(R.id.search);
        city = (TextView) v.findViewById(R.id.city);
        city.setOnClickListener(this);
        search.setOnClickListener(this);
        //初始化viewPager
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        group = (LinearLayout) v.findViewById(R.id.ll_dot);
        //listView设置header
        listView.addHeaderView(v);
        // No adapter yet: the header shows alone until ShopTask attaches the seller adapter with
        // the first page.
        listView.setAdapter(null);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a city, either because no fix has arrived yet or because the fix had
                // none, the request goes out without city or coordinates.
                if (cityName == null) {
                    //定位为空的时候
                    initNoGps("1");
                } else {//否则
                    initPage("1");
                }
                // These resets run on the main thread before the task's onPostExecute can, so the
                // reply is treated as page 1 and pagination starts over.
                page = 1;
                pageCount = 2;
                listView.setCanLoadMore(true);
            }
        });
        // Location and the category request start together; the seller list is first requested
        // from the location callback, not from here.
        initData();
        new MerchantTask().execute();//商家分类
    }

    //上拉加载更多
    @Override
    public void onLoadMore() {
        // Example: page 1 returned items, so pageCount is 3; scrolling asks for pages 2 and 3, and
        // if both come back empty pageCount stays 3, so the next scroll makes page 4, which
        // exceeds it and ends loading with the end footer.
        page++;
        if (page <= pageCount) {//当page<=pageCount时，继续加载，否则停止加载更多
            initPage(String.valueOf(page));
        } else {
            listView.setEndFootVisiable(true);
            listView.onLoadMoreComplete();
            listView.setCanLoadMore(false);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // The picked city comes back through onActivityResult under REQUEST_CODE_PICK_CITY.
            case R.id.city://选择城市
                Intent intent1 = new Intent(getActivity(), CityPickerActivity.class);
                startActivityForResult(intent1, REQUEST_CODE_PICK_CITY);
                break;
            case R.id.search://搜索框
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_CITY) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // A picked city replaces the located one and restarts paging from page 1;
                    // initPage still sends the coordinates from the last fix.
                    cityName = data.getStringExtra("picked_city");
                    city.setText(cityName);
                    page = 1;
                    pageCount = 2;
                    listView.setCanLoadMore(true);
                    initPage(String.valueOf(page));
                }
            }
        }
    }

    /**
     * 定位开始
     */
    private void initData() {
        // The client must be created and given its listener and options in initLocation before
        // start, which begins delivering fixes to MyLocationListenner.
        initLocation();
        mLocationClient.start();

    }


    /**
     * 定位设置
     */
    private void initLocation() {
        mLocationClient = new LocationClient(getActivity());
        mLocationClient.registerLocationListener(myListener);
        // bd09ll asks for Baidu's own latitude/longitude system, and setIsNeedAddress makes the
        // fix carry the city and street address read in onReceiveLocation.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
    }

    class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Only a toast is shown when the fix has no city; the values are still copied, so
            // cityName may become null and pull-to-refresh then uses initNoGps.
            if (bdLocation.getCity() == null) {//缺少定位数据
                MyToask.getMoask(getActivity(), "请查看定位功能是否开启");
            }
            latitude = Double.valueOf(bdLocation.getLatitude());
            longitude = Double.valueOf(bdLocation.getLongitude());
            cityName = bdLocation.getCity();
            adress = bdLocation.getAddress().address;
            //请求数据
            initPage("1");
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * 商家分类
     */
    class MerchantTask extends AsyncTask<HashMap<String, String>, Void, Response<List<Merchant>>> {

        @Override
        protected Response<List<Merchant>> doInBackground(HashMap<String, String>... hashMaps) {
            Response<List<Merchant>> res = new Response<List<Merchant>>();
            String url = "https://203.0.113.10:8081/quancheng/sellerCenter/classify";
            // Posted without parameters; a null reply is marked with errCode -1, which
            // onPostExecute shows as a network error.
            String json = HttpHelper.post(url, null);
            if (json == null) {
                res.errCode = -1;
            } else {
                try {
                    JSONObject object = new JSONObject(json);
                    res.errCode = object.optInt("code");
                    res.message = object.optString("message");
                    // result arrives as a nested JSON object whose classify field holds the array
                    // handed to Gson; a JSONException is only printed, so the response keeps
                    // whatever fields were set before it.
                    JSONObject o = new JSONObject(object.optString("result"));
                    Gson gson = new Gson();
                    List<Merchant> list = gson.fromJson(o.optString("classify"), new TypeToken<List<Merchant>>() {
                    }.getType());
                    res.t = list;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return res;
        }

        @Override
        protected void onPostExecute(Response<List<Merchant>> response) {
            super.onPostExecute(response);
            // The task may finish after the fragment has left its activity, so nothing is inflated
            // or toasted without one.
            if (getActivity() != null) {
                if (response.errCode == -1) {
                    MyToask.getMoask(getActivity(), "网络错误,请确认网络");
                } else if (response.errCode == 0) {
                    final List<Merchant> list = response.t;
                    if (getActivity() != null) {
                        // Example: 19 categories at 8 per page give ceil(2.375) = 3 GridViews,
                        // each adapter given the whole list, its page index and the page size.
                        if (list != null && isAddView) {
                            //计算一共加载的页数（总条数/每页的条数）
                            int gridCount = (int) Math.ceil(list.size() * 1.0 / mPageSize);
                            // 按总页数分页加载页面
                            for (int i = 0; i < gridCount; i++) {
                                View item_grid = LayoutInflater.from(getActivity()).inflate(R.layout.item_grid, null);
                                GridView gridView = (GridView) item_grid.findViewById(R.id.gridView);
                                gridView.setAdapter(new GridViewAdapter(getActivity(), list, i, mPageSize));
                                viewPagerList.add(gridView);
                                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Turns the position within one grid into a list index,
                                        // e.g. position 1 on grid page 2 gives 1 + 2 * 8 = 17.
                                        int pos = position + curIndex * mPageSize;
                                        Toast.makeText(getActivity(), list.get(pos).getCategoryName(), Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent();
                                        intent.putExtra("categoryId", list.get(pos).getId());
                                        intent.putExtra("name", list.get(pos).getCategoryName());
                                        intent.setClass(getActivity(), ClassesActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                            // setOvalLayout must run after viewPagerList is filled, since it adds
                            // one dot per page.
                            viewPager.setAdapter(new ViewPagerAdapter(viewPagerList));
                            setOvalLayout();
                            isAddView = false;
                        }

                    }

                }
            }
        }
    }

    /**
     * 商家列表
     */


    class ShopTask extends AsyncTask<HashMap<String, String>, Void, Response<List<ProdctBean>>> {

        @Override
        protected Response<List<ProdctBean>> doInBackground(HashMap<String, String>... maps) {
            Response<List<ProdctBean>> res = new Response<List<ProdctBean>>();
            String url = "https://203.0.113.10:8081/quancheng/sellerCenter/sellers";
            // maps[0] is the parameter map built by initPage or initNoGps.
            String json = HttpHelper.post(url, maps[0]);
            if (json == null) {
                res.errCode = -1;
            } else {
                try {
                    JSONObject object = new JSONObject(json);
                    res.errCode = object.optInt("code");
                    res.message = object.optString("message");
                    // The seller array sits under result.sellers and is parsed the same way as the
                    // categories.
                    JSONObject o = new JSONObject(object.optString("result"));
                    Gson gson = new Gson();
                    List<ProdctBean> list = gson.fromJson(o.optString("sellers"), new TypeToken<List<ProdctBean>>() {
                    }.getType());
                    res.t = list;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return res;
        }

        @Override
        protected void onPostExecute(Response<List<ProdctBean>> response) {
            super.onPostExecute(response);
            // The spinner and the load-more footer are reset before the activity check so they
            // stop even when the reply failed or the fragment is detached.
            refresh.setRefreshing(false);
            listView.onLoadMoreComplete();
            city.setText(cityName);
            if (getActivity() != null) {
                if (response.errCode == -1) {
                    MyToask.getMoask(getActivity(), "网络错误,请确认网络");
                } else if (response.errCode == 0) {
                    List<ProdctBean> list = response.t;
                    city.setText(cityName);
                    if (list != null) {
                        if (list.size() > 0) {
                            // Each non-empty page lets onLoadMore go one page further; an empty
                            // page leaves the bound where it is.
                            pageCount++;
                        }
                        //第一页时设置适配器
                        if (page == 1) {
                            // The adapter is attached here rather than in bindsView, and
                            // replaceList drops earlier pages when a refresh or a new city
                            // restarts at page 1.
                            listView.setAdapter(adapter);
                            adapter.replaceList(list);
                        } else {
                            adapter.addList(list);
                        }
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // getItemAtPosition goes through the list's own adapter, which
                                // counts the header row, so no offset is needed; the null check
                                // skips rows that carry no ProdctBean.
                                ProdctBean bean = (ProdctBean) parent.getItemAtPosition(position);
                                if (bean != null) {
                                    Intent intent = new Intent();
                                    intent.putExtra("id", bean.getId());
                                    // Coordinates, address and city from the last fix or pick go
                                    // to the detail screen as strings, along with the seller id.
                                    intent.putExtra("lat", String.valueOf(latitude));
                                    intent.putExtra("log", String.valueOf(longitude));
                                    intent.putExtra("adress", adress);
                                    intent.putExtra("city", cityName);
                                    intent.setClass(getActivity(), MerchantDetalisActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });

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
    private void initPage(String p) {
        HashMap<String, String> parmes = new HashMap<String, String>();
        parmes.put("user_id", new PersonManager().getSessionId(getActivity()));//登陆ID
        parmes.put("pageNo", p);//页数
        // City and coordinates are sent only when known; zero coordinates mean no fix has set them
        // yet.
        if (cityName != null && cityName.length() > 0) {//当前城市不为空时
            parmes.put("city", cityName);
        }
        if (latitude > 0) {
            parmes.put("latitude", String.valueOf(latitude));
        }
        if (longitude > 0) {
            parmes.put("longitude", String.valueOf(longitude));
        }
        new ShopTask().execute(parmes);

    }

    /**
     * 设置获取网络数据不带位置
     *
     * @param p//页数
     */
    private void initNoGps(String p) {
        // Same request as initPage with only the user and the page, used by pull-to-refresh when
        // no city is known.
        HashMap<String, String> parmes = new HashMap<String, String>();
        parmes.put("user_id", new PersonManager().getSessionId(getActivity()));//登陆ID
        parmes.put("pageNo", p);//页数
        new ShopTask().execute(parmes);

    }

    //设置小园点布局
    public void setOvalLayout() {
        // One dot per grid page; the first is highlighted because the pager opens on page 0,
        // matching the initial curIndex.
        for (int i = 0; i < viewPagerList.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dot, null);
            group.addView(view);
        }
        if (group.getChildCount() > 0) {
            // 默认显示第一页
            group.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.mipmap.point_small_yel);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageSelected(int position) {
                // 取消圆点选中
                group.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.mipmap.point_gray);
                // 圆点选中
                group.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.mipmap.point_small_yel);
                // curIndex is updated only after the old dot is greyed, since it names the dot to
                // clear on the next page change.
                curIndex = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // Disabling the refresh layout while the pager is dragged keeps horizontal swipes
                // over the category grid from starting a pull-to-refresh; it is enabled again once
                // the pager is idle.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    refresh.setEnabled(false);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    refresh.setEnabled(true);

                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops location updates so fixes no longer arrive once the fragment is destroyed.
        mLocationClient.stop();
        super.onDestroy();
    }
}
