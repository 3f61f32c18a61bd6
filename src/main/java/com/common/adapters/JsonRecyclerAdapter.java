/*
 * Feeds a RecyclerView from a list of fastjson objects. Each item's "viewType" string picks a
 * registered layout id, and that id also serves as the view type that onCreateViewHolder inflates.
 * Each holder gathers its "$"-tagged views once, when it is created, and every bind passes them
 * with the item to the shared JsonBinder, which fills them from the item's keys. An optional
 * single-selection mode keeps one highlighted row in adapter-wide fields that holders read and
 * change on bind and on click. An optional startIndex trims the tail of the list after every add.
 */
package com.common.adapters;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.common.globals.Globals;
import com.common.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonRecyclerAdapter extends RecyclerView.Adapter<JsonRecyclerAdapter.JsonViewHolder>{
    /**
     * Maps a viewType string to a layout resource id; "item" is the key used for objects that
     * carry no viewType.
     */
    private Map<String,Integer> viewTypeIds;
    private List<JSONObject> items;
    private ViewUtils viewUtils;
    /**
     * -1 turns trimming off; any other value is the first index that removePendingItems drops
     * after each add.
     */
    private int startIndex=-1;
    /** 单选所需参数：是否开启单选、单选背景**/
    private Drawable selectedBackground=null;
    /**
     * Highlight drawable id; selection only works while this is positive.
     */
    private int selectedBackgroundResId=0;
    private View selectedView=null;
    private JSONObject selectedData;//全局保缓存ViewHolder内当前数据


    public JsonRecyclerAdapter(){
        viewTypeIds=new HashMap<>();
        items=new ArrayList<>();
        viewUtils=new ViewUtils();
    }

    public JsonRecyclerAdapter(int defaultViewId){
        viewTypeIds=new HashMap<>();
        items=new ArrayList<>();
        viewUtils=new ViewUtils();
        viewTypeIds.put("item",defaultViewId);
    }
    /***

     * @param parent  item ViewHolder的父组件，通常为RecyclerView.
     * @param viewType item 对应的layoutId，由putViewType(viewType,layoutId)登记
     */
    @NonNull
    @Override
    public JsonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id itself, as returned by getItemViewType, so it is inflated
        // directly.
        View v=viewUtils.inflateViewInGroup(viewType,parent);
        return new JsonViewHolder(v);
    }

    /**
     * 数据绑定带有jsonId的views。item的json数据中包含了views的id及可能的值
     * 1、JSON绑定到item 时，无需手动将数据绑定到views中，绑定是发生在OnBindViewHolder阶段的。
     * 2、本绑定不支持Rating组件
     */
    @Override
    public void onBindViewHolder(@NonNull JsonViewHolder holder, int i) {
        if (items==null) return;
        JSONObject object=items.get(i);
        if (object!=null) {
            // bind runs first, so the holder's data, which its click listeners read, and the
            // highlight match this item before the views are filled.
            holder.bind(object);
            Globals.services.jsonBinder.bindViews(holder.viewsByTag, object);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 根据data中viewType获取绑定的视图id
     */
    @Override
    public int getItemViewType(int position) {
        String viewType=items.get(position).getString("viewType");
        if (TextUtils.isEmpty(viewType)) viewType="item";
        // Every viewType in use, the "item" default included, must be registered first; an unknown
        // key yields null, and unboxing it throws a NullPointerException.
        return viewTypeIds.get(viewType);
    }

    public void addItem(JSONObject data){
        this.items.add(data);
        removePendingItems();
        notifyItemInserted(items.size()-1);
    }
    /**
     * 当startIndex不为-1时，表示有需要过滤的数据。删除过滤的数据，保留有用数据
     */
    private void removePendingItems(){
        if (startIndex==-1) return;
        // Walks backward so lower indices stay valid while removing; with startIndex 2 and five
        // items it removes 4, 3 and 2, leaving the first two.
        for (int i=items.size()-1;i>=startIndex;i--){
            removeItem(i);
        }
    }

    public void addItems(List<JSONObject> data){
        this.items.addAll(data);
        removePendingItems();
        // With trimming off, 3 items plus 2 added reports positions 3 and 4.
        notifyItemRangeInserted(this.items.size() - data.size(), data.size());
    }
    public void addItemFirst(JSONObject data){
        this.items.add(0,data);
        removePendingItems();
        notifyItemInserted(0);
    }
    public void addItemIfAbsent(JSONObject data,String dataId){
        for (int i=0;i<this.items.size();i++){
            // Each existing item needs a non-null value under dataId, since equals is called on
            // it; a match ends the method with the list unchanged.
            if (this.items.get(i).getString(dataId).equals(data.getString(dataId))) return;
        }
        this.items.add(0,data);
        removePendingItems();
        notifyItemInserted(0);
    }

    public void removeItem(int pos){
        if (pos>=0) {
            notifyItemRemoved(pos);
            this.items.remove(pos);
        }
    }

    /**
     * 设置需要删除的数据的起始位置，-1表示不删除
     */
    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void clearItems(){
        notifyItemRangeRemoved(0, this.items.size());
        items.clear();
    }
    /**
     * Inner class, so holders read and write the adapter's selection fields and click listener
     * directly.
     */
    public class JsonViewHolder extends RecyclerView.ViewHolder{

        Map<String,View> viewsByTag;
        private JSONObject data;

        public JsonViewHolder(@NonNull View itemView) {
            super(itemView);
            viewsByTag=viewUtils.collectTaggedViews(itemView);
            for (String viewId:viewsByTag.keySet()){
                View controlView=viewsByTag.get(viewId);
                // Every tagged view gets its own listener; a click on any of them toggles
                // selection of the whole row, then reports the row, the clicked view and the row's
                // current data.
                controlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //开启单选功能
                        toggleSelection(itemView);
                        if (clickListener!=null) clickListener.onItemClick(itemView,view,data);
                    }
                });
            }
        }

        /**
         * 开启单选功能。默认是关闭的，当onBindItem的时候传来了背景(同item传来的数据JSONObject中selected为true时），开启单选功能
         * 修改阶段：onBinderViewHolder
         * @param itemView 可以为布局，可以为任一控件
         */
        private void toggleSelection(View itemView) {
            if (selectedBackgroundResId<=0) return;
            // The first highlight captures the row's own background so it can be put back later.
            if (selectedBackground==null) selectedBackground=itemView.getBackground();
            if (selectedView!=null) selectedView.setBackground(selectedBackground);
            // A click on a different row moves the highlight there. A second click on the
            // highlighted row clears the selection and the cached background, so the next
            // highlight captures it afresh.
            if (selectedView!=itemView) {
                selectedView=itemView;
                selectedView.setBackgroundResource(selectedBackgroundResId);
                selectedData=data;
            }else{//再次点击取消选择
                selectedBackground=null;
                selectedView=null;
                selectedData=null;
            }
        }

        public void bind(JSONObject data){
            this.data=data;
            //开启单选功能。默认是关闭的，当onBindItem的时候传来了背景，开启此功能
            if (selectedBackgroundResId<=0) return;
            // A recycled holder can still own the highlighted view while showing other data. Its
            // background is restored and it stops being the selected view, while selectedData is
            // kept so the right row lights up again when it is rebound.
            if (selectedView==this.itemView&&selectedData!=data){
                selectedView.setBackground(selectedBackground);
                selectedView=null;
            }
            // Compared by identity: the row holding the same JSONObject instance takes the
            // highlight from any other view.
            if (data==selectedData){
                if (selectedView!=null&&selectedView!=this.itemView) selectedView.setBackground(selectedBackground);
                selectedView=this.itemView;
                selectedView.setBackgroundResource(selectedBackgroundResId);
            }else if (selectedData==null&&"true".equals(data.getString("selected"))){
                toggleSelection(this.itemView);
            }
        }

    }
    private OnItemClickListener clickListener;

    /**
     * 设置条目中带标签的控件的点击监听
     */
    public void setOnJSONBindingClickListener(OnItemClickListener clickListener) {
        this.clickListener=clickListener;
    }


    /**
     * JsonRecycleView点击事件监听器
     */
    public interface OnItemClickListener{
        void onItemClick(View content, View clickView, JSONObject data);
    }


     /**
      * Registering the same viewType again replaces its layout.
      */
     public void putViewType(String viewType, int layoutId){
        this.viewTypeIds.put(viewType,layoutId);
    }
}
