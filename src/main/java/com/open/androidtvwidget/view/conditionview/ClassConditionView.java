/*
 * Multi-level filter panel in which each level is a row of tags, and a level's options are the
 * children of the option chosen one level up. Setup is chained. initModel comes first, then the
 * build methods, then buildView to inflate. setDataSource must follow, since it uses
 * structAdapter. SELECTED_POSITION holds the chosen index per level and is the state every step
 * reads. A choice resets all later levels to their first option. refreshUi then rebuilds those
 * levels, writes each chosen id into the shared map under that level's key, refreshes the summary
 * row and asks for page 1.
 */
package com.open.androidtvwidget.view.conditionview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassConditionStructModel;
import com.open.androidtvwidget.R;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 多级课程筛选条件（如 科目 > 分类 > 名师 > 大纲 > 考点）：每一级一行，下一级的选项是上一级选中项的子项。
 * 选中某级的某项后，后面各级重置为第一项，参数表按 CONDITION_PARAM 写入选中项 id（“全部”为 null），
 * 并回调 onRefreshClassRVData(1, 参数表) 重新加载第一页课程。
 * 结果栏（buildExpandableResource 给出的列表）显示各级选中项，点击结果栏回调展开。
 *
 * 使用的布局：根布局含 rvId 列表与 closeId 关闭按钮；每级一行的布局含 R.id.tvTitle（级名）与 R.id.fl（TagFlowLayout 选项）；
 * 选项布局中 R.id.tv 为文字（可以是根视图本身），背景为 buildItemResource 给出的图（选中状态 state_selected）。
 */
public class ClassConditionView extends LinearLayout {
    private final Context context;
    /**
     * Level names, one row each. CONDITION_PARAM gives the map key per level in the same order and
     * needs at least as many entries.
     */
    private String[] CONDITION_MODEL;
    private String[] CONDITION_PARAM;
    /**
     * Chosen option index per level. Its length, set in initModel, fixes the number of levels.
     */
    private int[] SELECTED_POSITION;

    private int rootLayoutId;
    private int structLayoutId;
    private int rvId;
    private int itemLayoutId;
    private int itemBgRes;
    private int closeId;
    private OnCloseClickListener onCloseClickListener;
    private RecyclerView resultView;
    private OnResultClickListener onResultClickListener;
    private boolean isPUGAOClass;

    private final List<ClassConditionStructModel> structModels = new ArrayList<>();
    private final List<BaseConditionInfor> selectedResultList = new ArrayList<>();
    private CommonRecycleViewAdapter<ClassConditionStructModel> structAdapter;
    private CommonRecycleViewAdapter<BaseConditionInfor> resultAdapter;

    private List<BaseConditionInfor> baseConditionInfors;
    private HashMap<String, Object> hashMap;
    private OnRefreshClassRVData onRefreshClassRVData;

    public ClassConditionView(Context context) {
        this(context, null);
    }

    public ClassConditionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassConditionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public ClassConditionView initModel(String[] model, String[] param) {
        this.CONDITION_MODEL = model;
        this.CONDITION_PARAM = param;
        // All levels start at their first option.
        this.SELECTED_POSITION = new int[model.length];
        return this;
    }

    /**
     * @param rootLayout 根布局
     * @param structItem 每一级一行的布局
     * @param rvId       根布局中放各级的列表 id
     */
    public ClassConditionView buildRootResource(int rootLayout, int structItem, int rvId) {
        this.rootLayoutId = rootLayout;
        this.structLayoutId = structItem;
        this.rvId = rvId;
        return this;
    }

    /**
     * @param itemLayout 选项布局
     * @param itemBg     选项背景（选中用 state_selected）
     */
    public ClassConditionView buildItemResource(int itemLayout, int itemBg) {
        this.itemLayoutId = itemLayout;
        this.itemBgRes = itemBg;
        return this;
    }

