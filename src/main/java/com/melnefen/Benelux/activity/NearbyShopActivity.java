/*
 * Lists nearby shops in one swipeable page per shop category, while tracking the device location
 * and the chosen city. onCreate starts repeated location updates and then calls getNet, which
 * styles the tab strip and runs MerchantTask to fetch the categories in the background. When the
 * task returns, onPostExecute builds the tab names and sets MyAdapter, which makes one
 * NearbyShopFragment per category with that category's JSON and the city label's text at that
 * moment. Each location update rewrites the city label and saves the coordinates. A city picked in
 * CityPickerActivity also rewrites the label, and the pages are rebuilt so that new fragments take
 * the new city.
 */
package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityNearbyShopBinding;
import com.melnefen.Benelux.entity.Merchant;
import com.melnefen.Benelux.fragment.NearbyShopFragment;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonDistance;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NearbyShopActivity extends BaseActivity implements AMapLocationListener {

    private static final int REQUEST_CODE_PICK_CITY = 0;
    private ActivityNearbyShopBinding binding;
    /**
     * Holds the categories from the last successful MerchantTask; MyAdapter reads page i from
     * index i, so this list and the tab names must stay the same length.
     */
    private List<Merchant> list;
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    /**
     * Written each time a page fragment is made, so it holds the category of the page created
     * last, not the page on screen.
     */
    private Merchant merchant;
    private int unSelectTextColor;
    private String cityName;
    private String adress;
    //自己的坐标
    private double longitude;
    private double latitude;
    /**
     * Stays in use until onDestroy stops it; each update it delivers calls onLocationChanged on
     * this activity.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption =null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nearby_shop);
        binding.toolbar.setTitle("附近店铺");
        binding.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // Location updates start before the category request; the two run independently and either
        // may finish first.
        initLoc();
        getNet();
    }


    private void getNet() {

        list = new ArrayList<>();
        merchant = new Merchant();
        binding.scrollIndicatorView.setBackgroundColor(Color.WHITE);
        // The selected-tab bar is drawn 12 dp smaller than the tab in each direction; at density
        // 2.0 a 96 px tall tab gets a 96 − 24 = 72 px tall bar.
        binding.scrollIndicatorView.setScrollBar(new DrawableBar(this, R.drawable.round_border_white_selector, ScrollBar.Gravity.CENTENT_BACKGROUND) {
            @Override
            public int getHeight(int tabHeight) {
                return tabHeight - dipToPix(12);
            }

            @Override
            public int getWidth(int tabWidth) {
                return tabWidth - dipToPix(12);
            }
        });

        unSelectTextColor = Color.parseColor("#808080");
        // Tab text fades between the selected and unselected colours as the pager moves.
        binding.scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.parseColor("#f09100"), unSelectTextColor));
        // Keeps two pages on each side of the current one alive, so nearby category fragments are
        // not remade on every swipe.
        binding.viewPager.setOffscreenPageLimit(2);
        // The indicator is joined to the pager here, but it has no adapter until MerchantTask
        // succeeds, so the tab strip starts empty.
        indicatorViewPager = new IndicatorViewPager(binding.scrollIndicatorView, binding.viewPager);
        inflate = LayoutInflater.from(this);

        // The HTTP call runs off the main thread; its result comes back to onPostExecute on the
        // main thread.
        new MerchantTask().execute();


    }

   //定位
    private void initLoc() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();

    }

    // 定位回调
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Each update replaces the city label, including a city the user just picked, and stores
        // latitude then longitude as strings through PersonDistance for other screens to read.
        if (aMapLocation != null) {
                 String cityname = aMapLocation.getCity();// 城市信息
                 binding.city.setText(cityname);
                 PersonDistance personDistance = new PersonDistance(this);
                 personDistance.save(String.valueOf(aMapLocation.getLatitude()),String.valueOf(aMapLocation.getLongitude()));
        }
    }

    /**
     * Makes one tab and one fragment per category name. It relies on the activity's list matching
     * the names array index for index.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] name;

        public MyAdapter(FragmentManager fragmentManager, String[] name) {
            super(fragmentManager);
            this.name = name;
        }


        @Override
        public int getCount() {
            return name.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused and only its text and padding are reset; the tab
            // layout's root must be a TextView for the cast below.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }

            TextView textView = (TextView) convertView;
            int padding = dipToPix(10);
            // Position is always below name.length here, so the modulo leaves it as is: position 2
            // of 5 names gives name[2].
            textView.setText(name[position % name.length]);
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            //填充数据
            NearbyShopActivity.this.merchant = list.get(position);
            // The fragment receives the category as JSON and the city label's current text, so the
            // city is fixed when the page is made, not when it is shown.
            NearbyShopFragment nearbyShopFragment = new NearbyShopFragment(new Gson().toJson(merchant), binding.city.getText().toString());
            Bundle bundle = nearbyShopFragment.getArguments();
            // The page index is added to the arguments the fragment already carries, and those
            // arguments are set on it again.
            bundle.putInt("intent_int_index", position);
            nearbyShopFragment.setArguments(bundle);
            return nearbyShopFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the pager drop and remake all fragments on
            // notifyDataSetChanged; this is how a newly picked city reaches the pages.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * 获取商品的类别
     */

    class MerchantTask extends AsyncTask<HashMap<String,String>, Void,Response<List<Merchant>>>{
        /**
         * Posts with no parameters. The categories are read from the "classify" array inside
         * "result". A null body or one that cannot be read is reported as code -1.
         */
        @Override
        protected Response<List<Merchant>> doInBackground(HashMap<String, String>... hashMaps) {
            String url = "https://203.0.113.10:8081/quancheng2/sellerCenter/classify";
            // The Response is filled field by field; its code tells onPostExecute whether a
            // network failure toast is needed.
            Response<List<Merchant>> response = new Response<>();
            String json = HttpHelper.post(url, null);
            if (json == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    response.code = jsonObject.optInt("code");
                    response.message = jsonObject.optString("message");
                    //解析Result
                    jsonObject = new JSONObject(jsonObject.optString("result"));
                    //解析第二层JsonObject
                    List<Merchant> result = new Gson().fromJson(jsonObject.optString("classify"),new TypeToken<List<Merchant>>(){}.getType());
                    // If "classify" is missing, optString gives an empty string and Gson returns
                    // null, so result is null and no tabs are built.
                    response.result = result;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing or non-object "result" makes new JSONObject throw on the empty
                    // string, so this also lands here as -1.
                    response.code = -1;
                }
            } return response;
        }

        @Override
        protected void onPostExecute(Response<List<Merchant>> response) {
            super.onPostExecute(response);
            // Only -1 (no body) and 0 (success) are handled. Any other code, or a success without
            // categories, leaves the tabs empty with no message.
            if (response.code == -1){
                // The same network error toast is shown whether no body came back or the body
                // could not be read.
                MyToask.getMoask(NearbyShopActivity.this,"网络错误,请确认网络");
            }else if (response.code == 0 && response.result != null){
                NearbyShopActivity.this.list = response.result;
                // Tab names are taken from the new list in order, so tab i and page i refer to the
                // same category.
                String[] name = new String[list.size()];
                for (int i = 0 ;i<list.size() ;i++){
                    name[i] = list.get(i).getCategoryName();
                }
                // A new adapter is set each time the task succeeds, and the tabs are rebuilt from
                // the new names.
                indicatorViewPager.setAdapter(new NearbyShopActivity.MyAdapter(getSupportFragmentManager(), name));
            }
        }
    }

    public void onClickCityAddress(View v) {
        // The picked city comes back through onActivityResult under REQUEST_CODE_PICK_CITY.
        startActivityForResult(new Intent(NearbyShopActivity.this, CityPickerActivity.class),
                REQUEST_CODE_PICK_CITY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, leaves the current city label unchanged.
        if (requestCode == REQUEST_CODE_PICK_CITY) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    cityName = data.getStringExtra("picked_city");
                    binding.city.setText(cityName);
                    // The pages are made again for the picked city.
                    if (binding.viewPager.getAdapter() != null) {
                        binding.viewPager.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    /**
     * Converts dp to whole pixels for the current screen density: 10 dp at density 1.5 is 15.0 px,
     * and 12 dp at 1.75 is 21.0 px; any fraction is dropped by the cast.
     */
    private int dipToPix(float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dip, getResources().getDisplayMetrics());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping updates here keeps location callbacks from writing to the city label after the
        // activity is destroyed.
        mLocationClient.stopLocation();
    }
}
