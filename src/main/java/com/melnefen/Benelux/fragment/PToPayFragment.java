/*
 * Shows a paged list of group orders requested with status "2" and lets the user pay for or cancel
 * each one. Pull-to-refresh, the adapter's load-more callback and a successful cancel all go
 * through getNet, which shares the mPage counter: page 1 replaces the list and later pages append.
 * A pay click calls getPayNet; when it reports "1" it signs a parameter map and posts it in
 * AlipayTask. AlipayTask stores the returned orderString in a field and then starts a worker
 * thread that passes it to the Alipay PayTask. The pay result comes back through mHandler, so
 * orderString must be set before that thread starts.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.melnefen.Benelux.Api.ShopApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.PToPayAdapter;
import com.melnefen.Benelux.databinding.FragmentPtoPayBinding;
import com.melnefen.Benelux.entity.G_order;
import com.melnefen.Benelux.entity.LineDown;
import com.melnefen.Benelux.entity.Pay;
import com.melnefen.Benelux.fragment.base.BaseFragment;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.ASCIISortUtil;
import com.melnefen.Benelux.tool.AuthResult;
import com.melnefen.Benelux.tool.CustomerPopWindow;
import com.melnefen.Benelux.tool.Md5Helper;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PayResult;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.Benelux.tool.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * 拼团支付
 */
