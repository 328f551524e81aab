/*
 * Builds the home screen: a two-column grid of recommended goods whose header row holds an advert
 * banner, a search entry, shortcut icons and a QR-code popup. Goods arrive page by page from a
 * Retrofit call wrapped in RxJava, with mPage naming the next page to fetch and list mirroring
 * every loaded item for click lookups. Banner adverts come from a separate AsyncTask that posts a
 * form, parses a code/message/result JSON envelope and configures the banner on the main thread.
 * QR codes come from the camera capture screen or a gallery image decoded in the background, and
 * each result opens one of two pay screens.
 */
package com.melnefen.Benelux.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.melnefen.Benelux.Api.HomeApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.BannerActivity;
import com.melnefen.Benelux.activity.CommodityDetailsActivity;
import com.melnefen.Benelux.activity.FestivalActivity;
import com.melnefen.Benelux.activity.HomeSearchActivity;
import com.melnefen.Benelux.activity.LineDownPayActivity;
import com.melnefen.Benelux.activity.LineUpPayActivity;
import com.melnefen.Benelux.activity.MessageActivity;
import com.melnefen.Benelux.activity.MoreCommodityDetailsActivity;
import com.melnefen.Benelux.activity.MeCodeActivity;
import com.melnefen.Benelux.activity.NearbyShopActivity;
import com.melnefen.Benelux.adapter.HomeAdapter;
import com.melnefen.Benelux.databinding.FragmentHomeBinding;
import com.melnefen.Benelux.entity.Home;
import com.melnefen.Benelux.entity.adverts;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PictureUtil;
import com.melnefen.Benelux.tool.QRCodeDecoder;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.zxing.activity.CaptureActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Implements the load-more listener so the adapter calls onLoadMoreRequested when the grid scrolls
 * to its last item.
 */
