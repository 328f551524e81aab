/*
 * Shows the user's referral page: a link built from the session id, a QR code of that id, and the
 * real name and id read through PersonType. onClick handles the back button, copying the link to
 * the clipboard and opening HistoryActivity.
 */
package com.melnefen.Benelux.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.tool.BitmapUtil;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.PersonType;
import com.google.zxing.WriterException;

public class RecommendActivity extends BaseActivity implements View.OnClickListener {

    private TextView history,name,nameId,text;
    private Button copy;
    private LinearLayout back;
    private ImageView image;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        String user = new PersonManager().getSessionId(this);
        back= (LinearLayout) findViewById(R.id.back);
        image= (ImageView) findViewById(R.id.image);
        history= (TextView) findViewById(R.id.history);
        name= (TextView) findViewById(R.id.name);
        nameId= (TextView) findViewById(R.id.nameId);
        text= (TextView) findViewById(R.id.text);
        copy= (Button) findViewById(R.id.copy);
        // The link ends with recommendId set to the session id. This text view's content is what
        // the copy button places on the clipboard.
        text.setText("http://203.0.113.10/reg/?recommendId="+user);
        history.setOnClickListener(this);
        back.setOnClickListener(this);
        copy.setOnClickListener(this);
        try {
            // The QR code encodes only the session id, not the link, at size 300. If encoding
            // fails the exception is just printed and the image stays empty.
            Bitmap bitmap = BitmapUtil.createQRCode(user,300);
            image.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        PersonType personType = new PersonType(this);
        String realName = personType.read().get("name");
        // An empty stored name shows the "未实名" placeholder instead.
        if (realName.length()>0){
            name.setText(realName);
        }else {
            name.setText("未实名");
        }

        nameId.setText(personType.read().get("id"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.copy:
                //复制
                getApplication();
                // Copies whatever the text view currently shows, which is the referral link set in
                // onCreate, then confirms with a toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(text.getText());
                MyToask.getMoask(this,"复制成功");
                break;
            case R.id.history:
                Intent intent=new Intent(this,HistoryActivity.class);
                startActivity(intent);
                break;
        }
    }
}