public class PToPayFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Inflated in onCreateView and read by every callback below, so it must exist before bindsView
     * runs.
     */
    private FragmentPtoPayBinding binding;
    private PToPayAdapter adapter;
    /**
     * Next page to request: starts at 1, goes back to 1 on refresh, and rises by one after each
     * non-null response in getNet.
     */
    int mPage = 1;
    /**
     * Message codes that tell mHandler which kind of result msg.obj holds: a raw pay string or an
     * auth map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view and the container
        // attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pto_pay, container, false);
        bindsView();
        return binding.getRoot();
    }

    private void bindsView() {
        // The list starts empty; the first getNet call fills it.
        adapter = new PToPayAdapter(R.layout.item_to_pay_p, null);
        adapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.openLoadAnimation(5);
        binding.recyclerView.setAdapter(adapter);
        // Reaching the end of the list calls onLoadMoreRequested, which requests page mPage.
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes getNet take its replace branch instead of appending.
                mPage = 1;
                getNet(String.valueOf(mPage));
            }
        });
        // Initial load of page 1 when the view is built.
        getNet(String.valueOf(mPage));
        adapter.setLookData(new PToPayAdapter.OnClickPay() {
            @Override
            public void LookData(String orderId) {
                // The pay button on an item sends its order id to getPayNet.
                getPayNet(orderId);
            }
        });
        adapter.setOrder(new PToPayAdapter.OnClickCanCelOrder() {
            @Override
            public void CancelOrder(String orderId) {
                // The negative button only closes the dialog; the neutral confirm button sends the
                // cancel request.
                new AlertDialog.Builder(getActivity())
                        .setMessage("是否取消订单?")              //订单取消
                        .setNegativeButton("取消", (di, i) -> {
                            di.dismiss();
                        })
                        .setNeutralButton("确认", (di, i) -> {
                            Observable<Response> observable = RetrofitUtil.getInstance().getRetrofit()
                                    .create(ShopApi.class)
                                    .getCancelOrder(orderId);
                            // applySchedulersForCode emits an Integer instead of a data payload;
                            // any success reloads the list.
                            observable.compose(RxJavaUtil.applySchedulersForCode())
                                    .subscribe(new Action1<Integer>() {
                                        @Override
                                        public void call(Integer integer) {
                                            // Reloads page 1 and resets the counter so that later
                                            // load-more requests start again from the beginning.
                                            getNet("1");
                                            mPage = 1;
                                            ToastUtil.showShortToast(getActivity(), "订单取消成功");
                                        }
                                    }, throwable -> {
                                        ToastUtil.showShortToast(getActivity(), throwable);
                                    });
                        })
                        .create().show();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page mPage points to; the counter is advanced only in getNet's success
        // callback.
        getNet(String.valueOf(mPage));
    }

    /**
     * Trace: mPage 1 fetches "1", replaces the list and sets mPage to 2. A load-more then fetches
     * "2"; a non-empty page is appended and mPage becomes 3, while an empty page ends load-more
     * and still increments. A null list leaves both the adapter and mPage unchanged.
     */
    final void getNet(String page) {
        String userId = new PersonManager().getSessionId(getActivity());
        Observable<Response<List<G_order>>> observable = RetrofitUtil.getInstance().getRetrofit()
                .create(ShopApi.class)
                .getGroupOrders(userId, page, "2");
        observable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Action1<List<G_order>>() {
                    @Override
                    public void call(List<G_order> g_orders) {
                        // The spinner is stopped on both the success path and the error path, so a
                        // refresh never stays spinning.
                        binding.refresh.setRefreshing(false);
                        if (g_orders != null) {
                            if (mPage > 1) {
                                if (g_orders.size() > 0) {
                                    adapter.addData(g_orders);
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                adapter.setNewData(g_orders);
                            }
                            // The counter also rises after an empty page, once load-more has been
                            // ended.
                            mPage++;
                        }
                    }
                }, throwable -> {
                    binding.refresh.setRefreshing(false);
                    ToastUtil.showShortToast(getActivity(), throwable);
                });
    }

    /*查询支付余额*/
    private void getPayNet(String orderId) {
        // Asks the server how the order is to be paid.
        Observable<Response<Pay>> observable = RetrofitUtil.getInstance().getRetrofit()
                .create(ShopApi.class)
                .getPayBalance(orderId);
        observable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Action1<Pay>() {
                    @Override
                    public void call(Pay pay) {
                        // "1" builds a signed request and starts AlipayTask. "2" closes the host
                        // activity. Any other value does nothing.
                        if (pay.getPayCash().equals("1")) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("out_trade_no", pay.getOrderNum());
                            params.put("order_price", pay.getPayPrice());
                            params.put("product_name", pay.getTitle());
                            params.put("pay_way", "alipay");
                            // The argument is evaluated before put, so the signature covers only
                            // the four fields above. They are formatted by ASCIISortUtil, and
                            // "&key=" plus the key is appended before hashing.
                            params.put("sign", Md5Helper.getMD5(ASCIISortUtil.formatQueryParaMap(params, false) + "&key=YOUR_SIGN_KEY"));
                            // The network post and JSON parsing run in AsyncTask's background
                            // step, off the main thread.
                            new AlipayTask().execute(params);
                        } else if (pay.getPayCash().equals("2")) {
                            getActivity().finish();                                 //完成
                        }
                    }
                }, throwable -> {
                    ToastUtil.showShortToast(getActivity(), throwable);
                });
    }

    /*支付弹窗*/
    public void Pop() {
        //设置contentView
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_pay, null);
        // Full-screen popup built from pop_pay and anchored to the bottom of the list.
        CustomerPopWindow customerPopWindow = new CustomerPopWindow(getActivity(), view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, binding.recyclerView, Gravity.BOTTOM, 2, 0, 0);

        //处理popWindow 显示内容
        TextView imageView = (TextView) view.findViewById(R.id.dissmss);
        // The dissmss view is the only control wired here, and it closes the popup.
        imageView.setOnClickListener(v -> customerPopWindow.dismiss());
    }

    /**
     * Written by AlipayTask.doInBackground and read by the pay thread that onPostExecute starts
     * afterwards.
     */
    private String orderString;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string returned by PayTask.pay.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        // Success closes the host activity; failure only shows a toast and leaves
                        // the list as it is.
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Both branches show the same authCode toast; only the text shown beside it
                    // differs.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(getActivity(),
                                String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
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
    };


    /**
     * Posts the signed map, reads code and message into a Response, and leaves the pay string in
     * orderString; its LineDown payload is never filled.
     */
    class AlipayTask extends AsyncTask<HashMap<String, String>, Void, Response<LineDown>> {

        @Override
        protected Response<LineDown> doInBackground(HashMap<String, String>... params) {

            Response<LineDown> response = new Response<>();

            String webUrl = "https://203.0.113.10:8081/quancheng2/pay/alipayRequest";

            String data = HttpHelper.post(webUrl, params[0]);

            // A null reply from HttpHelper.post is marked with code -1, which onPostExecute
            // reports as a network error.
            if (data == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject json = new JSONObject(data);
                    // optInt gives 0 when "code" is missing or not a number, so such a reply takes
                    // the pay branch in onPostExecute.
                    response.code = json.optInt("code");
                    response.message = json.optString("message");
                    // "result" is a JSON string nested in the reply, so it is parsed a second
                    // time.
                    JSONObject result = new JSONObject(json.optString("result"));
                    orderString = result.optString("orderString");
                } catch (JSONException e) {
                    // If parsing fails partway, fields set before the exception keep their values
                    // and the response is still returned.
                    e.printStackTrace();
                }

            }

            return response;
        }

        @Override
        protected void onPostExecute(Response<LineDown> response) {
            super.onPostExecute(response);
            // -1 shows a network error and 0 starts payment; any other code does nothing.
            if (response.code == -1) {
                MyToask.getMoask(getActivity(), "网络错误,请确认网络");
            } else if (response.code == 0) {
                Runnable payRunnable1 = new Runnable() {

                    @Override
                    public void run() {
                        // PayTask.pay blocks until the payment finishes, so it runs on its own
                        // thread and not on the main thread.
                        PayTask alipay = new PayTask(getActivity());
                        String result = alipay.pay(orderString, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // Hands the raw result to mHandler as SDK_PAY_FLAG to be handled on the
                        // Handler's thread.
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread1 = new Thread(payRunnable1);
                payThread1.start();
            }
        }

    }
}
