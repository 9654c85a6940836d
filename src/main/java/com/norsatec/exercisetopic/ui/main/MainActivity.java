/*
 * Demo screen: it shows the main layout, toasts the date range picked in the calendar filter view,
 * and offers four click handlers that open the exercise or answer-result screens through different
 * startActivity overloads.
 */
package com.norsatec.exercisetopic.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norsatec.common_lib.utils.toast.ToastUtils;
import com.norsatec.exercisetopic.R;
import com.norsatec.exercisetopic.ui.exercise.activity.AnswerResultActivity;
import com.norsatec.exercisetopic.ui.exercise.activity.ExerciseTopicActivity;
import com.norsatec.exercisetopic.weight.CalendarFilterView;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        CalendarFilterView calendarFilterView = findViewById(R.id.calendarFilterView);
        // Both dates arrive non-null and are shown in one long toast as start to end.
        calendarFilterView.setOnCalendarPopSelectListener(new CalendarFilterView.OnCalendarPopSelectListener() {
            @Override
            public void onSelect(@NonNull String startTime, @NonNull String endTime) {
                ToastUtils.showLong("选择的日期是"+startTime+"至"+endTime);
            }
        });
    }


    /**
     * 做题
     */
    public  void doExercise(View view){
        // Each handler takes a View so it can be bound as a layout click handler; the view itself
        // is not used.
        ExerciseTopicActivity.startActivity(this, 4);
    }

    /**
     * 结果
     */
    public void answerResult(View view){
        AnswerResultActivity.startActivity(this, 4);
    }

    /**
     * 解析
     */
    public  void parsing(View view){
        ExerciseTopicActivity.startActivity(this,"测试",4);
    }

    /**
     * 错题本
     */
    public void mistake(View view){
        // This handler uses the no-argument overload, the only one here that passes neither a
        // number nor a title.
        ExerciseTopicActivity.startActivity(this);
    }
}
