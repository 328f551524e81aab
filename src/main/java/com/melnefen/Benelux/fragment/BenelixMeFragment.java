/*
 * Shows a store screen: a two-column grid of recommended goods whose header holds an advert banner
 * and up to four hot shops. Building the view starts three separate loads. An AsyncTask posts to
 * the advert endpoint and fills the banner, one Retrofit call fills the hot-shop grid, and another
 * fetches the first page of goods. Later goods pages are fetched whenever the grid's adapter asks
 * for more, and the page counter mPage moves forward after each successful page. Taps on the
 * search bar, banner, hot-shop header, shops and goods each open another activity, passing ids or
 * text as extras.
 */
package com.melnefen.Benelux.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnefen.Benelux.Api.BenelixShopApi;
import com.melnefen.Benelux.Api.ShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.BannerActivity;
import com.melnefen.Benelux.activity.CommodityDetailsActivity;
import com.melnefen.Benelux.activity.HomeSearchActivity;
import com.melnefen.Benelux.activity.HomeShopActivity;
import com.melnefen.Benelux.activity.HotShopActivity;
import com.melnefen.Benelux.adapter.BenelixMeAdapter;
import com.melnefen.Benelux.adapter.BenelixMeHotAdapter;
import com.melnefen.Benelux.databinding.FragmentBenelixMeBinding;
import com.melnefen.Benelux.entity.Home;
import com.melnefen.Benelux.entity.HotShop;
import com.melnefen.Benelux.entity.adverts;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