    /**
     * @param closeId     根布局中“收起”按钮 id
     * @param onClose     点击收起
     * @param resultView  显示已选条件的列表
     * @param onResult    点击已选条件
     */
    public ClassConditionView buildExpandableResource(int closeId, OnCloseClickListener onClose, RecyclerView resultView, OnResultClickListener onResult) {
        this.closeId = closeId;
        this.onCloseClickListener = onClose;
        this.resultView = resultView;
        this.onResultClickListener = onResult;
        return this;
    }

    /**
     * initView reads every field set by initModel and the build methods, so they must all be
     * called before this.
     */
    public ClassConditionView buildView(String clientCode) {
        initView();
        return this;
    }

    /**
     * 普高班型：除只有一项的级外，每级首位加“全部”。
     */
    public void setPUGAOCLASS(boolean isPUGAOClass) {
        this.isPUGAOClass = isPUGAOClass;
    }

    private void initView() {
        // Inflating with this as root attaches the root layout as a child of this view.
        View rootView = LayoutInflater.from(context).inflate(rootLayoutId, this);
        structModels.clear();
        for (int i = 0; i < CONDITION_MODEL.length; i++) {
            SELECTED_POSITION[i] = 0;
            // The second flag is false only for the last level.
            structModels.add(new ClassConditionStructModel(CONDITION_MODEL[i], i != CONDITION_MODEL.length - 1));
        }
        RecyclerView rvCondition = rootView.findViewById(rvId);
        rvCondition.setLayoutManager(new LinearLayoutManager(context));
        rvCondition.setFocusable(false);
        structAdapter = new CommonRecycleViewAdapter<ClassConditionStructModel>(context, structLayoutId, structModels) {
            @Override
            public void convert(ViewHolderHelper helper, ClassConditionStructModel item, int structPosition) {
                helper.setText(R.id.tvTitle, item.getTitle());
                TagFlowLayout flowLayout = helper.getView(R.id.fl);
                bindItems(flowLayout, item, structPosition);
            }
        };
        rvCondition.setAdapter(structAdapter);

        View close = rootView.findViewById(closeId);
        // The close button and its listener are both optional; if either is missing, no click
        // handler is set.
        if (close != null && onCloseClickListener != null) {
            close.setOnClickListener(v -> onCloseClickListener.onClose());
        }

        // The summary row exists only when buildExpandableResource supplied a view. It shows one
        // always-selected tag per non-empty level in a horizontal list, and a click on it only
        // passes the clicked view on.
        if (resultView != null) {
            resultAdapter = new CommonRecycleViewAdapter<BaseConditionInfor>(context, itemLayoutId, selectedResultList) {
                @Override
                public void convert(ViewHolderHelper helper, BaseConditionInfor item, int position) {
                    TextView tv = helper.getView(R.id.tv);
                    tv.setText(item.getTitle());
                    // A background of 0 means none was given, so the item layout keeps its own.
                    if (itemBgRes != 0) tv.setBackgroundResource(itemBgRes);
                    tv.setSelected(true);
                }
            };
            resultAdapter.setOnItemClickListener(new OnItemClickListener<BaseConditionInfor>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, BaseConditionInfor data, int position) {
                    if (onResultClickListener != null) onResultClickListener.onResultClick(view);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, BaseConditionInfor data, int position) {
                    return false;
                }
            });
            resultView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            resultView.setAdapter(resultAdapter);
        }
    }

    private void bindItems(TagFlowLayout flowLayout, ClassConditionStructModel struct, final int structPosition) {
        List<BaseConditionInfor> items = struct.getBaseConditionInforList();
        // A missing option list is treated as empty, so the row shows no tags.
        if (items == null) items = new ArrayList<>();
        TagAdapter<BaseConditionInfor> adapter = new TagAdapter<BaseConditionInfor>(items) {
            @Override
            public View getView(FlowLayout parent, int position, BaseConditionInfor item) {
                View itemView = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
                TextView tv = itemView.findViewById(R.id.tv);
                tv.setText(item.getTitle());
                if (itemBgRes != 0) tv.setBackgroundResource(itemBgRes);
                // 焦点与点击由外层标签承担
                itemView.setFocusable(false);
                tv.setFocusable(false);
                return itemView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Setting the selected state on view also reaches its child views, so the
                // state_selected background shows on R.id.tv.
                view.setSelected(true);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                view.setSelected(false);
            }
        };
        // Marks the tag at this level's stored index as selected when the row is bound.
        adapter.setSelectedList(struct.getSelectItem());
        flowLayout.setAdapter(adapter);
        // Every tag click goes to onItemSelected, which rebinds rows from SELECTED_POSITION, so
        // the shown selection always follows that array.
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            onItemSelected(structPosition, position);
            return true;
        });
    }

    /**
     * 第 k 级选中第 i 项。
     */
    private void onItemSelected(int k, int i) {
        if (SELECTED_POSITION[k] == i) {
            // 再次点击已选项：保持选中
            structAdapter.notifyItemChanged(k);
            return;
        }
        SELECTED_POSITION[k] = i;
        // Later levels fall back to their first option because their option lists depend on this
        // choice. Example: with five levels, choosing option 2 on level 1 gives [a, 2, 0, 0, 0].
        for (int m = k + 1; m < SELECTED_POSITION.length; m++) {
            SELECTED_POSITION[m] = 0;
        }
        // Levels before k keep their lists and map entries; only k and the levels below it are
        // rebuilt.
        refreshUi(k);
    }

    /**
     * 设置条件数据并加载第一页。
     */
    public void setDataSource(List<BaseConditionInfor> baseConditionInfors, HashMap<String, Object> hashMap, OnRefreshClassRVData onRefreshClassRVData) {
        this.baseConditionInfors = baseConditionInfors;
        this.hashMap = hashMap;
        this.onRefreshClassRVData = onRefreshClassRVData;
        // hashMap must not be null. It is filled in place, and the same instance goes to the
        // callback.
        for (int m = 0; m < SELECTED_POSITION.length; m++) {
            SELECTED_POSITION[m] = 0;
        }
        refreshUi(0);
    }

    /**
     * 从第 start 级起重建各级选项与参数，刷新界面并请求第一页。
     */
    private void refreshUi(int start) {
        // Levels are rebuilt top-down because getDataByIndex for level k reads the indexes of
        // earlier levels, which updateInfor may have clamped earlier in this loop.
        for (int k = start; k < CONDITION_MODEL.length; k++) {
            List<BaseConditionInfor> infors = getDataByIndex(k);
            if (isPUGAOClass) {
                // If the first option is already titled 全部, setAllInfo adds nothing, so a list
                // that keeps the insert does not get a second one.
                setAllInfo(infors, k);
            }
            updateInfor(infors, k);
        }
        // The changed rows rebind and pick up their new lists and selected index.
        structAdapter.notifyItemRangeChanged(start, CONDITION_MODEL.length - start);
        refreshSelectedResultData();
        if (onRefreshClassRVData != null) {
            // Each rebuild, including the first one from setDataSource, asks for page 1 with the
            // updated map.
            onRefreshClassRVData.onRefreshClassRVData(1, hashMap);
        }
    }

    /**
     * 普高：在一级选项前加“全部”（id 为 null）。“大纲”的“全部”下只有“全部”考点；
     * “大纲”选“全部”时“考点”不再加“全部”。
     */
    private void setAllInfo(List<BaseConditionInfor> infors, int position) {
        // Nothing is added to an empty list, a level with a single option, or a list that already
        // starts with 全部.
        if (isEmpty(infors) || infors.size() == 1 || "全部".equals(infors.get(0).getTitle())) {
            return;
        }
        // The level name is matched against entries 3 and 4 of this constant array to pick the two
        // special cases.
        String[] pg = GlobalContent.CLASS_CONDITION.CONDITION_MODEL_NORMAL_PG;
        BaseConditionInfor all = new BaseConditionInfor();
        all.setTitle("全部");
        all.setId(null);
        // This level's 全部 gets one child, also titled 全部 with a null id, so the level below still
        // has an option when it is chosen.
        if (pg[3].equals(CONDITION_MODEL[position])) {
            BaseConditionInfor allPoint = new BaseConditionInfor();
            allPoint.setTitle("全部");
            allPoint.setId(null);
            List<BaseConditionInfor> data = new ArrayList<>();
            data.add(allPoint);
            all.setData(data);
        }
        // When the option chosen on the previous level is titled 全部, this level gets no 全部 of its
        // own. isAllSelected reads the list stored for the previous level.
        if (pg[4].equals(CONDITION_MODEL[position]) && position > 0 && isAllSelected(position - 1)) {
            return;
        }
        infors.add(0, all);
    }

    private void updateInfor(List<BaseConditionInfor> infors, int position) {
        ClassConditionStructModel struct = structModels.get(position);
        // A level with no options gets an empty row, index 0 and a null map entry. Every level
        // below an empty one takes this path too, because getDataByIndex then returns null.
        if (isEmpty(infors)) {
            struct.setBaseConditionInforList(new ArrayList<>());
            struct.setSelectItem(0);
            hashMap.put(CONDITION_PARAM[position], null);
            return;
        }
        // A stored index past the end of the current list falls back to 0 before the id is read.
        if (SELECTED_POSITION[position] >= infors.size()) {
            SELECTED_POSITION[position] = 0;
        }
        // The map value is the chosen option's id, which is null for an inserted 全部.
        hashMap.put(CONDITION_PARAM[position], infors.get(SELECTED_POSITION[position]).getId());
        struct.setSelectItem(SELECTED_POSITION[position]);
        struct.setBaseConditionInforList(infors);
    }

    /**
     * 第 index 级的选项：从第 0 级开始沿各级选中项的子项向下取。
     */
    private List<BaseConditionInfor> getDataByIndex(int index) {
        // Walks down from the top level. For index 2 it returns the children of the chosen level-1
        // option, which is itself a child of the chosen level-0 option.
        List<BaseConditionInfor> list = baseConditionInfors;
        for (int i = 0; i < index; i++) {
            if (isEmpty(list)) return null;
            // SELECTED_POSITION[i] must be within the list's size. refreshUi keeps this true by
            // clamping each level before deeper levels are read.
            list = list.get(SELECTED_POSITION[i]).getData();
        }
        return list;
    }

    /**
     * Rebuilt from scratch with one new entry per non-empty level, titled with its chosen option;
     * empty levels are left out.
     */
    private void refreshSelectedResultData() {
        selectedResultList.clear();
        for (int i = 0; i < CONDITION_MODEL.length; i++) {
            List<BaseConditionInfor> items = structModels.get(i).getBaseConditionInforList();
            if (items != null && items.size() > 0) {
                selectedResultList.add(new BaseConditionInfor(items.get(SELECTED_POSITION[i]).getTitle()));
            }
        }
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }
    }

    private static boolean isEmpty(List<?> items) {
        return items == null || items.isEmpty();
    }

    /**
     * True only when the level has options, its index is in range, and the chosen option is titled
     * 全部.
     */
    private boolean isAllSelected(int level) {
        List<BaseConditionInfor> items = structModels.get(level).getBaseConditionInforList();
        return !isEmpty(items) && SELECTED_POSITION[level] < items.size()
                && "全部".equals(items.get(SELECTED_POSITION[level]).getTitle());
    }

    public interface OnCloseClickListener {
        void onClose();
    }

    public interface OnResultClickListener {
        void onResultClick(View view);
    }

    public interface OnRefreshClassRVData {
        void onRefreshClassRVData(int pageIndex, HashMap<String, Object> hashMap);
    }
}
