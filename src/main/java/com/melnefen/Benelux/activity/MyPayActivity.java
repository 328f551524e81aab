/*
 * Shows the stored user profile and starts a QR scan for one of two payment kinds. bindsView fills
 * the header from the values PersonType reads and picks a role icon. The payment kind chosen in
 * the radio group decides the request code used to launch CaptureActivity. onActivityResult uses
 * that code to send the scanned text to either the online or the offline payment screen.
 */
package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.zxing.activity.CaptureActivity;
import com.melnefen.Benelux.tool.MyToask;
import com.melnefen.Benelux.tool.PersonType;
import com.melnefen.Benelux.tool.RoundImageView;
import com.bumptech.glide.Glide;

public class MyPayActivity extends MyMainActivity implements View.OnClickListener {

    private LinearLayout back;
    private RoundImageView image;
    private TextView phone,id;
    private ImageView refId,typeImage;
    private RadioGroup group;
    private Button btn;
    /**
     * The two request codes tell the scan results apart: 0 means online payment and 1 means
     * offline payment.
     */
    public static final int REQUEST_CODE = 0;
    public static final int REQUEST_UP =1;
    /**
     * Starts as placeholder text that matches neither payment label, so pressing the button before
     * choosing shows the prompt instead of scanning.
     */
    private String type="选择类型";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pay);
        bindsView();
    }
    @Override
    public void bindsView() {
        back = (LinearLayout) findViewById(R.id.back);
        image = (RoundImageView) findViewById(R.id.image);
        phone = (TextView) findViewById(R.id.phone);
        refId = (ImageView) findViewById(R.id.refId);
        id = (TextView) findViewById(R.id.id);
        group = (RadioGroup) findViewById(R.id.group);
        btn = (Button) findViewById(R.id.btn);
        typeImage = (ImageView) findViewById(R.id.typeImage);
        PersonType personType =new PersonType(this);
        phone.setText(personType.read().get("phone"));
        id.setText(personType.read().get("recommendId"));
        String headImage = personType.read().get("headImage");
        // An empty headImage value shows the bundled default icon. Otherwise Glide loads the
        // stored image into the round view.
        if (headImage.length() > 0) {
            Glide.with(this).load(personType.read().get("headImage")).into(image);
        }else{
            image.setImageResource(R.mipmap.icon);
        }
        String userType =personType.read().get("userType");
        // The checks run in order and later ones overwrite earlier icons. For "商家,业务员", both the
        // seller and salesman checks match, then the combined check sets the double icon.
        if(userType.contains("商家")){
            refId.setImageResource(R.mipmap.seller);
            typeImage.setImageResource(R.mipmap.seller);
        }
        if(userType.contains("业务员")){
            refId.setImageResource(R.mipmap.salesman);
            typeImage.setImageResource(R.mipmap.salesman);
        }
        if(userType.contains("商家,业务员")){
            refId.setImageResource(R.mipmap.double_image);
            typeImage.setImageResource(R.mipmap.double_image);
        }

        btn.setOnClickListener(this);
        back.setOnClickListener(this);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                RadioButton radio = (RadioButton) findViewById(id);
                type =radio.getText().toString();
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                // Both branches open the same scanner. Only the request code differs, and it later
                // chooses the payment screen.
                if(type.equals("线上支付(用户向平台付款)")){
                    intent.setClass(MyPayActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                }else if(type.equals("线下支付(商家向平台付款)")){
                    intent.setClass(MyPayActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_UP);
                }else {
                    MyToask.getMoask(this,"请选择支付类型");
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so any returned data is forwarded. The scanned text is read
        // from the "qr_scan_result" extra and passed on as "scanResult".
        if(requestCode==REQUEST_UP){
            if(data!=null){
                String result = data.getExtras().getString("qr_scan_result");
                Intent intent = new Intent();
                intent.putExtra("scanResult",result);
                intent.setClass(MyPayActivity.this,LineDownPayActivity.class);
                startActivity(intent);
            }
        }else if(requestCode==REQUEST_CODE){
            // A request code of 0 (online payment) sends the scanned text to LineUpPayActivity,
            // while 1 goes to LineDownPayActivity above.
            if(data!=null){
                String result = data.getExtras().getString("qr_scan_result");
                Intent intent = new Intent();
                intent.putExtra("scanResult",result);
                intent.setClass(MyPayActivity.this,LineUpPayActivity.class);
                startActivity(intent);
            }
        }
    }
}
