/*
 * Search entry for one store's goods. The store id comes from the launching intent. EditSearch
 * expands the SearchView, shrinks its text and clears the plate background. Submitting a query
 * opens SearGoodsResultActivity with the query under "content" and the store id under "storeId",
 * the keys that screen reads.
 */
package com.melnefen.Benelux.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.melnefen.Benelux.R;

public class ShopSearchGoodsActivity extends BaseActivity {


    private ImageView back;
    private SearchView homseareTitle;
    private String storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search_goods);
        homseareTitle = (SearchView) findViewById(R.id.homseare_title);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        // storeId stays null if the extra is absent and is forwarded unchanged on submit.
        if (intent != null) {
            storeId = intent.getStringExtra("storeId");
        }
        EditSearch();

    }

    //修改SearchView 和监听
    private void EditSearch() {
        if (homseareTitle != null) {
            // 默认展开搜索框
            homseareTitle.setIconifiedByDefault(false);
            // The inner text field of the SearchView has no public id constant, so it is looked up
            // by its resource name.
            int id = homseareTitle.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            TextView textView = (TextView) homseareTitle.findViewById(id);
            // The query text is set to 14sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);//改变字体
            int Linid = homseareTitle.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
            LinearLayout linview = (LinearLayout) homseareTitle.findViewById(Linid);
            linview.setBackgroundColor(getResources().getColor(R.color.tra));//去掉SeearchView自带的下划线
            homseareTitle.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // A new result screen is started on each submit; this screen stays open behind
                    // it.
                    Intent intent = new Intent(ShopSearchGoodsActivity.this, SearGoodsResultActivity.class);
                    intent.putExtra("content", query);
                    intent.putExtra("storeId", storeId);
                    startActivity(intent);
                    // Returning false lets the SearchView also run its default submit handling.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (!TextUtils.isEmpty(newText)) {
                    }
                    // Typing starts nothing; a search begins only when a query is submitted.
                    return false;
                }
            });
        }

    }

}
