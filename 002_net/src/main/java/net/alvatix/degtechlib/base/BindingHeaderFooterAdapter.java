package net.alvatix.degtechlib.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * +------------------+
 * | Extended Adapter |
 * +------------------+
 * An data adapter has supported multiple view types and header/footer
 *
 * @param <T> List item data type
 * @param <B> ViewDataBinding
 */
public class BindingHeaderFooterAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter {
  protected Context context;
  protected LayoutInflater inflater;
  /**
   * Header view types are a header id plus this bit, footer types a footer id plus bit 29. Types
   * from getDataItemType must set neither bit, or createBindingViewHolder takes them for a header
   * or footer.
   */
  private static final int HEADER_VIEW_TYPE_FLAG = (1 << 28);
  private static final int FOOTER_VIEW_TYPE_FLAG = (1 << 29);
  private static final int DEFAULT_VIEW_TYPE = 1;
  protected OnItemClickListener<T> onItemClickListener;
  protected OnItemLongClickListener<T> onItemLongClickListener;

  public BindingHeaderFooterAdapter(Context context) {
    this(context, 0);
  }

  public BindingHeaderFooterAdapter(Context context, int layoutId) {
    this.context = context;
    this.layoutId = layoutId;
    this.inflater = LayoutInflater.from(context);
  }

  @LayoutRes
  private int layoutId = -1;
  private final List<T> items = new ArrayList<>();
  private final List<Object> headerViews = new ArrayList<>();
  private final List<Object> footerViews = new ArrayList<>();
  protected boolean headersVisible = true;
  protected boolean footersVisible = true;
  private final ArrayList<Integer> headerIds = new ArrayList<>();
  private final ArrayList<Integer> footerIds = new ArrayList<>();
  /**
   * Ids are pre-incremented, so the first is 1, and clearing does not reset them. Headers added
   * after a clear get new view types, so holders cached for old ones are not reused.
   */
  private int nextHeaderId = 0;
  private int nextFooterId = 0;

  @Override
  public int getItemCount() {
    return items.size() + getHeaderCount() + getFooterCount();
  }

  /**
   * Override for several data row types; position is the data index, headers excluded.
   */
  protected int getDataItemType(int position) {
    return DEFAULT_VIEW_TYPE;
  }

  @Override
  public final int getItemViewType(int position) {
    int headerCount = getHeaderCount();
    if (position < headerCount) {
      // First header: id 1 + 268435456 gives view type 268435457.
      return headerIds.get(position) + HEADER_VIEW_TYPE_FLAG;
    } else if (position < (items.size() + headerCount)) {
      return getDataItemType(position - headerCount);
    } else {
      // With 2 headers and 5 items, position 8 maps to footer index 1.
      return footerIds.get(position - items.size() - headerCount) + FOOTER_VIEW_TYPE_FLAG;
    }
  }

  @LayoutRes
  protected int getLayoutId(int viewType) {
    return layoutId;
  }

  public void setLayoutId(@LayoutRes int layoutId) {
    this.layoutId = layoutId;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createBindingViewHolder(parent, viewType);
  }

  public BindingHeaderFooterAdapter<T, B> setOnItemClickListener(
      OnItemClickListener<T> onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
    return this;
  }

  public BindingHeaderFooterAdapter<T, B> setOnItemLongClickListener(
      OnItemLongClickListener<T> onItemLongClickListener) {
    this.onItemLongClickListener = onItemLongClickListener;
    return this;
  }

  /**
   * Takes a data index, not an adapter position; returns null when out of range.
   */
  public T getItem(int position) {
    return position < 0 || position >= items.size() ? null : items.get(position);
  }

  protected void bindHeader(BindingViewHolder<T, B> holder, int headerItemPosition, int position) {
  }

  protected void bindFooter(BindingViewHolder<T, B> holder, int position, int footerItemPosition) {
  }

