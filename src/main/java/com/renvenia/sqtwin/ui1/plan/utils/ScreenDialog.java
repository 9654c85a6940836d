/*
 * Shows a four-level cascading filter dialog with the levels course, class, type and teacher. Each
 * level is a RecyclerViewTV grid backed by its own list and adapter. showDialog builds the dialog,
 * sets up all four grids, then fills the top level from the given list. Refilling a level
 * preselects its first item and passes that item's getData() children down to the next level,
 * ending at teacher. An empty or null child list clears that level and everything below it through
 * clear. tvYes dismisses the dialog and hands the four current selections, any of which may be
 * null, to the SelectListen.
 */
package com.renvenia.sqtwin.ui1.plan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.ui1.plan.adapter.ClassAdapter;
import com.renvenia.sqtwin.ui1.plan.adapter.CourseAdapter;
import com.renvenia.sqtwin.ui1.plan.adapter.TeacherAdapter;
import com.renvenia.sqtwin.ui1.plan.adapter.TypeAdapter;
import com.renvenia.sqtwin.utils.LayoutManagerHelper;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;

import java.util.ArrayList;
import java.util.List;

public class ScreenDialog {

    private Activity activity;
    private Dialog mDialog;
    private RecyclerViewTV rlvCourse;
    private RecyclerViewTV rlvType;
    private RecyclerViewTV rlvClass;
    private RecyclerViewTV rlvTeacher;
    private CourseAdapter courseAdapter;
    private ClassAdapter classAdapter;
    private TypeAdapter typeAdapter;
    private TeacherAdapter teacherAdapter;
    /**
     * Top-level items given to showDialog. Each item's getData() holds the choices for the next
     * level.
     */
    private List<BaseConditionInfor> list;
    /**
     * Backing lists for the four grids. The update methods fill them in place with clear and
     * addAll, then call notifyDataSetChanged on the adapter built from that list.
     */
    private List<BaseConditionInfor> teams;
    private List<BaseConditionInfor> classTypes;
    private List<BaseConditionInfor> typeList;
    private List<BaseConditionInfor> teacherList;

    /**
     * Current selection at each level. It is set to the first item when a level is refilled, to
     * the clicked item on a click, and to null when clear empties that level.
     */
    private BaseConditionInfor selceTeam;
    private BaseConditionInfor selecClassType;
    private BaseConditionInfor selecClassInfo;
    private BaseConditionInfor selecTeacher;
    /**
     * Receives the selections when tvYes is pressed. If it is null, tvYes only dismisses the
     * dialog.
     */
    private SelectListen listen;

