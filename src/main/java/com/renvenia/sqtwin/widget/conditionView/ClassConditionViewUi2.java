/*
 * Builds a cascading course-condition picker in which each level lists the children of the entry
 * selected one level up, and keeps the chosen ids in a caller-supplied map of request parameters.
 * Calls must come in this order: initModel, then optionally buildExpandableResource, then
 * buildView, then setDataSource. Selections from clicks, from refreshSelectData or from
 * findTargetCourse all live in SELECTED_POSITION. refreshUi walks that array down the data tree to
 * rebuild each level's list and map entry, and then asks the listener to reload page 1.
 * refreshSelectedResultData then turns the same selections into a list of titles for the result
 * bar and the selection callback.
 */
package com.renvenia.sqtwin.widget.conditionView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassConditionStructModel;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 课程条件选择组件
 */
public class ClassConditionViewUi2 extends LinearLayout {
    public static final String TAG = ClassConditionViewUi2.class.getName();

    private LayoutInflater layoutInflater;

    private Context context;

    private RecyclerView rvResult;

    private LinearLayout llResult;

    /**
     * Returns the live selection array rather than a copy, so writing into it changes what the
     * next refresh reads.
     */
    public int[] getSelectedPosition() {
        return this.SELECTED_POSITION;
    }

    public List<BaseConditionInfor> getDataSource() {
        return this.baseConditionInfors;
    }

    public int getClickStructPosition(){
        return this.clickStructPosition;
    }

    /**
     * 选定的条件项
     */
    private int[] SELECTED_POSITION;

    /**
     * 结构模型适配器
     */
    private ClassConditionStructUi2Adapter classConditionStructAdapter;

    /**
     * Renders selectedResultList in the horizontal result bar; it is only created when a result
     * row was supplied before buildView.
     */
    private CommonRecycleViewAdapter<BaseConditionInfor> selectedResultAdapter;
    /**
     * 结构模型数据组
     */
    private List<ClassConditionStructModel> classConditionStructModels = new ArrayList<>();

    /**
     * A single list instance that is cleared and refilled on every refresh, and is also the list
     * handed to the selection callback.
     */
    private List<BaseConditionInfor> selectedResultList = new ArrayList<>();

    /**
     * Level names, whose length sets the number of levels; CONDITION_PARAM is read at the same
     * index to find the map key for each level's id.
     */
    public String[] CONDITION_MODEL;

    public String[] CONDITION_PARAM;

    /**
     * Set by findTargetCourse and cleared at the end of each refreshUi call that has data.
     */
    private boolean isFindTarget;

    /**
     * Root of the condition tree: level 0 is this list, and each entry's getData list holds the
     * choices for the next level.
     */
    private List<BaseConditionInfor> baseConditionInfors;

    private OnRefreshClassRVData onRefreshClassRVData;

    private OnSelectedDataCallBack onSelectedDataCallBack;

    /**
     * Owned by the caller and written in place, one key per level, then passed back through
     * onRefreshClassRVData.
     */
    private HashMap<String, Object> hashMap;

    private OnResultItemClickListener onResultItemClickListener;

    /**
     * Level of the most recent click, or the value last passed to refreshSelectData.
     */
    private int clickStructPosition;

    public ClassConditionViewUi2(Context context) {
        this(context, null);
    }