public class HomeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private FragmentHomeBinding binding;
    private ImageView nearby, festival;
    private TextView homeSearch, code;
    private Banner banner;
    private HomeAdapter adapter;
    /**
     * Starts at 1, so the first request asks for page "1" and a successful reply moves it to 2;
     * getNetItem treats any value above 1 as a load-more reply.
     */
    private int mPage = 1;
    /**
     * Parallel copy of the adapter's items, read by the item click handler to find each item's
     * type and id.
     */
    private List<Home> list;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // Each onCreateView rebuilds the header, adapter and list and starts both the goods and
        // the advert requests.
        getNet();
        return binding.getRoot();
    }


    private void getNet() {
        list = new ArrayList<>();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Starts with null data; the first page later fills it through setNewData.
        adapter = new HomeAdapter(R.layout.home_item, null);
        adapter.openLoadAnimation(5);
        // Header view holding the banner, search field and shortcut icons; it becomes the first
        // row of the grid.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_title, null);
        ImageView message= (ImageView) view.findViewById(R.id.message);
        message.setOnClickListener(v -> startActivity(new Intent(getActivity(), MessageActivity.class)));
        nearby = (ImageView) view.findViewById(R.id.nearby);
        festival = (ImageView) view.findViewById(R.id.festival);
        festival.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FestivalActivity.class));
            }
        });
        code = (TextView) view.findViewById(R.id.code);
        nearby.setOnClickListener(v -> startActivity(new Intent(getActivity(), NearbyShopActivity.class)));
        //点击二维码
        code.setOnClickListener(v -> goPopCheek(getActivity(), code));
        homeSearch = (TextView) view.findViewById(R.id.search_title);
        homeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HomeSearchActivity.class);
                intent.putExtra("shoptype", "");
                startActivity(intent);
            }
        });
        banner = (Banner) view.findViewById(R.id.banner);
        // Sizes the banner to the full display width with half that height, e.g. a 1080 px wide
        // screen gives a 1080 by 540 banner, a fixed 2:1 ratio.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int height = width / 2;
        banner.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        // Adding the header before binding puts it above the goods rows.
        adapter.addHeaderView(view);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
        // Fetches page 1; later pages are requested only through onLoadMoreRequested.
        getNetItem(String.valueOf(mPage));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type "1" opens CommodityDetailsActivity and "2" opens
                // MoreCommodityDetailsActivity, both with the item id as goodsId; any other type
                // does nothing.
                String type = list.get(position).getType();
                if (type.equals("1")) {
                    Intent intent = new Intent(getActivity(), CommodityDetailsActivity.class);
                    intent.putExtra("goodsId", list.get(position).getId());
                    startActivity(intent);
                } else if (type.equals("2")) {
                    Intent intent = new Intent(getActivity(), MoreCommodityDetailsActivity.class);
                    intent.putExtra("goodsId", list.get(position).getId());
                    startActivity(intent);
                }
            }
        });

       //首页广告
        HashMap<String, String> map = new HashMap<>();
        // Sent as the "type" form field of the advert request.
        map.put("type", "1");
        // The post runs off the main thread and the banner is set up in onPostExecute.
        TitleTask task = new TitleTask();
        task.execute(map);
    }

    private void getNetItem(String page) {
        // The page number travels as a string; the observable goes through
        // RxJavaUtil.applySchedulers before subscription.
        Observable<Response<List<Home>>> observable = RetrofitUtil.getInstance().getRetrofit().create(HomeApi.class).getRecommonGoods(page);
        observable.compose(RxJavaUtil.applySchedulers())
                .subscribe(
                        homes -> {
                            // A null reply changes nothing, not even mPage, so the next load-more
                            // asks for the same page again.
                            if (homes != null) {
                                // Above page 1 a non-empty reply is appended and ends the loading
                                // state, while an empty one calls loadMoreEnd so the adapter stops
                                // asking; the first page replaces the data.
                                if (mPage > 1) {
                                    if (homes.size() > 0) {
                                        adapter.addData(homes);
                                        adapter.loadMoreComplete();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                } else {
                                    adapter.setNewData(homes);
                                }
                                // Mirrors the same items into list in adapter order, so list
                                // positions match item click positions.
                                for (int i=0;i<homes.size();i++){
                                    list.add(homes.get(i));
                                }
                                // Advances even after an empty page, e.g. an empty reply to page 3
                                // leaves mPage at 4.
                                mPage++;
                            }
                        }, throwable -> {
                            Log.e("throwable", "1--" + throwable);
                            // Leaves mPage unchanged, so a retry requests the page that failed.
                            adapter.loadMoreFail();
                        });
    }

    @Override
    public void onLoadMoreRequested() {
        // mPage already points one past the last page received, so this asks for the next
        // unfetched page.
        getNetItem(String.valueOf(mPage));
    }

    //加载banner
    public class GildeImageLoader extends ImageLoader {

        /**
         * path is one advert address from the banner's image list, loaded into the banner's own
         * ImageView by Glide.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //这里可用Glide等图片加载工具加载图片
            Glide.with(context).load(path).into(imageView);
        }
    }

    //点击二维码
    private void goPopCheek(Context context, View view) {
        // The popup layout has two rows: one starts a QR scan, the other opens the user's own code
        // screen.
        View cView = LayoutInflater.from(context).inflate(R.layout.item_pop, null);
        LinearLayout scanLayout = (LinearLayout) cView.findViewById(R.id.code);
        LinearLayout myCodeLayout = (LinearLayout) cView.findViewById(R.id.layout);
        // The true argument makes the popup focusable, so it takes input until it is dismissed.
        final PopupWindow popupWindow = new PopupWindow(cView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.anim.anim_pop);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // A fully transparent background; PopupWindow needs a background drawable on older Android
        // versions for outside touches to dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Anchored below the tapped code view, shifted 50 px to the right.
        popupWindow.showAsDropDown(view, 50, 0);
        // Built once per popup and reused by the camera button for every tap.
        Intent intent = new Intent();
//二维码
        scanLayout.setOnClickListener(v -> {
            // The dialog offers the gallery as its negative button and the camera as its neutral
            // button.
            new AlertDialog.Builder(context)
                    .setMessage("请选择二维码")
                    .setNegativeButton("相册", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Without read access the tap only asks for the permission; the picker
                            // opens on a later tap once it is granted.
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
                            } else {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_PICK);
                                intent.setType("image/*");
                                // The picked image comes back under REQUEST_IMAGE and is decoded
                                // with the "up" tag.
                                startActivityForResult(intent, REQUEST_IMAGE);
                            }
                        }
                    })
                    .setNeutralButton("相机", (di, i) -> {
                        // The camera path follows the same rule: ask for permission first, start
                        // the capture screen only when already granted.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
                        } else {
                            intent.setClass(context, CaptureActivity.class);
                            // The capture screen's reply returns under REQUEST_CODE and opens
                            // LineUpPayActivity.
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    })
                    .create()
                    .show();

        });
        myCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MeCodeActivity.class));
            }
        });

    }

    /**
     * Fetches the banner adverts over HTTP on a worker thread and applies them to the banner once
     * back on the main thread.
     */
    class TitleTask extends AsyncTask<HashMap<String, String>, Void, Response<List<adverts>>> {

        @Override
        protected Response<List<adverts>> doInBackground(HashMap<String, String>... params) {
            Response<List<adverts>> response = new Response<>();
            String u = "https://203.0.113.10:8081/quancheng2/main/getAdverts";
            HashMap<String, String> data = params[0];
            String json = HttpHelper.post(u, data);
            // A null body becomes code -1, which onPostExecute reports as a network error.
            if (json == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject obj = new JSONObject(json);
                    // optInt and optString return 0 and an empty string for missing keys, so a
                    // reply with no code field takes the success branch.
                    response.code = obj.optInt("code");
                    response.message = obj.optString("message");
                    // Gson parses the result array into advert objects; an empty result string
                    // gives null, which onPostExecute skips.
                    List<adverts> list = new Gson().fromJson(obj.optString("result"), new TypeToken<List<adverts>>() {
                    }.getType());
                    response.result = list;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<List<adverts>> response) {
            super.onPostExecute(response);
            // The fragment may be detached by the time the task finishes; without an activity
            // there is no context for toasts or intents.
            if (getActivity() != null) {
                if (response.code == -1) {
                    MyToask.getMoask(getActivity(), "网络错误,请确认网络");
                } else if (response.code == 0) {
                    List<adverts> list = response.result;
                    if (list != null) {
                        List<Object> imageViews = new ArrayList<>();
                        String[] url = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            // Images are added in list order, so a banner position indexes
                            // straight back into list in the click listener.
                            imageViews.add(list.get(i).getAddress());
                            url[i] = list.get(i).getUrl();
                        }
                        //设置轮播图片间隔时间
                        banner.setDelayTime(6000);

                        //设置轮播的动画效果
                        banner.setBannerAnimation(Transformer.Accordion);
                        //轮播图片的点击事件
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                String url = list.get(position).getUrl();
                                String content = list.get(position).getContent();
                                String title = list.get(position).getTitle();
                                // A non-empty url wins; otherwise non-empty content is shown; if
                                // neither is present a toast says there are no details.
                                if (url.length() > 0) {
                                    Intent intent = new Intent(getActivity(), BannerActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("title", title);
                                    startActivity(intent);
                                } else if (!TextUtils.isEmpty(content)) {
                                    Intent intent = new Intent(getActivity(), BannerActivity.class);
                                    intent.putExtra("content", content);
                                    intent.putExtra("title", title);
                                    startActivity(intent);
                                } else {
                                    MyToask.getMoask(getActivity(), "暂无广告详情");
                                }
                            }
                        });
                        //设置图片集合
                        banner.setImages(imageViews);
                        //设置图片加载器
                        banner.setImageLoader(new GildeImageLoader());
                        //banner设置方法全部调用完毕时最后调用
                        banner.start();
                    }
                }
            }
        }
    }

    //返回结果
    public static final int REQUEST_UP = 1;
    /**
     * Also used as the request code for both permission requests.
     */
    public static final int REQUEST_CODE = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, as from a cancelled screen, is ignored in every branch.
        if (requestCode == REQUEST_UP) {
            if (data != null) {
                // Scanner replies carry the decoded text in the "qr_scan_result" extra, which is
                // passed on as "scanResult".
                String scanResult = data.getExtras().getString("qr_scan_result");
                Intent intent = new Intent();
                intent.putExtra("scanResult", scanResult);
                intent.setClass(getActivity(), LineDownPayActivity.class);
                startActivity(intent);
            }
        } else if (requestCode == REQUEST_CODE) {
            if (data != null) {
                String scanResult = data.getExtras().getString("qr_scan_result");
                Intent intent = new Intent();
                intent.putExtra("scanResult", scanResult);
                intent.setClass(getActivity(), LineUpPayActivity.class);
                startActivity(intent);
            }
        } else if (requestCode == REQUEST_IMAGE) {
            if (data != null) {
                Uri uri = data.getData();
                String compactpath = getRealPathFromURI(uri);
                // The image is loaded through PictureUtil.getSmallBitmap with 1000 by 1000 size
                // arguments before decoding, and the "up" tag sends a decoded result to
                // LineUpPayActivity.
                Bitmap bitmap = PictureUtil.getSmallBitmap(compactpath, 1000, 1000);
                decode(bitmap, "解析失败", "up");
            }
        } else if (requestCode == REQUEST_IMAGE_down) {
            if (data != null) {
                Uri uri = data.getData();
                String compactpath = getRealPathFromURI(uri);

                Bitmap bitmap = PictureUtil.getSmallBitmap(compactpath, 1000, 1000);
                // Same as the gallery branch above, but the "down" tag sends the result to
                // LineDownPayActivity.
                decode(bitmap, "解析失败", "down");
            }
        }
    }

    //线下
    public static final int REQUEST_IMAGE_down = 113;
    //线上
    public static final int REQUEST_IMAGE = 112;

    /**
     * Resolves a content Uri to a file path through MediaStore's DATA column, falling back to the
     * Uri's own path when the query returns no cursor, no row or no such column.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = getActivity().getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : contentURI.getPath();
            // The cursor is closed on every path that opened one.
            cursor.close();
        }
        return result;
    }

    /**
     * Decodes the bitmap on a worker thread and routes the text by type: "down" to
     * LineDownPayActivity, "up" to LineUpPayActivity, any other tag to nothing.
     */
    private void decode(final Bitmap bitmap, final String errorTip, final String type) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return QRCodeDecoder.syncDecodeQRCode(bitmap);
            }

            @Override
            protected void onPostExecute(String result) {
                // A null or empty decode result shows errorTip instead of opening a screen.
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(getActivity(), errorTip, Toast.LENGTH_SHORT).show();
                } else if (type.equals("down")) {
                    Intent intent = new Intent();
                    intent.putExtra("scanResult", result);
                    intent.setClass(getActivity(), LineDownPayActivity.class);
                    startActivity(intent);
                } else if (type.equals("up")) {
                    Intent intent = new Intent();
                    intent.putExtra("scanResult", result);
                    intent.setClass(getActivity(), LineUpPayActivity.class);
                    startActivity(intent);
                }
            }
        }.execute();
    }
}
