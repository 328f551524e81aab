/*
 * Manages the user's Alipay and bank accounts. On create and on every restart, init posts the
 * session id as "userId" to a card-list endpoint through BankTask. BankTask reads code, message
 * and the nested result.CreditCardList into a Response<List<Bank>>, using code -1 to mean no HTTP
 * reply. Only for code 0 does it set up the adapter and the listeners. Tapping a row returns that
 * card's details as the activity result. The adapter's delete action asks for confirmation and
 * runs DelectBankTask, which calls init again after a successful delete. The add button opens
 * either the Alipay screen or the bank-card screen, chosen in a dialog.
 */
package com.melnefen.Benelux.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.adapter.BankAdapter;
import com.melnefen.Benelux.entity.Bank;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*包名：com.melnefen.Benelux.activity
 *功能：我的银行卡信息
 */
public class MyBankActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This Toolbar's view id, R.id.back, is also the case in onClick that closes the screen.
     */
    private Toolbar back;
    private LinearLayout addBank;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank);
        bindsView();
    }

    /**
     * 绑定事件
     */
    private void bindsView() {
        // findViewById only finds these views after setContentView in onCreate.
        back = (Toolbar) findViewById(R.id.back);
        addBank = (LinearLayout) findViewById(R.id.addBank);
        back.setTitle("我的账户");
        addBank.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listView);
        // The whole toolbar acts as the back control through the R.id.back case in onClick.
        back.setOnClickListener(this);
        // Loading starts only after listView is assigned, because onPostExecute writes to it.
        init();
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar and the add button are matched; clicks on any other view do nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.addBank:
                //添加账户
                AddsetBank();
                break;
        }
    }

    /**
     * 添加支付宝或银行卡
     */
    private void AddsetBank() {
        // Both dialog buttons share one Intent, and setClass picks its target when a button is
        // pressed.
        Intent intent = new Intent();
        // The negative button leads to adding Alipay and the neutral button to adding a bank card.
        new AlertDialog.Builder(this).setMessage("请选择添加类型").setNegativeButton("支付宝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //跳转到添加支付宝界面
                intent.setClass(MyBankActivity.this, AddAlipayActivity.class);
                startActivity(intent);
            }
        }).setNeutralButton("银行卡", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //跳转到添加银行卡界面
                intent.setClass(MyBankActivity.this, AddBankActivity.class);
                startActivity(intent);
            }
        }).create().show();
    }

    @Override
    protected void onRestart() {
        // Reloads when the user returns, for example after adding an account.
        super.onRestart();
        //重新获取数据
        init();
    }

    /**
     * 获取数据
     */
    private void init() {
        // The session id is sent under the "userId" key.
        Map<String, String> map = new HashMap<>();
        map.put("userId", new PersonManager().getSessionId(this));
        BankTask bankTask = new BankTask();
        // The cast works because the map really is a HashMap, which is the task's parameter type.
        bankTask.execute((HashMap<String, String>) map);
    }

    /**
     * 接口请求
     */
    class BankTask extends AsyncTask<HashMap<String, String>, Void, Response<List<Bank>>> {
        @Override
        protected Response<List<Bank>> doInBackground(HashMap<String, String>... params) {
            // This is the card-list endpoint; the post goes off the main thread inside
            // doInBackground.
            String path = "https://203.0.113.10:8081/quancheng2/userCenter/getBanksCardList";
            Response<List<Bank>> result = new Response<>();
            String post = HttpHelper.post(path, params[0]);
            // A null reply from HttpHelper.post is treated as a network failure and marked with
            // code -1, which onPostExecute checks for.
            if (post == null) {
                result.code = -1;
            } else {
                try {
                    // If parsing fails partway through, code and message keep the values already
                    // read and result.result is never assigned.
                    JSONObject object = new JSONObject(post);
                    result.code = object.optInt("code");
                    result.message = object.optString("message");
                    // "result" is read as text and parsed again. For example,
                    // {"code":0,"result":{"CreditCardList":[...]}} gives an object whose
                    // CreditCardList field holds the array.
                    JSONObject resultObject = new JSONObject(object.optString("result"));
                    // The anonymous TypeToken gives Gson the full List<Bank> type, so each element
                    // is built as a Bank.
                    List<Bank> banks = new Gson().fromJson(resultObject.optString("CreditCardList"), new TypeToken<List<Bank>>() {
                    }.getType());
                    result.result = banks;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(final Response<List<Bank>> listResponse) {
            super.onPostExecute(listResponse);
            //判断网络的情况
            if (listResponse.code == -1) {
                MyToask.getMoask(MyBankActivity.this, "网络错误,请确认网络");
            } else if (listResponse.code == 0) {
                // Only code 0 gets here. Any other server code gets no message and the list is
                // left as it was.
                final List<Bank> banks = listResponse.result;
                if (banks != null) {
                    //实例化适配器
                    BankAdapter adapter = new BankAdapter();
                    //设置适配器
                    listView.setAdapter(adapter);
                    //添加列表
                    adapter.replaceList(banks);
                    // Tapping a row returns the card number, bank name, account holder and branch
                    // name with RESULT_OK, then closes the screen.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //返回银行卡信息
                            Bank item = (Bank) parent.getItemAtPosition(position);
                            Intent intent = new Intent();
                            intent.putExtra("card", item.getCardNumber());
                            intent.putExtra("bankName", item.getBankName());
                            intent.putExtra("name", item.getAccountHolder());
                            intent.putExtra("zhihang", item.getBranchBankName());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                    // The adapter passes the card id to this callback; the dialog's neutral
                    // "cancel" does nothing beyond closing it.
                    adapter.setLookData(new BankAdapter.OnClickLookData() {
                        @Override
                        public void LookData(String cardId) {
                            new AlertDialog.Builder(MyBankActivity.this).setTitle("提示").setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //关闭对话框
                                }
                            }).setNegativeButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Map<String, String> map = new HashMap<>();
                                    // The server expects the card's id under the "cardId" key.
                                    map.put("cardId", cardId);
                                    new DelectBankTask().execute((HashMap<String, String>) map);
                                }
                            }).create().show();
                        }
                    });
                    // Returning false means the long press is not marked as consumed.
                    listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                            return false;
                        }
                    });
                }
            }
        }
    }

    /**
     * 删除银行卡的请求接口
     */
    class DelectBankTask extends AsyncTask<HashMap<String, String>, Void, Response> {
        @Override
        protected Response doInBackground(HashMap<String, String>... params) {
            // This is the delete endpoint; "result" is kept as raw text because it is never read.
            String path = "https://203.0.113.10:8081/quancheng2/userCenter/delBanksCard";
            String post = HttpHelper.post(path, params[0]);
            Response response = new Response();
            // Uses the same -1 marker for a missing HTTP reply as BankTask.
            if (post == null) {
                response.code = -1;
            } else {
                try {
                    JSONObject object = new JSONObject(post);
                    response.code = object.optInt("code");
                    response.message = object.optString("message");
                    response.result = object.optString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response response) {
            super.onPostExecute(response);
            // Code -1 shows a network error; code 0 shows the server message and reloads; any
            // other code shows the server message without reloading.
            if (response.code == -1) {
                MyToask.getMoask(MyBankActivity.this, "网络错误,请确认网络");
            } else if (response.code == 0) {
                MyToask.getMoask(MyBankActivity.this, response.message);
                //删除成功，重新获取数据
                init();
            } else {
                MyToask.getMoask(MyBankActivity.this, response.message);
            }
        }
    }
}