    public ClassConditionViewUi2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassConditionViewUi2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);    //对layoutInflater控件初始化
    }

    /**
     * Must run before buildView, which reads both arrays; the selection array gets one slot per
     * level, with every slot starting at 0.
     */
    public ClassConditionViewUi2 initModel(String[] model, String[] param) {
        this.CONDITION_MODEL = model;
        this.CONDITION_PARAM = param;
        this.SELECTED_POSITION = new int[this.CONDITION_MODEL.length];
        return this;
    }

    /**
     * Must run before buildView, because initView only wires the result bar when rvResult is set;
     * ll has to contain the rlvResult view.
     */
    public ClassConditionViewUi2 buildExpandableResource(LinearLayout ll, OnResultItemClickListener listener) {
        this.rvResult = ll.findViewById(R.id.rlvResult);
        this.llResult = ll;
        this.onResultItemClickListener = listener;
        return this;
    }

    public ClassConditionViewUi2 buildOnSelectedResultData(OnSelectedDataCallBack onSelectedDataCallBack) {
        this.onSelectedDataCallBack = onSelectedDataCallBack;
        return this;
    }

    public ClassConditionViewUi2 buildView() {
        initView();
        return this;
    }

    /**
     * Adopts the caller's array itself, which must have one slot per level. Unlike a click, it
     * rebuilds every level from 0 without zeroing any slots.
     */
    public void refreshSelectData(int[] SELECTED_POSITION ,int clickStructPosition){
         this.clickStructPosition = clickStructPosition;
         this.SELECTED_POSITION = SELECTED_POSITION;
         //这里没有置0
        refreshUi(0,this.baseConditionInfors);
        //需要手动更新数据数据
        refreshSelectedResultData();
    }

    /**
     * 设置数据
     *
     * @param baseConditionInfors
     */
    public void setDataSource(List<BaseConditionInfor> baseConditionInfors, HashMap<String, Object> hashMap, OnRefreshClassRVData onRefreshClassRVData) {
        // Call after buildView, since the refreshes below use the adapter and the per-level models
        // built there; hashMap must not be null because every level writes its id into it.
        this.baseConditionInfors = baseConditionInfors;
        this.onRefreshClassRVData = onRefreshClassRVData;
        this.hashMap = hashMap;
        refreshUi(0, baseConditionInfors);
        refreshSelectedResultData();
    }

    /**
     * 查找匹配项 //匹配subjectId、materialId、teacherId、outlineId、keynoteId
     */
    public boolean findTargetCourse(List<BaseConditionInfor> baseConditionInforList, ClassRecordsBean item) {
        isFindTarget = true;

        // The ids are listed in level order, so id i is searched for among the choices of level i.
        List<Integer> targetIds = new ArrayList<>();
        targetIds.add(item.getSubjectId());
        targetIds.add(item.getMaterialId());
        targetIds.add(item.getTeacherId());
        targetIds.add(item.getOutlineId());
        targetIds.add(item.getKeynoteId());
        return setTargetSelectPosition(targetIds, baseConditionInforList, 0);
    }

    /**
     * Depth-first search: at level i it looks for an entry whose id equals targetIds[i], records
     * that entry's index and recurses into its children. For ids [7,3,…], if entry 2 of the root
     * has id 7, slot 0 becomes 2 and id 3 is then searched among that entry's children. It returns
     * true once all five ids are matched, so the selection array needs at least five slots for a
     * match to go that deep.
     */
    private boolean setTargetSelectPosition(List<Integer> targetIds, List<BaseConditionInfor> baseConditionInforList, int i) {
        if (targetIds.size() == i) {
            return true;
        }

        if (baseConditionInforList == null) {
            return false;
        }

        int target = targetIds.get(i);

        // The loop stops at the first match whose full path is found. Indices recorded for a
        // match that did not lead to a full path may remain in SELECTED_POSITION.
        for (int k = 0; k < baseConditionInforList.size(); k++) {
            BaseConditionInfor infor = baseConditionInforList.get(k);
            // Entries without an id can never match, and skipping them also avoids unboxing null
            // in the comparison below.
            if (infor.getId() == null) {
                continue;
            }
            if (target == infor.getId()) {
                SELECTED_POSITION[i] = k;
                i++;
                if (setTargetSelectPosition(targetIds, infor.getData(), i)) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Inflates the layout into this view and builds one struct model per level, which resets every
     * selection to 0.
     */
    private void initView() {
        View rootView = layoutInflater.inflate(R.layout.layout_condition_view_ui2, this);
        classConditionStructModels.clear();
        for (int i = 0; i < CONDITION_MODEL.length; i++) {
            SELECTED_POSITION[i] = 0;//这里所有初始值为0
            // The flag is true for every level except the last.
            classConditionStructModels.add(new ClassConditionStructModel(CONDITION_MODEL[i], i != CONDITION_MODEL.length - 1));
        }
        RecyclerView rvConditionGroup = rootView.findViewById(R.id.rvCondition);
        classConditionStructAdapter = new ClassConditionStructUi2Adapter(context, classConditionStructModels);
        rvConditionGroup.setLayoutManager(new LinearLayoutManager(context));
        rvConditionGroup.setFocusable(false);
        rvConditionGroup.setAdapter(classConditionStructAdapter);
        classConditionStructAdapter.setOnItemClickCallBack(new ClassConditionStructUi2Adapter.OnItemClickCallBack() {
            @Override
            public void onClickCallBack(int i, int k) {
                // i is the index of the clicked item and k is its level. Deeper levels fall back
                // to their first entry because their lists change with this choice.
                clickStructPosition = k;//这个是点击的地方，当前位置

                SELECTED_POSITION[k] = i;//修改选中的点

                for (int m = 0; m < SELECTED_POSITION.length; m++) {
                    if (m > k) {
                        SELECTED_POSITION[m] = 0;//后面层级的选中位置重置为0
                    }
                }

                List<BaseConditionInfor> taregetInfor = getDataByIndex(baseConditionInfors, k);

                // Only this level's id is written here, because refreshUi below starts at level
                // k+1.
                if (taregetInfor != null && taregetInfor.size() > 0) {

                        if (i < taregetInfor.size()) {
                            BaseConditionInfor targetInfor = taregetInfor.get(i);
                            //传给服务器的是id值
                            hashMap.put(CONDITION_PARAM[k], targetInfor.getId());
                        }

                }

                // With five levels, clicking item 2 at level 1 gives selections [x,2,0,0,0];
                // levels 2 to 4 are then rebuilt and rows 2 to 4 notified. A click on the last
                // level rebuilds nothing but still triggers a reload.
                refreshUi(k + 1, baseConditionInfors);
                refreshSelectedResultData();
            }
        });
        // The result bar exists only if buildExpandableResource ran before buildView.
        if (rvResult != null) {
            selectedResultAdapter = new CommonRecycleViewAdapter<BaseConditionInfor>(context, R.layout.item_conditionresult_view_ui2, selectedResultList) {
                @Override
                public void convert(ViewHolderHelper helper, BaseConditionInfor item, int position) {
                    helper.setText(R.id.tv, item.getTitle());
                }

            };
            rvResult.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            selectedResultAdapter.setHasStableIds(true);
            rvResult.setFocusable(false);
            rvResult.setAdapter(selectedResultAdapter);

            llResult.setOnClickListener(view -> {
                // Clicks that AntiShake.check flags are dropped before they reach the listener.
                if (AntiShake.check(view)) return;
                onResultItemClickListener.onItemClick(view);
            });
        }
    }



    /**
     * 刷新界面下标之后数据
     *
     * @param i
     * @param baseConditionInfors
     */
    private void refreshUi(int i, List<BaseConditionInfor> baseConditionInfors) {
        // With no data, nothing is redrawn, no reload is requested and the target flag stays set.
        if (isEmpty(baseConditionInfors)) {
            Log.i(TAG, "数据源为空");
            return;
        }

        // Each level's list depends on the selections above it, so the levels are rebuilt
        // top-down.
        for (int k = i; k < CONDITION_MODEL.length; k++) {
            List<BaseConditionInfor> conditionInfors = getDataByIndex(baseConditionInfors, k);

            updateInfor(conditionInfors, k);
        }

        isFindTarget = false;
        // Only rows from level i down are redrawn; rows above i keep their state.
        classConditionStructAdapter.notifyItemRangeChanged(i, CONDITION_MODEL.length - i);
        if (onRefreshClassRVData != null) {
            // The page index passed here is always 1, so any selection change restarts paging.
            onRefreshClassRVData.onRefreshClassRVData(1, hashMap);
        }
    }

    private void setAllInfo(List<BaseConditionInfor> infors, int position) {
        if (isEmpty(infors)) {
            Log.i(TAG, "数据源为空");
            return;
        }
        if (infors.get(0).getTitle().equals("全部")) {
            return;
        }

        if (infors.size() == 1) {
            return;
        }


        BaseConditionInfor info = new BaseConditionInfor();
        info.setTitle("全部");
        info.setId(null);

        if (GlobalContent.CLASS_CONDITION.CONDITION_MODEL_NORMAL_PG[3].equals(CONDITION_MODEL[position])) {

            BaseConditionInfor targetInfo = new BaseConditionInfor();
            targetInfo.setTitle("全部");
            targetInfo.setId(null);

            if (SELECTED_POSITION[3] == 0 || isFindTarget) {
                List<BaseConditionInfor> infors1 = new ArrayList<>();
                infors1.add(targetInfo);
                info.setData(infors1);
            } else {
                List<BaseConditionInfor> conditionInfors = getDataByIndex(baseConditionInfors, position + 1);
                if (conditionInfors != null && conditionInfors.size() >1 ){
                    conditionInfors.add(0,targetInfo);
                }
                info.setData(conditionInfors);
            }
        }

        if (GlobalContent.CLASS_CONDITION.CONDITION_MODEL_NORMAL_PG[4].equals(CONDITION_MODEL[position])) {

            if (SELECTED_POSITION[3] == 0) {
                return;
            }

        }

        infors.add(0, info);
        if (isFindTarget) {
            SELECTED_POSITION[position] = SELECTED_POSITION[position] + 1;
        }
    }


    /**
     * Stores the level's list and selection in its model and the selected id in hashMap. An empty
     * level gets an empty list and a null id, so no id from an earlier branch remains.
     */
    private void updateInfor(List<BaseConditionInfor> infors, int position) {
        if (isEmpty(infors)) {
            Log.i(TAG, "数据源为空");
        }
        if (!isEmpty(infors)) {
            // The stored selection must be a valid index into this level's list.
            hashMap.put(CONDITION_PARAM[position], infors.get(SELECTED_POSITION[position]).getId());
            classConditionStructModels.get(position).setSelectItem(SELECTED_POSITION[position]);
            classConditionStructModels.get(position).setBaseConditionInforList(infors);
        } else {
            classConditionStructModels.get(position).setBaseConditionInforList(new ArrayList<>());//如果数据为空
            hashMap.put(CONDITION_PARAM[position], null);
        }
    }

    /**
     * 获取下标对应的数组
     *
     * @param baseConditionInforList
     * @param index
     * @return
     */
    private List<BaseConditionInfor> getDataByIndex(List<BaseConditionInfor> baseConditionInforList, int index) {
        // Follows the selections above the requested level: index 0 returns the root, and index 2
        // returns root[sel0].data[sel1].data. Once a list along the way is empty, the result is
        // null.
        for (int i = 0; i < index; i++) {
            baseConditionInforList = dealWithData(baseConditionInforList, i);
        }
        return baseConditionInforList;
    }

    /**
     * 校验数据变化
     *
     * @param baseConditionInforList
     * @param index                  条件对应得下标
     * @return
     */
    private List<BaseConditionInfor> dealWithData(List<BaseConditionInfor> baseConditionInforList, int index) {
        if (isEmpty(baseConditionInforList)) {
            return null;
        }
        // The stored selection must be a valid index into this list.
        return baseConditionInforList.get(SELECTED_POSITION[index]).getData();
    }

    /**
     * 判断数据源,处理空指针
     *
     * @param items
     * @return
     */
    private boolean isEmpty(List items) {
        return items == null || items.size() == 0;
    }


    public interface OnRefreshClassRVData {
        void onRefreshClassRVData(int pageIndex, HashMap<String, Object> hashMap);
    }

    /**
     * 已选数据组回调
     */
    public interface OnSelectedDataCallBack {
        void selectedDataCallBack(List<BaseConditionInfor> selectedIndex);
    }

    /**
     * 结果栏点击回调
     */
    public interface OnResultItemClickListener {
        void onItemClick(View view);
    }

    /**
     * 刷新已选数据
     */
    public void refreshSelectedResultData() {
        // Rebuilds the titles from the per-level models, so it must run after buildView has
        // created them.
        selectedResultList.clear();
        for (int i = 0; i < CONDITION_MODEL.length; i++) {
            ClassConditionStructModel item = classConditionStructModels.get(i);
            if (item == null) continue;
            List<BaseConditionInfor> items = item.getBaseConditionInforList();
            if (items != null && items.size() > 0) {
                    // Levels with an empty list are skipped, so the result can be shorter than the
                    // number of levels.
                    BaseConditionInfor data = items.get(SELECTED_POSITION[i]);
                    this.selectedResultList.add(new BaseConditionInfor(data.getTitle()));
            }
        }

        if (onSelectedDataCallBack != null) {
            // The callback receives the reused list itself, so a receiver that keeps it will see
            // it cleared and refilled by later refreshes.
            onSelectedDataCallBack.selectedDataCallBack(selectedResultList);
        }

        if (selectedResultAdapter != null) {
            selectedResultAdapter.notifyDataSetChanged();
        }


    }


}