    public ScreenDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call creates a new Dialog and view and replaces mDialog, the grid fields, list and
     * listen from any earlier call.
     */
    public void showDialog(List<BaseConditionInfor> list, SelectListen listen) {
        this.list = list;
        this.listen = listen;
        mDialog = new Dialog(activity, R.style.MyDialog);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_screen_view, null);
        mDialog.setContentView(view); // 自定义布局应该在这里添加，要在dialog.show()的前面
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);

        rlvCourse = (RecyclerViewTV) view.findViewById(R.id.rlvCourse);
        rlvType = (RecyclerViewTV) view.findViewById(R.id.rlvType);
        rlvClass = (RecyclerViewTV) view.findViewById(R.id.rlvClass);
        rlvTeacher = (RecyclerViewTV) view.findViewById(R.id.rlvTeacher);
        TextView tvNo = (TextView) view.findViewById(R.id.tvNo);
        TextView tvYes = (TextView) view.findViewById(R.id.tvYes);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tvNo only dismisses the dialog and reports nothing. Since only tvYes calls
                // listen, closing by outside touch or back also reports nothing.
                if (null != mDialog) {
                    mDialog.dismiss();
                }
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mDialog) {
                    mDialog.dismiss();
                }
                // The selections are read at click time, so they reflect the last click or the
                // first-item default set by the cascade.
                if (null != listen)
                    listen.selectInfo(selceTeam, selecClassType, selecClassInfo, selecTeacher);
            }
        });

        // All four init calls must run before updateCourseUi, because the update methods write
        // into the lists and adapters these calls create.
        initCourse();
        initClass();
        initType();
        initTeacher();

        updateCourseUi(this.list);
        if (null != mDialog)
            mDialog.show();
    }

    private void initCourse() {
        teams = new ArrayList<>();
        courseAdapter = new CourseAdapter(activity, teams);
        courseAdapter.setHasStableIds(true);
        rlvCourse.setLayoutManager(getGridManager());
        rlvCourse.setHasFixedSize(true);
        rlvCourse.setNestedScrollingEnabled(false);
        rlvCourse.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // A course click records it as selceTeam and rebuilds the class level from its
                // children. That rebuild in turn preselects the first class, type and teacher
                // below it.
                courseAdapter.setSelectItem(position);
                selceTeam = courseAdapter.get(position);
                updateClassUi(courseAdapter.get(position).getData());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    private void initClass() {
        classTypes = new ArrayList<>();
        classAdapter = new ClassAdapter(activity, classTypes);
        classAdapter.setHasStableIds(true);
        rlvClass.setLayoutManager(getGridManager());
        rlvClass.setHasFixedSize(true);
        rlvClass.setNestedScrollingEnabled(false);
        rlvClass.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                classAdapter.setSelectItem(position);
                selecClassType = classAdapter.get(position);
                // Only the levels below the clicked one are rebuilt. selceTeam keeps its value.
                updateType(classAdapter.get(position).getData());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    private void initType() {
        typeList = new ArrayList<>();
        typeAdapter = new TypeAdapter(activity, typeList);
        typeAdapter.setHasStableIds(true);
        rlvType.setLayoutManager(getGridManager());
        rlvType.setHasFixedSize(true);
        rlvType.setNestedScrollingEnabled(false);
        rlvType.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                typeAdapter.setSelectItem(position);
                selecClassInfo = typeAdapter.get(position);
                // This rebuilds only the teacher level. The course and class selections stay as
                // they were.
                updateTeacher(typeAdapter.get(position).getData());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    private void initTeacher() {
        teacherList = new ArrayList<>();
        teacherAdapter = new TeacherAdapter(activity, teacherList);
        teacherAdapter.setHasStableIds(true);
        rlvTeacher.setLayoutManager(getGridManager());
        rlvTeacher.setHasFixedSize(true);
        rlvTeacher.setNestedScrollingEnabled(false);
        rlvTeacher.setAdapter(teacherAdapter);
        teacherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                teacherAdapter.setSelectItem(position);
                // Teacher is the last level, so a click here only records the selection.
                selecTeacher = teacherAdapter.get(position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * For example, two courses whose first item has three classes fill the course grid with both
     * and select course 0. The class grid then gets the three classes with class 0 selected, and
     * the cascade continues down the levels.
     */
    private void updateCourseUi(List<BaseConditionInfor> list) {
        if (null != list && list.size() > 0) {
            teams.clear();
            teams.addAll(list);
            courseAdapter.notifyDataSetChanged();
            selceTeam = courseAdapter.get(0);
            updateClassUi(teams.get(0).getData());
        } else {
            // A null or empty top list empties all four levels and leaves every selection null.
            clear(1);
        }
    }

    private void updateClassUi(List<BaseConditionInfor> list) {
        if (null != list && list.size() > 0) {
            classTypes.clear();
            classTypes.addAll(list);
            classAdapter.notifyDataSetChanged();
            selecClassType = classAdapter.get(0);
            updateType(classTypes.get(0).getData());
        } else {
            // clear(2) keeps the course level and selceTeam, but empties the class, type and
            // teacher levels.
            clear(2);
        }
    }

    private void updateType(List<BaseConditionInfor> list) {
        if (null != list && list.size() > 0) {
            typeList.clear();
            typeList.addAll(list);
            typeAdapter.notifyDataSetChanged();
            selecClassInfo = typeAdapter.get(0);
            updateTeacher(typeList.get(0).getData());
        } else {
            // clear(3) keeps course and class, but empties the type and teacher levels.
            clear(3);
        }
    }

    private void updateTeacher(List<BaseConditionInfor> list) {
        if (null != list && list.size() > 0) {
            teacherList.clear();
            teacherList.addAll(list);
            teacherAdapter.notifyDataSetChanged();
            selecTeacher = teacherAdapter.get(0);
        } else {
            // clear(4) empties only the teacher level.
            clear(4);
        }
    }

    // Clears the given level and every level below it (1 = course, 2 = class, 3 = type, 4 = teacher)
    private void clear(int position) {
        // Each check is a strict less-than against the next level number. With position 3, teacher
        // (5 > 3) and type (4 > 3) are emptied, while class (3 > 3 is false) and course are kept.
        if (5 > position) {
            teacherList.clear();
            teacherAdapter.notifyDataSetChanged();
            selecTeacher = null;
        }
        if (4 > position) {
            typeList.clear();
            typeAdapter.notifyDataSetChanged();
            selecClassInfo = null;
        }
        if (3 > position) {
            classTypes.clear();
            classAdapter.notifyDataSetChanged();
            selecClassType = null;
        }
        if (2 > position) {
            teams.clear();
            courseAdapter.notifyDataSetChanged();
            selceTeam = null;
        }
    }

    /**
     * Each grid gets its own manager built with activity and 5, because a RecyclerView layout
     * manager instance cannot be attached to two views.
     */
    private GridLayoutManager getGridManager() {
        return LayoutManagerHelper.getGridManager(activity, 5);
    }

    /**
     * Callback for tvYes. Its arguments come in level order: course (team), class, type
     * (classInfo), teacher.
     */
    public interface SelectListen {
        void selectInfo(BaseConditionInfor team,
                        BaseConditionInfor classType,
                        BaseConditionInfor classInfo,
                        BaseConditionInfor teacher);
    }
}
