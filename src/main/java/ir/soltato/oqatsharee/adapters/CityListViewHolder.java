/*
 * Holds the views of one city card, found once when the row view is created, so CityListAdapter
 * can fill them on every bind without searching the layout again.
 */
package ir.soltato.oqatsharee.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.soltato.oqatsharee.R;

class CityListViewHolder extends RecyclerView.ViewHolder {

    public CardView cardView;
    public TextView name;
    public ImageView image;
    public ImageView imageGradient;

    CityListViewHolder(View view) {
        super(view);

        cardView = view.findViewById(R.id.cardview_city);
        name = view.findViewById(R.id.tv_cv_city_name);
        image = view.findViewById(R.id.iv_cv_city_image);
        imageGradient = view.findViewById(R.id.iv_cv_city_gradiant);

    }
}
