/*
 * Shows the user's recommendation link with a copy button and draws a QR code. getConfigValue
 * reads config key "recommend_url" and appends the session user id to its value for the copyable
 * text. The QR code encodes the user id alone, with size argument 300. The copy button puts
 * whatever textCopy shows onto the clipboard.
 */
package com.melnefen.Benelux.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.melnefen.Benelux.Api.MeApi;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityMeCodeBinding;
import com.melnefen.Benelux.entity.Config;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.BitmapUtil;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.google.zxing.WriterException;

import rx.Observable;
import rx.functions.Action1;

public class MeCodeActivity extends BaseActivity{

    private ActivityMeCodeBinding binding;
    /**
     * Set only after the config request succeeds and QR creation does not throw.
     */
    private Bitmap bitmap;//二维码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_me_code);
        binding.toolbar.setTitle("我的二维码");
        binding.toolbar.setOnClickListener(v->{finish();});
        getConfigValue();
        binding.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //得到剪贴板管理器
                ClipboardManager cm = (ClipboardManager) MeCodeActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the current text, so a tap before the config arrives copies the layout's
                // initial content.
                cm.setText(binding.textCopy.getText());

                MyToask.getMoask(MeCodeActivity.this,"复制成功");
            }
        });

    }

    /**
     * 获取推荐链接并生成二维码
     */
    private void getConfigValue() {
        MeApi api=RetrofitUtil.getInstance().getRetrofit().create(MeApi.class);
        Observable<Response<Config>> observable=api.getValue("recommend_url");
        // compose unwraps Response to the Config it carries, as the subscriber's type shows.
        observable.compose(RxJavaUtil.applySchedulers()).subscribe(new Action1<Config>() {
            @Override
            public void call(Config s) {

                String userId=new PersonManager().getSessionId(MeCodeActivity.this);
                binding.textCopy.setText(s.getConfigvalue()+userId);
                try {
                    // Only the user id is encoded, not the link prefix shown in the text.
                    bitmap = BitmapUtil.createQRCode( userId, 300);
                    binding.image.setImageBitmap(bitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed request is only logged, so both the text and the image keep their
                // initial content.
                Log.e("tag","1-----"+throwable.getMessage());
            }
        });
    }
}
