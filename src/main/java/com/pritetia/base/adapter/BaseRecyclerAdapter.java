/*
 * Binds a list of items to RecyclerView rows inflated from one layout, and sends each bind through
 * onBindItem to convert, which subclasses override to fill the row. Clicks come from
 * SmartViewHolder through one proxy listener that forwards to whatever listener is set at that
 * moment. The list is shared: refresh clears and refills it in place and then notifies the view,
 * so the adapter never swaps in a new list object.
 */
package com.pritetia.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over one layout. A List given to the constructor is kept itself as the
 * data, so callers may change it in place and pass it back to refresh.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {

    /**
     * Layout resource inflated for every row; the adapter has a single view type.
     */
    private final int mLayoutId;
    private final List<T> mList;
    /**
     * Null until setOnItemClickListener is called; the proxy drops clicks that arrive before then.
     */
    private AdapterView.OnItemClickListener mListener;
    // Handed to the holders, so a listener set later still reaches them.
    private final AdapterView.OnItemClickListener mClickProxy = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mListener != null) mListener.onItemClick(parent, view, position, id);
        }
    };

    @SuppressWarnings("unchecked")
    public BaseRecyclerAdapter(Collection<T> collection, int layoutId) {
        this.mLayoutId = layoutId;
        // A collection that is not a List, such as a Set, is copied into a new ArrayList in its
        // iteration order. Later changes to that collection are then not seen until refresh.
        this.mList = collection instanceof List ? (List<T>) collection : new ArrayList<T>(collection);
    }

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new SmartViewHolder(view, mClickProxy);
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so get stays in range as long
        // as every change to the list is followed by a refresh.
        onBindItem(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Fills one row. By default hands over to convert.
     */
    protected void onBindItem(SmartViewHolder holder, T model, int position) {
        convert(holder, model, position);
    }

    /**
     * Fills one row. Does nothing unless overridden.
     */
    protected void convert(SmartViewHolder holder, T model, int position) {
    }

    /**
     * Shows the given items. Passing the adapter's own list just redraws it.
     */
    public BaseRecyclerAdapter<T> refresh(Collection<T> collection) {
        // Clearing first would empty the very list being copied when the caller passes mList back,
        // so that case goes straight to the notify. A null collection leaves the list empty.
        if (collection != mList) {
            mList.clear();
            if (collection != null) mList.addAll(collection);
        }
        notifyDataSetChanged();
        return this;
    }

    /**
     * Called with the row's position when a row is clicked.
     */
    public BaseRecyclerAdapter<T> setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListener = listener;
        return this;
    }
}
