/*
 * Shows the logged-in user's session id as a QR code for collecting payment; tapping the toolbar
 * closes the screen.
 */
package com.melnefen.Benelux.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.databinding.ActivityMerchantPayBinding;
import com.melnefen.Benelux.tool.BitmapUtil;
import com.melnefen.Benelux.tool.PersonManager;
import com.google.zxing.WriterException;

public class MerchantPayActivity extends BaseActivity {
    private Bitmap bitmap;
    private ActivityMerchantPayBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_pay);
        this.binding.toolbar.setTitle("收款");
        this.binding.toolbar.setOnClickListener((v) -> {finish();} );
        String sessionId = new PersonManager().getSessionId(this);
        try {
            // 300 is passed to createQRCode as the code's size; if encoding throws
            // WriterException, the error is only logged and the image view stays empty.
            this.bitmap = BitmapUtil.createQRCode(sessionId, 300);
            this.binding.image.setImageBitmap(this.bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }


}
