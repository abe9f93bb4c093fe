/*
 * Supplies a RecyclerView with one card per RecordItem. onCreateViewHolder inflates the card
 * layout and wraps it in a SubscribeFourAgeHolder, whose fields ButterKnife fills.
 * onBindViewHolder sets each card from its position: the background from soundIcons, the title
 * from the record, the lock badge from billing, and the images loaded by Glide from app assets.
 * setSelectedPosition stores an index and rebinds every row, and the bind of that row consumes the
 * index by resetting it to -1.
 */
package com.mirinex.heypets.activity.adapter;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mirinex.heypets.R;
import com.mirinex.heypets.db.RecordItem;
import com.mirinex.heypets.widget.RoundImageView;

import app.billing.BillingManager;
import app.ui.pager.SoundItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import d.h.a.m;

import java.util.List;

/**
 * Single view type: every row shows a record's calories text, its asset image, a lock state taken from
 * billing, and a play icon that marks the selected row.
 */
public class MainSecondSoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemCount reports this list's size, and each bind indexes it by adapter position.
     */
    public List<RecordItem> records;
    public Context context;
    public SoundSelectListener listener;
    //头像id
    public int[] soundIcons = {
            R.drawable.heypets_hey_my_dog_first,
            R.drawable.heypets_hey_my_dog_second,
            R.drawable.heypets_hey_my_dog_third,
            R.drawable.heypets_hey_my_dog_fourth,
            R.drawable.heypets_hey_my_dog_fiveth,
            R.drawable.heypets_hey_my_dog_sixth
    };
    //选中位置
    public int selectedPosition=-1;

    public String assetBaseUrl = "file:///android_asset/activities/";

    public interface SoundSelectListener {
    }

    /**
     * Only context and records are stored, so selectedPosition stays -1 until setSelectedPosition
     * is called.
     */
    public MainSecondSoundsAdapter(Context context, List<RecordItem> records, int selectedPosition, AdapterCallback callback) {
        this.context = context;
        this.records = records;
        BillingManager.getInstance().hasActivePurchases();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets type 0, so onCreateViewHolder always builds the same holder.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.heypets_layout_calorie_card_item, viewGroup, false);

        SubscribeFourAgeHolder holder = new SubscribeFourAgeHolder(view);

        return holder;
    }

    /**
     * Rebinding all rows lets the previously selected row drop its icon and the new one show it.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SubscribeFourAgeHolder) {
            SubscribeFourAgeHolder subscribeFourAgeHolder = (SubscribeFourAgeHolder) holder;

            // The position indexes soundIcons directly, so positions must stay below its length of
            // 6.
            subscribeFourAgeHolder.card_item_icon_round.setBackground(ContextCompat.getDrawable(context, soundIcons[position]));

            if (records.size() > 0) {
                // Only the text before the first '.' is shown. A calories text "x.y" shows "x", and one
                // with no dot is shown whole.
                String[] titleParts = records.get(position).getCalories().split("\\.");
                subscribeFourAgeHolder.tv_list_title_gray_bg.setText(titleParts[0]);
            }

            // Billing is queried on every bind, so a rebind after a purchase reflects the new
            // state.
            boolean subscriptionsSuccess = BillingManager.getInstance().hasActivePurchases();

            if (!subscriptionsSuccess) {
                // Without a purchase, the free badge is hidden and the lock shown. With one, only
                // the lock is hidden and the free badge keeps whatever visibility it had.
                subscribeFourAgeHolder.card_item_free_btn.setVisibility(View.GONE);
                subscribeFourAgeHolder.card_item_lock_btn.setVisibility(View.VISIBLE);
            } else {
                subscribeFourAgeHolder.card_item_lock_btn.setVisibility(View.GONE);
            }

            // This request targets card_item_icon at one size. The later request loads the same
            // image into the same view at the 102 by 125 size, and Glide keeps only the latest
            // request per view.
            RequestBuilder<Drawable> glideRequest = Glide.with(context).load(assetBaseUrl + records.get(position).getImage()).override(m.a(context, 160.0F), m.a(context, 200.0F));
            int useWidth = m.a(context, 102.0F);
            int useHeight = m.a(context, 125.0F);
            //前置位置，解除锁定
            if (position == 0) {
                // This runs after the billing branch, so the first card never shows the lock,
                // whatever billing says.
                subscribeFourAgeHolder.card_item_lock_btn.setVisibility(View.GONE);
            }

            glideRequest.placeholder(R.drawable.heypets_ic_food_space_img)
                    .error(R.drawable.heypets_ic_food_space_img)
                    .into(subscribeFourAgeHolder.card_item_icon);

            Glide.with(context).load(assetBaseUrl + records.get(position).getImage()).override(useWidth, useHeight)
                    .placeholder(R.drawable.heypets_ic_food_space_img)
                    .error(R.drawable.heypets_ic_food_space_img)
                    .into(subscribeFourAgeHolder.card_item_icon);

            // listener must hold an object that also implements SoundItemClickListener before a
            // click, or the cast fails. The position used is the one captured at bind time.
            subscribeFourAgeHolder.card_item_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SoundItemClickListener)listener).onSoundItemClick(records.get(position),position);
                }
            });


            // The selected icon shows only once. Because selectedPosition is reset here, a later
            // rebind of this row shows the normal icon.
            if (selectedPosition == position) {
                subscribeFourAgeHolder.img_talkingpet_player_icon.setImageResource(R.drawable.heypets_volumn_sounds);
                //设置无效负数
                selectedPosition =  -1;
            } else {
                subscribeFourAgeHolder.img_talkingpet_player_icon.setImageResource(R.drawable.heypets_yplayer_icon);
            }
        }
    }


    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * The field names match those the generated binding writes when ButterKnife.bind runs.
     */
    public class SubscribeFourAgeHolder extends RecyclerView.ViewHolder {

        public RoundImageView card_item_icon_round;

        public RoundImageView card_item_icon;

        public ImageView card_item_free_btn;

        public ImageView card_item_lock_btn;

        public TextView tv_list_title_gray_bg;

        public ImageView img_talkingpet_player_icon;


        public SubscribeFourAgeHolder(View view) {
            super(view);
            // Fills the six fields from view by id and throws if any required view is missing or
            // has the wrong type.
            ButterKnife.bind(this, view);
        }
    }

    public class SubscribeFourAgeSubsBtnHolder extends RecyclerView.ViewHolder {

        protected SubscribeFourAgeSubsBtnHolder() {
            super(null);
        }

    }

    public interface AdapterCallback {
    }

}
