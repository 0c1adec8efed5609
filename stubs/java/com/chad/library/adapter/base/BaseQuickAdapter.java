/* Stand-in for BaseRecyclerViewAdapterHelper 2 (com.chad.library), which no registry serves here:
   written from this app's calls only. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over a list it owns: every row inflates one layout and is filled by convert. Rows are
 * clickable and report their adapter position to the item click listener.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /** Rows fade in the first time they appear. */
    public static final int ALPHAIN = 1;

    protected Context mContext;
    private final int layoutResId;
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private int animationType;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    /** Accepted for the caller; this stand-in has no adapter load-more to trigger early. */
    public void setPreLoadNumber(int preLoadNumber) {
    }

    /** Appends the items and notifies the inserted range. */
    public void addData(Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    /** The live list behind the adapter. */
    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // The holder is always created as a plain BaseViewHolder and only cast to K, so an adapter
        // whose K is a BaseViewHolder subclass breaks once the holder is used as that subclass;
        // the library instead creates the subclass by reflection.
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (animationType == ALPHAIN && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300);
            holder.itemView.startAnimation(fade);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
