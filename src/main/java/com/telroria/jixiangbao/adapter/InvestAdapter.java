/*
 * Fills recycled item_invest rows from Borrow objects. getView inflates a row and binds a
 * ViewHolder only when no row view is passed in, keeps the holder in the view's tag, and reuses it
 * when that view comes back. It then formats the rate, term, remaining amount and progress through
 * JXBUtils and takes the three captions from Constant. The buy button opens WebActivity on the
 * borrow's detail page with the title 无, so the page's own title is shown, but only while the
 * status is 1.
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
import com.telroria.jixiangbao.model.Borrow;
import com.telroria.jixiangbao.util.JXBUtils;

import java.util.List;

/**
 * Backs the list of borrows; each row shows rate, term, the amount left, the invested share and a
 * button by the item's status.
 */
public class InvestAdapter extends BaseAdapter {
    /**
     * The list is stored by reference and read again on every getCount and getView call.
     */
    private final List<Borrow> borrowList;
    private final Context context;

    public InvestAdapter(List<Borrow> borrowList, Context context) {
        this.borrowList = borrowList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return borrowList.size();
    }

    @Override
    public Object getItem(int position) {
        return borrowList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id follows the position and not the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse; the new holder is stored as the tag
        // so a later reuse skips the id lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_invest, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Borrow borrow = borrowList.get(position);
        viewHolder.b_title.setText(borrow.getName());
        // dividerApr is called again for each use below. Its first element fills apr1. When a
        // second element exists, apr2 shows a dot, that element and %; with a single element apr2
        // shows .00%.
        viewHolder.apr1.setText(JXBUtils.dividerApr(borrow.getApr())[0]);
        if (JXBUtils.dividerApr(borrow.getApr()).length <= 1) {
            viewHolder.apr2.setText(".00%");
        } else {
            viewHolder.apr2.setText("." + JXBUtils.dividerApr(borrow.getApr())[1] + "%");
        }
        // isday 0 means a term in months, read from time_limit; any other value uses
        // time_limit_day, shown in days.
        if (borrow.getIsday() == 0) {
            viewHolder.time.setText(borrow.getTime_limit());
            viewHolder.time_unit.setText("个月");
        } else {
            viewHolder.time.setText(borrow.getTime_limit_day());
            viewHolder.time_unit.setText("天");
        }
        // Double.valueOf throws NumberFormatException on a non-numeric string. Example: account
        // 10000 and account_yes 2500 pass 7500 to toUnit, whose first two items fill money and
        // unit, and give the progress bar a ratio of 25.
        double account = Double.valueOf(borrow.getAccount());
        double accountYes = Double.valueOf(borrow.getAccount_yes());
        List<String> left = JXBUtils.toUnit(account - accountYes);
        viewHolder.money.setText(left.get(0));
        viewHolder.unit.setText(left.get(1));
        // A max of 100 makes the bar a percentage. getZheng turns the double into the int that
        // setProgress needs, while per uses getCeil on the same pair of values.
        viewHolder.progressBar.setMax(100);
        viewHolder.progressBar.setProgress(JXBUtils.getZheng(accountYes / account * 100));
        viewHolder.per.setText(JXBUtils.getCeil(accountYes, account) + "%");
        // MainActivity fills these captions from the server before it builds the tabs.
        viewHolder.tv_1.setText(Constant.apr_text);
        viewHolder.tv_2.setText(Constant.time_text);
        viewHolder.tv_3.setText(Constant.money_text);
        // There is no default branch, so a status other than 1, 3, 6, 7 or 8 keeps whatever text
        // and background the recycled row had before.
        switch (borrow.getStatus()) {
            case 1:
                viewHolder.b_buy.setText("立即抢购");
                viewHolder.b_buy.setBackground(context.getResources().getDrawable(R.drawable.bt_buy_red));
                break;
            case 3:
                viewHolder.b_buy.setText("已售罄");
                viewHolder.b_buy.setBackground(context.getResources().getDrawable(R.drawable.bt_buy_gray));
                break;
            case 6:
            case 7:
                viewHolder.b_buy.setText("还款中");
                viewHolder.b_buy.setBackground(context.getResources().getDrawable(R.drawable.bt_buy_gray));
                break;
            case 8:
                viewHolder.b_buy.setText("已还款");
                viewHolder.b_buy.setBackground(context.getResources().getDrawable(R.drawable.bt_buy_gray));
                break;
        }
        // Each bind sets a new listener that replaces the recycled one; borrow is final, so the
        // click reads this row's item. Only status 1 opens the page; every other status shows the
        // sold-out toast.
        viewHolder.b_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (borrow.getStatus() == 1) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("title", "无");
                    // The detail address is Constant.detail with the borrow id appended directly.
                    intent.putExtra("url", Constant.detail + borrow.getId());
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "该项目已售罄", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }

    /**
     * The class is static, so a holder keeps no reference to the adapter; ButterKnife fills its
     * fields from the row view.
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
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.unit)
        TextView unit;
        @BindView(R.id.pb)
        ProgressBar progressBar;
        @BindView(R.id.per)
        TextView per;
        @BindView(R.id.tv1)
        TextView tv_1;
        @BindView(R.id.tv2)
        TextView tv_2;
        @BindView(R.id.tv3)
        TextView tv_3;
        @BindView(R.id.button)
        Button b_buy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
