/*
 * Binds a caller-supplied list to one item layout: onCreateViewHolder inflates it into a
 * ViewHolderHelper, and onBindViewHolder attaches the click handlers and then calls the subclass
 * convert with the item at that position. The list is held by reference, so the mutators here and
 * outside edits act on the same data; the mutators notify the view, while outside edits need their
 * own notify call.
 */
package com.open.androidtvwidget.adapter.baseadapterL.commonadcpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用 RecyclerView 适配器：一个布局，convert 填充每项。
 * 设置了 OnItemClickListener 时，点击从项视图分发（项视图可点击即可获得焦点，TV 上按确认键即点击），
 * 回调参数为 (RecyclerView, 项视图, 数据, 位置)。
 */
public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    private OnItemClickListener<T> mOnItemClickListener;

    public CommonRecycleViewAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;
    }

    /**
     * Only affects holders bound after this call, since the handlers are attached in
     * onBindViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(mLayoutId, parent, false);
        return new ViewHolderHelper(mContext, itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolderHelper holder, int position) {
        // With no listener, item views get no click or long-click handler from the adapter.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time rather than captured at bind time, so after
                // inserts or removals the callback gets the item now at that row; NO_POSITION, a
                // holder being removed, is skipped.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    // The parent passed is the item view's parent, the RecyclerView.
                    mOnItemClickListener.onItemClick((ViewGroup) v.getParent(), v, mDatas.get(pos), pos);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    return mOnItemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, mDatas.get(pos), pos);
                }
                return false;
            });
        }
        convert(holder, mDatas.get(position), position);
    }

    public abstract void convert(ViewHolderHelper helper, T t, int position);

    @Override
    public int getItemCount() {
        // A null list counts as empty here.
        return mDatas == null ? 0 : mDatas.size();
    }

    public T get(int position) {
        return mDatas.get(position);
    }

    public void add(T elem) {
        mDatas.add(elem);
        notifyDataSetChanged();
    }

    public void addAll(List<T> elements) {
        mDatas.addAll(elements);
        notifyDataSetChanged();
    }

    public void remove(T elem) {
        mDatas.remove(elem);
        notifyDataSetChanged();
    }

    /**
     * 用 newElem 替换 oldElem（位置不变）。
     */
    public void replace(T oldElem, T newElem) {
        // indexOf uses equals, so only the first equal element is replaced; an absent element is
        // ignored.
        int index = mDatas.indexOf(oldElem);
        if (index < 0) return;
        mDatas.set(index, newElem);
        // Only that row is rebound, unlike the other mutators, which refresh everything.
        notifyItemChanged(index);
    }

    public void removeAt(int index) {
        mDatas.remove(index);
        notifyDataSetChanged();
    }

    public void removeAll(List<T> elements) {
        mDatas.removeAll(elements);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
