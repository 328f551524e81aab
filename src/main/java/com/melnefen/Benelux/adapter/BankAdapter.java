/*
 * Lists bank cards, showing only the tail of long numbers, and passes a card's id to an
 * OnClickLookData callback when its delete text is tapped. It is built on AdapterBase with the
 * list_bank layout. Rows arrive through addList, which appends, or replaceList, which swaps the
 * list.
 */
package com.melnefen.Benelux.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.entity.Bank;

import java.util.List;

public class BankAdapter extends AdapterBase<Bank, BankAdapter.Holder> {
    OnClickLookData lookData;

    @Override
    public BankAdapter.Holder bindViewHolder(int position, View view) {
        return new BankAdapter.Holder(view);
    }

    class Holder extends ViewHolder {
        private TextView name;
        private TextView card;
        private TextView delect;

        public Holder(View view) {
            super(view);

            name = (TextView) view.findViewById(R.id.name);
            card = (TextView) view.findViewById(R.id.card);
            delect = (TextView) view.findViewById(R.id.delect);
          }
    }

    @Override
    public int getConvertView(int position) {
        return R.layout.list_bank;
    }

    @Override
    public void setView(BankAdapter.Holder h, int position, ViewGroup parent) {
       final Bank bank = getItem(position);
           h.name.setText(bank.getBankName());
        String card=bank.getCardNumber();
        // Numbers longer than 15 characters show only the last four: a 16-digit number ending 1234
        // gives "尾号:1234". Numbers of 15 or fewer are shown whole. cardNumber must be non-null.
        if(card.length()>15){
            h.card.setText("尾号:"+card.substring(card.length()-4,card.length()));
        }else{
        h.card.setText(bank.getCardNumber());
      }
        // A new listener on each bind makes the tap report the bank now in this row, not the one a
        // recycled view first showed.
        h.delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setLookData must have been called before any tap, since lookData is used without
                // a check.
                lookData.LookData(bank.getId());
            }
        });
    }

    /**
     * Adds to the current rows, unlike replaceList, which drops them.
     */
    public void addList(List<Bank> arrayList) {
        list.addAll(arrayList);
        notifyDataSetChanged();
    }

    public OnClickLookData getLookData() {
        return lookData;
    }

    public void setLookData(OnClickLookData lookData) {
        this.lookData = lookData;
    }
 public interface OnClickLookData {
        void LookData( String id);
    }
}
