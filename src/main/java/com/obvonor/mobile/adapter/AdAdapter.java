/*
 * Supplies product rows to an AdapterView through the classic BaseAdapter contract. Each row shows
 * a title, a price prefixed with a yuan sign and a thumbnail loaded asynchronously by Universal
 * Image Loader. Child views are looked up once per inflated row and kept in a holder stored as the
 * row's tag, so recycled rows skip findViewById.
 */
package com.obvonor.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.entities.ProductVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AdAdapter extends BaseAdapter {
    private final Context context;
    List<ProductVo> productVos;
    /**
     * This is shared across getView calls and is meaningful only inside the call that just set it,
     * because it is reassigned on every call.
     */
    private AdHolder holder;

    public AdAdapter(Context context, List<ProductVo> productVos) {
        this.context = context;
        this.productVos = productVos;
    }

    @Override
    public int getCount() {
        return productVos.size();
    }

    @Override
    public Object getItem(int position) {
        return productVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list is not reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row, so a row is inflated and its holder
        // is attached. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            holder = new AdHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ad, parent, false);
            holder.titleTextView = convertView.findViewById(R.id.titleTextView);
            holder.avatorImageView = convertView.findViewById(R.id.avatorImageView);
            holder.priceTextView = convertView.findViewById(R.id.priceTextView);
            convertView.setTag(holder);
        } else {
            holder = (AdHolder) convertView.getTag();
        }

        ProductVo productVo = productVos.get(position);
        holder.titleTextView.setText(productVo.Name);
        // The price goes through %s, so its string form is appended as is. For example, a price
        // that prints as 12.5 shows as ¥12.5.
        holder.priceTextView.setText(String.format("¥%s", productVo.Price));

        // The same placeholder drawable covers an empty URI, the loading state and a failed load,
        // and disk caching is enabled. The options object is rebuilt on every getView call.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_pic)
                .showImageOnLoading(R.drawable.default_pic)
                .showImageOnFail(R.drawable.default_pic)
                .cacheOnDisc(true)
                .build();
        ImageLoader.getInstance().displayImage(productVo.getNormalPicture(), holder.avatorImageView, options);
        return convertView;
    }


    /**
     * Caches the three child views of one inflated row.
     */
    private class AdHolder {
        TextView titleTextView;
        ImageView avatorImageView;
        TextView priceTextView;
    }
}
