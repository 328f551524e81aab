/*
 * Shows a paged, pull-to-refresh list of the user's orders fetched with filter "1", and lets each
 * item open a detail screen or be cancelled after a confirmation dialog. `mPage` is shared by the
 * refresh, load-more and cancel paths. Each successful non-null response advances it, and refresh
 * or cancel reset it to 1. A separate payment chain runs in order: `getPayNet` fetches payment
 * data and signs a parameter map, then `AlipayTask` posts the map in the background and stores the
 * returned `orderString`. Its `onPostExecute` then runs the Alipay `PayTask` on a new thread, and
 * `mHandler` reports the result on the main thread.
 */
package com.melnefen.Benelux.fragment;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.melnefen.Benelux.Api.ShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.activity.AgreeActivity;
import com.melnefen.Benelux.adapter.ToPayAdapter;
import com.melnefen.Benelux.databinding.FragmentToPayBinding;
import com.melnefen.Benelux.entity.LineDown;
import com.melnefen.Benelux.entity.Order;
import com.melnefen.Benelux.entity.Pay;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.ASCIISortUtil;
import com.melnefen.Benelux.tool.AuthResult;
import com.melnefen.Benelux.tool.Md5Helper;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PayResult;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * A simple {@link Fragment} subclass.
 */
public class ToPayFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Assigned in `onCreateView` before `bindsView` runs, which reads its `recyclerView` and
     * `refresh` views.
     */
    private FragmentToPayBinding binding;
    private ToPayAdapter adapter;
    /**
     * Next page to request. It starts at 1 and is reset to 1 by refresh or a successful cancel.
     * `getNet` increments it after each non-null response, so after the first load it is 2 and
     * load-more asks for page 2.
     */
    int mPage = 1;
    /**
     * Values for `Message.what`, used to choose the branch in `mHandler`.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Written by `AlipayTask.doInBackground` on a worker thread and read by the payment thread
     * started in `onPostExecute`. If JSON parsing throws, the field keeps its earlier value.
     */
    private String orderString;

    public ToPayFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_to_pay, container, false);

        // Must run after `binding` is assigned, because every view it wires comes from the
        // binding.
        bindsView();
        return binding.getRoot();
    }

    private void bindsView() {

        // Starts with no data; the first `getNet` response fills it through `setNewData`.
        adapter = new ToPayAdapter(R.layout.item_to_pay, null);
        adapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.openLoadAnimation(5);
        binding.recyclerView.setAdapter(adapter);

        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes `getNet`'s callback take the `setNewData` branch, so the
                // list is replaced rather than appended.
                mPage = 1;
                getNet(String.valueOf(mPage));
            }
        });
        // Initial load of page 1 when the view is created.
        getNet(String.valueOf(mPage));
        // Load-more events call `onLoadMoreRequested`, which requests the current `mPage`.
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setLookData(new ToPayAdapter.OnClickPay() {
            @Override
            public void LookData(Order s) {
                // The whole order is passed to `AgreeActivity` as a Gson JSON string.
                startActivity(AgreeActivity.makeIntent(getActivity(), new Gson().toJson(s)));
            }
        });

        adapter.setOrder(new ToPayAdapter.OnClickCanCelOrder() {
            @Override
            public void CancelOrder(String id) {
                // The negative button only dismisses the dialog; the neutral button sends the
                // cancel request.
                new AlertDialog.Builder(getActivity()).setMessage("是否取消订单?").setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).setNeutralButton("确认", (dialog, which) -> {
                    Observable<Response> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class)
                            .getCancelOrder(id);
                    // The `Integer` the call emits is not used; success alone reloads the list
                    // from page 1 and shows a toast.
                    observable.compose(RxJavaUtil.applySchedulersForCode()).subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            mPage = 1;
                            getNet(String.valueOf(mPage));
                            ToastUtil.showShortToast(getActivity(), "订单取消成功");
                        }
                    }, throwable -> ToastUtil.showShortToast(getActivity(), throwable));
                }).create().show();

            }
        });

    }

    private void getPayNet(String id) {

        // Only the order id is sent; every other argument of `getContinuePay` is null.
        Observable<Response<Pay>> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class)
                .getContinuePay(id, null, null, null, null, null, null, null);
        observable.compose(RxJavaUtil.<Pay>applySchedulers()).subscribe(new Action1<Pay>() {
            @Override
            public void call(Pay pay) {

                // `sign` is computed before it is put into the map, so the signed string covers
                // only the four entries above. That string is the query text from
                // `formatQueryParaMap` plus a key suffix, hashed with MD5.
                HashMap<String, String> params = new HashMap<>();
                params.put("out_trade_no", pay.getOrderNum());
                params.put("order_price", pay.getPayPrice());
                params.put("product_name", pay.getTitle());
                params.put("pay_way", "alipay");
                params.put("sign", Md5Helper.getMD5(ASCIISortUtil.formatQueryParaMap(params, false) + "&key=YOUR_SIGN_KEY"));
                new AlipayTask().execute(params);

            }
        }, throwable -> ToastUtil.showShortToast(getActivity(), throwable));


    }

    /**
     * Created on the thread that builds the fragment, so `handleMessage` runs there; the payment
     * thread posts its result here so the UI can be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // `msg.obj` is the raw string returned by `PayTask.pay`.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        // On success the host activity is closed; any other status only shows a
                        // failure toast.
                        getActivity().finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Both branches show the same `authCode` toast; only the success test
                        // differs.
                        Toast.makeText(getActivity(),
                                String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(getActivity(),
                                String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Posts the signed map off the main thread and returns a `Response` whose `code` drives
     * `onPostExecute`. As a side effect it sets `orderString`.
     */
    class AlipayTask extends AsyncTask<HashMap<String, String>, Void, Response<LineDown>> {
        @Override
        protected Response<LineDown> doInBackground(HashMap<String, String>... params) {
            Response<LineDown> al = new Response<>();
            String url = "https://203.0.113.10:8081/quancheng2/pay/alipayRequest";
            String data = HttpHelper.post(url, params[0]);
            // A null body from `HttpHelper.post` is marked with code -1, which `onPostExecute`
            // reports as a network error.
            if (data == null) {
                al.code = -1;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // `optInt` yields 0 when "code" is absent, so such a body is handled like code
                    // 0.
                    al.code = jsonObject.optInt("code");
                    al.message = jsonObject.optString("message");
                    // "result" holds a JSON object as a string and is parsed a second time. If it
                    // is absent or not an object, this throws, and `code` keeps the value already
                    // read.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.optString("result"));
                    orderString = jsonObject1.optString("orderString");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return al;
        }

        @Override
        protected void onPostExecute(Response<LineDown> alipay) {
            super.onPostExecute(alipay);
            // Only -1 and 0 are handled; any other code does nothing.
            if (alipay.code == -1) {
                MyToask.getMoask(getActivity(), "网络错误,请确认网络");
            } else if (alipay.code == 0) {

                // `PayTask.pay` blocks, so it runs on its own thread and hands the result to
                // `mHandler`.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(getActivity());
                        // 调用支付接口，获取支付结果
                        String result = alipay.pay(orderString, true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                }).start();

            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // `mPage` was already advanced by the previous successful load, so this fetches the
        // following page.
        getNet(String.valueOf(mPage));
    }

    /**
     * Loads one page of orders for the current session with filter "1".
     */
    final void getNet(String page) {
        String id = new PersonManager().getSessionId(getActivity());

        Observable<Response<List<Order>>> observable = RetrofitUtil.getInstance().getRetrofit().create(ShopApi.class).getBuyOrders(id, page, "1");
        observable.compose(RxJavaUtil.<List<Order>>applySchedulers()).subscribe(new Action1<List<Order>>() {
            @Override
            public void call(List<Order> orders) {
                // Stops the refresh spinner on both success and error.
                binding.refresh.setRefreshing(false);
                // A null list leaves `mPage` unchanged, so the next request asks for the same page
                // again.
                if (orders == null) {
                    return;
                }
                // Page 1 replaces the list, and later pages append. An empty later page ends
                // load-more, yet `mPage` still increments; for example, an empty page 3 leaves
                // `mPage` at 4.
                if (mPage > 1) {
                    if (orders.size() > 0) {
                        adapter.addData(orders);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    adapter.setNewData(orders);
                }
                mPage++;
            }
        }, throwable -> {
            // On error `mPage` is not advanced, so a retry asks for the same page.
            binding.refresh.setRefreshing(false);
            ToastUtil.showShortToast(getActivity(), throwable);
        });
    }
}
