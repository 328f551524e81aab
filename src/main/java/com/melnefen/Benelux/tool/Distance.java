/*
 * Computes the great-circle distance between two map points with the spherical law of cosines,
 * returning metres below one kilometre and kilometres otherwise.
 */
package com.melnefen.Benelux.tool;

import com.baidu.mapapi.model.LatLng;

import java.text.NumberFormat;

public class Distance {
    public static String getDistance(LatLng start,LatLng end) {
        double lat1 = (Math.PI/180)*start.latitude;
        double lat2 = (Math.PI/180)*end.latitude;

        double lon1 = (Math.PI/180)*start.longitude;
        double lon2 = (Math.PI/180)*end.longitude;

        //地球半径
        double R = 6371.004;

        //两点间距离 km，如果想要米的话，结果*1000
        double d = Math.acos(Math.sin(lat1)*Math.sin(lat2)+Math.cos(lat1)*Math.cos(lat2)*Math.cos(lon2-lon1))*R;
        String s;
        NumberFormat nFormat = NumberFormat.getNumberInstance();
        // 0.3456 km becomes "345.6m" and 2.3456 km becomes "2.35km"; grouping and decimal marks
        // follow the default locale.
        if (d<1){
            nFormat.setMaximumFractionDigits(1);
            double dd  = d*1000;
            s = nFormat.format(dd)+"m";
        }else{
            nFormat.setMaximumFractionDigits(2);
            s = nFormat.format(d)+"km";
        }

        return  s;
    }
}