  /**
   * Click handlers are attached only if a listener is set at bind time, so set listeners before
   * rows are bound.
   */
  protected void bindItem(BindingViewHolder<T, B> holder, B binding, T item, int position) {
    if (onItemClickListener != null) {
      holder.itemView.setOnClickListener(holder);
    }
    if (onItemLongClickListener != null) {
      holder.itemView.setOnLongClickListener(holder);
    }
    holder.bind(binding, item, position);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((BindingViewHolder<T, B>) holder, position);
  }

  public final void bindViewHolder(BindingViewHolder<T, B> holder, int position) {
    // Stored on the holder so getDataPosition can subtract it later.
    int headerCount = holder.headerCount = getHeaderCount();
    System.err.println("onBindViewHolder "+position);
    if (position < headerCount) {
      bindHeader(holder, position, position);
    } else if (position < (items.size() + headerCount)) {
      final int itemPosition = position - headerCount;
      T item = getItem(itemPosition);
      if (holder.binding != null) {
        // binding variable with id 1
        holder.binding.setVariable(1, item);
      }
      // Holders are recycled, so listeners and item are set again on every bind.
      holder.onItemClickListener = this.onItemClickListener;
      holder.onItemLongClickListener = this.onItemLongClickListener;
      holder.item = item;
      bindItem(holder, holder.binding, item, itemPosition);
    } else {
      final int footerItemPos = position - items.size() - headerCount;
      bindFooter(holder, position, footerItemPos);
    }
  }

  /**
   * Create ViewHolder
   */
  public final BindingViewHolder<T, B> createBindingViewHolder(ViewGroup parent, int viewType) {
    BindingViewHolder<T, B> holder;
    if (isHeaderViewType(viewType)) {
      // Maps the view type back to the list index through the id list. An entry is either a View,
      // used as is, or a layout id to inflate.
      Object layout = headerViews.get(headerIds.indexOf(viewType - HEADER_VIEW_TYPE_FLAG));
      if (layout instanceof View) {
        holder = new BindingViewHolder<T, B>((View) layout);
      } else {
        holder = new BindingViewHolder<T, B>(
            DataBindingUtil.inflate(inflater, (int) layout, parent, false));
      }
    } else if (isFooterViewType(viewType)) {
      Object layout = footerViews.get(footerIds.indexOf(viewType - FOOTER_VIEW_TYPE_FLAG));
      if (layout instanceof View) {
        holder = new BindingViewHolder<T, B>((View) layout);
      } else {
        holder = new BindingViewHolder<T, B>(
            DataBindingUtil.inflate(inflater, (int) layout, parent, false));
      }
    } else {
      holder = createDataViewHolder(parent, viewType);
    }
    holder.viewType = viewType;
    return holder;
  }

  /**
   * Data rows need a layout id above zero; otherwise null is returned. The one-argument
   * constructor passes 0.
   */
  protected BindingViewHolder<T, B> createDataViewHolder(ViewGroup parent, int viewType) {
    if (getLayoutId(viewType) <= 0) {
      return null;
    }
    return new BindingViewHolder<T, B>(
        DataBindingUtil.inflate(inflater, getLayoutId(viewType), parent, false));
  }

  /**
   * Returns the backing list itself; changing it needs a notify call.
   */
  public List<T> getItems() {
    return items;
  }

  public List<T> getItemList() {
    return items;
  }

  /**
   * Does not notify; the caller must refresh the list.
   */
  public void setHeadersVisible(boolean headersVisible) {this.headersVisible = headersVisible;}

  public void setFootersVisible(boolean footersVisible) {this.footersVisible = footersVisible;}

  public boolean isHeaderViewType(int viewType) {
    return (viewType & HEADER_VIEW_TYPE_FLAG) != 0;
  }

  public boolean isFooterViewType(int viewType) {
    return (viewType & FOOTER_VIEW_TYPE_FLAG) != 0;
  }

  public boolean isHeadersVisible() {
    return headersVisible;
  }

