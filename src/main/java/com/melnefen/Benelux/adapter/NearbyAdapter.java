/*
 * Fills list_home_item rows for ProdctBean items through AdapterBase. bindViewHolder wraps the
 * view in a Holder, which looks up its six child views when it is built. setView then copies the
 * shop front image, address, business name, category, star rating and distance into those views.
 * addList appends further items and refreshes.
 */
package com.melnefen.Benelux.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.ProdctBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 首页
 */

public class NearbyAdapter extends AdapterBase<ProdctBean, NearbyAdapter.Holder> {
    @Override
    public Holder bindViewHolder(int position, View view) {
        return new Holder(view);
    }

    @Override
    public int getConvertView(int position) {
        return R.layout.list_home_item;
    }

    @Override
    public void setView(Holder h, int position, ViewGroup parent) {
        ProdctBean bean = getItem(position);
        Glide.with(parent.getContext()).load(bean.getShopFront()).into(h.img);
        h.address.setText(bean.getAddress());
        h.name.setText(bean.getBusinessName());
        h.project.setText(bean.getCategoryName());
        // The star value goes through Float.valueOf so that the rating bar receives a float.
        h.ratingBar.setRating(Float.valueOf(bean.getStar()));
        // TextUtils.isEmpty is true for both null and "", and either one hides the distance; a
        // value such as "1.5" is shown as "1.5km".
        if (TextUtils.isEmpty(bean.getDistance())) {
            h.distance.setVisibility(View.GONE);
        } else {
            // Visibility is set on both branches, so a row view that is reused after its distance
            // was hidden shows the distance again.
            h.distance.setVisibility(View.VISIBLE);
            h.distance.setText(bean.getDistance() + "km");
        }
    }

    /**
     * Adds to the existing list rather than replacing it, then redraws.
     */
    public void addList(List<ProdctBean> arrayList) {
        list.addAll(arrayList);
        notifyDataSetChanged();
    }

    class Holder extends ViewHolder {

        private TextView name;
        private RatingBar ratingBar;
        private TextView project;
        private TextView address;
        private TextView distance;
        private ImageView img;

        public Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
            project = (TextView) view.findViewById(R.id.project);
            address = (TextView) view.findViewById(R.id.address);
            distance = (TextView) view.findViewById(R.id.distance);
            img = (ImageView) view.findViewById(R.id.img);
        }
    }
}
