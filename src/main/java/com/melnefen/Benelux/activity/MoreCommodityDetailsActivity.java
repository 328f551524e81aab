/*
 * Group-buy variant of the goods detail screen. It reuses the whole two-tab setup and only
 * supplies the group-buy detail and review fragments for the same "goodsId".
 */
package com.melnefen.Benelux.activity;

import android.support.v4.app.Fragment;

import com.melnefen.Benelux.fragment.MoreCommodityDetailsFragment;
import com.melnefen.Benelux.fragment.MoreCommodityEvaluationFragment;

/**
 * 拼团商品详情: 商品和评价两页, 商品 id 由 "goodsId" 传入
 */
public class MoreCommodityDetailsActivity extends CommodityDetailsActivity {

    @Override
    protected Fragment[] pages(String goodsId) {
        return new Fragment[]{new MoreCommodityDetailsFragment(goodsId), new MoreCommodityEvaluationFragment(goodsId)};
    }
}
