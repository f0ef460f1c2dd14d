/*
 * Stand-in for the quick adapter library's base adapter (not served here): a RecyclerView adapter
 * over one row layout and a list. h binds a row, o is the list, w an item, x an item's position,
 * N sets the item click listener, J shows a new list.
 */
package com.chad.library.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.a.a.c.d_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class a<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    private List<T> data;
    private d_2 onItemClickListener;
    private Context context;

    public a(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void h(VH holder, T item);

    public List<T> o() {
        return data;
    }

    public T w(int position) {
        return data.get(position);
    }

    public int x(T item) {
        return item == null ? -1 : data.indexOf(item);
    }

    public void N(d_2 listener) {
        onItemClickListener = listener;
    }

    public void J(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = (VH) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.c(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        h(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
