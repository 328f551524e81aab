/*
 * Fetches the seller statistics with a parameterless POST on a background Task and writes the
 * figures into text views. Because bindsView runs on every onCreateView, the views are looked up
 * again and a fresh request is sent each time the fragment's view is created, even when the
 * inflated view is cached. Only a response with code 0 and a non-null result changes the display.
 * Two helpers mask names and phone numbers for display lines.
 */
package com.melnefen.Benelux.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnefen.Benelux.MyMainFragment;
import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.Statistics;
import com.melnefen.Benelux.net.HttpHelper;
import com.melnefen.Benelux.net.Response;
import com.melnefen.Benelux.tool.MyToask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CountFragment extends MyMainFragment {

	private View view;
	private TextView totalOrderMoney;
	private TextView supercount;
	private TextView day;
	private TextView buy;
	private TextView number;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only inflation is cached. Binding and the network request still run on every call.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_count, container, false);
		}
		bindsView(view);
		return view;
	}

	@Override
	public void bindsView(View view) {
		totalOrderMoney = (TextView) view.findViewById(R.id.text3);
		supercount = (TextView) view.findViewById(R.id.supercount);
		day = (TextView) view.findViewById(R.id.day);
		buy = (TextView) view.findViewById(R.id.buy);
		number = (TextView) view.findViewById(R.id.number);
		init();
	}

	private void init() {
		new Task().execute();
	}

	class Task extends AsyncTask<HashMap<String, String>, Void, Response<Statistics>> {

		@Override
		protected Response<Statistics> doInBackground(HashMap<String, String>... params) {
			Response<Statistics> response = new Response<Statistics>();
			String json = null;
			// No parameters are posted. A null body becomes errCode -1, and otherwise code and
			// message come from the JSON.
			json = HttpHelper.post("https://203.0.113.10:8081/app/sellerCenter/statistics", null);
			if (json == null) {
				response.errCode = -1;
			} else {
				try {
					JSONObject jsonObject = new JSONObject(json);
					response.errCode = jsonObject.optInt("code");
					response.message = jsonObject.optString("message");
					// The whole result object is mapped onto Statistics by field name.
					Statistics infos = new Gson().fromJson(jsonObject.optString("result"),
							new TypeToken<Statistics>() {
							}.getType());
					response.t = infos;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return response;
		}

		@Override
		protected void onPostExecute(Response<Statistics> response) {
			super.onPostExecute(response);
			// A code other than -1 or 0 leaves the views unchanged without any message.
			if (response.errCode == -1) {
				MyToask.getMoask(getActivity(), "网络错误,请确认网络");
			} else if (response.errCode == 0) {
				// Returns early when the fragment was detached while the request ran.
				if (getActivity() == null) {
					return;
				}
				Statistics infos = response.t;
				if (infos != null) {
					List<String> datas = new ArrayList<String>();
					for (int i = 0; i < infos.getRollInfos().size(); i++) {
						datas.add(
								i,
								StringNameMd(infos.getRollInfos().get(i).getName()) + " "
										+ StringMd(infos.getRollInfos().get(i).getTel()) + " "
										+ infos.getRollInfos().get(i).getMsg());
					}
					// A null total shows 0.00. toPlainString avoids exponent form, so a value of
					// 1E+3 is shown as 1000.
					if (infos.getTotalOrderMoney() == null) {
						totalOrderMoney.setText("0.00");
					} else {
						BigDecimal b = new BigDecimal(infos.getTotalOrderMoney());
						totalOrderMoney.setText(b.toPlainString());
					}
					supercount.setText(infos.getSupercount());
					day.setText(infos.getTodayBackRate());
					buy.setText(infos.getXfzCount());
					number.setText(infos.getSjCount());
				}
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	// Masks the middle digits of a phone number
	private String StringMd(String data) {
		// Only an 11-character value is masked. Characters at indexes 3 to 6 become four
		// asterisks, so 12345678901 becomes 123****8901, and any other length is returned
		// unchanged.
		if (data.length() == 11) {
			StringBuilder sb = new StringBuilder(data);
			sb.replace(3, 7, "****");
			return sb.toString();
		} else {
			return data;
		}
	}

	// Keeps only the first character of a name
	private String StringNameMd(String data) {
		// A name longer than one character keeps its first character followed by exactly two
		// asterisks whatever its length, so Anna becomes A**. A one-character or empty name yields
		// a single space instead.
		if (data.length() > 1) {
			StringBuilder sb = new StringBuilder(data);
			sb.replace(1, data.length(), "**");
			return sb.toString();
		} else {
			return " ";
		}
	}
}
