/*
 * Hosts a search box reached from the home screen and forwards each submitted query to
 * HomeSearResultActivity. onCreate reads the optional shoptype extra and wires the back icon. It
 * then calls EditSearch, which restyles the SearchView and installs the query listener. The
 * shoptype value is passed along unchanged with every submitted query.
 */
package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.melnefen.Benelux.R;

/**
 * 首页搜索跳转的搜索页面
 */

public class HomeSearchActivity extends BaseActivity {
    private SearchView homseareTitle;
    private ImageView back;
    /**
     * Null when the launching intent carries no shoptype extra; it is forwarded as it is.
     */
    private String shoptype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        homseareTitle = (SearchView) findViewById(R.id.homseare_title);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The shoptype extra is read before EditSearch installs the listener that forwards it.
        Intent intent = getIntent();
        if (intent != null) {
            shoptype = intent.getStringExtra("shoptype");
        }
        EditSearch();
    }

    private void EditSearch() {
        if (homseareTitle != null) {
            //修改搜索图标
            int imgId = homseareTitle.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
            ImageView imgView = (ImageView) homseareTitle.findViewById(imgId);
            imgView.setImageResource(R.mipmap.search_ora);
            //默认展开输入框
            homseareTitle.setIconifiedByDefault(false);
            // 修改输入框文字样式
            int id = homseareTitle.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            TextView textView = (TextView) homseareTitle.findViewById(id);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER_VERTICAL);


            //去掉下划线
            int Linid = homseareTitle.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
            LinearLayout write_line = (LinearLayout) homseareTitle.findViewById(Linid);
            write_line.setBackgroundResource(R.color.tra);

            //用于监听输入框里面内容发生变化
            homseareTitle.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                //用于监听提交按钮
                @Override    //提供用户查询,用户按下提交时将被发送使用
                public boolean onQueryTextSubmit(String query) {
                    // Each submit opens a new result screen carrying the query under content and
                    // the forwarded shoptype.
                    Intent intent = new Intent(HomeSearchActivity.this, HomeSearResultActivity.class);
                    intent.putExtra("content", query);
                    intent.putExtra("shoptype", shoptype);
                    startActivity(intent);
                    // Returning false leaves the SearchView's default submit handling in place.
                    return false;
                }

                @Override
                // 发生变化调用的回调函数，用于过滤搜索数据变化。在改变提交查询字符串的文本时被调用
                public boolean onQueryTextChange(String newText) {

                    if (!TextUtils.isEmpty(newText)) {

                    }
                    return false; //返回false 交由默认处理
                }
            });

        }

    }
}