public class BenelixMeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Inflated in onCreateView and used afterwards for the grid, the back button and the search
     * bar.
     */
    private FragmentBenelixMeBinding binding;

    private List<HotShop> hots;
    private RecyclerView hotRecyClerView;
    private BenelixMeHotAdapter hotAdapter;
    /**
     * Grows with every goods page received, and item clicks read goods ids from it by position.
     */
    private List<Home> list;
    private BenelixMeAdapter adapter;
    private Banner banner;
    private List<HotShop> listshop;
    private RelativeLayout hotShop;

    /**
     * Next goods page to request: it starts at 1 and rises by one after each successful page, so
     * the first load-more asks for page 2.
     */
    int mPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_benelix_me, container, false);
        // The back button closes the hosting activity rather than just this fragment.
        binding.back.setOnClickListener(v -> getActivity().finish());
        bindsView();
        return binding.getRoot();
    }

    /**
     * Builds the goods grid and its header, then starts every network load, so the adapters must
     * exist before any response arrives.
     */
    private void bindsView() {
        list = new ArrayList<>();
        adapter = new BenelixMeAdapter(R.layout.benelix_me_item, list);
        adapter.openLoadAnimation(5);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The header layout is a separate view holding the banner, the hot-shop grid and the
        // hot-shop title row, and it is attached to the goods adapter below.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.benelix_me_title, null);
        hotRecyClerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        hotShop = (RelativeLayout) view.findViewById(R.id.hotShop);
        hotShop.setOnClickListener(v -> startActivity(new Intent(getActivity(), HotShopActivity.class)));

        banner = (Banner) view.findViewById(R.id.banner);

        //屏幕大小
        int wm = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Banner height is half the screen width
        int pm = wm / 2;
        // On a screen 1080 pixels wide this gives a 1080 by 540 banner.
        banner.setLayoutParams(new LinearLayout.LayoutParams(wm, pm));

        // The header must be set before the adapter is bound, so that it scrolls above the goods
        // grid.
        adapter.setHeaderView(view);
        adapter.bindToRecyclerView(binding.recyclerView);
        // The fragment itself is the load-more listener, so reaching the end of the grid calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);

        hots = new ArrayList<>();
        // Starts with no data; getNet adds the shops once they arrive.
        hotAdapter = new BenelixMeHotAdapter(R.layout.benelix_me_item_hot, null);
        hotAdapter.openLoadAnimation(5);
        hotRecyClerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        hotRecyClerView.setAdapter(hotAdapter);


        HashMap<String, String> hashMap = new HashMap<>();
        // The advert request is sent with type 2 as its only form field.
        hashMap.put("type", "2");
        new TitleTask().execute(hashMap);

        // Both calls pass the current mPage, which is still 1 at this point.
        HomeNet(String.valueOf(mPage));

        binding.benelixsear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HomeSearchActivity.class);
                // Marks the search as a shop search for HomeSearchActivity.
                intent.putExtra("shoptype", "1");
                startActivity(intent);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CommodityDetailsActivity.class);
                intent.putExtra("goodsId", list.get(position).getId());
                startActivity(intent);
            }
        });

        getNet(String.valueOf(mPage));
    }

    /**
     * Requests the hot-shop list for the given page. The compose transformer has to turn the
     * Response stream into a bare list, since the Action1 takes a List<HotShop>.
     */
    private void getNet(String string) {
        Observable<Response<List<HotShop>>> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class)
                .getHotStore(string);
        Action1<List<HotShop>> action1 = new Action1<List<HotShop>>() {
            @Override
            public void call(List<HotShop> hotShops) {
                if (hotShops != null) {
                    // Show at most four hot shops
                    if (hotShops.size() > 4) {
                        // For a response of six shops, only the first four reach the grid.
                        hotAdapter.addData(hotShops.subList(0, 4));
                    } else {
                        hotAdapter.addData(hotShops);
                    }

                    // The listener is set again on every response, and it reads ids from that
                    // response's list.
                    hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(getActivity(), HomeShopActivity.class);
                            intent.putExtra("id", hotShops.get(position).getId());
                            startActivity(intent);
                        }
                    });
                }
            }
        };
        // A failed request is only logged, so the hot-shop grid stays empty.
        observable.compose(RxJavaUtil.applySchedulers()).subscribe(action1, throwable -> Log.e("throwable", "1--" + throwable));
    }

    /**
     * Fetches one page of recommended goods, and also serves each load-more request.
     */
    private void HomeNet(String string) {
        Observable<Response<List<Home>>> observable = RetrofitUtil.getInstance().getRetrofit().create(BenelixShopApi.class)
                .getRecommonSelfGoods(string);
        Action1<List<Home>> action1 = new Action1<List<Home>>() {
            @Override
            public void call(List<Home> homes) {

                // A page above 1 means this is a load-more: an empty page tells the adapter there
                // is nothing more to fetch, while a non-empty page is appended and the loading
                // footer is cleared.
                if (mPage > 1) {
                    if (homes.size() > 0) {
                        adapter.addData(homes);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    // The first page replaces whatever the adapter held.
                    adapter.setNewData(homes);
                }

                for (int i = 0; i < homes.size(); i++) {
                    // Every received item is also appended to the list field, whichever branch ran
                    // above.
                    list.add(homes.get(i));
                }
                // Only a successful response moves the counter on.
                mPage++;

            }
        };
        observable.compose(RxJavaUtil.applySchedulers()).subscribe(action1,
                throwable -> {
                    ToastUtil.showShortToast(getActivity(), throwable);
                    // On failure mPage is unchanged, so the next load-more asks for the same page
                    // again.
                    adapter.loadMoreFail();
                });
    }

    @Override
    public void onLoadMoreRequested() {
        HomeNet(String.valueOf(mPage));
    }


    /**
     * The banner calls this for each image, passing one advert's address as the path, which Glide
     * then loads.
     */
    public class GildeImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }


    /**
     * Fetches the banner adverts over plain HTTP off the main thread and fills the banner when
     * done.
     */
    class TitleTask extends AsyncTask<HashMap<String, String>, Void, Response<List<adverts>>> {

        @Override
        protected Response<List<adverts>> doInBackground(HashMap<String, String>... params) {

            Response<List<adverts>> response = new Response<List<adverts>>();
            String url = "https://203.0.113.10:8081/quancheng2/main/getAdverts";
            // Sends the type field from the first map passed to execute.
            String str = HttpHelper.post(url, params[0]);

            // A null body is marked with code -1 so onPostExecute can show a network-error toast.
            if (str != null) {

                JSONObject js;
                try {
                    js = new JSONObject(str);
                    int code = js.optInt("code");
                    response.code = code;
                    String identifyingCode = js.optString("message");
                    response.message = identifyingCode;

                    String results = js.optString("result");
                    // The result field is read as a JSON string and parsed by Gson into the advert
                    // list.
                    List<adverts> SchoolList = new Gson().fromJson(results, new TypeToken<List<adverts>>() {
                    }.getType());

                    response.result = SchoolList;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                response.code = -1;
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<List<adverts>> result) {
            super.onPostExecute(result);
            // Skips all UI work if the fragment is no longer attached to an activity.
            if (getActivity() != null) {
                if (result.code == -1) {
                    MyToask.getMoask(getActivity(), "网络错误,请确认网络");
                } else if (result.code == 0) {

                    final List<adverts> list = result.result;
                    if (list != null) {
                        final List<Object> imageViews = new ArrayList<>();
                        final String[] url = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            imageViews.add(list.get(i).getAddress());
                            url[i] = list.get(i).getUrl();
                        }
                        // Each slide stays 6000 ms.
                        banner.setDelayTime(3000 * 2);
                        banner.setBannerAnimation(Transformer.Accordion);
                        // A tap opens the advert's url if it has one, otherwise its text content,
                        // and shows a toast when both are empty.
                        banner.setOnBannerListener(position -> {

                            String s = list.get(position).getUrl();
                            String content = list.get(position).getContent();
                            String tilt = list.get(position).getTitle();
                            if (!TextUtils.isEmpty(s)) {
                                Intent intent = new Intent(getActivity(), BannerActivity.class);
                                intent.putExtra("url", s);
                                intent.putExtra("title", tilt);
                                startActivity(intent);
                            } else {
                                if (!TextUtils.isEmpty(content)) {
                                    Intent intent = new Intent(getActivity(), BannerActivity.class);
                                    intent.putExtra("content", content);
                                    intent.putExtra("title", tilt);
                                    startActivity(intent);
                                } else {
                                    MyToask.getMoask(getActivity(), "暂无广告详情");
                                }
                            }
                        });
                        // The banner shows one slide per advert, in list order.
                        banner.setImages(imageViews)
                                .setImageLoader(new GildeImageLoader())
                                .start();

                    }
                }
            }
        }
    }
}
