/*
 * Feeds an adapter-backed list with one row per Transfer. getView inflates a row only when it is
 * given no recycled view, and keeps a ViewHolder in the row's tag. It then rewrites every view
 * from the item at that position: title, rate, term, amounts, progress and the buy button. Status
 * 0 makes the button open WebActivity on the item's detail page. Any other status makes it show a
 * sold-out toast.
 */
package com.telroria.jixiangbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telroria.jixiangbao.R;
import com.telroria.jixiangbao.acticvity.WebActivity;
import com.telroria.jixiangbao.constant.Constant;
import com.telroria.jixiangbao.model.Transfer;
import com.telroria.jixiangbao.util.JXBUtils;

import java.util.List;
import java.util.Locale;

public class TransferAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied, so getCount and getView read whatever the caller's list holds
     * at that moment.
     */
    private final List<Transfer> transferList;
    private final Context context;
    public TransferAdapter( List<Transfer> transferList, Context context) {
        this.transferList = transferList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return transferList.size();
    }

    @Override
    public Object getItem(int position) {
        return transferList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id follows the slot, not the item, if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so the row is not attached here; the list attaches the
            // returned view itself.
            convertView = View.inflate(context, R.layout.item_zq, null);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled row skip the view lookups in the else
            // branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
       final Transfer transfer=transferList.get(position);
        viewHolder.b_title.setText(transfer.getBorrow_name());
        // The first element of dividerApr's result goes into apr1. A one-element result gives
        // ".00%" in apr2. Otherwise the second element is wrapped as "." + part + "%".
        viewHolder.apr1.setText(JXBUtils.dividerApr(transfer.getApr())[0]);
        if(JXBUtils.dividerApr(transfer.getApr()).length<=1){
            viewHolder.apr2.setText(".00%");
        }else{
            viewHolder.apr2.setText("."+JXBUtils.dividerApr(transfer.getApr())[1]+"%");
        }
        viewHolder.time.setText(transfer.getTime_limit());
        // The unit label is fixed and does not depend on the item.
        viewHolder.time_unit.setText("个月");
        // Only status 0 is buyable; every other status sets the sold-out button, so a recycled row
        // keeps nothing of the item it showed before.
        switch (transfer.getStatus()) {
            case 0:
                viewHolder.b_buy.setText("立即抢购");
                viewHolder.b_buy.setBackground(context.getResources().getDrawable(R.drawable.bt_buy_zq));
                // A new listener is set on each bind, capturing this position's transfer, so a
                // recycled button never opens the previous item.
                viewHolder.b_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(context, WebActivity.class);
                        intent1.putExtra("title", "无");
                        // The detail URL is the zqdetail prefix followed by the item id.
                        intent1.putExtra("url", Constant.zqdetail+transfer.getId());
                        context.startActivity(intent1);
                    }
                });
                break;
            case 1:
            default:
                viewHolder.b_buy.setText("已售罄");
                viewHolder.b_buy.setBackground(context.getResources().getDrawable(R.drawable.bt_buy_gray));
                viewHolder.b_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context,"该项目已售罄",Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
        // capital, price and saled are strings parsed with Double.valueOf, which throws
        // NumberFormatException on non-numeric text.
        viewHolder.capital.setText(JXBUtils.division(Double.valueOf(transfer.getCapital()))+"元");
        // Remaining amount is price minus saled; for example price "1000" and saled "250" pass
        // 750.0 to division before "元" is appended.
        viewHolder.left.setText("剩"+JXBUtils.division(Double.valueOf(transfer.getPrice())-Double.valueOf(transfer.getSaled()))+"元");
        // The bar works in hundredths: price 1234.5 gives "123450.000000" and a max of 123450. The
        // string is printed in plain decimal form, never in exponent form, and cut at the ".".
        String max=String.format(Locale.US,"%f",Double.valueOf(transfer.getPrice())*100);
        viewHolder.progressBar.setMax(Integer.valueOf(max.substring(0,max.indexOf("."))));
        // Progress uses the same hundredths scale as the max, so saled "250.5" becomes
        // "25050.000000" and a progress of 25050.
        String a=String.format(Locale.US,"%f",Double.valueOf(transfer.getSaled())*100);
        viewHolder.progressBar.setProgress(Integer.valueOf(a.substring(0,a.indexOf("."))));
        // The label gets getCeil of the sold and total hundredths, each cut again from the strings
        // above, with "%" appended.
        viewHolder.per.setText(JXBUtils.getCeil(Integer.valueOf(a.substring(0,a.indexOf("."))),Integer.valueOf(max.substring(0,max.indexOf("."))))+"%");
        // Both labels come from Constant fields that start as empty strings.
        viewHolder.tv_1.setText(Constant.apr_text);
        viewHolder.tv_2.setText(Constant.time_text);
        return convertView;
    }

    /**
     * Field names must match the generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.b_title)
        TextView b_title;
        @BindView(R.id.apr1)
        TextView apr1;
        @BindView(R.id.apr2)
        TextView apr2;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.time_unit)
        TextView time_unit;
        @BindView(R.id.capital)
        TextView capital;
        @BindView(R.id.left)
        TextView left;
        @BindView(R.id.button)
        Button b_buy;
        @BindView(R.id.pb)
        ProgressBar progressBar;
        @BindView(R.id.per)
        TextView per;
        @BindView(R.id.tv1)
        TextView tv_1;
        @BindView(R.id.tv2)
        TextView tv_2;
        /**
         * Called once per inflated row; ButterKnife fills the annotated fields through the
         * generated binding class.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
