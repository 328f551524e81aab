/*
 * Sends user feedback. The toolbar finishes the screen on click; OnClickCommit checks the name,
 * phone and content fields, then calls MeApi.getFeedback through RetrofitUtil's Retrofit instance
 * with the session ID and the three texts. The result goes through
 * RxJavaUtil.applySchedulersForCode; success shows a toast and closes the screen, and failure
 * shows the error's message.
 */
package com.melnefen.Benelux.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melnefen.Benelux.Api.MeApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityCallServiceBinding;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;

public class CallServiceActivity extends BaseActivity {

    private ActivityCallServiceBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_call_service);
        binding.toolbar.setTitle("意见反馈");
        binding.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fields are checked in order and only the first empty one is reported; no request is made
     * until all three are filled.
     */
    public void OnClickCommit(View v){
        if(TextUtils.isEmpty(binding.name.getText().toString())){
            MyToask.getMoask(this,"请输入您的称呼");
        }else if(TextUtils.isEmpty(binding.phone.getText().toString())){
            MyToask.getMoask(this,"请输入您的手机号");
        }else if(TextUtils.isEmpty(binding.content.getText().toString())){
            MyToask.getMoask(this,"请输入意见内容");
        }else{
            RetrofitUtil.getInstance().getRetrofit().create(MeApi.class)
                    .getFeedback(new PersonManager().getSessionId(this), binding.name.getText().toString(),
                            binding.phone.getText().toString(), binding.content.getText().toString())
                    .compose(RxJavaUtil.applySchedulersForCode())
                    .subscribe(code -> {
                        MyToask.getMoask(this, "提交成功");
                        finish();
                    }, throwable -> MyToask.getMoask(this, throwable.getMessage()));
        }



    }
}
