// Stands in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library.adapter.base): adapter whose rows are bound by item providers chosen per view type.
package com.chad.library.adapter.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mProviderDelegate.getItemProviders().get(viewType).layout();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item) {
        BaseItemProvider<T, V> provider = mProviderDelegate.getItemProviders().get(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        // Unlike the library, this binds no provider click or long-click handling after convert.
        provider.convert(helper, item, helper.getLayoutPosition());
    }
}
