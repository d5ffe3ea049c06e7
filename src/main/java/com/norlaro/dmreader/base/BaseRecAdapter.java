package com.norlaro.dmreader.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaro.dmreader.ui.view.screcyclerview.SCOnItemClickListener;

import java.util.List;

/**
 * Base of the RecyclerView adapters: keeps the list and the activity, builds a holder through
 * onCreateHolder and binds each row through onHolder.
 */
public abstract class BaseRecAdapter<T, VH extends BaseRecViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> list;
    protected Activity activity;
    protected int Width, Height;
    // Pixels per dp
    protected float dp1;
    // Selected row
    public int currentPosition;
    // Row whose divider is hidden, -1 = none
    public int NoLinePosition = -1;
    protected SCOnItemClickListener<T> BasescOnItemClickListener;
    protected onRechargeClick onRechargeClick;
    // Parent of the holder being created, so rows inflated by getViewByRes keep their layout params
    private ViewGroup parent;

    public interface onRechargeClick {
        void onRecharge(int currentPosition);
    }

    public BaseRecAdapter(List<T> list, Activity activity) {
        this.list = list;
        this.activity = activity;
        dp1 = BWNApplication.applicationContext.getDp1();
    }

    public BaseRecAdapter(List<T> list, Activity activity, SCOnItemClickListener<T> listener) {
        this(list, activity);
        BasescOnItemClickListener = listener;
    }

    public void setOnRechargeClick(onRechargeClick onRechargeClick) {
        this.onRechargeClick = onRechargeClick;
    }

    public abstract VH onCreateHolder();

    public abstract void onHolder(VH holder, T item, int position);

    protected View getViewByRes(int layoutRes) {
        return getViewByRes(layoutRes, true);
    }

    // withParent false inflates the row without its parent
    protected View getViewByRes(int layoutRes, boolean withParent) {
        return LayoutInflater.from(activity).inflate(layoutRes, withParent ? parent : null, false);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.parent = parent;
        return onCreateHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