  public boolean isFootersVisible() {
    return footersVisible;
  }

  public int getHeaderCount() {
    return headersVisible ? headerViews.size() : 0;
  }

  public int getFooterCount() {
    return footersVisible ? footerViews.size() : 0;
  }

  public void setHeadersAndFootersVisible(boolean visible) {
    // Only notifies when a flag actually changes.
    boolean unchanged = headersVisible == visible && footersVisible == visible;
    if (unchanged) {
      return;
    }
    setHeadersVisible(visible);
    setFootersVisible(visible);
    notifyDataSetChanged();
  }

  public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
  }

  public interface OnItemLongClickListener<T> {
    void onItemLongClick(T item, int position);
  }

  /**
   * Add and clear methods do not notify; call notifyDataSetChanged afterwards.
   */
  public void addHeaderView(View view) {
    headerIds.add(++nextHeaderId);
    headerViews.add(view);
  }

  public void addHeaderLayout(int layout) {
    if (layout <= 0) {
      return;
    }
    headerIds.add(++nextHeaderId);
    headerViews.add(layout);
  }

  public void addFooterView(View view) {
    footerIds.add(++nextFooterId);
    footerViews.add(view);
  }

  public void addFooterLayout(int layout) {
    if (layout <= 0) {
      return;
    }
    footerIds.add(++nextFooterId);
    footerViews.add(layout);
  }

  public void clearHeaders() {
    headerViews.clear();
    headerIds.clear();
  }

  public void clearFooters() {
    footerViews.clear();
    footerIds.clear();
  }

  public void addItem(T item) {
    addItem(item, false);
  }

  /**
   * notify defaults to false in the one-argument form.
   */
  public void addItem(T item, boolean notify) {
    items.add(item);
    if (notify) {
      notifyDataSetChanged();
    }
  }

  public void removeItem(T item) {
    removeItem(item, false);
  }

  public void removeItem(T item, boolean notify) {
    items.remove(item);
    if (notify) {
      notifyDataSetChanged();
    }
  }

  public void replaceItems(List<T> items) {
    // Passing the backing list only notifies, because clearing it first would empty the source.
    if (items == this.items) {
      notifyDataSetChanged();
    } else {
      this.replaceItems(items, true);
    }
  }

  /**
   * A null list leaves the adapter empty.
   */
  public void replaceItems(List<T> list, boolean notify) {
    this.items.clear();
    if (list != null) {
      this.items.addAll(list);
    }
    if (notify) {
      notifyDataSetChanged();
    }
  }

  public static class BindingViewHolder<T, B extends ViewDataBinding> extends RecyclerView.ViewHolder
      implements View.OnClickListener, View.OnLongClickListener {
    private B binding;
    public T item;
    public int viewType;
    public int headerCount;
    protected OnItemClickListener<T> onItemClickListener;
    protected OnItemLongClickListener<T> onItemLongClickListener;

    /**
     * This T is its own type parameter, so the cast is unchecked and a wrong type fails at the
     * caller.
     */
    @SuppressWarnings("unchecked")
    public <T> T getBinding() {
      return (T) this.binding;
    }

    public BindingViewHolder(View itemView) {
      super(itemView);
    }

    public BindingViewHolder(ViewDataBinding binding) {
      super(binding.getRoot());
      this.binding = (B) binding;
    }

    public void bind(B binding, T item, int position) {
    }

    /**
     * Uses the header count from the last bind; negative for header rows.
     */
    public int getDataPosition() {
      return getAdapterPosition() - headerCount;
    }

    @Override public void onClick(View v) {
      if (onItemClickListener != null) {
        onItemClickListener.onItemClick(item, getDataPosition());
      }
    }

    @Override public boolean onLongClick(View v) {
      if (onItemLongClickListener != null) {
        onItemLongClickListener.onItemLongClick(item, getDataPosition());
      }
      // Always consumes the long press, so no click follows it.
      return true;
    }
  }
}
